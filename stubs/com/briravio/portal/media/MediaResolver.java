package com.briravio.portal.media;

/**
 * Resolves a media path to the URL a page loads it from.
 */
public interface MediaResolver
{
	String resolve( String path, boolean local );
}
