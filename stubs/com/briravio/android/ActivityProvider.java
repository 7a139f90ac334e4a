package com.briravio.android;

import android.app.Activity;

/**
 * The activity provider the player puts in the service container; nothing reads the activity attached.
 */
public class ActivityProvider
{
	public void attach( Activity activity )
	{
	}
}
