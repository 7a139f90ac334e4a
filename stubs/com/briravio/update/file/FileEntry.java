package com.briravio.update.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * A file to download: the local path it goes to and the URL it comes from.
 */
public class FileEntry
{
	private final String targetPath;

	private final String sourcePath;

	public FileEntry( final String name_, final String targetPath_, final String sourcePath_ )
	{
		this.targetPath = targetPath_;
		this.sourcePath = sourcePath_;
	}

	public String getTargetPath()
	{
		return this.targetPath;
	}

	/**
	 * Copies the source to the target, creating its folder.
	 * 
	 * @return the number of bytes copied
	 */
	public long download()
		throws IOException
	{
		File target = new File( this.targetPath );
		target.getParentFile().mkdirs();
		long count = 0;
		try( InputStream in = new URL( this.sourcePath ).openStream(); OutputStream out = new FileOutputStream( target ) )
		{
			byte[] buffer = new byte[ 8192 ];
			for( int n; (n = in.read( buffer )) != -1; count += n )
			{
				out.write( buffer, 0, n );
			}
		}
		return count;
	}
}
