package com.briravio.android;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * Plays a video for the pages' JavaScript in the player's video activity (extra "video": the URL); the
 * player answers on return (request code requestVideo). playVideo(url) plays it as playVideo(url, x, y) does.
 */
public class DefaultJsVideoPlayer
	implements APlayer.JsVideoPlayer
{
	private final APlayerSDK26 player;

	public DefaultJsVideoPlayer( APlayerSDK26 player )
	{
		this.player = player;
	}

	@JavascriptInterface
	public void playVideo( String url )
	{
		playVideo( url, 0, 0 );
	}

	/**
	 * Plays the video, of width x and height y, in the player's video activity.
	 */
	@JavascriptInterface
	public void playVideo( String url, int x, int y )
	{
		Intent intent = new Intent( player, player.getVideoActivityClass() );
		intent.putExtra( "video", url );
		player.pauseMedia();
		player.startActivityForResult( intent, APlayer.requestVideo );
	}
}
