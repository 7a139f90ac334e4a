package com.briravio.portal;

/**
 * Told to configure the portal once the web app's filters have run.
 */
public interface PortalListener
{
	void configurePortal( PortalContext context );
}
