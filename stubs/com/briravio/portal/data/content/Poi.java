package com.briravio.portal.data.content;

import com.briravio.portal.data.model.PageReferences;

/**
 * A point of interest's content (a catalog page seen with its lists and media slots).
 */
public interface Poi extends com.briravio.portal.model.page.Page
{
	PageReferences getFragmentContent( int index );

	E_Fragment getFragment( int index );

	String getTitle();

	String getDescription();
}
