package com.briravio.server;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * A response written into an output stream. Each call hands out a new stream or writer over the
 * same output; whoever writes flushes or closes what it was given.
 */
public class BasicResponse
	implements javax.a.a.c
{
	protected OutputStream out;

	/**
	 * Whether a stream or writer was handed out.
	 */
	protected boolean outputUsed;

	public BasicResponse( final OutputStream out_ )
	{
		this.out = out_;
	}

	public javax.a.g a()
		throws IOException
	{
		this.outputUsed = true;
		return new OutputStreamAdapter( this.out );
	}

	public PrintWriter b()
		throws IOException
	{
		this.outputUsed = true;
		return new PrintWriter( new OutputStreamWriter( this.out, "UTF-8" ) );
	}
}
