package com.briravio.portal.render;

import com.briravio.portal.data.model.Page;

/**
 * A catalog page bound to the renderer its template selects and the options it is rendered with.
 */
public class Route
{
	private final Page page;

	private final PageRenderer renderer;

	private final Options options;

	public Route( final Page page_, final PageRenderer renderer_, final Options options_ )
	{
		this.page = page_;
		this.renderer = renderer_;
		this.options = options_;
	}

	public Response render()
		throws RenderException
	{
		return this.renderer.render( this.page, this.options );
	}
}
