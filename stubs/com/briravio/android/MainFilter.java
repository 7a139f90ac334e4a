package com.briravio.android;

import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.PortalServices;
import com.briravio.ui.UiKeys;

import javax.a.c;
import javax.a.d;
import javax.a.e;

/**
 * First filter of the player's web app: creates the portal context over the service container, which is also
 * the container of the route remove dialog, and the switcher of the player's content view.
 */
public class MainFilter
	implements e
{
	@Override
	public void a( d binder )
	{
		c container = binder.a();
		PortalContext context = new PortalContext();
		context.setAttribute( PortalAttributes.SERVICE_REGISTRY, container );
		container.a( PortalKeys.CONTEXT, context );
		container.a( PortalServices.PORTAL, context );
		APlayer.routeDialogOptions.set( container );
		container.a( UiKeys.VIEW_SWITCHER, new ViewSwitcher() );
	}
}
