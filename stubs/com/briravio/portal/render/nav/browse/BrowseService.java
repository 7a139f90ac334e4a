package com.briravio.portal.render.nav.browse;

/**
 * A way of browsing the site's content on the map.
 */
public class BrowseService
{
	public BrowseService( String id )
	{
	}
}
