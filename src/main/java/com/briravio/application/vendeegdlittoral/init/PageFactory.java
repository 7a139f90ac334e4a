/*
 * Root page factory that ignores its source and coordinates and returns, on each call, whatever
 * the owning AppInitializer's createRootPage gives.
 */
package com.briravio.application.vendeegdlittoral.init;

import com.briravio.core.pages.PageRendererFactory;
import com.briravio.core.pages.PageSource;
import com.briravio.portal.render.PageRenderer;

class PageFactory
	extends PageRendererFactory
{

	final AppInitializer initializer;


	PageFactory( AppInitializer initializer )
	{
		super();
		this.initializer = initializer;
	}


	@Override
	public PageRenderer createPage( PageSource provider, int x, int y )
	{
		return initializer.createRootPage();
	}
}
