package com.briravio.portal.page;

import com.briravio.portal.data.fragment.Fragment;

/**
 * The resources of the page being built: its provider (page resolver and log messages), its key and its
 * media fragments.
 */
public interface PageFactory
{
	Object getProvider();

	Object getPageKey();

	Fragment getFragment( String name );
}
