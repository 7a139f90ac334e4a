/*
 * Creates the manager through the subclass, gives it the service container, then registers it
 * under its key.
 */
package com.briravio.application.limousin.routesDL;

import javax.a.c;
import javax.a.d;
import javax.a.e;

/**
 * Filter module registering the routes download manager in the web app's container.
 */
public abstract class RoutesDownloadModule implements e {

    public void a(d binder) {
        c services = binder.a();
        // createManager must return an AbstractRoutesDownloadManager, because the next line casts
        // it to one.
        IRoutesDownloadManager manager = createManager(services);
        ((AbstractRoutesDownloadManager) manager).setServices(services);
        services.a(RoutesDLServices.ROUTES_DOWNLOAD_MANAGER, manager);
    }

    protected abstract IRoutesDownloadManager createManager(c services);
}
