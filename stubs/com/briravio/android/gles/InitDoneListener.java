package com.briravio.android.gles;

/**
 * Told when a GL scene is set up.
 */
public interface InitDoneListener
{
	void onInitDone();
}
