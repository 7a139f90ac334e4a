package com.briravio.portal;

/**
 * Keys of the portal's objects in the web app's container.
 */
public class PortalConstants
{
	/**
	 * The player's PortalSession.
	 */
	public static final Object PORTAL_SESSION = PortalSession.class;
}
