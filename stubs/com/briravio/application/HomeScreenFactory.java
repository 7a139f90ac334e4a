package com.briravio.application;

import com.briravio.portal.HttpService;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.data.catalog.CatalogException;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.RenderException;
import com.briravio.portal.render.RenderOptions;
import com.briravio.portal.render.Rendition;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Serves the home screen: the portal's root page (the map), rendered on the site's map (catalog
 * page MAP_PAGE: its map id, layer and scale) with the options the subclass gives.
 */
public abstract class HomeScreenFactory
	extends PortalServlet
{
	/**
	 * The catalog page of the site's map.
	 */
	private static final String MAP_PAGE = "1-map";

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
			httpService.send( response, (Rendition)rootPage.render( context.getCatalog().getPage( MAP_PAGE ),
				createHomeScreen( services, context ) ) );
		}
		catch( CatalogException | RenderException e )
		{
			httpService.sendError( response, e.getMessage() );
		}
	}

	protected abstract RenderOptions createHomeScreen( javax.a.c services, PortalContext context );
}
