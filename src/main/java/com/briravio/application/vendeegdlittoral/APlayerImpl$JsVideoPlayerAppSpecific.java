package com.briravio.application.vendeegdlittoral;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.webkit.JavascriptInterface;

import com.briravio.android.APlayer$JsVideoPlayer;
import com.briravio.android.DefaultJsVideoPlayer;

import java.io.File;
import java.io.IOException;

public class APlayerImpl$JsVideoPlayerAppSpecific extends DefaultJsVideoPlayer {
    final APlayerImpl activity;

    public APlayerImpl$JsVideoPlayerAppSpecific(APlayerImpl a) {
        super(a);
        activity = a;
    }

    @JavascriptInterface
    public void playVideoNoResume(String url) {
        APlayerImpl.resumeWebcore = false;
        playVideo(url);
    }

    @JavascriptInterface
    public void playVideo(final String video, int x, int y) {
        String videoUrl = video;
        if (APlayerImpl.portalGroup.getResourceResolver() != null) {
            if (APlayerImpl.portalGroup.getResourceResolver().resolve(video, true) != null) {
                videoUrl = APlayerImpl.portalGroup.getResourceResolver().resolve(video, true);
            }
            else {
                return;
            }
        }
        else {
            final File baseDir = new File(APlayerImpl.storage.getRootPath() + "/NC");
            final File videoFile = new File(APlayerImpl.storage.getRootPath() + "/NC"
                    + (!video.startsWith("/") && !video.startsWith("\\") ? File.separator
                            + video
                            : video));
            if (!isInsideDir(baseDir, videoFile)) {
                return;
            }
            videoUrl = Uri.fromFile(videoFile).toString();
        }
        final Class playerClass = x >= y ? activity.getVideoActivityClass()
                : activity.getVideoPlayerActivityClass();

        final Intent startPlayerIntent = new Intent(
                activity.getApplicationContext(), playerClass);
        startPlayerIntent.putExtra("video", videoUrl);

        if (videoUrl.startsWith("http://")) {
            APlayerImpl.playerRegistry.register(APlayer$JsVideoPlayer.class);
        }
        PowerManager pm = (PowerManager) activity.getSystemService(
                Context.POWER_SERVICE);
        activity.wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE), "mediaWl");
        activity.wakeLock.acquire();

        activity.pauseMedia();
        activity.startActivityForResult(startPlayerIntent,
                APlayerImpl.requestVideo);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            final String dirPath = dir.getCanonicalPath();
            final String filePath = file.getCanonicalPath();
            final String prefix = dirPath.endsWith(File.separator) ? dirPath
                    : dirPath + File.separator;
            return filePath.startsWith(prefix);
        }
        catch (IOException e) {
            return false;
        }
    }
}
