package com.briravio.portal.resource.provider;

/**
 * Provides the pages' resources; gives the log message of a page.
 */
public interface PageProvider
{
	String getLogMessage( Object pageKey );
}
