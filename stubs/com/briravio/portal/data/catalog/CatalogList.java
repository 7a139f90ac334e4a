package com.briravio.portal.data.catalog;

import com.briravio.portal.data.item.LinkList;
import com.briravio.portal.model.poi.NetworkNode;

import java.util.List;

/**
 * A list of a catalog page (or its navigation links of one category): the pages it references, in order,
 * with the delay before the first link is followed (null for a list).
 */
public class CatalogList implements NetworkNode, LinkList
{
	private final List<CatalogPage> pages;
	private final String delay;

	public CatalogList( List<CatalogPage> pages, String delay )
	{
		this.pages = pages;
		this.delay = delay;
	}

	public int size()
	{
		return pages.size();
	}

	public CatalogPage get( int index )
	{
		return pages.get( index );
	}

	public String getDelay()
	{
		return delay;
	}
}
