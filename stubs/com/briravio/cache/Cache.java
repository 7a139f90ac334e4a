package com.briravio.cache;

import com.briravio.portal.Portal;

import java.io.File;

/**
 * The portal's cache of pages, in a folder of the app's cache.
 */
public class Cache
{
	public void init( Portal portal, File cacheDir )
	{
		new File( cacheDir, "portal" ).mkdirs();
	}
}
