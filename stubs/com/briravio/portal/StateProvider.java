package com.briravio.portal;

import com.briravio.portal.model.state.NavigationState;

/**
 * Gives the navigation state.
 */
public interface StateProvider
{
	NavigationState getState();
}
