package com.briravio.android;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.IOException;

/**
 * Plays a sound of the storage's NC folder (or of a URL) with a MediaPlayer, for the pages' JavaScript; times
 * in milliseconds.
 */
public class DefaultJsSoundPlayer
	implements APlayer.JsSoundPlayer
{
	private final Activity activity;

	private final boolean looping;

	private MediaPlayer player;

	public DefaultJsSoundPlayer( Activity activity, boolean looping )
	{
		this.activity = activity;
		this.looping = looping;
	}

	/**
	 * Loads the sound, and plays it when start is true.
	 */
	@JavascriptInterface
	public synchronized void playNcSoundWithoutMC( String url, boolean start )
		throws IOException
	{
		release();
		player = new MediaPlayer();
		player.setDataSource( activity, url.contains( "://" ) ? Uri.parse( url )
			: Uri.fromFile( new File( APlayer.storage.getRootPath() + "/NC", url ) ) );
		player.setLooping( looping );
		player.prepare();
		if( start )
		{
			player.start();
		}
	}

	@JavascriptInterface
	public synchronized void play()
	{
		if( player != null )
		{
			player.start();
		}
	}

	@JavascriptInterface
	public void pauseNcSoundWithoutMC( String url )
	{
		pause();
	}

	@JavascriptInterface
	public synchronized void seekTo( int position )
	{
		if( player != null )
		{
			player.seekTo( position );
		}
	}

	@JavascriptInterface
	public synchronized int getDuration()
	{
		return player != null ? player.getDuration() : 0;
	}

	@JavascriptInterface
	public synchronized int getCurrentPosition()
	{
		return player != null ? player.getCurrentPosition() : 0;
	}

	@JavascriptInterface
	public synchronized boolean isPlaying()
	{
		return player != null && player.isPlaying();
	}

	public synchronized void pause()
	{
		if( isPlaying() )
		{
			player.pause();
		}
	}

	public synchronized void stop()
	{
		if( player != null )
		{
			player.stop();
		}
	}

	public synchronized void release()
	{
		if( player != null )
		{
			player.release();
			player = null;
		}
	}
}
