package com.briravio.core.pages;

import com.briravio.portal.PortalContext;
import com.briravio.portal.render.PageRenderer;

/**
 * Makes the portal's pages.
 */
public abstract class PageRendererFactory
{
	public abstract PageRenderer createPage( PageSource provider, int x, int y );

	/**
	 * @return the page the factory makes from the source, at the origin
	 */
	public static PageRenderer create( PortalContext context, PageSource source, PageRendererFactory factory )
	{
		return factory.createPage( source, 0, 0 );
	}
}
