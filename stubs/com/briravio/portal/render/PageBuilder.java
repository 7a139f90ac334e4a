package com.briravio.portal.render;

/**
 * A renderer that builds a page (a route target).
 */
public interface PageBuilder extends PageRenderer
{
}
