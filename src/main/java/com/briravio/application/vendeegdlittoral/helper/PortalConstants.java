package com.briravio.application.vendeegdlittoral.helper;

import com.briravio.portal.AttributeKey;
import com.briravio.portal.keys.KeyFactory;

public interface PortalConstants
{

	/**
	 * Key that RoutesHelperInit passes to the service registry along with the preload task.
	 * sharedSession is the context attribute key for that same task.
	 */
	public static final String configName = KeyFactory.createKey();

	public static final AttributeKey sharedSession = new AttributeKey();
}
