/*
 * Starts the launcher activity Main against a local SiteServer, checks where its dialog is placed,
 * then follows the Intent it starts into a Player and waits for the first page. It then reads
 * filelist.txt from the content server URL and requires each listed path to exist as a file under
 * the player's storage root, along with a route CRC file, and requires the page to be the home
 * page. The server is stopped in finally, so a failed assertion does not leave it running.
 */
package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;

import com.briravio.android.APlayer;
import com.briravio.contentserver.SiteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherDownloadsTheSiteThenThePlayerShowsItsHomePage() throws Exception {
        SiteServer server = PlayerTestSupport.startSiteServer();
        try {
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Gravity flags combine with |, so the dialog must sit at the bottom-left corner.
            assertEquals(Gravity.BOTTOM | Gravity.LEFT, dialog.getWindow().getAttributes().gravity);

            Intent started = PlayerTestSupport.waitForStartedActivity(main);
            assertEquals(Player.class.getName(), started.getComponent().getClassName());
            Player player = Robolectric.buildActivity(Player.class, started).setup().get();
            String html = PlayerTestSupport.waitForPage(player, null);

            File root = new File(APlayer.storage.getRootPath());
            // The list is fetched from the same resource URL the app uses; split drops trailing
            // empty strings, so a final newline adds no empty path.
            String[] listed = new String(new URL(main.getString(R.string.content_server_url) + "littoral/filelist.txt")
                    .openStream().readAllBytes(), StandardCharsets.UTF_8).split("\n");
            assertTrue(listed.length >= 2);
            for (String path : listed) {
                assertTrue(path, new File(root, path).isFile());
            }
            assertTrue(new File(root, "conf/routesDLed/2000-download-ANDROID.CRC").isFile());
            assertTrue(html, html.contains("Accueil"));
        } finally {
            server.stop();
        }
    }
}
