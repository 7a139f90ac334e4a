package com.briravio.core.content.list;

import com.briravio.portal.data.config.Config;
import com.briravio.portal.data.model.PageReferences;
import com.briravio.util.data.list.PageSelection;

/**
 * The pages of a content list of a page.
 */
public class ListContext extends PageSelection
{
	public ListContext( String id, PageReferences list, Config config )
	{
		super( id, list );
	}
}
