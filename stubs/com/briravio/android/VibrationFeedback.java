package com.briravio.android;

import android.content.Context;
import android.os.Vibrator;

/**
 * Haptic feedback of the player: vibrate() plays the pattern on the device's vibrator (by default one buzz,
 * repeated from the index repeat, -1 for none).
 */
public class VibrationFeedback
{
	protected final Context context;

	protected final int repeat;

	public VibrationFeedback( APlayer player, Context context, int repeat )
	{
		this.context = context;
		this.repeat = repeat;
	}

	protected void playPattern( Vibrator vibrator )
	{
		vibrator.vibrate( new long[] { 0L, 300L }, repeat );
	}

	public void vibrate()
	{
		playPattern( (Vibrator)context.getSystemService( Context.VIBRATOR_SERVICE ) );
	}
}
