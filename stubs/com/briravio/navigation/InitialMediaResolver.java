package com.briravio.navigation;

/**
 * Gives the id of the media a page opens on (to scroll to), or null.
 */
public interface InitialMediaResolver
{
	String resolve( String pageId );
}
