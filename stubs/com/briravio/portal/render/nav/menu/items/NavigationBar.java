package com.briravio.portal.render.nav.menu.items;

import com.briravio.portal.render.nav.NavItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A navigation bar: its items in order.
 */
public class NavigationBar
{
	private final List<NavItem> items = new ArrayList<NavItem>();

	public Collection<NavItem> getItems()
	{
		return items;
	}

	public void addItem( NavItem item )
	{
		items.add( item );
	}
}
