package com.briravio.portal.page.site;

/**
 * Describes a page of a site: where it is opened.
 */
public interface PageDescriptor
{
	/**
	 * @return the page's app URL, or null
	 */
	String getUrl();
}
