package com.briravio.hardware;

import com.briravio.portal.keys.KeyFactory;

/**
 * Keys of the device's hardware services in the portal context.
 */
public interface HardwareKeys
{
	String VIBRATOR = KeyFactory.createKey();
}
