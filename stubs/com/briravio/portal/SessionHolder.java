package com.briravio.portal;

import com.briravio.portal.model.session.Session;

/**
 * Holds the user's session.
 */
public interface SessionHolder
{
	Session getSession();
}
