package com.briravio.portal.render;

/**
 * A page could not be rendered.
 */
public class RenderException extends Exception
{
	public RenderException( int code, String message )
	{
		super( message );
	}
}
