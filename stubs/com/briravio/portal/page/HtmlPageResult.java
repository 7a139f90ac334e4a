package com.briravio.portal.page;

import com.briravio.portal.render.Rendition;

/**
 * A built HTML page, with the page it was made for.
 */
public class HtmlPageResult extends Rendition implements PageResult
{
	public HtmlPageResult( String html, Object page )
	{
		super( html, page );
	}
}
