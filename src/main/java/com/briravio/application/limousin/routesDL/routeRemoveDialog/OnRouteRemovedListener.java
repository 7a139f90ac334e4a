/*
 * One callback, with no arguments, after a route's removal.
 */
package com.briravio.application.limousin.routesDL.routeRemoveDialog;

/**
 * Told when the remove dialog has removed a route.
 */
public interface OnRouteRemovedListener {

    void onRouteRemoved();
}
