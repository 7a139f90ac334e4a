package com.briravio.application;

/**
 * Stand-in: the SVG tooltip of a map item (/tt.svg), answered as an empty SVG image with the requested id.
 */
public class TooltipSvgServlet
	extends StandInServlet
{
	@Override
	String answer( final String id )
	{
		return svg( id );
	}
}
