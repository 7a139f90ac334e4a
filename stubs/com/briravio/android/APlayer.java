package com.briravio.android;

import android.app.Activity;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.briravio.portal.AttributeKey;
import com.briravio.portal.data.group.PortalGroup;
import com.briravio.portal.request.RequestCodes;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

import javax.a.c;

/**
 * Base of the player's activities: the portal group, the content storage and the state the player shares
 * with the portal (web view, page changer, content server, request codes).
 */
public abstract class APlayer
	extends Activity
{
	/** Key of the player's session data (its page changer) in the portal context. */
	public static final AttributeKey SESSION_DATA = new AttributeKey();

	/** Context of the portal's web app in the content server: pages are asked for as /portal/&lt;url&gt;. */
	public static final String CONTEXT_NAME = "portal";

	public static final int requestVideo = RequestCodes.next();

	public static PortalGroup portalGroup;

	public static FileStorage storage;

	public static FileStorage fileStorage;

	public static ProgressController progressController;

	public static PlayerRegistry playerRegistry = new PlayerRegistry();

	public static boolean resumeWebcore = true;

	public static final AtomicReference<c> routeDialogOptions = new AtomicReference<c>();

	public static ActivityProvider activityProvider = new ActivityProvider();

	public static ContentSource contentServer;

	public WebView webView;

	public Handler uiHandler;

	public PowerManager.WakeLock wakeLock;

	protected View statusView;

	protected ActivityProvider activityTracker = activityProvider;

	protected JSPageChanger navigator;

	/**
	 * @return the content server's base URL (ends with a slash)
	 */
	protected abstract String getBaseUrl();

	/**
	 * @return the app's id: the name of its portal group on the content server and in the storage
	 */
	protected abstract String getAppId();

	/**
	 * @return the folder holding the portal groups' storages
	 */
	protected String getRootDir()
	{
		return getFilesDir().getPath() + "/";
	}

	/**
	 * Sets up the portal group, its storage (lf/&lt;site&gt;, NC, conf) and the UI handler.
	 */
	protected synchronized void initialize()
	{
		uiHandler = new Handler();
		portalGroup = new PortalGroup( getAppId(), getAppId() );
		storage = fileStorage = new FileStorage( getRootDir() + portalGroup.name );
	}

	/**
	 * @return what the routes download runs when a route has come: the page shown is loaded again
	 */
	public static Runnable getRoutesDownloadCallback( APlayer player )
	{
		return () -> player.navigator.reload();
	}

	/**
	 * The page changer (JS object jsGo): asks the content server for an app URL and shows the page in the
	 * web view, keeping the history for goBack. An empty answer is a redirect: it is not shown nor kept.
	 */
	public class JSPageChanger
	{
		private final LinkedList<String> history = new LinkedList<String>();

		@JavascriptInterface
		public void go( String url )
		{
			synchronized( history )
			{
				history.push( url );
			}
			load( url );
		}

		@JavascriptInterface
		public void goBack()
		{
			String url;
			synchronized( history )
			{
				if( history.size() < 2 )
				{
					return;
				}
				history.pop();
				url = history.peek();
			}
			load( url );
		}

		public void goDelayed( final String url, long delay )
		{
			uiHandler.postDelayed( () -> go( url ), delay );
		}

		public void reload()
		{
			if( getUrl() != null )
			{
				load( getUrl() );
			}
		}

		/**
		 * @return the URL of the page shown, or null
		 */
		public String getUrl()
		{
			synchronized( history )
			{
				return history.peek();
			}
		}

		private void load( final String url )
		{
			contentServer.requestPage( "/" + CONTEXT_NAME + "/" + url, html -> {
				if( html.length() == 0 )
				{
					synchronized( history )
					{
						history.remove( url );
					}
					return;
				}
				uiHandler.post( () -> webView.loadDataWithBaseURL( "file://" + storage.getRootPath() + "/", html,
					"text/html", "UTF-8", null ) );
			} );
		}
	}

	/**
	 * A sound player that the pages drive from JavaScript.
	 */
	public interface JsSoundPlayer
	{
		void pause();

		void stop();

		void release();
	}

	/**
	 * The video player that the pages drive from JavaScript.
	 */
	public interface JsVideoPlayer
	{
	}
}
