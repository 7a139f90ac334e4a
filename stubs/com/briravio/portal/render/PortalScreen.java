package com.briravio.portal.render;

/**
 * A rendered screen of the portal: the HTML of a page.
 */
public class PortalScreen
	extends Rendition
{
	public PortalScreen( final String html, final Object page )
	{
		super( html, page );
	}
}
