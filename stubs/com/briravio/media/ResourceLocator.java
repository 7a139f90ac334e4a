package com.briravio.media;

/**
 * Locates a file of a page (its URL with the given scheme).
 */
public interface ResourceLocator
{
	String locate( String path, String scheme, String pageId );
}
