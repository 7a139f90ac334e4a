package com.briravio.portal.page;

/**
 * The context a portal page is rendered in.
 */
public interface RenderContext
{
}
