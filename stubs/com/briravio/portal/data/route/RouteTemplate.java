package com.briravio.portal.data.route;

/**
 * The template (layout) of a route.
 */
public interface RouteTemplate
{
}
