package com.briravio.portal.model.poi;

/**
 * A media slot of a page: its file name and its content.
 */
public interface MediaFile
{
	String getName();

	Object getContent();
}
