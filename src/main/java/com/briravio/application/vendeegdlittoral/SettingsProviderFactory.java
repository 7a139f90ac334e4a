/*
 * App initializer whose root page renderer is a new MapPage created on each call.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.application.vendeegdlittoral.init.AppInitializer;
import com.briravio.application.vendeegdlittoral.poi.MapPage;
import com.briravio.portal.render.PageRenderer;

class SettingsProviderFactory extends AppInitializer {

	final APlayerImpl impl;

	SettingsProviderFactory(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	protected PageRenderer createRootPage() {
		return new MapPage();
	}
}
