package com.briravio.portal.navigation;

import com.briravio.portal.page.PageRequest;
import com.briravio.portal.render.Rendition;

/**
 * An HTML answer to a page request.
 */
public class HtmlResult
	extends Rendition
	implements PageResult
{
	public HtmlResult( final String html, final PageRequest request )
	{
		super( html, request );
	}
}
