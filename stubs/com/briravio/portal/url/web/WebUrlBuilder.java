package com.briravio.portal.url.web;

/**
 * Describes the pages of a data version (for the log).
 */
public interface WebUrlBuilder
{
	String getPageUrl( String version );
}
