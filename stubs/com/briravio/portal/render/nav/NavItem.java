package com.briravio.portal.render.nav;

/**
 * An item of a navigation bar.
 */
public class NavItem
{
	protected final String id;

	public NavItem( String id )
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
