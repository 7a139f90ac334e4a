/*
 * The route pages ask these questions by route id; RoutesDownloadManager answers them from its
 * list files and running task.
 */
package com.briravio.application.limousin.routesDL;

/**
 * The state of the routes' offline content, as the route pages and the remove dialog ask for it.
 */
public interface IRoutesDownloadManager {

    boolean isRouteDownloaded(String routeId);

    boolean isRouteDownloading(String routeId);

    /**
     * @return the size of the route's content, ready to show ("12.3 Mo")
     */
    String getRouteContentSize(String routeId);

    /**
     * Deletes the route's downloaded content.
     */
    void removeRoute(String routeId, String routeUrl);
}
