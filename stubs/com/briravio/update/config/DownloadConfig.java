package com.briravio.update.config;

/**
 * Settings of a download, handed to the Downloader; the defaults are the only ones the player uses.
 */
public class DownloadConfig
{
}
