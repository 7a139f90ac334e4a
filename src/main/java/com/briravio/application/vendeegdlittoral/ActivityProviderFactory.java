/*
 * Supplies the activity provider for the activity source: every call returns the one static
 * provider held by APlayerImpl, whatever c is passed in.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.activity.ActivitySource;
import com.briravio.android.ActivityProvider;

import javax.a.c;

class ActivityProviderFactory extends ActivitySource {

	final APlayerImpl impl;

	ActivityProviderFactory(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	protected ActivityProvider createActivityProvider(c container) {
		return APlayerImpl.activityProvider;
	}
}
