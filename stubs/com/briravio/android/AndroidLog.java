package com.briravio.android;

import android.util.Log;

/**
 * Writes the app's messages to the Android log.
 */
public final class AndroidLog
{
	private AndroidLog()
	{
	}

	public static void log( String message )
	{
		Log.i( "briravio", String.valueOf( message ) );
	}
}
