package com.briravio.application;

/**
 * Stand-in: the SVG of a FOI on the map (/getInfoFoi.svg, /onc.svg), answered as an empty SVG image with the requested id.
 */
public class InfoFoiSvgServlet
	extends StandInServlet
{
	@Override
	String answer( final String id )
	{
		return svg( id );
	}
}
