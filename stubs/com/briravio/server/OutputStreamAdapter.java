package com.briravio.server;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A servlet output stream writing straight into another stream.
 */
public class OutputStreamAdapter
	extends javax.a.g
{
	private final OutputStream out;

	public OutputStreamAdapter( final OutputStream out_ )
	{
		this.out = out_;
	}

	@Override
	public void write( final int b )
		throws IOException
	{
		this.out.write( b );
	}

	@Override
	public void write( final byte[] bytes, final int offset, final int length )
		throws IOException
	{
		this.out.write( bytes, offset, length );
	}

	@Override
	public void flush()
		throws IOException
	{
		this.out.flush();
	}

	@Override
	public void close()
		throws IOException
	{
		this.out.close();
	}
}
