/*
 * Handles portal messages by posting a toast of the text to the web view's handler, then loading
 * the given URL, if there is one, on the controller.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.portal.NotificationHandler;
import com.briravio.portal.PortalContext;

import javax.a.a.c;

class MessageResponse extends NotificationHandler {

	final BasePortalController controller;

	MessageResponse(BasePortalController controller, boolean modal, PortalContext context) {
		super(modal, context);
		this.controller = controller;
	}

	@Override
	public void onMessage(c source, String message, String url) {
		// Both checks guard the post: with no web view or no handler, the message and the URL are
		// both dropped.
		if (this.controller.impl.webView != null)
			if (this.controller.impl.webView.getHandler() != null) {
				this.controller.impl.webView.getHandler().post(new ToastRunnable(this, message));
				if (url != null)
					this.controller.loadUrl(url);
			}
	}
}
