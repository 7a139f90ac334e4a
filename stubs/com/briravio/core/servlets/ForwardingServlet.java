package com.briravio.core.servlets;

import com.briravio.server.ContentDecoder;
import com.briravio.server.DecodedRequest;
import com.briravio.server.DirectContext;
import com.briravio.server.DirectRequest;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Base of the servlets that answer with another page of the web app: the request is handed, inside
 * the same call, to the servlet of the URL given to forward.
 */
public abstract class ForwardingServlet
	extends javax.a.a.a
{
	@Override
	protected void a( final b request, final c response )
		throws IOException
	{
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
	 * Serves the URL (relative to the web app, with its query: "getInfoFoi?id=5") in place of the request.
	 *
	 * @param internal true: served inside this call (the only way the callers ask for)
	 */
	protected void forward( final b request, final c response, final String url, final boolean internal )
		throws IOException
	{
		DirectContext context = (DirectContext)getServiceContext();
		DecodedRequest target = new ContentDecoder().decode( context.getRequestContext() + "/" + url, null );
		context.getDispatcher().dispatch( new DirectRequest( null, target, context.getRequestContext() ), response,
			target.path );
	}
}
