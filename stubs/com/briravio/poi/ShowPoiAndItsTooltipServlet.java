package com.briravio.poi;

import com.briravio.portal.PortalWebapp;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Stand-in: shows a POI and its tooltip on the map (/showPoiAndItsTooltip); the map is not rebuilt,
 * so it answers with an empty body, as the map's actions do.
 */
public class ShowPoiAndItsTooltipServlet
	extends javax.a.a.a
{
	@Override
	protected void a( final b request, final c response )
		throws IOException
	{
		((PortalWebapp)b_().a( PortalWebapp.class )).writeResponse( response, "" );
	}
}
