package com.briravio.portal.render;

/**
 * A page could not be rendered.
 */
public class RenderException extends Exception
{
	private final int code;

	public RenderException( int code, String message )
	{
		super( message );
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
