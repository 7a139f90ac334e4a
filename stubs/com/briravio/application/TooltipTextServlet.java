package com.briravio.application;

/**
 * Stand-in: the text of a map item's tooltip (/tt.txt), answered as the requested id.
 */
public class TooltipTextServlet
	extends StandInServlet
{
	@Override
	String answer( final String id )
	{
		return id;
	}
}
