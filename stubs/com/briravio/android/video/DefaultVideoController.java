package com.briravio.android.video;

import android.app.Activity;

import com.briravio.android.APlayer;

/**
 * The player's video service; nothing reads the activity attached.
 */
public class DefaultVideoController
	implements VideoController
{
	public DefaultVideoController( APlayer player )
	{
	}

	public void attach( Activity activity )
	{
	}
}
