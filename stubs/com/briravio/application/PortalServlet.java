package com.briravio.application;

import com.briravio.portal.cache.PageCache;

import java.io.IOException;
import java.util.Map;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Base of the servlets that serve a portal page: records the page in the session's page cache (the
 * history that goBack reads), then handles the request.
 */
public abstract class PortalServlet
	extends javax.a.a.a
{
	@Override
	protected void a( final b request, final c response )
		throws IOException
	{
		PageCache.get( b_() ).add( request.c() );
		handleRequest( request, response );
	}

	protected abstract void handleRequest( b request, c response )
		throws IOException;

	/**
	 * @return the web app's service container
	 */
	protected javax.a.c getServiceContext()
	{
		return b_();
	}

	/**
	 * @return the request's query parameters, name to value
	 */
	protected Map getParameters( final b request )
	{
		return request.b();
	}
}
