package com.briravio.update.downloader;

import com.briravio.update.file.FileEntry;

import java.util.ArrayList;

/**
 * The files a download brings, in order.
 */
public class FileList
	extends ArrayList<FileEntry>
{
}
