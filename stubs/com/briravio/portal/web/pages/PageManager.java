package com.briravio.portal.web.pages;

/**
 * Manages the web pages; gives the label of a page.
 */
public interface PageManager
{
	String getPageLabel( Object page );
}
