package com.briravio.portal.render.nav.links.items;

import com.briravio.portal.render.nav.NavItem;
import com.briravio.portal.render.nav.NavigationTarget;

/**
 * A navigation item linking to a page, with the target its back button returns to (none when null).
 */
public class LinkNavItem
	extends NavItem
{
	protected NavigationTarget backTarget;

	public LinkNavItem( String id )
	{
		super( id );
	}

	public void setBackTarget( NavigationTarget backTarget )
	{
		this.backTarget = backTarget;
	}

	public NavigationTarget getBackTarget()
	{
		return backTarget;
	}
}
