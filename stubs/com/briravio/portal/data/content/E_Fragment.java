package com.briravio.portal.data.content;

/**
 * A media slot of a content page: its file (type) name and its data.
 */
public interface E_Fragment
{
	String getTypeId();

	Object getData();
}
