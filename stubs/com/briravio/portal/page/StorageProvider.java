package com.briravio.portal.page;

/**
 * Gives the storage resource (the URLs of the site's files).
 */
public interface StorageProvider
{
	Object getStorageResource();
}
