package com.briravio.application;

import com.briravio.portal.PortalWebapp;
import com.briravio.portal.cache.CachedPage;
import com.briravio.portal.cache.PageCache;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Servlet going back in the session's page cache: drops the newest page and serves the one before
 * (the home page when none is left).
 */
public abstract class CachedPageServlet
	extends javax.a.a.a
{
	@Override
	protected void a( final b request, final c response )
		throws IOException
	{
		javax.a.c session = b_();
		CachedPage page = PageCache.get( session ).back();
		serveCachedPage( session, response, (PortalWebapp)session.a( PortalWebapp.class ), page,
			page != null ? page.getUrl() : "getHomePage" );
	}

	/**
	 * @param page the cached page gone back to, or null
	 * @param url its app URL
	 */
	public abstract void serveCachedPage( javax.a.c session, c response, PortalWebapp webapp, CachedPage page, String url )
		throws IOException;
}
