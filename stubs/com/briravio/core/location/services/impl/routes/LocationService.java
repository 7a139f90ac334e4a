package com.briravio.core.location.services.impl.routes;

import com.briravio.core.pages.stores.DefaultDirectoryStore;
import com.briravio.core.pages.stores.DefaultRouteStore;
import com.briravio.portal.PortalContext;
import com.briravio.portal.config.DataProvider;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.render.SearchService;

import java.util.ArrayList;
import java.util.List;

/**
 * The location service of a site: its routes and the helpers writing them.
 */
public class LocationService
{
	private final List<RoutesHelper> routesHelpers = new ArrayList<RoutesHelper>();

	public LocationService( DataProvider dataProvider, String siteId, Catalog catalog, DefaultDirectoryStore directoryStore,
		DefaultRouteStore routeStore, PortalContext context, SearchService searchService )
	{
	}

	public void addRoutesHelper( RoutesHelper helper, Catalog catalog )
	{
		routesHelpers.add( helper );
	}

	public List<RoutesHelper> getRoutesHelpers()
	{
		return routesHelpers;
	}
}
