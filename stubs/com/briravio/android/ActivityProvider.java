package com.briravio.android;

import android.app.Activity;

/**
 * Gives the activity currently attached (the player, or the launcher before it).
 */
public class ActivityProvider
{
	private Activity activity;

	public void attach( Activity activity )
	{
		this.activity = activity;
	}

	public Activity getActivity()
	{
		return activity;
	}
}
