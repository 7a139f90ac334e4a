/*
 * Aliases the manager key, so both names reach the same registered manager.
 */
package com.briravio.application.limousin.routesDL;

/**
 * Keys of the routes download objects, as the route handler looks them up.
 */
public class RoutesDownloadKeys {

    public static final Object MANAGER = RoutesDLServices.ROUTES_DOWNLOAD_MANAGER;
}
