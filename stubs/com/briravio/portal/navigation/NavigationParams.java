package com.briravio.portal.navigation;

/**
 * The query parameter appended to the links that open a page again (replay, continue, refresh): the page
 * is opened as pushed, as the renderers read it from the "pushed" request parameter.
 */
public class NavigationParams
{
	public static final String QUERY_SUFFIX = "pushed=1";
}
