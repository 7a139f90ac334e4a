package com.briravio.portal.render;

import com.briravio.portal.service.ServiceLocator;

/**
 * A render context whose services are read with get, looked up by class.
 */
public interface ClientContext extends ServiceLocator
{
	Object get( Class type );
}
