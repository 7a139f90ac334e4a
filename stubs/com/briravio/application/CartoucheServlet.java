package com.briravio.application;

/**
 * Stand-in: the SVG cartouche of the map (/cm.svg), answered as an empty SVG image with the requested id.
 */
public class CartoucheServlet
	extends StandInServlet
{
	@Override
	String answer( final String id )
	{
		return svg( id );
	}
}
