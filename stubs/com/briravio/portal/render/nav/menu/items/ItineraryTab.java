package com.briravio.portal.render.nav.menu.items;

import com.briravio.portal.render.nav.NavItem;

/**
 * The itinerary tab of a navigation bar.
 */
public class ItineraryTab
	extends NavItem
{
	public ItineraryTab( String id )
	{
		super( id );
	}
}
