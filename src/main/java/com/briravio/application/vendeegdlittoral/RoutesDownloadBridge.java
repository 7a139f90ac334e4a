package com.briravio.application.vendeegdlittoral;

import android.webkit.JavascriptInterface;

import com.briravio.application.limousin.routesDL.RoutesDownloadManager;

class RoutesDownloadBridge extends RoutesDownloadManager {

    @Override
    @JavascriptInterface
    public void startDownload(String routeUrl, String localPath) {
        super.startDownload(routeUrl, localPath);
    }

    @Override
    @JavascriptInterface
    public boolean isRouteDownloaded(String localPath) {
        return super.isRouteDownloaded(localPath);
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

    @Override
    protected String getRouteUrlPrefix() {
        return "getInfoFoi?id=";
    }

    @Override
    protected String getRouteUrlSuffix() {
        return null;
    }
}
