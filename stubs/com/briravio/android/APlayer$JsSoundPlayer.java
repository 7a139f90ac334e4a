package com.briravio.android;

/**
 * A sound player that the pages drive from JavaScript.
 */
public interface APlayer$JsSoundPlayer
{
	void pause();

	void stop();

	void release();
}
