/*
 * Sets up location and navigation for the portal in two phases. Method a stores the default locale
 * in the portal context, builds a LocationService from the site id, catalog, data provider and
 * search service, and passes it to the event's registry under LOCATION_SERVICE. It then adds this
 * instance as a portal listener. configurePortal selects the last browse service on the map
 * screen, installs a root page built by the subclass's createRootPage, clears link back targets,
 * and adds itinerary tabs and toolbar buttons.
 */
package com.briravio.application.vendeegdlittoral.init;

import com.briravio.core.location.services.impl.routes.LocationService;
import com.briravio.core.pages.MapScreen;
import com.briravio.core.pages.PageRendererFactory;
import com.briravio.core.pages.stores.DefaultDirectoryStore;
import com.briravio.core.pages.stores.DefaultRouteStore;
import com.briravio.i18n.LocaleKeys;
import com.briravio.i18n.locale.LocaleProvider;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalListener;
import com.briravio.portal.Site;
import com.briravio.portal.config.DataProvider;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.SearchService;
import com.briravio.portal.render.nav.NavItem;
import com.briravio.portal.render.nav.NavigationTarget;
import com.briravio.portal.render.nav.browse.BrowseService;
import com.briravio.portal.render.nav.links.items.LinkNavItem;
import com.briravio.portal.render.nav.menu.items.ItineraryButton;
import com.briravio.portal.render.nav.menu.items.ItineraryShortcutButton;
import com.briravio.portal.render.nav.menu.items.ItineraryTab;
import com.briravio.portal.render.nav.menu.items.NavigationBar;
import com.briravio.portal.render.nav.toolbar.ToolbarButton;
import com.briravio.util.logging.Logger;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.a.c;
import javax.a.e;

/**
 * Sets up the itinerary navigation and the location service at startup.
 */
public abstract class AppInitializer
	implements PortalListener, e
{

	/**
	 * Reached through PageFactory.createPage each time the root page factory is asked for a page.
	 */
	protected abstract PageRenderer createRootPage();


	@Override
	public void configurePortal( PortalContext context )
	{
		c registry = (c)context.getAttribute( PortalAttributes.SERVICE_REGISTRY );

		BrowseService[] browseServices = (BrowseService[])registry.a( PortalAttributes.BROWSE_SERVICES );
		MapScreen mapScreen = (MapScreen)((Map)registry.a( PortalAttributes.SCREENS )).get( PortalAttributes.MAP_SCREEN );
		// With no browse services nothing is selected. Otherwise the last one is chosen (for three
		// services, the one at index 2) and passed to select with false.
		if( browseServices.length != 0 )
		{
			BrowseService autoTriggeringService = browseServices[ browseServices.length - 1 ];
			mapScreen.getServiceSelector().select( autoTriggeringService, false );
		}

		// PageFactory forwards page creation to createRootPage, so the root page stored under
		// ROOT_PAGE comes from the subclass.
		PageRenderer rootPage = PageRendererFactory.create( context, null, new PageFactory( this ) );
		context.setAttribute( PortalAttributes.ROOT_PAGE, rootPage );

		NavigationBar primaryNav = (NavigationBar)registry.a( PortalAttributes.PRIMARY_NAV );
		NavigationBar secondaryNav = (NavigationBar)registry.a( PortalAttributes.SECONDARY_NAV );


		// clear the back target of every link item
		Enumeration navItems = Collections.enumeration( primaryNav.getItems() );
		while( navItems.hasMoreElements() )
		{
			// Items that are not LinkNavItem keep their back target.
			NavItem elt = (NavItem)navItems.nextElement();
			if( elt instanceof LinkNavItem )
			{
				((LinkNavItem)elt).setBackTarget(( NavigationTarget )null );
			}
		}
		// The primary bar is used without a null check, while the secondary bar is cleared only
		// when present.
		if( secondaryNav != null )
		{
			navItems = Collections.enumeration( secondaryNav.getItems() );
			while( navItems.hasMoreElements() )
			{
				NavItem elt = (NavItem)navItems.nextElement();
				if( elt instanceof LinkNavItem )
				{
					((LinkNavItem)elt).setBackTarget(( NavigationTarget )null );
				}
			}
		}

		// Tabs are added after the clearing loops, so the new tabs are not touched by them; each
		// bar gets its own ItineraryTab instance.
		ItineraryTab itineraryTab = new ItineraryTab( "iti" );
		primaryNav.addItem( itineraryTab );
		if( secondaryNav != null) secondaryNav.addItem( new ItineraryTab( "iti" ) );

		// The button array needs at least nine slots, since slots 4 and 8 are overwritten in place
		// before the toolbar is cleared and given the array back.
		ToolbarButton[] toolbarButtons = mapScreen.getToolbar().getButtons();
		///iti btn
		toolbarButtons[ 4 ] = new ItineraryButton( "iti" );
		toolbarButtons[ 8 ] = new ItineraryShortcutButton( "iti" );
		mapScreen.getToolbar().clear();
		mapScreen.getToolbar().setButtons( toolbarButtons );
	}


	@Override
	public void a( javax.a.d event )
	{
		long time = System.currentTimeMillis();

		c reg = event.a();
		PortalContext portal = (PortalContext)reg.a( PortalAttributes.PORTAL_CONTEXT );
		// Stores the default locale under CURRENT_LOCALE each time this method runs.
		portal.setAttribute( LocaleKeys.CURRENT_LOCALE, LocaleProvider.getDefaultLocale() );


		Site site = (Site)portal.getAttribute( PortalAttributes.SITE );
		Catalog catalog = portal.getCatalog();

		String siteId = site.getId();
		DataProvider dataProvider = (DataProvider)portal.getAttribute( PortalAttributes.DATA_PROVIDER );
		SearchService cmsSearchService = (SearchService)portal.getAttribute( PortalAttributes.SEARCH_SERVICE );

		// The service gets new default directory and route stores; RoutesHelperInit later reads
		// the same registry key to add its helper.
		LocationService locationService = new LocationService( dataProvider, siteId, catalog, new DefaultDirectoryStore(),
			new DefaultRouteStore(), portal, cmsSearchService );
		reg.a( PortalAttributes.LOCATION_SERVICE, locationService );

		portal.addListener( this );

		// Timing is computed only with debug logging on, and it spans locale setup, service
		// creation and listener registration.
		if( Logger.getInstance().isDebugEnabled() )
		{
			time = System.currentTimeMillis() - time;
			Logger.getInstance().log(
				"limousin app init in : " + time + " ms",
				2 );
		}
	}

}
