/*
 * Holds the container key the manager is registered under, which is its interface's class object.
 */
package com.briravio.application.limousin.routesDL;

/**
 * Keys of the routes download services in the web app's container.
 */
public class RoutesDLServices {

    public static final Object ROUTES_DOWNLOAD_MANAGER = IRoutesDownloadManager.class;
}
