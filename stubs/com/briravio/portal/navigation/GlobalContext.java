package com.briravio.portal.navigation;

/**
 * The navigation's context holding its objects by class (the session, the history, a pending redirect).
 */
public interface GlobalContext
	extends PageContext
{
	/**
	 * @return the object held for the class, or null
	 */
	Object get( Class type );

	boolean isEmpty();
}
