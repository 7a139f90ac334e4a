package com.briravio.util.data.list;

import com.briravio.portal.data.model.PageReferences;

/**
 * A list of pages to show: the pages of one section, with the id of the page the section belongs to
 * (given as the "from" of the links built from it). A missing section is an empty list.
 */
public class PageSelection
{
	private final String id;
	private final PageReferences pages;

	public PageSelection( String id, PageReferences pages )
	{
		this.id = id;
		this.pages = pages;
	}

	public String getId()
	{
		return id;
	}

	public int size()
	{
		return pages == null ? 0 : pages.size();
	}

	public Object get( int index )
	{
		return pages.get( index );
	}
}
