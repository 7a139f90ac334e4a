package com.briravio.portal;

import com.briravio.portal.model.config.AppConfig;

/**
 * Provides the application's configuration.
 */
public interface ConfigProvider
{
	AppConfig getConfig();
}
