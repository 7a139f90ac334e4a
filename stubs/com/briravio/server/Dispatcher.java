package com.briravio.server;

import com.briravio.server.log.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a request to the servlet mapped to its path, on the caller's thread, one request at a time.
 * A path mapped to no servlet is answered with nothing.
 */
public class Dispatcher
{
	private final String contextPath;

	private final Map<String, javax.a.a.a> servlets = new HashMap<String, javax.a.a.a>();

	/**
	 * @param contextPath the web app's path prefix, "/app"
	 */
	Dispatcher( final String contextPath )
	{
		this.contextPath = contextPath;
	}

	/**
	 * @param urlPattern a path of the web app, "/getInfoFoi"
	 */
	void map( final String urlPattern, final javax.a.a.a servlet )
	{
		this.servlets.put( urlPattern, servlet );
	}

	/**
	 * @param path the requested path with the context prefix, "/app/getInfoFoi"
	 */
	public synchronized void dispatch( final javax.a.a.b request, final javax.a.a.c response, final String path )
	{
		javax.a.a.a servlet = this.servlets.get( path.substring( this.contextPath.length() ) );
		if( servlet == null )
		{
			if( Log.getInstance().isEnabled() )
			{
				Log.getInstance().log( "no servlet for " + path, 4 );
			}
			return;
		}
		try
		{
			servlet.b( request, response );
		}
		catch( IOException e )
		{
			Log.getInstance().logError( e );
		}
	}
}
