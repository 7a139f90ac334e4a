/*
 * Builds the augmented-reality GL view, inactive and in overlay mode from the start. Its renderer
 * is stored on impl.glView and gets an ArLoadedListener before it is returned.
 */
package com.briravio.application.vendeegdlittoral;

import android.content.Context;

import com.briravio.android.MapModel;
import com.briravio.android.gles.AugmentedRealityGlView;
import com.briravio.android.gles.GlSceneRenderer;

import javax.a.c;

public class ArGlView extends AugmentedRealityGlView {

	final APlayerImpl impl;

	public ArGlView(APlayerImpl impl, Context context, MapModel map, float scaleX, float scaleY, c container) {
		super(context, map, scaleX, scaleY, container);
		this.impl = impl;
		setActive(false);
		setOverlayMode(true);
	}

	@Override
	protected GlSceneRenderer createRenderer() {
		// Assigned before the listener is added so that onInitDone can reach the renderer through
		// arView.impl.glView.
		this.impl.glView = new ArGlRenderer(this);
		this.impl.glView.addInitDoneListener(new ArLoadedListener(this));
		return (GlSceneRenderer) this.impl.glView;
	}
}
