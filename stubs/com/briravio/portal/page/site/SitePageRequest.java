package com.briravio.portal.page.site;

import com.briravio.portal.page.PageRequest;

/**
 * A page request made within a site: finds the descriptors of the site's pages.
 */
public interface SitePageRequest
	extends PageRequest
{
	/**
	 * @return the descriptor of the page with that key, or null
	 */
	PageDescriptor getDescriptor( Object pageKey );
}
