package com.briravio.portal.storage;

/**
 * Gives the URL a page loads a file of the site's storage from.
 */
public interface StorageResource
{
	String getUrl( String path, boolean absolute );
}
