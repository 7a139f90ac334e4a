package com.briravio.common.server.filter.standard;

import com.briravio.core.pages.MapScreen;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.render.SearchService;
import com.briravio.portal.render.nav.browse.BrowseService;
import com.briravio.portal.render.nav.links.items.LinkNavItem;
import com.briravio.portal.render.nav.menu.items.NavigationBar;

import java.util.HashMap;
import java.util.Map;

import javax.a.c;
import javax.a.d;
import javax.a.e;

/**
 * Module giving the portal its default services: the data provider (the portal's configuration), the search
 * service over the catalog, and the standard screens (map screen, navigation bars, browse services) that the
 * portal listeners adjust.
 */
public class DefaultFilter
	implements e
{
	@Override
	public void a( d binder )
	{
		c container = binder.a();
		PortalContext context = (PortalContext)container.a( PortalKeys.CONTEXT );
		context.setAttribute( PortalAttributes.DATA_PROVIDER, context.getAttribute( PortalAttributes.PORTAL_CONFIG ) );
		context.setAttribute( PortalAttributes.SEARCH_SERVICE, new SearchService( context.getCatalog() ) );
		MapScreen mapScreen = new MapScreen();
		Map screens = new HashMap();
		screens.put( PortalAttributes.MAP_SCREEN, mapScreen );
		container.a( PortalAttributes.SCREENS, screens );
		container.a( PortalAttributes.BROWSE_SERVICES, new BrowseService[] { new BrowseService( "sections" ),
			new BrowseService( "nearby" ) } );
		container.a( PortalAttributes.PRIMARY_NAV, navigationBar( mapScreen ) );
		container.a( PortalAttributes.SECONDARY_NAV, navigationBar( mapScreen ) );
	}

	/**
	 * @return a navigation bar holding the link to the home page, which leads back to the map
	 */
	private static NavigationBar navigationBar( MapScreen mapScreen )
	{
		LinkNavItem home = new LinkNavItem( "home" );
		home.setBackTarget( mapScreen );
		NavigationBar bar = new NavigationBar();
		bar.addItem( home );
		return bar;
	}
}
