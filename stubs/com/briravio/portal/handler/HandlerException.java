package com.briravio.portal.handler;

import com.briravio.portal.render.RenderException;

/**
 * A handler could not make its page (a render failure).
 */
public class HandlerException extends RenderException
{
	public HandlerException( int code, String message )
	{
		super( code, message );
	}
}
