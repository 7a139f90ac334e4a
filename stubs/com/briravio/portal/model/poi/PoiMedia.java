package com.briravio.portal.model.poi;

/**
 * A media slot of a page: its file name (or path) and its data.
 */
public interface PoiMedia
{
	String getFileName();

	Object getData();

	String getPath();
}
