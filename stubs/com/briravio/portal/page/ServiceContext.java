package com.briravio.portal.page;

import com.briravio.portal.service.ServiceLocator;

/**
 * A render context whose services are read with getService, looked up by class.
 */
public interface ServiceContext extends RenderContext, com.briravio.portal.render.RenderContext, ServiceLocator
{
}
