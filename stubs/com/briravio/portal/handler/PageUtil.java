package com.briravio.portal.handler;

import com.briravio.portal.model.resource.ResourceFile;

/**
 * The resources of the page being handled: its resolver object, its media files and the page itself.
 */
public interface PageUtil
{
	Object getResources();

	ResourceFile loadResource( String fileName );

	Object getCurrentPage();
}
