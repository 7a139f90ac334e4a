/*
 * Vibration feedback whose playPattern plays one fixed pattern on the Vibrator it is given.
 */
package com.briravio.application.vendeegdlittoral;

import android.content.Context;
import android.os.Vibrator;

import com.briravio.android.APlayer;
import com.briravio.android.VibrationFeedback;

class VibrationPattern extends VibrationFeedback {

	final VibrateRegistration registration;

	VibrationPattern(VibrateRegistration registration, APlayer player, Context context, int repeat) {
		super(player, context, repeat);
		this.registration = registration;
	}

	/**
	 * The first array value is the delay before starting, then on and off times alternate:
	 * 0+300+100+300+1000+300+100+300 makes 2400 ms, and -1 means no repeat.
	 */
	@Override
	protected void playPattern(Vibrator vibrator) {
		// Two double buzzes separated by a one second pause, played once
		vibrator.vibrate(new long[] { 0L, 300L, 100L, 300L, 1000L, 300L, 100L, 300L }, -1);
	}
}
