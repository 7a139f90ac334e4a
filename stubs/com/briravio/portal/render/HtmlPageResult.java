package com.briravio.portal.render;

/**
 * A rendered HTML page, with the page it was made for.
 */
public class HtmlPageResult extends Rendition implements PageResult
{
	public HtmlPageResult( String html, Object page )
	{
		super( html, page );
	}
}
