/*
 * Renders the AR scene; once its native object exists, it stores the returned pointer and switches
 * the owning view off.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.android.gles.GlSceneRenderer;

public class ArGlRenderer extends GlSceneRenderer {

	final ArGlView arView;

	public ArGlRenderer(ArGlView arView) {
		super(arView);
		this.arView = arView;
	}

	@Override
	protected int initCppObject() {
		int pointer = super.initCppObject();
		this._cppPointer = pointer;
		this.arView.setActive(false);
		return pointer;
	}
}
