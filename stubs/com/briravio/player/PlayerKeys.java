package com.briravio.player;

import com.briravio.portal.keys.KeyFactory;

/**
 * Keys of the player in the service container.
 */
public interface PlayerKeys
{
	String PLAYER = KeyFactory.createKey();
}
