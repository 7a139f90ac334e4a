package com.briravio.portal.data.item;

/**
 * The navigation links of a page in one category, with the delay before the first is followed.
 */
public interface LinkList
{
	int size();

	Link get( int index );

	String getDelay();
}
