package com.briravio.context;

import com.briravio.portal.keys.KeyFactory;

/**
 * Keys of the Android context in the service container.
 */
public interface ContextKeys
{
	String ACTIVITY = KeyFactory.createKey();
}
