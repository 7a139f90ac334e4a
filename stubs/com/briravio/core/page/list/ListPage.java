package com.briravio.core.page.list;

import com.briravio.portal.data.model.PageReferences;
import com.briravio.util.data.list.PageSelection;

/**
 * The pages of a list of a point of interest.
 */
public class ListPage extends PageSelection
{
	public ListPage( String id, PageReferences list, Object configuration )
	{
		super( id, list );
	}
}
