/*
 * Serves a quiz answer page for the id request parameter. Inside a transaction it looks up the
 * page and its route definition, then picks the extended layout when the route's first content
 * type is 360 and the simple one otherwise. It renders with options holding the search service,
 * context, config, route definition, parameters, font service and catalog. The rendition is sent,
 * or an error message if rendering fails, and the finally block ends the transaction.
 */
package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.application.PortalServlet;
import com.briravio.font.FontKeys;
import com.briravio.font.FontService;
import com.briravio.portal.HttpService;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.config.PortalConfig;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.catalog.CatalogException;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.data.route.RouteDefinition;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.RenderException;
import com.briravio.portal.render.RenderOptions;
import com.briravio.portal.render.Rendition;
import com.briravio.portal.render.SearchService;
import com.briravio.portal.transaction.TransactionManager;
import com.briravio.portal.usage.UsageTracker;

import java.io.IOException;
import java.util.Map;

import javax.a.a.b;
import javax.a.a.c;

public class QuizPage
	extends PortalServlet
{

	/**
	 * Both layouts are built once per servlet instance and shared by all requests, each with this
	 * servlet as owner.
	 */
	protected PageRenderer defaultLayout = new QuizLayoutSimple( this );
	protected PageRenderer alternateLayout = new QuizLayoutExtended( this );


	@Override
	protected void handleRequest( b request, c response )
		throws IOException
	{
		javax.a.c services = getServiceContext();
		HttpService httpService = (HttpService)services.a(
			PortalAttributes.HTTP_SERVICE );
		TransactionManager txManager =
			(TransactionManager)services.a( PortalAttributes.TRANSACTION_MANAGER );
		PortalContext context =
			(PortalContext)services.a( PortalAttributes.PORTAL_CONTEXT );
		SearchService cmsSearchService =
			(SearchService)context.getAttribute( PortalAttributes.SEARCH_SERVICE );
		FontService fontService =
			(FontService)services.a( FontKeys.SERVICE );
		// Usage is tracked with the value 1 before the transaction begins, so it is recorded even
		// when lookup or rendering later fails.
		UsageTracker.get( services ).track( UsageTracker.getUserId( services ), 1 );

		Catalog catalog = context.getCatalog();
		try
		{
			txManager.begin();
			Map params = getParameters( request );
			String id = (String)params.get( "id" );
			// The simple layout is the fallback, and it stays in use if the catalog lookup fails.
			PageRenderer layout = defaultLayout;
			RouteDefinition routeDefinition = null;
			Page page = null;
			try
			{
				page = catalog.getPage( id );
				routeDefinition = catalog.getRouteRegistry().getDefinition( page.getRouteId() );
				int[] contentTypes = routeDefinition.getContentTypes();

				// Only the first content type decides. For example, [360, 30] selects the
				// alternate layout, while [30, 360] or an empty array keeps the default.
				if( contentTypes != null && contentTypes.length != 0
					&& contentTypes[ 0 ] == 360 )
				{
					layout = alternateLayout;
				}

			}
			catch( CatalogException bre )
			{
				// After a catalog error, page and routeDefinition can stay null, and rendering
				// goes on with them.
				bre.printStackTrace();
			}

			PortalConfig config =
				(PortalConfig)context.getAttribute(
					PortalAttributes.PORTAL_CONFIG );

			RenderOptions rendOptions =
				new RenderOptions( new Object[] {
				cmsSearchService,
				context,
				config,
				routeDefinition,
				params,
				fontService,
				context.getCatalog()
			} );

			try
			{
				Rendition rendition =
					(Rendition)layout.render( page, rendOptions );
				httpService.send( response, rendition );
			}
			catch( RenderException bre )
			{
				bre.printStackTrace();
				httpService.sendError( response, "cannot get quiz anwser page !" );
			}
		}
		finally
		{
			// Runs even if begin, lookup or sending throws, so each request ends its transaction.
			txManager.end();
		}

	}

}
