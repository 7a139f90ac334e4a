package com.briravio.portal.resource;

import com.briravio.portal.media.MediaResolver;

/**
 * Resolves a static file path to the URL a page loads it from.
 */
public interface StaticFileResolver extends MediaResolver
{
}
