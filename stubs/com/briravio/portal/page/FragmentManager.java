package com.briravio.portal.page;

import com.briravio.portal.data.media.Diaporama;

/**
 * The resources of the portal page being built: its page resolver and its slideshows.
 */
public interface FragmentManager
{
	Object getUrlResolver();

	Diaporama createDiaporama( String name );
}
