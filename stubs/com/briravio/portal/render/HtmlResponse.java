package com.briravio.portal.render;

/**
 * A rendered HTML document, with the page it was made for.
 */
public class HtmlResponse extends Rendition
{
	public HtmlResponse( String html, Object page )
	{
		super( html, page );
	}
}
