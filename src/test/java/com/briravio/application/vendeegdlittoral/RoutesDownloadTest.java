/*
 * Drives the player's routes download and route remove dialog through the JavaScript interfaces
 * registered on its WebView, then checks the results in three places: the player's storage, the
 * bridges' own answers and the pages the WebView loads. Each test first deletes the sample routes'
 * files, so only a download can bring them back. The first two tests stop the site server in a
 * finally block. The third binds the content server's port itself, so it can hold a file request
 * open while the dialog is answered.
 */
package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.briravio.android.APlayer;
import com.briravio.contentserver.SiteServer;
import com.briravio.download.DownloadServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * The routes download (JS routesDownloadManager) and the route remove dialog (JS routeRemoveDialog), from the player's
 * start, on the sample routes 8-marais and 8-iles (lists in conf/routes2beDL, files in conf/routes of stubs/site).
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesDownloadTest {

    @Test
    public void routeDownloadsFromTheContentServerAndTheRoutePageShowsIt() throws Exception {
        SiteServer server = PlayerTestSupport.startSiteServer();
        try {
            Player player = PlayerTestSupport.startPlayer();
            File root = withoutRouteFiles();
            // The info page of a route not yet downloaded offers the download button. The page
            // itself is the assertion message, so a failure shows what was loaded.
            String before = PlayerTestSupport.open(player, "getInfoFoi?id=8-marais");
            assertTrue(before, before.contains("button_action_download"));

            RoutesDownloadBridge downloads = downloads(player);
            downloads.startDownload("8-marais", "Le circuit des marais");
            // Checked straight after startDownload returns, while the route is still coming. The
            // same lookup after the page wait must give null (the assertNull below).
            assertNotNull(APlayer.routeDialogOptions.get().a(DownloadServices.DOWNLOAD_TASK));
            // The HTML last loaded before the download is handed to waitForPage, and the page it
            // returns is the one checked for the start button.
            String after = PlayerTestSupport.waitForPage(player, shadowOf(player.webView).getLastLoadDataWithBaseURL());

            assertTrue(downloads.isRouteDownloaded("8-marais"));
            assertEquals("100", downloads.getDownloadProgressPercent("8-marais"));
            // An exact length is required, so a truncated copy of the file fails here as well as a
            // missing one.
            assertEquals(88, new File(root, "conf/routes/8-marais/etape-2.png").length());
            assertTrue(new File(root, "conf/routesDLed/8-marais-download-ANDROID.CRC").isFile());
            assertNull(APlayer.routeDialogOptions.get().a(DownloadServices.DOWNLOAD_TASK));
            assertTrue(after, after.contains("button_action_start") && !after.contains("button_action_download"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void removeDialogRemovesTheRouteOnOkAndKeepsItOnCancel() throws Exception {
        SiteServer server = PlayerTestSupport.startSiteServer();
        try {
            Player player = PlayerTestSupport.startPlayer();
            File root = withoutRouteFiles();
            RoutesDownloadBridge downloads = downloads(player);
            // Both routes are fully downloaded first, so the dialog acts on routes that are
            // present.
            download(downloads, "8-marais");
            download(downloads, "8-iles");
            AlertDialogBridge dialogs = (AlertDialogBridge) shadowOf(player.webView).getJavascriptInterface("routeRemoveDialog");

            // The two-argument form also takes the page to go back to. After OK the WebView is
            // sent there through jsGo.go, as the last check of this block expects.
            dialogs.showAlertDialogForDestination("8-marais", "getInfoFoi?id=8-marais");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Supprimer le parcours", shadowOf(dialog).getTitle().toString());
            assertEquals("Supprimer", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work the click posted, before the checks read its
            // results.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(downloads.isRouteDownloaded("8-marais"));
            assertFalse(new File(root, "conf/routes/8-marais/etape-1.png").exists());
            // The removal deletes the route's files but must leave its list in conf/routes2beDL.
            assertTrue(new File(root, "conf/routes2beDL/8-marais-download-ANDROID.CRC").isFile());
            assertEquals("javascript:jsGo.go('getInfoFoi?id=8-marais')", shadowOf(player.webView).getLastLoadedUrl());

            // The one-argument form is answered with Cancel this time, and the route and its files
            // must stay.
            dialogs.showAlertDialog("8-iles");
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(downloads.isRouteDownloaded("8-iles"));
            assertTrue(new File(root, "conf/routes/8-iles/etape-3.png").isFile());
        } finally {
            server.stop();
        }
    }

    @Test
    public void okWhileTheRouteDownloadsCancelsItAndKeepsNoneOfItsFiles() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        File root = withoutRouteFiles();
        RoutesDownloadBridge downloads = downloads(player);
        // the content server is this test: it holds the first file until the dialog has been answered
        try (ServerSocket content = bind(URI.create(player.getString(R.string.content_server_url)).getPort())) {
            downloads.startDownload("8-iles", "La route des îles");
            // accept blocks until the player asks for its first file, so the download is known to
            // be under way when the dialog is shown.
            try (Socket first = content.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(first.getInputStream(), StandardCharsets.UTF_8));
                // The trailing space in the prefix makes sure the path ends there, before the HTTP
                // version.
                assertTrue(request.readLine().startsWith("GET /littoral/conf/routes/8-iles/etape-1.png "));
                // Skips the request headers up to the blank line that ends them. If the connection
                // closes early, readLine gives null and the test fails with a
                // NullPointerException.
                while (request.readLine().length() > 0) {
                }
                assertTrue(downloads.isRouteDownloading("8-iles"));
                ((AlertDialogBridge) shadowOf(player.webView).getJavascriptInterface("routeRemoveDialog")).showAlertDialog("8-iles");
                // OK is clicked while the first file is still held, so the cancel happens in the
                // middle of the download.
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Only now is the held file answered, as a three-byte HTTP/1.0 response that the
                // cancelled download must not keep.
                first.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 3\r\n\r\nPNG".getBytes(StandardCharsets.US_ASCII));
            }
            // Polls at most 100 times 50 ms, about five seconds, and leaves early once
            // isRouteDownloading is false. A timeout is caught by the assertions below.
            for (int i = 0; i < 100 && downloads.isRouteDownloading("8-iles"); i++) {
                Thread.sleep(50);
            }
        }
        assertFalse(downloads.isRouteDownloading("8-iles"));
        assertFalse(downloads.isRouteDownloaded("8-iles"));
        // Neither the file answered after the cancel nor any later one of the route may be left on
        // disk.
        assertFalse(new File(root, "conf/routes/8-iles/etape-1.png").exists());
        assertFalse(new File(root, "conf/routes/8-iles/etape-2.png").exists());
        assertNull(APlayer.routeDialogOptions.get().a(DownloadServices.DOWNLOAD_TASK));
    }

    /**
     * The cast fails if an object of another type is registered under routesDownloadManager.
     */
    private static RoutesDownloadBridge downloads(Player player) {
        return (RoutesDownloadBridge) shadowOf(player.webView).getJavascriptInterface("routesDownloadManager");
    }

    /** Downloads the route and waits until it has come. */
    private static void download(RoutesDownloadBridge downloads, String routeId) throws Exception {
        // The route id doubles as the title.
        downloads.startDownload(routeId, routeId);
        // Waits at most 100 rounds of 50 ms. Each round idles the main looper first, so work the
        // download posted to the UI thread can run.
        for (int i = 0; i < 100 && !downloads.isRouteDownloaded(routeId); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs whatever was posted during the last sleep, before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails if the route has not come within about five seconds.
        assertTrue(downloads.isRouteDownloaded(routeId));
    }

    /** Deletes the sample routes' files that the site's install copied: they come only by the routes download. */
    private static File withoutRouteFiles() {
        // Reads APlayer.storage, so the player must already be started, as every caller here does
        // first.
        File root = new File(APlayer.storage.getRootPath());
        for (String route : new String[] {"8-marais", "8-iles"}) {
            // listFiles gives null for a missing folder, which would throw here, so both sample
            // folders must exist. Only the files directly inside are deleted, and the folders
            // stay.
            for (File file : new File(root, "conf/routes/" + route).listFiles()) {
                file.delete();
            }
        }
        return root;
    }

    /**
     * Retries every 500 ms while the port is taken, for example by a server from an earlier test.
     * After 601 failed attempts (600 sleeps, about five minutes) it rethrows the last
     * BindException. It listens on loopback only, with a backlog of one.
     */
    private static ServerSocket bind(int port) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(500);
            }
        }
    }
}
