/*
 * Fills the player's hooks from this app's resources and names the activities the player opens for
 * big images, silhouettes and videos.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.android.bigImages.BigImages;
import com.briravio.android.camera.SilhouetteActivity;
import com.briravio.android.video.PortraitVideo;

/**
 * The player of the app.
 */
public class Player extends APlayerImpl {

    @Override
    protected Class getBigImagesActivityClass() {
        return BigImages.class;
    }

    @Override
    protected Class getSilhouetteActivityClass() {
        return SilhouetteActivity.class;
    }

    @Override
    protected Class getVideoPlayerActivityClass() {
        return PortraitVideo.class;
    }

    @Override
    protected String getHomeUrl() {
        return getString(R.string.home_url);
    }

    @Override
    protected String getDefaultUrl() {
        return getString(R.string.default_url);
    }

    @Override
    protected String getBaseUrl() {
        return getString(R.string.content_server_url);
    }

    @Override
    protected String getAppId() {
        return getString(R.string.app_id);
    }

    @Override
    protected int getVersionCode() {
        // An integer resource, read again on every call.
        return getResources().getInteger(R.integer.version_code);
    }

    @Override
    protected String[] getSupportedLanguages() {
        // A string-array resource, returned as the whole array.
        return getResources().getStringArray(R.array.supported_languages);
    }

    @Override
    public int getCameraRationaleId() {
        // Both rationale hooks return resource ids, not texts, so the caller resolves them.
        return R.string.camera_rationale;
    }

    @Override
    public int getStorageRationaleId() {
        return R.string.storage_rationale;
    }
}
