/*
 * Helpers shared by the Robolectric tests to install the sample site, start the Player activity
 * and observe navigation. Navigation is asynchronous, so each wait helper idles the main looper,
 * checks a condition, then sleeps 50 ms. They give up after a bounded number of tries and return
 * null or false instead of failing. Page waits compare the WebView shadow's last
 * LoadDataWithBaseURL by identity with one captured before the action, so callers must take that
 * snapshot before triggering navigation.
 */
package com.briravio.application.vendeegdlittoral;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.briravio.android.APlayer;
import com.briravio.contentserver.SiteServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Starts the player as the manifest declares it, on the sample site of stubs/site, and reads what its WebView shows.
 */
public class PlayerTestSupport {

    /** Copies the sample site into the player's storage root. */
    public static File installSite() throws IOException {
        // The site goes under littoral in the application's files directory; stubs/site resolves
        // against the working directory of the test run.
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "littoral");
        Path site = Paths.get("stubs/site");
        try (Stream<Path> files = Files.walk(site)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // The relative path is resolved as a string so it maps onto the files directory.
                // Files.walk visits a directory before its contents, so parents exist before their
                // files are copied, and existing files are overwritten.
                Path target = root.toPath().resolve(site.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return root;
    }

    /** Installs the sample site, starts the player and waits for the home page. */
    public static Player startPlayer() throws Exception {
        installSite();
        Player player = Robolectric.buildActivity(Player.class).setup().get();
        // A null previous page accepts any first load, which is the home page shown at start.
        waitForPage(player, null);
        return player;
    }

    /** The HTML the WebView shows now, or null. */
    public static String shownHtml(Player player) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(player.webView).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    /** Opens a URL through the page changer (JS object jsGo) and returns the HTML the WebView then shows. */
    public static String open(Player player, String url) throws Exception {
        ShadowWebView.LoadDataWithBaseURL before = shadowOf(player.webView).getLastLoadDataWithBaseURL();
        ((APlayer.JSPageChanger) shadowOf(player.webView).getJavascriptInterface("jsGo")).go(url);
        return waitForPage(player, before);
    }

    /** Runs the main looper until the WebView loads a page other than the one given. */
    public static String waitForPage(Player player, ShadowWebView.LoadDataWithBaseURL before) throws Exception {
        // At most 100 rounds of idling plus a 50 ms sleep, about 5 s, before returning null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowWebView.LoadDataWithBaseURL now = shadowOf(player.webView).getLastLoadDataWithBaseURL();
            // Compared by identity, so only a different load record counts, and a null before
            // accepts any load.
            if (now != null && now != before) {
                return now.data;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Starts the content server stand-in on the sample site at the port of content_server_url, waiting while
     * another run holds the port.
     */
    public static SiteServer startSiteServer() throws Exception {
        // The port comes from the content_server_url string resource.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.content_server_url)).getPort();
        // Retries every 500 ms on BindException; after 600 retries, about 300 s, the last
        // exception is rethrown.
        for (int i = 0; ; i++) {
            try {
                SiteServer server = new SiteServer(port, "littoral", new File("stubs/site"));
                server.start();
                return server;
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** Runs the main looper until the activity starts another one, and returns that intent (or null). */
    public static Intent waitForStartedActivity(Activity activity) throws Exception {
        // At most 200 rounds of 50 ms, about 10 s.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the shadow's queue, so a second call
            // waits for a further start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Opens a URL through the page changer and waits until it drops it (a page that answers nothing); false if it never does. */
    public static boolean openUnanswered(Player player, String url) throws Exception {
        APlayer.JSPageChanger go = (APlayer.JSPageChanger) shadowOf(player.webView).getJavascriptInterface("jsGo");
        // The URL before go; the page counts as dropped once the changer reports this URL again.
        String before = go.getUrl();
        go.go(url);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (before.equals(go.getUrl())) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
