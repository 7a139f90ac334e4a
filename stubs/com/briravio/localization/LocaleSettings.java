package com.briravio.localization;

import com.briravio.core.RouteRenderer;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.render.Rendition;
import com.briravio.portal.render.Response;

import java.io.File;
import java.util.Map;

/**
 * The language settings page: the site's languages (its strings_&lt;language&gt;.properties files), each a
 * link to this page with lang=&lt;language&gt;, which makes it the current language.
 */
public class LocaleSettings
	implements RouteRenderer
{
	private final File dir;

	public LocaleSettings( File dir )
	{
		this.dir = dir;
	}

	@Override
	public Response render( Page page, RenderContext context )
	{
		Map params = (Map)context.getService( Map.class );
		if( params != null && params.get( "lang" ) != null )
		{
			Localization.load( String.valueOf( params.get( "lang" ) ) );
		}
		StringBuilder html = new StringBuilder( "<!doctype html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n</head>\n<body>\n<ul>\n" );
		String[] files = dir.list();
		for( String file : files != null ? files : new String[0] )
		{
			if( file.startsWith( "strings_" ) && file.endsWith( ".properties" ) )
			{
				String language = file.substring( 8, file.length() - 11 );
				html.append( "<li" ).append( language.equals( Localization.getLanguage() ) ? " class=\"selected\"" : "" )
					.append( "><a href=\"javascript:jsGo.go('getInfoFoi?id=" ).append( page.getId() ).append( "&lang=" )
					.append( language ).append( "')\">" ).append( language ).append( "</a></li>\n" );
			}
		}
		return new Rendition( html.append( "</ul>\n</body>\n</html>\n" ).toString(), page );
	}
}
