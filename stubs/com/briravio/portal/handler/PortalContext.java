package com.briravio.portal.handler;

import com.briravio.portal.render.RenderContext;
import com.briravio.portal.service.ServiceLocator;

/**
 * A handler context whose services are read with get, looked up by class.
 */
public interface PortalContext extends HandlerContext, RenderContext, ServiceLocator
{
	Object get( Class type );
}
