/*
 * Forwards each request to the info page for the id stored in the portal context under
 * CURRENT_FOI_ID. The id is appended to getInfoFoi?id= and true is passed as the last forward
 * argument.
 */
package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.core.servlets.ForwardingServlet;
import com.briravio.info.InfoKeys;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

public class FoiInfoServlet
	extends ForwardingServlet
{

	@Override
	protected void handleRequest( b request, c response )
		throws IOException
	{
		javax.a.c services = getServiceContext();
		PortalContext context = (PortalContext)services.a( PortalAttributes.PORTAL_CONTEXT );
		String poiId = (String)context.getAttribute( InfoKeys.CURRENT_FOI_ID );
		// A null attribute is concatenated as the text null, for example getInfoFoi?id=null.
		super.forward( request, response, "getInfoFoi?id=" + poiId, true );
	}

}
