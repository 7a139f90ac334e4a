package com.briravio.portal.web;

import com.briravio.portal.navigation.NavigationParams;

/**
 * Query constants of the app's URLs.
 */
public class UrlConstants
{
	public static final String COMMON_QUERY = NavigationParams.QUERY_SUFFIX;
}
