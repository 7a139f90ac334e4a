package com.briravio.portal.page;

import com.briravio.portal.render.Rendition;

/**
 * An HTML page answer, with the page it was made for.
 */
public class HtmlResponse extends Rendition implements PageResponse
{
	public HtmlResponse( String html, Object page )
	{
		super( html, page );
	}
}
