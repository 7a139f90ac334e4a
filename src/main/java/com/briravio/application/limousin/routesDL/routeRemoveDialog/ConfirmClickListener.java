/*
 * Positive-button handler for the route removal dialog. On click it cancels any running download
 * of that same route, removes the route through the routes download manager, and then notifies the
 * optional listener.
 */
package com.briravio.application.limousin.routesDL.routeRemoveDialog;

import android.content.DialogInterface;

import com.briravio.application.limousin.routesDL.IRoutesDownloadManager;
import com.briravio.application.limousin.routesDL.RoutesDLServices;
import com.briravio.download.DownloadServices;
import com.briravio.download.DownloadTask;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final String routeId;

    private final javax.a.c serviceLocator;

    private final String routeUrl;

    private final OnRouteRemovedListener onRemoved;

    /**
     * All four values are fixed at construction; onRemoved may be null, and the notification step
     * is then skipped.
     */
    ConfirmClickListener(final javax.a.c serviceLocator_,
            String routeId_, String routeUrl_, OnRouteRemovedListener onRemoved_) {
        serviceLocator = serviceLocator_;
        routeId = routeId_;
        routeUrl = routeUrl_;
        onRemoved = onRemoved_;
    }

    public void onClick(DialogInterface dialog, int which) {
        // cancel the download first if it is the route being removed
        DownloadTask downloadTask = (DownloadTask) serviceLocator
                .a(DownloadServices.DOWNLOAD_TASK);
        if (downloadTask != null) {
            String routeIdInProgress = downloadTask.getRouteId();
            // Only a task whose route id equals this route's id is cancelled, so a download of
            // another route keeps running, and a task with no route id is left alone.
            if (routeIdInProgress != null && routeIdInProgress.equals(routeId)) {
                downloadTask.cancel();
            }
        }
        final IRoutesDownloadManager dlManager = (IRoutesDownloadManager) serviceLocator
                .a(RoutesDLServices.ROUTES_DOWNLOAD_MANAGER);

        // Cancelling comes first so that an in-progress download of this route is stopped before
        // removeRoute is called with the same id and URL.
        dlManager.removeRoute(routeId, routeUrl);
        if (onRemoved != null) {
            onRemoved.onRouteRemoved();
        }
    }

}
