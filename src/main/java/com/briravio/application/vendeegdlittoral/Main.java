/*
 * Supplies the launcher's platform name, server address and app id from string resources, and
 * names Player as the activity it opens.
 */
package com.briravio.application.vendeegdlittoral;

/**
 * The launcher: downloads the portal group from the content server, then starts the Player.
 */
public class Main extends AMain {

    @Override
    protected String getPlatformName() {
        return getString(R.string.platform_name);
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
    protected Class getPlayerActivityClass() {
        return Player.class;
    }
}
