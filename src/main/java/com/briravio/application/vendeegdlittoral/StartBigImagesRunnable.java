/*
 * Wraps a prepared intent, so the activity starts whenever run is called.
 */
package com.briravio.application.vendeegdlittoral;

import android.content.Intent;

class StartBigImagesRunnable implements Runnable {

	/**
	 * The starting activity is reached through outer's own outer and its controller.
	 */
	final BigImagesIntentBuilder outer;
	private final Intent intent;

	StartBigImagesRunnable(BigImagesIntentBuilder outer, Intent intent) {
		this.outer = outer;
		this.intent = intent;
	}

	@Override
	public void run() {
		// The result comes back to impl with the static requestPoiPicker request code.
		this.outer.outer.controller.impl.startActivityForResult(this.intent, APlayerImpl.requestPoiPicker);
	}
}
