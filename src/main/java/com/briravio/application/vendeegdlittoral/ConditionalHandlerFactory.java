/*
 * Creates the optional feature only when OptionalFeature.isEnabled accepts the portal config's
 * code; otherwise it returns null and the caller gets no feature.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.features.FeatureFactory;
import com.briravio.portal.PortalConfig;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.content.features.Feature;
import com.briravio.portal.content.features.impl.extra.OptionalFeature;

class ConditionalHandlerFactory extends FeatureFactory {

	final APlayerImpl impl;

	ConditionalHandlerFactory(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	protected Feature createFeature(PortalContext context) {
		Object value = context.get(PortalKeys.CONFIG);
		if (OptionalFeature.isEnabled(((PortalConfig) value).getCode())) {
			// The same local first holds the config, then the feature or null.
			value = new OptionalFeature();
		} else
			value = null;
		return (Feature) value;
	}
}
