package com.briravio.core;

import com.briravio.portal.render.PageRenderer;

/**
 * A route target provided by the framework itself.
 */
public interface RouteRenderer
	extends PageRenderer
{
}
