package com.briravio.application;

import com.briravio.portal.HttpService;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalConstants;
import com.briravio.portal.PortalSession;
import com.briravio.portal.PortalWebapp;

import javax.a.c;
import javax.a.d;
import javax.a.e;

/**
 * Sets up the application's objects in the web app's container: the portal web app and the HTTP
 * service its servlets answer through, and the player's portal session.
 */
public class ApplicationFilter
	implements e
{
	public void a( final d binder )
	{
		c container = binder.a();
		container.a( PortalWebapp.class, new PortalWebapp() );
		container.a( PortalAttributes.HTTP_SERVICE, new HttpService() );
		container.a( PortalConstants.PORTAL_SESSION, new PortalSession() );
	}
}
