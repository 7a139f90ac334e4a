package com.briravio.portal.model.settings;

/**
 * A catalog page as the settings page sees it.
 */
public interface SettingsPageModel
{
	String getPageClass();

	String getDescription();
}
