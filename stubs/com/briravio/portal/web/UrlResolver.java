package com.briravio.portal.web;

import com.briravio.portal.media.MediaResolver;

/**
 * Resolves a path to the URL a web page loads it from.
 */
public interface UrlResolver extends MediaResolver
{
}
