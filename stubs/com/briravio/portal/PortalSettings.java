package com.briravio.portal;

import com.briravio.portal.data.config.UiConfiguration;

/**
 * The portal's settings: gives the user interface configuration.
 */
public interface PortalSettings
{
	UiConfiguration getUiConfiguration();
}
