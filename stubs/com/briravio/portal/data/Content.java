package com.briravio.portal.data;

/**
 * Content of the site (a catalog page seen as content).
 */
public interface Content
{
}
