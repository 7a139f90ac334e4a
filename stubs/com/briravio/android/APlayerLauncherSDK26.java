package com.briravio.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.briravio.update.config.DownloadConfig;
import com.briravio.update.downloader.Downloader;

/**
 * The launcher activity: shows the start dialog while the downloader brings the portal group's files from
 * the content server into the storage, then starts the player.
 */
public abstract class APlayerLauncherSDK26
	extends APlayer
{
	protected Dialog dialog;

	protected abstract Downloader createDownloader( DownloadConfig config, String baseUrl );

	protected abstract void showStartDialog();

	/**
	 * @return the player activity started once the files are there
	 */
	protected abstract Class getPlayerActivityClass();

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		initialize();
		dialog = new Dialog( this );
		dialog.setTitle( getApplicationInfo().loadLabel( getPackageManager() ) );
		dialog.setContentView( new ProgressBar( this ) );
		dialog.setCancelable( false );
		showStartDialog();
		final Downloader downloader = createDownloader( new DownloadConfig(), getBaseUrl() );
		new Thread( () -> {
			downloader.run();
			uiHandler.post( () -> {
				dialog.dismiss();
				startActivity( new Intent( this, getPlayerActivityClass() ) );
				finish();
			} );
		} ).start();
	}
}
