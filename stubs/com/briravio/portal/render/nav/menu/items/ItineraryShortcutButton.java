package com.briravio.portal.render.nav.menu.items;

import com.briravio.portal.render.nav.toolbar.ToolbarButton;

/**
 * The toolbar shortcut to the itinerary.
 */
public class ItineraryShortcutButton
	extends ToolbarButton
{
	public ItineraryShortcutButton( String id )
	{
		super( id );
	}
}
