package com.briravio.application;

import com.briravio.portal.HttpService;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.config.PortalConfig;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.catalog.CatalogException;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.data.route.RouteDefinition;
import com.briravio.portal.data.route.RouteTemplate;
import com.briravio.portal.errors.PortalException;
import com.briravio.portal.render.Options;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.PortalDefinition;
import com.briravio.portal.render.PortalScreen;
import com.briravio.portal.render.RenderException;
import com.briravio.portal.render.RenderOptions;
import com.briravio.portal.render.Response;
import com.briravio.portal.render.Route;
import com.briravio.portal.render.SearchService;

import java.io.IOException;
import java.util.Map;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Serves a catalog page ("getInfoFoi?id=X"): loads page X, takes the renderer the site's route
 * table gives its template, builds the route screen options and sends the rendered HTML.
 */
public class RouteHandler
	extends PortalServlet
{
	/**
	 * The player has one display profile.
	 */
	private static final int PROFILE = 0;

	@Override
	protected void handleRequest( final b request, final c response )
		throws IOException
	{
		javax.a.c services = getServiceContext();
		PortalContext context = (PortalContext)services.a( PortalAttributes.PORTAL_CONTEXT );
		HttpService httpService = (HttpService)services.a( PortalAttributes.HTTP_SERVICE );
		try
		{
			httpService.send( response, createPageForUrl( services, context, request.c(), context.getCatalog(), PROFILE,
				getParameters( request ) ) );
		}
		catch( PortalException e )
		{
			httpService.sendError( response, e.getMessage() );
		}
	}

	/**
	 * @param url the requested app URL
	 * @param params its parameters: "id" names the page
	 */
	protected PortalScreen createPageForUrl( final javax.a.c services, final PortalContext context, final String url,
		final Catalog transaction, final int profile, final Map params )
		throws PortalException
	{
		try
		{
			Page page = transaction.getPage( (String)params.get( "id" ) );
			PageRenderer layout = ((PortalDefinition)context.getAttribute( PortalAttributes.SITE )).getRenderer( page );
			RouteDefinition routeDefinition = transaction.getRouteRegistry().getDefinition( page.getRouteId() );
			// The catalog gives routes no template of their own.
			Options options = createRouteScreen( (SearchService)context.getAttribute( PortalAttributes.SEARCH_SERVICE ),
				routeDefinition, (PortalConfig)context.getAttribute( PortalAttributes.PORTAL_CONFIG ), transaction, null,
				context, params, services );
			Response rendered = resolveRoute( page, layout, options, services ).render();
			// A renderer that answers no page (a native screen waiting for a permission) sends nothing.
			return rendered == null ? null : new PortalScreen( rendered.getHtml(), page );
		}
		catch( CatalogException | RenderException e )
		{
			throw new PortalException( e );
		}
	}

	/**
	 * @return the options of a route screen: the search service, the route definition, the portal's
	 *         configuration, the catalog, the route template, the portal context and the request's
	 *         parameters, found by class
	 */
	protected Options createRouteScreen( final SearchService cmsSearchService, final RouteDefinition routeDefinition,
		final PortalConfig config, final Catalog transaction, final RouteTemplate defaultLayout, final PortalContext context,
		final Map params, final javax.a.c services )
	{
		return new RenderOptions( new Object[] { cmsSearchService, routeDefinition, config, transaction, defaultLayout,
			context, params } );
	}

	/**
	 * @return the page bound to its renderer and options; the page is also the data its renderer looks up
	 *         (the game's data, the route's details, the POI shown)
	 */
	protected Route resolveRoute( final Page page, final PageRenderer defaultLayout, final Options options,
		final javax.a.c services )
		throws RenderException
	{
		return new Route( page, defaultLayout, new RenderOptions( new Object[] { page }, options ) );
	}
}
