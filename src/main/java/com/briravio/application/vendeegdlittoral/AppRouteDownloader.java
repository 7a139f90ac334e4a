package com.briravio.application.vendeegdlittoral;

import com.briravio.update.config.DownloadConfig;
import com.briravio.update.downloader.Downloader;
import com.briravio.update.downloader.FileList;
import com.briravio.update.file.FileEntry;

import java.io.File;

class AppRouteDownloader extends Downloader {

    final AMain main;

    private final String overwriteEventFileName;

    AppRouteDownloader(AMain main_, String srcIs_, String url_, String name_,
            String baseUrl_, DownloadConfig config, final String overwriteEventFileName_) {
        super(srcIs_, url_, name_, baseUrl_, config);
        main = main_;
        overwriteEventFileName = overwriteEventFileName_;
    }

    @Override
    protected FileList createFileList() {
        final FileList result = super.createFileList();

        final String routesDownloadedPath = targetDir + File.separator + "conf"
                + File.separator + "routesDLed" + File.separator;

        result.add(new FileEntry(overwriteEventFileName, routesDownloadedPath
                + overwriteEventFileName, sourceDir + File.separator + "conf"
                + File.separator + "routes2beDL" + File.separator
                + overwriteEventFileName));

        return result;
    }
}
