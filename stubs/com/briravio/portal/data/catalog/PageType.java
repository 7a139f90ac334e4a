package com.briravio.portal.data.catalog;

/**
 * A page type (template, route) of the catalog: the media (content) types its pages show, the first one deciding.
 */
public class PageType implements com.briravio.portal.data.route.RouteDefinition
{
	private final int[] mediaTypes;

	public PageType( int[] mediaTypes )
	{
		this.mediaTypes = mediaTypes;
	}

	public int[] getMediaTypes()
	{
		return mediaTypes;
	}

	public int[] getContentTypes()
	{
		return getMediaTypes();
	}
}
