package com.briravio.portal.render;

import com.briravio.portal.service.ServiceLocator;

/**
 * A render context whose services are read with getService, looked up by class.
 */
public interface ServiceContext extends ServiceLocator
{
}
