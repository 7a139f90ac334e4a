package com.briravio.portal.render.nav.menu.items;

import com.briravio.portal.render.nav.toolbar.ToolbarButton;

/**
 * The toolbar button opening the itinerary.
 */
public class ItineraryButton
	extends ToolbarButton
{
	public ItineraryButton( String id )
	{
		super( id );
	}
}
