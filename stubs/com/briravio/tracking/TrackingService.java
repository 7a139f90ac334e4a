package com.briravio.tracking;

import com.briravio.navigation.InitialMediaResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in: tracking. Records in memory which page each page was opened from (no tracking server). As the
 * initial media resolver it gives the page a page opens on: the one last opened from it.
 */
public class TrackingService
	implements InitialMediaResolver
{
	private final List<String> referrers = new ArrayList<String>();

	/** Referrer to the id of the page last opened from it. */
	private final Map<String, String> opened = new HashMap<String, String>();

	/**
	 * @param url the app URL opened, "getInfoFoi?id=X&amp;from=referrer"
	 */
	public synchronized void trackReferrer( String referrer, String url )
	{
		referrers.add( referrer + " -> " + url );
		for( String param : url.substring( url.indexOf( '?' ) + 1 ).split( "&" ) )
		{
			if( param.startsWith( "id=" ) )
			{
				opened.put( referrer, param.substring( 3 ) );
			}
		}
	}

	@Override
	public synchronized String resolve( String pageId )
	{
		return opened.get( pageId );
	}
}
