package com.briravio.portal.page;

/**
 * A render context whose services are read with getComponent, looked up by class.
 */
public interface ComponentContext extends com.briravio.portal.render.RenderContext
{
	Object getComponent( Class type );
}
