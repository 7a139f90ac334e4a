/*
 * Abstract launcher activity that builds the content downloader with a platform-specific CRC file
 * name and places the start dialog in the bottom-left corner of the screen.
 */
package com.briravio.application.vendeegdlittoral;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.briravio.android.APlayerLauncherSDK26;
import com.briravio.update.config.DownloadConfig;
import com.briravio.update.downloader.Downloader;

public abstract class AMain extends APlayerLauncherSDK26 {

    /*
     * Creates the downloader, which also fetches the platform's CRC file
     */
    @Override
    protected Downloader createDownloader(DownloadConfig config, String baseUrl) {
        final String platformName = getPlatformName().toUpperCase();
        // The name uses the upper-cased platform name, so getPlatformName() returning "android"
        // gives 2000-download-ANDROID.CRC; the downloader's storage folder is getRootDir()
        // followed by portalGroup.name.
        final String crcFileName = "2000-download-" + platformName + ".CRC";
        return new AppRouteDownloader(this, getRootDir() + portalGroup.name, portalGroup.url,
                portalGroup.name, baseUrl, config, crcFileName);
    }

    /**
     * @return the name of the platform, used to build the CRC file name
     */
    protected abstract String getPlatformName();

    /**
     * Shows the dialog anchored at the bottom-left corner
     */
    @Override
    protected void showStartDialog() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();
        // x and y are offsets from the gravity corner, so 0 and 0 put the window flush against the
        // bottom and left edges.
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;
        wmlp.y = 0;
        dialog.show();

    }

}
