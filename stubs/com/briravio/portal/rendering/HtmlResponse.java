package com.briravio.portal.rendering;

import com.briravio.portal.render.Rendition;

/**
 * A rendered HTML document, with the page it was made for.
 */
public class HtmlResponse extends Rendition implements Response
{
	public HtmlResponse( String html, Object page )
	{
		super( html, page );
	}
}
