package com.briravio.portal.url;

import com.briravio.portal.media.MediaResolver;

/**
 * Rewrites a path of the site into the URL a page loads it from.
 */
public interface UrlRewriter extends MediaResolver
{
	String rewrite( String path, boolean absolute );
}
