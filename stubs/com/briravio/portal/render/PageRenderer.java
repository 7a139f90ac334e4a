package com.briravio.portal.render;

/**
 * Framework contract of every route target: renders one catalog page with the services of a render context.
 */
public interface PageRenderer
{
	Response render( com.briravio.portal.data.model.Page page, RenderContext context ) throws RenderException;
}
