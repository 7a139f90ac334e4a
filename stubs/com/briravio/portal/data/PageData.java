package com.briravio.portal.data;

/**
 * The data of a page (a catalog page seen as page data).
 */
public interface PageData
{
}
