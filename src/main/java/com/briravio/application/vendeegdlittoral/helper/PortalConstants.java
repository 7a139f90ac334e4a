package com.briravio.application.vendeegdlittoral.helper;

import com.briravio.portal.AttributeKey;
import com.briravio.portal.keys.KeyFactory;

public interface PortalConstants
{

	/**
	 * Key that RoutesHelperInit passes to the service registry along with the preload task.
	 * preloadTaskAttribute is the context attribute key for that same task.
	 */
	public static final String preloadTaskKey = KeyFactory.createKey();

	public static final AttributeKey preloadTaskAttribute = new AttributeKey();
}
