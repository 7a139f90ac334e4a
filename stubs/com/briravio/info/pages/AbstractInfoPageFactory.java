package com.briravio.info.pages;

import com.briravio.info.InfoKeys;
import com.briravio.info.InfoScreen;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.Site;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.model.PageReferences;
import com.briravio.settings.SettingKeys;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Servlet of a selection ("selectRoute?id=X"): page X becomes the active route and the current FOI, and the
 * info screen made by the subclass is shown: the first pages of its section (at most getLimit()), each
 * linked by buildPath, and a link back to page X (getBasePath() + X).
 */
public abstract class AbstractInfoPageFactory
	extends javax.a.a.a
{
	protected abstract InfoScreen createInfoScreen( PortalContext context, javax.a.c services, Site site,
		Catalog transaction, Locale desiredLocale, Map urlParams );

	protected abstract String getBasePath();

	protected abstract int getLimit();

	protected abstract String buildPath( String id );

	@Override
	protected void a( final b request, final c response )
		throws IOException
	{
		javax.a.c services = b_();
		PortalContext context = (PortalContext)services.a( PortalAttributes.PORTAL_CONTEXT );
		String id = request.a( "id" );
		context.setAttribute( SettingKeys.ACTIVE_ROUTE_ID, id );
		context.setAttribute( InfoKeys.CURRENT_FOI_ID, id );

		InfoScreen screen = createInfoScreen( context, services, (Site)context.getAttribute( PortalAttributes.SITE ),
			context.getCatalog(), Locale.getDefault(), request.b() );
		PageReferences entries = screen.getEntries();

		StringBuilder html = new StringBuilder();
		html.append( "<!doctype html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n</head>\n" );
		html.append( "<body id=\"page_info\">\n<div class=\"liste\">\n" );
		for( int i = 0; entries != null && i < entries.size() && i < getLimit(); i++ )
		{
			com.briravio.portal.model.page.Page entry = (com.briravio.portal.model.page.Page)entries.get( i );
			html.append( "<a class=\"liste_item\" href=\"javascript:jsGo.go('" ).append( buildPath( entry.getId() ) )
				.append( "')\">" ).append( entry.getTitle() ).append( "</a>\n" );
		}
		html.append( "</div>\n<a class=\"bottom_button  bottom_button_continuer\" href=\"javascript:jsGo.go('" )
			.append( getBasePath() ).append( id ).append( "')\"></a>\n</body>\n</html>\n" );

		PrintWriter out = response.b();
		out.print( html );
		out.flush();
	}
}
