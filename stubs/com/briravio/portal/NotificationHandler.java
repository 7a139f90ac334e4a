package com.briravio.portal;

/**
 * Receives the portal's messages to the user (text, and a URL to open or null).
 */
public abstract class NotificationHandler
{
	public NotificationHandler( boolean modal, PortalContext context )
	{
	}

	public abstract void onMessage( javax.a.a.c source, String message, String url );
}
