/*
 * Portal controller base whose site creation stores the portal context in the static
 * APlayerImpl.portalSession and returns a PortalStateHandler bound to this controller;
 * notifications go to a MessageResponse.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.android.PortalController;
import com.briravio.portal.NotificationHandler;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.setup.config.ControllerConfig;
import com.briravio.portal.site.Site;

import javax.a.c;

public abstract class BasePortalController extends PortalController {

	final APlayerImpl impl;

	public BasePortalController(APlayerImpl impl, ControllerConfig config) {
		super(impl, config);
		this.impl = impl;
	}

	@Override
	protected Site createSite(c container) {
		// Side effect: every site creation overwrites the static portalSession with the
		// PortalContext taken from this c.
		APlayerImpl.portalSession = (PortalContext) container.a(PortalKeys.CONTEXT);
		return new PortalStateHandler(this);
	}

	@Override
	protected NotificationHandler createNotificationHandler(boolean modal, PortalContext context) {
		return new MessageResponse(this, this.isModal(), context);
	}
}
