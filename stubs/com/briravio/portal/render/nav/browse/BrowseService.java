package com.briravio.portal.render.nav.browse;

/**
 * A way of browsing the site's content on the map.
 */
public class BrowseService
{
	protected final String id;

	public BrowseService( String id )
	{
		this.id = id;
	}
}
