package com.briravio.portal.page;

/**
 * The context a page is built in.
 */
public interface PageContext
{
}
