package com.briravio.android;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravio.android.gles.BaseGlView;
import com.briravio.android.gles.GlesMapRenderer;
import com.briravio.portal.PortalConstants;
import com.briravio.portal.PortalSession;
import com.briravio.server.Server;
import com.briravio.server.ServerException;
import com.briravio.server.WebServerConfig;

import javax.a.e;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The player activity: a web view showing the pages that the in-process content server renders. onCreate runs
 * initialize, initWebView, the server (createServerFactory, configureServer, createServer; the page changer
 * goes into the portal session), the map views, then opens the home page.
 */
public abstract class APlayerSDK26
	extends APlayer
{
	private FrameLayout frame;

	private ServerFactory serverFactory;

	private Server server;

	private JsSoundPlayer jsSoundPlayer;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		initialize();
		frame = new FrameLayout( this );
		setContentView( frame );
		initWebView();
		ServerFactory factory = useLocalServer() ? createServerFactory() : null;
		if( factory != null )
		{
			WebServerConfig config = new WebServerConfig();
			config.contextName = CONTEXT_NAME;
			configureServer( config );
			try
			{
				server = factory.start( config, new e[] { createServiceRegistration() } );
			}
			catch( ServerException ex )
			{
				throw new IllegalStateException( ex );
			}
			((PortalSession)server.getContext().a( PortalConstants.PORTAL_SESSION )).setAttribute( SESSION_DATA,
				new PlayerSessionData( navigator ) );
		}
		createMapRenderer().initMapCenter( storage );
		frame.addView( getGlView() );
		navigator.go( "getHomePage" );
	}

	/**
	 * Creates the web view with the page changer (jsGo), the sound player (jsSoundPlayer) and the video player
	 * (videoPlayer), the status line and the progress indicator.
	 */
	protected void initWebView()
	{
		webView = new WebView( this );
		webView.getSettings().setJavaScriptEnabled( true );
		frame.addView( webView );
		navigator = new JSPageChanger();
		webView.addJavascriptInterface( navigator, "jsGo" );
		jsSoundPlayer = createJsSoundPlayer();
		webView.addJavascriptInterface( jsSoundPlayer, "jsSoundPlayer" );
		webView.addJavascriptInterface( createJsVideoPlayer(), "videoPlayer" );
		statusView = new TextView( this );
		frame.addView( statusView );
		ProgressBar progress = new ProgressBar( this );
		frame.addView( progress );
		progressController = new ProgressController( progress );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if( resumeWebcore )
		{
			webView.onResume();
		}
		resumeWebcore = true;
	}

	@Override
	protected void onPause()
	{
		pauseMedia();
		webView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		releaseMedia();
		if( server != null )
		{
			server.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		if( navigator.getUrl() == null || isHomePage( navigator.getUrl() ) )
		{
			exit();
		}
		else
		{
			navigator.goBack();
		}
	}

	/**
	 * Releases the wake lock taken for a video when the video activity returns.
	 */
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		if( requestCode == requestVideo && wakeLock != null && wakeLock.isHeld() )
		{
			wakeLock.release();
		}
		super.onActivityResult( requestCode, resultCode, data );
	}

	public void exit()
	{
		finish();
	}

	protected void pauseMedia()
	{
		jsSoundPlayer.pause();
	}

	protected void releaseMedia()
	{
		jsSoundPlayer.stop();
		jsSoundPlayer.release();
	}

	/**
	 * @return true when the factory is the player's first one (it then creates the server)
	 */
	protected boolean registerServerFactory( ServerFactory factory )
	{
		if( serverFactory != null )
		{
			return false;
		}
		serverFactory = factory;
		return true;
	}

	protected PlayerSettings getSettings()
	{
		return new PlayerSettings( getSharedPreferences( "player", MODE_PRIVATE ).getInt( "serverPort", 8080 ) );
	}

	/**
	 * @return the scale of the map and AR views (the screen density)
	 */
	protected float getRenderer()
	{
		return getResources().getDisplayMetrics().density;
	}

	public boolean hasCameraPermission()
	{
		return EasyPermissions.hasPermissions( this, Manifest.permission.CAMERA );
	}

	public boolean hasStoragePermission()
	{
		return EasyPermissions.hasPermissions( this, Manifest.permission.WRITE_EXTERNAL_STORAGE );
	}

	/**
	 * @return the string resource explaining why the camera is needed
	 */
	public abstract int getCameraRationaleId();

	/**
	 * @return the string resource explaining why the storage is needed
	 */
	public abstract int getStorageRationaleId();

	protected abstract Class getVideoActivityClass();

	/**
	 * @return the languages the app's texts come in ("fr", "en"...)
	 */
	protected abstract String[] getSupportedLanguages();

	protected abstract GlesMapRenderer createMapRenderer();

	protected abstract BaseGlView getGlView();

	protected abstract void configureServer( WebServerConfig serverConfig );

	protected abstract JsSoundPlayer createJsSoundPlayer();

	protected abstract JsVideoPlayer createJsVideoPlayer();

	protected abstract e createServiceRegistration();

	protected abstract boolean useLocalServer();

	protected abstract boolean isHomePage( String url );

	protected abstract String getTargetUrl( String ifoi );

	protected abstract String getPortalPageClassName();

	protected abstract PlayerComponents createPlayerComponents();

	public abstract ServerFactory createServerFactory();
}
