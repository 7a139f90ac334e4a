package com.briravio.portal.render;

/**
 * A line of a site's route table: the template (route) id of catalog pages and their renderer.
 */
public class RouteEntry
{
	public final int id;

	public final PageRenderer renderer;

	public RouteEntry( int id, PageRenderer renderer )
	{
		this.id = id;
		this.renderer = renderer;
	}
}
