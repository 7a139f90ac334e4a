package com.briravio.android.camera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in: the silhouette photo activity (camera picture behind a silhouette). It takes no picture and
 * answers RESULT_CANCELED at once, so the player goes back.
 */
public class SilhouetteActivity
	extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setResult( RESULT_CANCELED );
		finish();
	}
}
