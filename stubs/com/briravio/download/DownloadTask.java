package com.briravio.download;

import com.briravio.server.log.Log;
import com.briravio.update.downloader.FileList;
import com.briravio.update.file.FileEntry;

import java.io.File;
import java.io.IOException;

/**
 * Downloads a route's files one after the other, counting the bytes done; can be cancelled between
 * two files (the file coming when it is cancelled is not kept).
 */
public class DownloadTask
{
	private final String routeId;

	private final FileList files;

	private final long total;

	private volatile long done;

	private volatile boolean cancelled;

	/**
	 * @param totalBytes the size of all the files
	 */
	public DownloadTask( final String routeId_, final FileList files_, final long totalBytes )
	{
		this.routeId = routeId_;
		this.files = files_;
		this.total = totalBytes;
	}

	public String getRouteId()
	{
		return this.routeId;
	}

	public void cancel()
	{
		this.cancelled = true;
	}

	public long getDone()
	{
		return this.done;
	}

	public long getTotal()
	{
		return this.total;
	}

	/**
	 * Runs the download on the calling thread.
	 * 
	 * @return true when every file came, false when cancelled or when a file failed
	 */
	public boolean download()
	{
		for( FileEntry file : this.files )
		{
			try
			{
				this.done += file.download();
			}
			catch( IOException e )
			{
				Log.getInstance().logError( e );
				return false;
			}
			if( this.cancelled )
			{
				// the route may have been removed while this file came
				new File( file.getTargetPath() ).delete();
				return false;
			}
		}
		return true;
	}
}
