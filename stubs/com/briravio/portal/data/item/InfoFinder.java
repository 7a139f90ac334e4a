package com.briravio.portal.data.item;

import com.briravio.portal.data.context.DataContext;

/**
 * Finds an information of a map item by its template and index (null when absent).
 */
public class InfoFinder
{
	public static InfoValue find( MapItem item, DataContext context, int templateId, int index )
	{
		return item.getInfo( index );
	}
}
