package com.briravio.application.limousin.routesDL.routeRemoveDialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface arg0, int arg1) {

    }
}
