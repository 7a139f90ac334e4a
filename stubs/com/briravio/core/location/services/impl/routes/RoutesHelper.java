package com.briravio.core.location.services.impl.routes;

import com.briravio.portal.PortalContext;
import com.briravio.portal.config.DataProvider;
import com.briravio.portal.render.SearchService;
import com.briravio.portal.render.nav.store.DirectoryStore;

/**
 * Writes the route groups of the location service; subclasses choose the group markup.
 */
public class RoutesHelper
{
	public RoutesHelper( DirectoryStore dirStore, DataProvider dataProvider, PortalContext context, SearchService searchService )
	{
	}

	/**
	 * @return the markup of one route group going from curRef to destRef along path
	 */
	public String writeGroup( String groupe, String path, long curRef, long destRef )
	{
		StringBuffer buf = new StringBuffer();
		openGroup( buf );
		buf.append( wrapGroup( groupe, path, curRef, destRef ) );
		return buf.toString();
	}

	protected void openGroup( StringBuffer buf )
	{
	}

	protected String wrapGroup( String groupe, String path, long curRef, long destRef )
	{
		return groupe;
	}
}
