/*
 * Serves the welcome page. Inside a transaction it loads the catalog page 1000-welcome and renders
 * it with the poi WelcomePage layout, using options that hold the search service, the portal
 * context and the font service. The rendition is sent, or an error message when rendering fails,
 * and the finally block ends the transaction.
 */
package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.application.PortalServlet;
import com.briravio.font.FontKeys;
import com.briravio.font.FontService;
import com.briravio.portal.HttpService;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.catalog.CatalogException;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.RenderException;
import com.briravio.portal.render.RenderOptions;
import com.briravio.portal.render.Rendition;
import com.briravio.portal.render.SearchService;
import com.briravio.portal.transaction.TransactionManager;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

public class WelcomePage
	extends PortalServlet
{

	/**
	 * The fully qualified name is needed because this servlet class is itself named WelcomePage;
	 * one layout instance serves every request.
	 */
	protected PageRenderer welcomeLayout = new com.briravio.application.vendeegdlittoral.poi.WelcomePage();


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

		Catalog catalog = context.getCatalog();
		try
		{
			txManager.begin();
			Page welcomePage = null;
			try
			{
				welcomePage = catalog.getPage( "1000-welcome" );
			}
			catch( CatalogException bre )
			{
				// A lookup failure is only printed, so rendering still runs with a null page.
				bre.printStackTrace();
			}

			RenderOptions rendOptions =
				new RenderOptions( new Object[] {
				cmsSearchService,
				context,
				fontService
			} );

			try
			{
				Rendition rendition =
					(Rendition)welcomeLayout.render( welcomePage, rendOptions );
				httpService.send( response, rendition );
			}
			catch( RenderException bre )
			{
				bre.printStackTrace();
				httpService.sendError( response, "cannot get welcome page !" );
			}
		}
		finally
		{
			// Ends the transaction whether the page or the error was sent, and also when an
			// exception escapes.
			txManager.end();
		}

	}
}
