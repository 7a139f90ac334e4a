package com.briravio.portal.request;

import com.briravio.portal.render.Rendition;

/**
 * An HTML document answering a request, with the page it was made for.
 */
public class HtmlResponse extends Rendition implements Response
{
	public HtmlResponse( String html, Object page )
	{
		super( html, page );
	}
}
