package com.briravio.portal.page;

import com.briravio.portal.render.RenderContext;
import com.briravio.portal.service.ServiceLocator;
import com.briravio.portal.service.ServiceProvider;

/**
 * A page context whose services are read with get, looked up by class.
 */
public interface DefaultPageContext extends PageContext, RenderContext, ServiceLocator, ServiceProvider
{
	Object get( Class type );
}
