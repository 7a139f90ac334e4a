package com.briravio.portal.data.content;

/**
 * A media slot of a content page: its file name and its data.
 */
public interface FragmentReference
{
	String getName();

	Object getData();
}
