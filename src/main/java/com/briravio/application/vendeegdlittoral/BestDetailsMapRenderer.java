/*
 * Map renderer that keeps the last two-point view it was forced to in static fields of APlayerImpl
 * and applies it again when the map center is initialised; the map IHM ids come from the impl's
 * supported languages.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.android.MapModel;
import com.briravio.android.gles.GlesMapRenderer;

import java.util.Arrays;
import java.util.List;

class BestDetailsMapRenderer extends GlesMapRenderer {

	final APlayerImpl impl;
	String[] mapIds;

	BestDetailsMapRenderer(APlayerImpl impl) {
		this.impl = impl;
		this.mapIds = impl.getSupportedLanguages();
	}

	@Override
	public void forceViewOnTwoPointsWithBestDetails(float x1, float y1, float x2, float y2) {
		// Saved before the super call so that initMapCenter can replay these four values with the
		// current _width and _height.
		APlayerImpl.defaultScaleX = x1;
		APlayerImpl.defaultScaleY = y1;
		APlayerImpl.maxScaleX = x2;
		APlayerImpl.maxScaleY = y2;
		super.forceViewOnTwoPointsWithBestDetails(x1, y1, x2, y2);
	}

	@Override
	protected List getMapIHMIds() {
		return Arrays.asList(this.mapIds);
	}

	@Override
	public void initMapCenter(MapModel map) {
		// Restore the last forced view when one was stored
		if ((APlayerImpl.defaultScaleX == -1.0F) && (APlayerImpl.defaultScaleY == -1.0F))
			super.initMapCenter(map);
		else
			forceViewOnTwoPointsWithBestDetails(APlayerImpl.defaultScaleX, APlayerImpl.defaultScaleY, APlayerImpl.maxScaleX, APlayerImpl.maxScaleY, this._width, this._height);
	}
}
