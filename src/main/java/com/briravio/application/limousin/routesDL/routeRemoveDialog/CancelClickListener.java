/*
 * Negative-button handler for the route removal dialog; clicking it does nothing.
 */
package com.briravio.application.limousin.routesDL.routeRemoveDialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {

    }
}
