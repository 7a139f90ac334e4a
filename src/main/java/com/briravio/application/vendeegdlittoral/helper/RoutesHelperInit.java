/*
 * Preloads welcome sections and adds a grouped routes helper to the location service. Method a
 * reads the portal context from the object event.a() returns and adds this instance as a listener.
 * configurePortal, the PortalListener callback, runs the preload and stores the task under two
 * keys. It then builds the helper and adds it to the LocationService with the portal's catalog.
 */
package com.briravio.application.vendeegdlittoral.helper;

import com.briravio.core.location.services.impl.routes.LocationService;
import com.briravio.core.pages.stores.DefaultDirectoryStore;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalListener;
import com.briravio.portal.config.DataProvider;
import com.briravio.portal.render.SearchService;
import com.briravio.util.logging.Logger;

import javax.a.c;
import javax.a.e;

public class RoutesHelperInit
	implements PortalListener, e
{

	@Override
	public void configurePortal( PortalContext context )
	{
		// Preload runs first, so the task already holds its data when it is shared under
		// preloadTaskKey and preloadTaskAttribute and passed to the helper.
		PreloadTask preload = new WelcomeSectionLoader();
		preload.preload( context );

		c registry = (c)context.getAttribute( PortalAttributes.SERVICE_REGISTRY );
		registry.a( PortalConstants.preloadTaskKey, preload );

		context.setAttribute( PortalConstants.preloadTaskAttribute, preload );

		DefaultDirectoryStore dirStore = new DefaultDirectoryStore();
		SearchService cmsSearchService = (SearchService)context.getAttribute( PortalAttributes.SEARCH_SERVICE );
		DataProvider dataProvider = (DataProvider)context.getAttribute( PortalAttributes.DATA_PROVIDER );
		// The helper gets its own new DefaultDirectoryStore, plus the data provider and search
		// service read from context attributes.
		GroupedRoutesHelper routesHelper = new GroupedRoutesHelper( dirStore, dataProvider, context,
			cmsSearchService, preload );

		// Reads the LocationService entry that AppInitializer passes to its registry under this
		// same key.
		LocationService locService = (LocationService)registry.a( PortalAttributes.LOCATION_SERVICE );
		locService.addRoutesHelper( routesHelper, context.getCatalog() );
	}


	@Override
	public void a( javax.a.d event )
	{
		long time = System.currentTimeMillis();

		c reg = event.a();
		PortalContext portal = (PortalContext)reg.a( PortalAttributes.PORTAL_CONTEXT );

		portal.addListener( this );

		// Elapsed time is computed only when debug logging is on, and it covers only the lookup
		// and the listener registration.
		if( Logger.getInstance().isDebugEnabled() )
		{
			time = System.currentTimeMillis() - time;
			Logger.getInstance().log(
				"routes helper init in : " + time + " ms",
				2 );
		}
	}

}
