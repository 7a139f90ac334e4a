/*
 * Runnable that starts the given intent for a result, using the requestRoutePicker code.
 */
package com.briravio.application.vendeegdlittoral;

import android.content.Intent;

class StartActivityRunnable implements Runnable {

    private final Intent intent;

    final SilhouetteIntentBuilder owner;

    StartActivityRunnable(SilhouetteIntentBuilder owner_, final Intent intent_) {
        owner = owner_;
        intent = intent_;
    }

    public void run() {
        // The flag is cleared first; the result then reaches APlayerImpl.onActivityResult, which
        // navigates to the target on RESULT_OK and goes back otherwise.
        APlayerImpl.resumeWebcore = false;
        owner.outer.controller.impl.startActivityForResult(intent,
                APlayerImpl.requestRoutePicker);
    }
}
