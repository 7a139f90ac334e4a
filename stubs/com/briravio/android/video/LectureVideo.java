package com.briravio.android.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video of the intent's "video" extra (a URL) full screen in landscape; answers RESULT_OK once it
 * has played to its end.
 */
public class LectureVideo
	extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setRequestedOrientation( getOrientation() );
		VideoView video = new VideoView( this );
		setContentView( video );
		video.setOnCompletionListener( player -> {
			setResult( RESULT_OK );
			finish();
		} );
		video.setVideoURI( Uri.parse( getIntent().getStringExtra( "video" ) ) );
		video.start();
	}

	protected int getOrientation()
	{
		return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}
}
