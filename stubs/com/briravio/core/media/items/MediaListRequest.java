package com.briravio.core.media.items;

import com.briravio.portal.data.model.PageReferences;
import com.briravio.util.data.list.PageSelection;

/**
 * The pages of a media list of a page.
 */
public class MediaListRequest extends PageSelection
{
	public MediaListRequest( String id, PageReferences list, Object configuration )
	{
		super( id, list );
	}
}
