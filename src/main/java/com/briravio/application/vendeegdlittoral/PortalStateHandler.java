/*
 * Portal configuration for one controller: the default route takes the controller's locale
 * settings, the home route launches the big-images activity and the info route launches the
 * silhouette activity.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.application.vendeegdlittoral.config.AbstractPortalConfig;
import com.briravio.localization.LocaleSettings;
import com.briravio.portal.site.PageHandler;

class PortalStateHandler extends AbstractPortalConfig {

	final BasePortalController controller;

	PortalStateHandler(BasePortalController controller) {
		this.controller = controller;
	}

	@Override
	protected LocaleSettings createDefaultRoute() {
		return this.controller.getLocaleSettings();
	}

	@Override
	protected PageHandler createHomeRoute() {
		// A new handler on each call, and each one keeps this object as outer.
		return new BigImagesIntentBuilder(this);
	}

	@Override
	protected PageHandler createInfoRoute() {
		return new SilhouetteIntentBuilder(this);
	}
}
