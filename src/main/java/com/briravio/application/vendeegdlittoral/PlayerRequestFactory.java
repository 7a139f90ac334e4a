/*
 * Server factory for the player that builds a ContentServer and records it in the static
 * APlayerImpl.contentServer.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.android.ServerFactory;
import com.briravio.android.pagehandler.ContentServer;
import com.briravio.server.Server;
import com.briravio.server.ServerConfig;
import com.briravio.server.ServerException;
import com.briravio.server.WebServerConfig;

import javax.a.e;

class PlayerRequestFactory extends ServerFactory {

    final APlayerImpl activity;

    PlayerRequestFactory(
            APlayerImpl activity_,
            int port) {
        super(port);
        activity = activity_;
    }

    @Override
    protected Server createServer(ServerConfig config, e[] initializers) throws ServerException {
        // The config has to be a WebServerConfig, or the cast throws ClassCastException.
        final ContentServer result = new ContentServer((WebServerConfig) config, initializers);
        // It is stored before returning so that other code, such as createGlView reading
        // contentServer.getSession(), can reach the server.
        APlayerImpl.contentServer = result;
        return result;
    }
}
