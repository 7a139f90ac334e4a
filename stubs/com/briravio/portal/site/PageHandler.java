package com.briravio.portal.site;

import com.briravio.portal.content.ContentItem;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.RenderContext;

/**
 * A route target that handles the page as a content item and the render context as the request.
 */
public interface PageHandler
	extends PageRenderer
{
	Response handle( ContentItem item, Request request );

	@Override
	default com.briravio.portal.render.Response render( Page page, RenderContext context )
	{
		return handle( (ContentItem)page, (Request)context );
	}
}
