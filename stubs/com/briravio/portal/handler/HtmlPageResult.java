package com.briravio.portal.handler;

import com.briravio.portal.render.Rendition;

/**
 * An HTML page made by a handler, with the page it was made for.
 */
public class HtmlPageResult extends Rendition implements PageResult
{
	public HtmlPageResult( String html, Object page )
	{
		super( html, page );
	}
}
