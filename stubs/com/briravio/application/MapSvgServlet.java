package com.briravio.application;

/**
 * Stand-in: the SVG map (/getMap.svg), answered as an empty SVG image with the requested id.
 */
public class MapSvgServlet
	extends StandInServlet
{
	@Override
	String answer( final String id )
	{
		return svg( id );
	}
}
