package com.briravio.portal;

/**
 * Keys of the portal's services in the service container.
 */
public interface PortalServices
{
	Object PORTAL = Portal.class;
}
