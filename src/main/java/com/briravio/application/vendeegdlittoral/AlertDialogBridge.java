/*
 * Exposes two methods to JavaScript in a WebView, and both open the route removal dialog with this
 * impl and the shared dialog options.
 */
package com.briravio.application.vendeegdlittoral;

import android.webkit.JavascriptInterface;

import com.briravio.application.limousin.routesDL.routeRemoveDialog.RouteRemoveDialog;

class AlertDialogBridge extends RouteRemoveDialog {

	final APlayerImpl impl;

	AlertDialogBridge(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	@JavascriptInterface
	public void showAlertDialog(String routeId) {
		// Passes null where the destination variant passes routeUrl; the options are read from
		// routeDialogOptions again on each call.
		showRemoveDialog(routeId, null, this.impl, APlayerImpl.routeDialogOptions.get(), null);
	}

	@JavascriptInterface
	public void showAlertDialogForDestination(String routeId, String routeUrl) {
		showRemoveDialog(routeId, routeUrl, this.impl, APlayerImpl.routeDialogOptions.get(), null);
	}
}
