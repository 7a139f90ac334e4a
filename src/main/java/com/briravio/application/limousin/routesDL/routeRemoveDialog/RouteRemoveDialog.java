package com.briravio.application.limousin.routesDL.routeRemoveDialog;

import android.app.AlertDialog;
import android.content.Context;

import com.briravio.common.Messages;

public abstract class RouteRemoveDialog {

    protected static void showRemoveDialog(String url, String localPath,
            Context context, javax.a.c s, OnRouteRemovedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Messages.get("RouteRemoveDialog.message")).setTitle(
                Messages.get("RouteRemoveDialog.title")).setPositiveButton(
                Messages.get("RouteRemoveDialog.ok"), new ConfirmClickListener(s,
                        url, localPath, listener)).setNegativeButton(
                Messages.get("RouteRemoveDialog.cancel"), new CancelClickListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public abstract void showAlertDialog(String localPath);
}
