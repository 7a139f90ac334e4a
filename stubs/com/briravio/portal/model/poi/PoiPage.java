package com.briravio.portal.model.poi;

import com.briravio.portal.data.model.PageReferences;

/**
 * A catalog page as the second point of interest page sees it.
 */
public interface PoiPage extends com.briravio.portal.model.page.Page
{
	MediaFile getMedia( int slot );

	String getName();

	PageReferences getSection( int slot );

	String getDescription();
}
