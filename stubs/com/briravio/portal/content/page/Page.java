package com.briravio.portal.content.page;

import com.briravio.portal.data.model.PageReferences;

/**
 * A catalog page as the home and welcome pages see it.
 */
public interface Page extends com.briravio.portal.model.page.Page
{
	String getParent();

	PageReferences getList( int slot );

	Attachment getAttachment( int slot );

	String getText();
}
