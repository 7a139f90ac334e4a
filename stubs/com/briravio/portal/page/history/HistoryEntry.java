package com.briravio.portal.page.history;

/**
 * A visited page: its key in the site.
 */
public interface HistoryEntry
{
	Object getPageKey();
}
