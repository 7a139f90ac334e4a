package com.briravio.lib.data.list;

import com.briravio.portal.data.model.PageReferences;
import com.briravio.util.data.list.PageSelection;

/**
 * The pages of a list of the home page.
 */
public class ItemList extends PageSelection
{
	public ItemList( String id, PageReferences list, Object configuration )
	{
		super( id, list );
	}
}
