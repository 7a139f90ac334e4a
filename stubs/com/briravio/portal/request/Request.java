package com.briravio.portal.request;

/**
 * A request made to a renderer (the render context seen as a request).
 */
public interface Request
{
}
