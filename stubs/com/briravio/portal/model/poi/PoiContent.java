package com.briravio.portal.model.poi;

import com.briravio.portal.data.item.MapItem;
import com.briravio.portal.data.model.PageReferences;

/**
 * A point of interest's content (a catalog page seen with its key, lists and media slots).
 */
public interface PoiContent extends MapItem
{
	String getKey();

	String getTitle();

	String getDescription();

	PageReferences getAttribute( int index );

	PoiMedia getMedia( int index );
}
