package com.briravio.services;

import com.briravio.portal.keys.KeyFactory;

/**
 * Keys of the general services in the service container.
 */
public interface ServiceKeys
{
	String DEFAULT = KeyFactory.createKey();
}
