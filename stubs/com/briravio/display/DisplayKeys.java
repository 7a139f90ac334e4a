package com.briravio.display;

import com.briravio.portal.AttributeKey;

/**
 * Keys of the display objects in the service container.
 */
public interface DisplayKeys
{
	AttributeKey SERVICE = new AttributeKey();
}
