package com.briravio.portal.navigation;

import com.briravio.portal.page.PageRequest;

/**
 * Answers a page request of the portal's navigation.
 */
public interface PageHandler
{
	PageResult handle( PageRequest request, PageContext context );
}
