package com.briravio.portal.render;

/**
 * The services a renderer reads, looked up by class.
 */
public interface RenderContext extends RenderRequest
{
	Object getService( Class type );
}
