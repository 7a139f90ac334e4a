package com.briravio.portal.engine;

import com.briravio.portal.model.media.DiaporamaManager;

/**
 * The site's resources as the list page asks for them: the resource manager and slideshows by name.
 */
public interface Portal
{
	Object getResourceManager();

	DiaporamaManager getDiaporamaManager( String name );
}
