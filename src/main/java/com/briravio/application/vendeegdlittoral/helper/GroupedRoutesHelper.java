/*
 * Specializes RoutesHelper so that opening a group appends <g> to the buffer and wrapping a group
 * appends </g> to the group text. The constructor forwards four of its arguments to the parent.
 */
package com.briravio.application.vendeegdlittoral.helper;

import com.briravio.core.location.services.impl.routes.RoutesHelper;
import com.briravio.portal.PortalContext;
import com.briravio.portal.config.DataProvider;
import com.briravio.portal.render.SearchService;
import com.briravio.portal.render.nav.store.DirectoryStore;

class GroupedRoutesHelper
	extends RoutesHelper
{

	GroupedRoutesHelper( DirectoryStore dirStore, DataProvider cmsInfo, PortalContext context,
		SearchService cmsSearchService, PreloadTask welcome )
	{
		super( dirStore, cmsInfo, context, cmsSearchService );
	}


	@Override
	protected void openGroup( StringBuffer buf )
	{
		buf.append( "<g>" );
	}


	/**
	 * Only the group text is used. For example, "abc" becomes "abc</g>" whatever the path and refs
	 * are.
	 */
	@Override
	protected String wrapGroup( String groupe, String path, long curRef, long destRef )
	{
		return groupe + "</g>";
	}
}
