package com.briravio.application;

import com.briravio.font.FontKeys;
import com.briravio.font.FontService;
import com.briravio.portal.HttpService;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalConstants;
import com.briravio.portal.PortalSession;
import com.briravio.portal.PortalWebapp;
import com.briravio.portal.transaction.TransactionManager;
import com.briravio.tracking.TrackingKeys;
import com.briravio.tracking.TrackingService;

import javax.a.c;
import javax.a.d;
import javax.a.e;

/**
 * Sets up the application's objects in the web app's container: the portal web app, the HTTP
 * service its servlets answer through, their transaction manager, the user's text size, the
 * tracking of the pages opened and the player's portal session.
 */
public class ApplicationFilter
	implements e
{
	public void a( final d binder )
	{
		c container = binder.a();
		container.a( PortalWebapp.class, new PortalWebapp() );
		container.a( PortalAttributes.HTTP_SERVICE, new HttpService() );
		container.a( PortalAttributes.TRANSACTION_MANAGER, new TransactionManager() );
		container.a( FontKeys.SERVICE, new FontService() );
		container.a( TrackingKeys.SERVICE, new TrackingService() );
		container.a( PortalConstants.PORTAL_SESSION, new PortalSession() );
	}
}
