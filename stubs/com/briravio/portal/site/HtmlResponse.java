package com.briravio.portal.site;

import com.briravio.portal.content.ContentItem;
import com.briravio.portal.render.Rendition;

/**
 * The HTML a page handler answers for a content item.
 */
public class HtmlResponse
	extends Rendition
	implements Response
{
	public HtmlResponse( String html, ContentItem item )
	{
		super( html, item );
	}
}
