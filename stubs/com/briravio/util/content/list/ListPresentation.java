package com.briravio.util.content.list;

import com.briravio.portal.data.model.PageReferences;
import com.briravio.util.data.list.PageSelection;

/**
 * The pages of the list of a list page.
 */
public class ListPresentation extends PageSelection
{
	public ListPresentation( String id, PageReferences list, Object configuration )
	{
		super( id, list );
	}
}
