package com.briravio.portal.resource;

import com.briravio.portal.media.MediaResolver;

/**
 * Resolves a resource path to the URL a page loads it from.
 */
public interface UrlResolver extends MediaResolver
{
}
