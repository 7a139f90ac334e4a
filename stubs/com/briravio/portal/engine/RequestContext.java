package com.briravio.portal.engine;

import com.briravio.portal.service.ServiceLocator;

/**
 * A request whose services are read with getService, looked up by class.
 */
public interface RequestContext extends ServiceLocator
{
}
