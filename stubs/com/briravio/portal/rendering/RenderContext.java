package com.briravio.portal.rendering;

/**
 * A rendering context whose services are read with get, looked up by class.
 */
public interface RenderContext
{
	Object get( Class type );
}
