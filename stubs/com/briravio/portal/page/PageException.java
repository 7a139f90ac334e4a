package com.briravio.portal.page;

import com.briravio.portal.render.RenderException;

/**
 * A page could not be built (a render failure).
 */
public class PageException extends RenderException
{
	public PageException( int code, String message )
	{
		super( code, message );
	}
}
