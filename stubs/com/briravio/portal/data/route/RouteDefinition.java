package com.briravio.portal.data.route;

/**
 * The definition of a route of the catalog: the content types its pages have.
 */
public interface RouteDefinition
{
	int[] getContentTypes();
}
