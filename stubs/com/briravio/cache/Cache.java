package com.briravio.cache;

import com.briravio.portal.Portal;

import java.io.File;

/**
 * The portal's cache of pages, in a folder of the app's cache.
 */
public class Cache
{
	protected Portal portal;

	protected File dir;

	public void init( Portal portal, File cacheDir )
	{
		this.portal = portal;
		dir = new File( cacheDir, "portal" );
		dir.mkdirs();
	}
}
