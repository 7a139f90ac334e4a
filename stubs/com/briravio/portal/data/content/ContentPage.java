package com.briravio.portal.data.content;

import com.briravio.portal.data.model.PageReferences;

/**
 * A content page (a catalog page seen with its blocks and media slots).
 */
public interface ContentPage extends com.briravio.portal.model.page.Page
{
	String getType();

	PageReferences getBlock( int index );

	String getTitle();

	String getDescription();

	FragmentReference getFragmentReference( int index );
}
