package com.briravio.android.gles;

import android.content.Context;
import android.view.View;

/**
 * Stand-in: a map/AR view of the player without an OpenGL renderer; a plain view.
 */
public class BaseGlView
	extends View
{
	public BaseGlView( Context context )
	{
		super( context );
	}
}
