package com.briravio.android.video;

import android.app.Activity;

import com.briravio.android.APlayer;

/**
 * The player's video service, attached to the activity in front.
 */
public class DefaultVideoController
	implements VideoController
{
	protected Activity activity;

	public DefaultVideoController( APlayer player )
	{
		attach( player );
	}

	public void attach( Activity activity )
	{
		this.activity = activity;
	}
}
