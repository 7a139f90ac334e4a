package com.briravio.ui;

import com.briravio.portal.AttributeKey;

/**
 * Keys of the user interface objects in the service container.
 */
public interface UiKeys
{
	AttributeKey VIEW_SWITCHER = new AttributeKey();
}
