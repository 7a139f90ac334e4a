package com.briravio.portal;

import com.briravio.portal.model.config.Configuration;

/**
 * Gives the site's configuration.
 */
public interface ConfigurationService
{
	Configuration getConfiguration();
}
