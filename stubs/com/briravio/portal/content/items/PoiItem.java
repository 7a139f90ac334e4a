package com.briravio.portal.content.items;

import com.briravio.portal.content.ContentItem;
import com.briravio.portal.model.page.Field;

/**
 * A point of interest with its numbered fields.
 */
public interface PoiItem
	extends ContentItem
{
	Field getField( int index );
}
