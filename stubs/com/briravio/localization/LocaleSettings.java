package com.briravio.localization;

import com.briravio.core.RouteRenderer;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.render.Rendition;
import com.briravio.portal.render.Response;

import java.util.Locale;
import java.util.Map;

/**
 * The language settings page: its title and the app's languages, each named in itself and linked to this page
 * with lang=&lt;language&gt;, which makes it the current language of the texts.
 */
public class LocaleSettings
	implements RouteRenderer
{
	private final String[] languages;

	public LocaleSettings( String[] languages )
	{
		this.languages = languages;
	}

	@Override
	public Response render( Page page, RenderContext context )
	{
		Map params = (Map)context.getService( Map.class );
		if( params != null && params.get( "lang" ) != null )
		{
			Localization.load( String.valueOf( params.get( "lang" ) ) );
		}
		StringBuilder html = new StringBuilder( "<!doctype html>\n<html lang=\"" + Localization.getLanguage()
			+ "\">\n<head>\n<meta charset=\"UTF-8\">\n</head>\n<body id=\"page_langues\">\n<div class=\"page_title\">" );
		html.append( ((com.briravio.portal.content.page.Page)page).getTitle() ).append( "</div>\n<ul>\n" );
		for( String language : languages )
		{
			html.append( "<li" ).append( language.equals( Localization.getLanguage() ) ? " class=\"selected\"" : "" )
				.append( "><a href=\"javascript:jsGo.go('getInfoFoi?id=" ).append( page.getId() ).append( "&lang=" )
				.append( language ).append( "')\">" ).append( new Locale( language ).getDisplayLanguage( new Locale( language ) ) )
				.append( "</a></li>\n" );
		}
		return new Rendition( html.append( "</ul>\n</body>\n</html>\n" ).toString(), page );
	}
}
