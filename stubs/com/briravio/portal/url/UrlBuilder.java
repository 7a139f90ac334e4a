package com.briravio.portal.url;

import com.briravio.portal.media.MediaResolver;

/**
 * Gives the URL a page loads a path of the site from.
 */
public interface UrlBuilder extends MediaResolver
{
	String getUrl( String path, boolean absolute );
}
