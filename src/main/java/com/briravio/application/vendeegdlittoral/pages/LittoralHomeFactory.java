/*
 * Builds home screen render options that hold the search service read from the portal context,
 * followed by the context itself.
 */
package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.application.HomeScreenFactory;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.render.RenderOptions;
import com.briravio.portal.render.SearchService;

import javax.a.c;

public class LittoralHomeFactory
	extends HomeScreenFactory
{

	@Override
	protected RenderOptions createHomeScreen( c services, PortalContext context )
	{
		SearchService cmsSearchService = (SearchService)context.getAttribute( PortalAttributes.SEARCH_SERVICE );
		return new RenderOptions( new Object[] { cmsSearchService, context } );
	}

}
