package com.briravio.portal.resource;

import com.briravio.portal.media.MediaResolver;

/**
 * Gives the URL a page loads a path of the site from.
 */
public interface ResourceManager extends MediaResolver
{
	String getUrl( String path, boolean absolute );
}
