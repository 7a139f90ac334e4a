/*
 * Brings the program up the way a user starts it, launcher first, so the first page can be
 * inspected outside the emulator.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.contentserver.SiteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Starts the program under Robolectric as the README says: the content server stand-in on stubs/site, the launcher,
 * then the player it starts; writes the HTML the player's WebView shows to target/webview.html. Not a test: the
 * default test run skips it (no Test suffix); run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        SiteServer server = PlayerTestSupport.startSiteServer();
        try {
            // setup takes the launcher through create, start and resume. waitForStartedActivity
            // then yields the Intent it started, which is used to build the player.
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            Player player = Robolectric.buildActivity(Player.class, PlayerTestSupport.waitForStartedActivity(main))
                    .setup().get();
            // The path is relative to the working directory, and Files.write creates no parent
            // folders, so target must already exist.
            Path shown = Paths.get("target", "webview.html");
            Files.write(shown, PlayerTestSupport.waitForPage(player, null).getBytes(StandardCharsets.UTF_8));
            System.out.println("The WebView shows: " + shown.toAbsolutePath());
        } finally {
            // Stopped even when startup or the write fails, so the server's port is not left
            // taken.
            server.stop();
        }
    }
}
