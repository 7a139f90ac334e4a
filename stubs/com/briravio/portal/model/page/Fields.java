package com.briravio.portal.model.page;

import com.briravio.portal.model.dictionary.Dictionary;

/**
 * Finds a field of a page by its template and index.
 */
public class Fields
{
	public static Field find( Page page, Dictionary dictionary, int templateId, int index )
	{
		return page.getField( index );
	}
}
