package com.briravio.portal;

import com.briravio.portal.data.config.Config;

/**
 * The portal: its configuration and its setting values, read by key.
 */
public interface Portal
{
	Config getConfig();

	Object getValue( Object key );

	Object getComponent( Object key );

	com.briravio.portal.model.catalog.Catalog getCatalog();

	com.briravio.portal.content.config.Settings getSettings();
}
