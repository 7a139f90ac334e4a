/*
 * Routes download manager exposed to the WebView as routesDownloadManager; it only re-declares
 * inherited methods and sets the route URL form.
 */
package com.briravio.application.vendeegdlittoral;

import android.webkit.JavascriptInterface;

import com.briravio.application.limousin.routesDL.RoutesDownloadManager;

class RoutesDownloadBridge extends RoutesDownloadManager {

    @Override
    @JavascriptInterface
    public void startDownload(String routeId, String title) {
        super.startDownload(routeId, title);
    }

    @Override
    @JavascriptInterface
    public boolean isRouteDownloaded(String routeId) {
        return super.isRouteDownloaded(routeId);
    }

    @Override
    @JavascriptInterface
    public String getDownloadProgressMega(String routeId) {
        return super.getDownloadProgressMega(routeId);
    }

    @Override
    @JavascriptInterface
    public String getDownloadProgressPercent(String routeId) {
        return super.getDownloadProgressPercent(routeId);
    }

    /**
     * Same getInfoFoi?id= form that APlayerImpl.getTargetUrl builds for a route id.
     */
    @Override
    protected String getRouteUrlPrefix() {
        return "getInfoFoi?id=";
    }

    @Override
    protected String getRouteUrlSuffix() {
        return null;
    }
}
