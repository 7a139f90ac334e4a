package com.briravio.portal.model.session;

/**
 * The user's session (read from the session holder, handed to list sources).
 */
public interface Session
{
}
