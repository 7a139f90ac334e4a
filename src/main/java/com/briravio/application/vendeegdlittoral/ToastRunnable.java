/*
 * Shows the message as a short toast with the impl as context; MessageResponse posts it to the web
 * view's handler, which runs it.
 */
package com.briravio.application.vendeegdlittoral;

import android.widget.Toast;

class ToastRunnable implements Runnable {

	final MessageResponse outer;
	private final String message;

	ToastRunnable(MessageResponse outer, String message) {
		this.outer = outer;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(this.outer.controller.impl, this.message, Toast.LENGTH_SHORT).show();
	}
}
