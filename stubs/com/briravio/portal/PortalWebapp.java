package com.briravio.portal;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * The portal's web app as its servlets see it: writes their answers.
 */
public class PortalWebapp
{
	/**
	 * Writes the text as the whole answer, flushed.
	 */
	public void writeResponse( final javax.a.a.c response, final String text )
		throws IOException
	{
		PrintWriter writer = response.b();
		writer.write( text );
		writer.flush();
	}
}
