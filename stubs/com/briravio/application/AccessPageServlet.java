package com.briravio.application;

import com.briravio.portal.PageAccess;
import com.briravio.portal.PortalWebapp;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Servlet serving the page named by the request (as SimplePageServlet reads it) under the portal's
 * access rule for guarded pages (the PageAccess registered in the web app's container, if any).
 */
public abstract class AccessPageServlet
	extends javax.a.a.a
{
	@Override
	protected void a( final b request, final c response )
		throws IOException
	{
		javax.a.c session = b_();
		serveAccessPage( request, response, session, (PortalWebapp)session.a( PortalWebapp.class ),
			(PageAccess)session.a( PageAccess.class ), SimplePageServlet.pageOf( request ) );
	}

	public abstract void serveAccessPage( b request, c response, javax.a.c session, PortalWebapp webapp, PageAccess access, String page )
		throws IOException;
}
