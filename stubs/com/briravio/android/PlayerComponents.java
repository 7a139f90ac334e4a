package com.briravio.android;

import com.briravio.components.standard.PrimaryComponent;
import com.briravio.components.standard.SecondaryComponent;

/**
 * The two components of the player's screen.
 */
public class PlayerComponents
{
	public PrimaryComponent primary;

	public SecondaryComponent secondary;
}
