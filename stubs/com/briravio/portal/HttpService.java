package com.briravio.portal;

import com.briravio.portal.render.Rendition;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Sends the answers of the portal's servlets: a rendered page, or an error page with its message.
 */
public class HttpService
{
	public void send( javax.a.a.c response, Rendition rendition )
		throws IOException
	{
		PrintWriter out = response.b();
		// No page: an empty answer, which the player neither shows nor keeps.
		if( rendition != null )
		{
			out.print( rendition.getHtml() );
		}
		out.flush();
	}

	public void sendError( javax.a.a.c response, String message )
		throws IOException
	{
		PrintWriter out = response.b();
		out.print( "<!doctype html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n</head>\n<body>\n" + message
			+ "\n</body>\n</html>\n" );
		out.flush();
	}
}
