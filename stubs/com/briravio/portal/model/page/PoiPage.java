package com.briravio.portal.model.page;

import com.briravio.portal.data.model.PageReferences;

/**
 * A catalog page as the list page sees it.
 */
public interface PoiPage extends Page
{
	String getPageName();

	PageReferences getItems( int slot );

	Field getLabel( int id );

	String getDescription();
}
