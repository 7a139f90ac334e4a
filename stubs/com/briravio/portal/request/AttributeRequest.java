package com.briravio.portal.request;

import com.briravio.portal.render.RenderContext;
import com.briravio.portal.service.ServiceLocator;

/**
 * A render request whose services are read as attributes, looked up by class.
 */
public interface AttributeRequest extends Request, RenderContext, ServiceLocator
{
	Object getAttribute( Class type );
}
