package com.briravio.portal.data.route;

import com.briravio.portal.data.context.DataContext;

/**
 * The route shown by the route page: its details (null when the route is unknown).
 */
public interface RouteInfo extends DataContext
{
	Object getDetails();
}
