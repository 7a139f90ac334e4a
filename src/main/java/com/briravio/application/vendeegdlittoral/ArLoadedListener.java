/*
 * Runs once the AR renderer reports that its init is done, and for an English UI changes the image
 * of the element with id "upnofix".
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.android.gles.InitDoneListener;
import com.briravio.android.gles.SvgElement;
import com.briravio.localization.Localization;

class ArLoadedListener implements InitDoneListener {

	final ArGlView arView;

	ArLoadedListener(ArGlView arView) {
		super();
		this.arView = arView;
	}

	@Override
	public void onInitDone() {
		String language = Localization.getLanguage();
		// Null when the scene has no such element, and then nothing changes.
		SvgElement element = this.arView.impl.glView.getElementById("upnofix");
		// Swap in the English image of the "no GPS fix" indicator
		if ((element != null) && (language.equalsIgnoreCase("EN"))) {
			element.getFirstChild().setAttribute("xlink:href", "decoupe_nav_carte\\attenteGPS-gris_en.png");
		}
	}
}
