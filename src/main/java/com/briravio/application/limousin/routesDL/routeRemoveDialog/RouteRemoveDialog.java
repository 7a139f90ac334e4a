/*
 * Abstract base that builds and shows a confirmation dialog for removing a downloaded route, with
 * ConfirmClickListener on the positive button and CancelClickListener on the negative one.
 */
package com.briravio.application.limousin.routesDL.routeRemoveDialog;

import android.app.AlertDialog;
import android.content.Context;

import com.briravio.common.Messages;

public abstract class RouteRemoveDialog {

    protected static void showRemoveDialog(String routeId, String routeUrl,
            Context context, javax.a.c serviceLocator, OnRouteRemovedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Title, message and both button labels are looked up in Messages under RouteRemoveDialog
        // keys; the listener is reached only through the confirm button.
        builder.setMessage(Messages.get("RouteRemoveDialog.message")).setTitle(
                Messages.get("RouteRemoveDialog.title")).setPositiveButton(
                Messages.get("RouteRemoveDialog.ok"), new ConfirmClickListener(serviceLocator,
                        routeId, routeUrl, listener)).setNegativeButton(
                Messages.get("RouteRemoveDialog.cancel"), new CancelClickListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * showRemoveDialog needs a route URL, a context and serviceLocator besides the id, so an
     * implementation has to supply those itself.
     */
    public abstract void showAlertDialog(String routeId);
}
