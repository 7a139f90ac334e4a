package com.briravio.download;

/**
 * Keys of the download services in the web app's container.
 */
public class DownloadServices
{
	/**
	 * The DownloadTask running, if any.
	 */
	public static final Object DOWNLOAD_TASK = DownloadTask.class;
}
