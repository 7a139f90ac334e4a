package com.briravio.portal.service;

import com.briravio.portal.model.media.MediaPool;

/**
 * The site's configuration: media pools by name, properties and the URL resolver.
 */
public interface Configuration
{
	MediaPool getPool( String name );

	String getProperty( String prefix, String id, String type, int mediaType );

	Object getResolver();
}
