package com.briravio.application;

import com.briravio.portal.PortalWebapp;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

/**
 * Stand-in: base of the servlets whose real drawing (map, tooltips, cartouche) is not rebuilt; each
 * answers a minimal well-formed document for the requested "id".
 */
abstract class StandInServlet
	extends javax.a.a.a
{
	@Override
	protected void a( final b request, final c response )
		throws IOException
	{
		String id = request.a( "id" );
		id = id == null ? "" : id.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( "\"", "&quot;" );
		((PortalWebapp)b_().a( PortalWebapp.class )).writeResponse( response, answer( id ) );
	}

	/**
	 * @param id the requested id, escaped for XML
	 */
	abstract String answer( String id );

	/**
	 * @return an empty SVG image with the id
	 */
	static String svg( final String id )
	{
		return "<svg xmlns=\"http://www.w3.org/2000/svg\" id=\"" + id + "\"/>";
	}
}
