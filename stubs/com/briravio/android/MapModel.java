package com.briravio.android;

/**
 * The data the map and AR views draw: the content storage under a root folder.
 */
public interface MapModel
{
	String getRootPath();
}
