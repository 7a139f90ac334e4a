package com.briravio.portal.request;

import com.briravio.portal.render.RenderException;

/**
 * A request could not be answered (a render failure).
 */
public class PortalException extends RenderException
{
	public PortalException( int code, String message )
	{
		super( code, message );
	}
}
