package com.briravio.portal.model;

/**
 * The content of a page (a catalog page seen as page content).
 */
public interface PageContent
{
}
