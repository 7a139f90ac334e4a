package com.briravio.update.downloader;

import com.briravio.server.log.Log;
import com.briravio.update.config.DownloadConfig;
import com.briravio.update.file.FileEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Brings a portal group's files from the content server into its storage. The list is the text file
 * "filelist.txt" at the group's address, one path relative to the group per line; each path is
 * downloaded from the group's address to the same path in the storage.
 */
public class Downloader
	implements Runnable
{
	public static final String FILE_LIST = "filelist.txt";

	/**
	 * The group's local storage.
	 */
	protected String targetDir;

	/**
	 * The group's address on the content server.
	 */
	protected String sourceDir;

	/**
	 * @param storageDir the group's local storage
	 * @param url the group's address, relative to the content server's base URL
	 * @param name the group's name
	 */
	public Downloader( final String storageDir, final String url, final String name, final String baseUrl, final DownloadConfig config )
	{
		this.targetDir = storageDir;
		this.sourceDir = baseUrl + url;
	}

	/**
	 * @return the files listed at the group's address
	 */
	protected FileList createFileList()
	{
		FileList files = new FileList();
		try( BufferedReader list = new BufferedReader( new InputStreamReader( new URL( this.sourceDir + "/" + FILE_LIST ).openStream(), "UTF-8" ) ) )
		{
			for( String path; (path = list.readLine()) != null; )
			{
				if( path.trim().length() != 0 )
				{
					path = path.trim();
					files.add( new FileEntry( path, this.targetDir + File.separator + path, this.sourceDir + "/" + path ) );
				}
			}
		}
		catch( IOException e )
		{
			Log.getInstance().logError( e );
		}
		return files;
	}

	/**
	 * Downloads the listed files; a file that fails is logged and the others still come.
	 */
	public void run()
	{
		for( FileEntry file : createFileList() )
		{
			try
			{
				file.download();
			}
			catch( IOException e )
			{
				Log.getInstance().logError( e );
			}
		}
	}
}
