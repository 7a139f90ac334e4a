package com.briravio.portal.site;

import com.briravio.portal.render.RenderContext;

/**
 * A request whose services are looked up by class.
 */
public interface ScopedRequest
	extends Request, RenderContext
{
	default Object lookup( Class type )
	{
		return getService( type );
	}
}
