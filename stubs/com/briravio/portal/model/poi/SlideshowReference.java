package com.briravio.portal.model.poi;

/**
 * A media slot of a point of interest: its file name and its data.
 */
public interface SlideshowReference
{
	String getFileName();

	Object getData();
}
