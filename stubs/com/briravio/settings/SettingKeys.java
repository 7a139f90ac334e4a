package com.briravio.settings;

import com.briravio.portal.AttributeKey;

/**
 * Keys of the user's settings in the portal context.
 */
public interface SettingKeys
{
	/** Id of the route the user selected (started). */
	AttributeKey ACTIVE_ROUTE_ID = new AttributeKey();
}
