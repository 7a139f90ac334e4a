package com.briravio.application;

/**
 * Stand-in: the map page centred on a FOI (/getMapIFoi), answered as an empty HTML page with the
 * requested id.
 */
public class MapIFoiServlet
	extends StandInServlet
{
	@Override
	String answer( final String id )
	{
		return "<html><body id=\"" + id + "\"></body></html>";
	}
}
