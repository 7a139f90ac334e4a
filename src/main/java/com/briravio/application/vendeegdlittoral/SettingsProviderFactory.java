package com.briravio.application.vendeegdlittoral;

import com.briravio.application.vendeegdlittoral.init.AppInitializer;
import com.briravio.application.vendeegdlittoral.poi.MapPage;
import com.briravio.portal.site.PageHandler;

class SettingsProviderFactory extends AppInitializer {

	final APlayerImpl impl;

	SettingsProviderFactory(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	protected PageHandler createRootPage() {
		// Each call builds a new MapPage, and the map is the root page.
		return new MapPage();
	}
}
