package com.briravio.portal.query;

import com.briravio.portal.navigation.NavigationParams;

/**
 * Query constants of the app's links.
 */
public class QueryParams
{
	public static final String EXTRA = NavigationParams.QUERY_SUFFIX;
}
