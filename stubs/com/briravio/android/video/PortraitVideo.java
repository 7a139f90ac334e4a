package com.briravio.android.video;

import android.content.pm.ActivityInfo;

/**
 * Plays the video of the intent's "video" extra in portrait.
 */
public class PortraitVideo
	extends LectureVideo
{
	@Override
	protected int getOrientation()
	{
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
}
