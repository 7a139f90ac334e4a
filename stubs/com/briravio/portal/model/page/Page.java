package com.briravio.portal.model.page;

import com.briravio.portal.data.item.MapItem;

/**
 * A page of the site's content, with its fields and attachments.
 */
public interface Page extends MapItem
{
	String getId();

	String getTitle();

	Attachment getAttachment( int index );

	Field getField( int index );

	String getType();

	Poi getPoi();
}
