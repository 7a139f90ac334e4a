/*
 * Holds the shared state of a routes download manager. configure derives the list folders, the
 * storage root and the source address, and keeps the web view, progress indicator, handler and
 * callback that subclasses use when a download ends. RoutesDownloadModule passes the service
 * container in through setServices before registering the manager, and the setters let the player
 * swap its web view and handler; release is left to subclasses.
 */
package com.briravio.application.limousin.routesDL;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.briravio.android.ProgressController;

import java.io.File;

import javax.a.c;

/**
 * Where a routes download manager works: the folders of the route lists (pending, downloaded), the
 * content server, the player's web view, progress indicator and UI handler, and the container the
 * running download is published in.
 */
public abstract class AbstractRoutesDownloadManager implements IRoutesDownloadManager {

    /** Lists of the routes not downloaded yet. */
    File pendingDir;

    /** Lists of the routes downloaded. */
    File downloadedDir;

    /** The storage root the listed paths are relative to. */
    File contentDir;

    /** The site's address on the content server. */
    String sourceUrl;

    /**
     * Set in configure or setWebView; the subclass loads page URLs into it through the handler and
     * clears it in release.
     */
    WebView webView;

    /**
     * Carries UI work from the download thread; while it is null, nothing is posted.
     */
    Handler handler;

    ProgressController progressController;

    Runnable callback;

    c services;

    /**
     * @param pendingDir folder of the pending route lists, under the data path
     * @param downloadedDir folder of the downloaded route lists, under the data path
     * @param identifier the site's name on the content server
     * @param baseUrl the content server's base URL, ending with a slash
     * @param callback run on the UI thread when a route download completes
     */
    public void configure(String pendingDir, String downloadedDir, String appUrl, String identifier,
            String baseUrl, String defaultUrl, String homeUrl, Activity activity, String packageName,
            WebView webView, ProgressController progressController, int versionCode, Handler handler,
            Runnable callback) {
        this.pendingDir = new File(pendingDir);
        this.downloadedDir = new File(downloadedDir);
        // Creates the downloaded folder and its parents, so listing it works before any route is
        // done.
        this.downloadedDir.mkdirs();
        // The storage root is two levels above the downloaded folder; e.g. root/routes/downloaded
        // gives root.
        this.contentDir = this.downloadedDir.getParentFile().getParentFile();
        // Example: baseUrl "B/" and identifier "site" give "B/site/", and each listed path is
        // appended to that.
        this.sourceUrl = baseUrl + identifier + "/";
        this.webView = webView;
        this.progressController = progressController;
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Must run before a download starts; RoutesDownloadModule calls it right after creating the
     * manager.
     */
    void setServices(c services) {
        this.services = services;
    }

    /**
     * The player's activity is not needed: the web view and the handler do the UI work.
     */
    public void setActivity(Activity activity) {
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * The route page shows the progress itself; the status line is not used.
     */
    public void setStatusView(View statusView) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Stops the running download and lets the player's views go.
     */
    public abstract void release();
}
