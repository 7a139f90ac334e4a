package com.briravio.portal.render.nav.toolbar;

/**
 * A button of the map's toolbar.
 */
public class ToolbarButton
{
	public ToolbarButton( String id )
	{
	}
}
