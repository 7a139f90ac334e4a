package com.briravio.portal.navigation;

/**
 * Navigation constants.
 */
public class Navigation
{
	/**
	 * The query parameter appended to links that open a page from the navigation.
	 */
	public static final String queryParameter = NavigationParams.QUERY_SUFFIX;
}
