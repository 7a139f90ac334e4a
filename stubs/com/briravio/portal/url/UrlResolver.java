package com.briravio.portal.url;

import com.briravio.portal.media.MediaResolver;

/**
 * Resolves a path to the URL a page loads it from.
 */
public interface UrlResolver extends MediaResolver
{
}
