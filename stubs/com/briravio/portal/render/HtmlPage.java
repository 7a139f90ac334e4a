package com.briravio.portal.render;

/**
 * A rendered HTML page, with the page it was made for.
 */
public class HtmlPage extends Rendition implements Page
{
	public HtmlPage( String html, Object page )
	{
		super( html, page );
	}
}
