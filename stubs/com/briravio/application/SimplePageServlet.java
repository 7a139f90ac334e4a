package com.briravio.application;

import com.briravio.portal.PortalWebapp;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Servlet serving the page named by the request: "go?url=getInfoFoi&id=5" names "getInfoFoi?id=5".
 */
public abstract class SimplePageServlet
	extends javax.a.a.a
{
	@Override
	protected void a( final b request, final c response )
		throws IOException
	{
		javax.a.c session = b_();
		servePage( session, response, (PortalWebapp)session.a( PortalWebapp.class ), pageOf( request ) );
	}

	public abstract void servePage( javax.a.c session, c response, PortalWebapp webapp, String page )
		throws IOException;

	/**
	 * @return the "url" parameter followed by the request's other parameters as its query
	 */
	static String pageOf( final b request )
		throws IOException
	{
		StringBuilder page = new StringBuilder( request.a( "url" ) );
		char separator = page.indexOf( "?" ) < 0 ? '?' : '&';
		for( Iterator it = request.b().entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry parameter = (Map.Entry)it.next();
			if( !"url".equals( parameter.getKey() ) )
			{
				page.append( separator ).append( URLEncoder.encode( (String)parameter.getKey(), "UTF-8" ) )
					.append( '=' ).append( URLEncoder.encode( (String)parameter.getValue(), "UTF-8" ) );
				separator = '&';
			}
		}
		return page.toString();
	}
}
