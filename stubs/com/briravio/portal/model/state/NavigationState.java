package com.briravio.portal.model.state;

/**
 * The navigation state (the site's configuration, handed to list sources).
 */
public interface NavigationState
{
}
