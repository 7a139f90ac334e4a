package com.briravio.portal.render.nav.toolbar;

/**
 * A button of the map's toolbar.
 */
public class ToolbarButton
{
	protected final String id;

	public ToolbarButton( String id )
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
