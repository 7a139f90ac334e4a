package com.briravio.portal.url;

/**
 * Generates the URL a page loads a path from.
 */
public interface UrlGenerator extends com.briravio.portal.resource.UrlResolver
{
	String getUrl( String path, boolean local );
}
