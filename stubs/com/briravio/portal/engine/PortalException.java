package com.briravio.portal.engine;

import com.briravio.portal.render.RenderException;

/**
 * A page of the portal could not be built (a render failure).
 */
public class PortalException extends RenderException
{
	public PortalException( int code, String message )
	{
		super( code, message );
	}
}
