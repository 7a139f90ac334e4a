/*
 * Downloader that adds the platform CRC file to the standard file list, so it is handled along
 * with the rest of the downloaded content.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.update.config.DownloadConfig;
import com.briravio.update.downloader.Downloader;
import com.briravio.update.downloader.FileList;
import com.briravio.update.file.FileEntry;

import java.io.File;

class AppRouteDownloader extends Downloader {

    final AMain main;

    private final String crcFileName;

    AppRouteDownloader(AMain main_, String storageDir_, String url_, String name_,
            String baseUrl_, DownloadConfig config, final String crcFileName_) {
        super(storageDir_, url_, name_, baseUrl_, config);
        main = main_;
        crcFileName = crcFileName_;
    }

    @Override
    protected FileList createFileList() {
        final FileList result = super.createFileList();

        final String routesDownloadedPath = targetDir + File.separator + "conf"
                + File.separator + "routesDLed" + File.separator;

        // The parent's list is kept and one entry is appended; for 2000-download-ANDROID.CRC its
        // paths are targetDir/conf/routesDLed/2000-download-ANDROID.CRC and
        // sourceDir/conf/routes2beDL/2000-download-ANDROID.CRC.
        result.add(new FileEntry(crcFileName, routesDownloadedPath
                + crcFileName, sourceDir + File.separator + "conf"
                + File.separator + "routes2beDL" + File.separator
                + crcFileName));

        return result;
    }
}
