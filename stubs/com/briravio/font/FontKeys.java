package com.briravio.font;

import com.briravio.portal.AttributeKey;

/**
 * Keys of the font objects in the service container.
 */
public interface FontKeys
{
	AttributeKey SERVICE = new AttributeKey();
}
