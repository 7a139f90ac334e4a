package com.briravio.android.video;

import com.briravio.portal.keys.KeyFactory;

/**
 * Keys of the video services in the service container.
 */
public interface VideoKeys
{
	String VIDEO_PLAYER = KeyFactory.createKey();

	String SERVICE = KeyFactory.createKey();
}
