package com.briravio.portal.model;

/**
 * The content a page is built from (a catalog page seen as a page context).
 */
public interface PageContext
{
}
