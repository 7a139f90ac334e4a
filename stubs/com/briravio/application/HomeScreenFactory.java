package com.briravio.application;

import com.briravio.portal.HttpService;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.RenderException;
import com.briravio.portal.render.RenderOptions;
import com.briravio.portal.render.Rendition;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Serves the home screen: the portal's root page (the map), rendered with the options the
 * subclass gives. The root page is no catalog page: it is rendered without one.
 */
public abstract class HomeScreenFactory
	extends PortalServlet
{
	@Override
	protected void handleRequest( final b request, final c response )
		throws IOException
	{
		javax.a.c services = getServiceContext();
		PortalContext context = (PortalContext)services.a( PortalAttributes.PORTAL_CONTEXT );
		HttpService httpService = (HttpService)services.a( PortalAttributes.HTTP_SERVICE );
		PageRenderer rootPage = (PageRenderer)context.getAttribute( PortalAttributes.ROOT_PAGE );
		try
		{
			httpService.send( response, (Rendition)rootPage.render( null, createHomeScreen( services, context ) ) );
		}
		catch( RenderException e )
		{
			httpService.sendError( response, e.getMessage() );
		}
	}

	protected abstract RenderOptions createHomeScreen( javax.a.c services, PortalContext context );
}
