package com.briravio.portal.render;

/**
 * A render context whose services are read with get, looked up by class.
 */
public interface HttpRenderContext extends RenderContext
{
	Object get( Class type );
}
