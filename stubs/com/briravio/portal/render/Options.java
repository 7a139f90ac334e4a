package com.briravio.portal.render;

/**
 * The options a route screen is rendered with: a render context.
 */
public interface Options
	extends RenderContext
{
}
