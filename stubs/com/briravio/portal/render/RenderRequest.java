package com.briravio.portal.render;

/**
 * A request to render (every render context is one).
 */
public interface RenderRequest
{
}
