/*
 * Checks what the player wires into the portal at start, by starting it on the sample site and
 * inspecting the content server's context and the PortalContext stored there under PORTAL_CONTEXT.
 * Tests compare identities with the statics of APlayer and APlayerImpl, call the player's
 * listeners directly and read the effects through Robolectric shadows of the WebView, Toast and
 * Vibrator. The handler shadow is needed only by the message test, which asks for it through
 * Config. answer() asks the content server for a URL under the app context and returns what its
 * callback received.
 */
package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.webkit.WebView;

import com.briravio.android.APlayer;
import com.briravio.android.ActivityProvider;
import com.briravio.android.VibrationFeedback;
import com.briravio.android.video.VideoKeys;
import com.briravio.application.vendeegdlittoral.cache.LittoralCache;
import com.briravio.application.vendeegdlittoral.helper.PortalConstants;
import com.briravio.application.vendeegdlittoral.helper.WelcomeSectionLoader;
import com.briravio.application.vendeegdlittoral.poi.MapPage;
import com.briravio.cache.Cache;
import com.briravio.context.ContextKeys;
import com.briravio.core.location.services.impl.routes.LocationService;
import com.briravio.core.pages.MapScreen;
import com.briravio.hardware.HardwareKeys;
import com.briravio.player.PlayerKeys;
import com.briravio.portal.NotificationHandler;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.content.features.Feature;
import com.briravio.portal.content.features.impl.extra.OptionalFeature;
import com.briravio.portal.render.nav.NavItem;
import com.briravio.portal.render.nav.browse.BrowseService;
import com.briravio.portal.render.nav.links.items.LinkNavItem;
import com.briravio.portal.render.nav.menu.items.ItineraryButton;
import com.briravio.portal.render.nav.menu.items.ItineraryShortcutButton;
import com.briravio.portal.render.nav.menu.items.ItineraryTab;
import com.briravio.portal.render.nav.menu.items.NavigationBar;
import com.briravio.portal.render.nav.toolbar.ToolbarButton;
import com.briravio.services.DefaultService;
import com.briravio.services.ServiceKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.a.c;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The portal wiring done at the player's start: listeners, services, activity results, messages, vibration and
 * the stand-in map servlets.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalWiringTest {

    /**
     * Every test calls startPlayer first, since APlayer.contentServer is static and holds the
     * server of the player started last.
     */
    private static c services() {
        return APlayer.contentServer.getContext();
    }

    /**
     * The cast fails if another type is stored under PORTAL_CONTEXT.
     */
    private static PortalContext portal() {
        return (PortalContext) services().a(PortalAttributes.PORTAL_CONTEXT);
    }

    @Test
    public void listenersSetUpTheMapNavigationAndRoutes() throws Exception {
        PlayerTestSupport.startPlayer();
        PortalContext portal = portal();
        assertTrue(portal.getAttribute(PortalAttributes.ROOT_PAGE) instanceof MapPage);

        // The map screen comes from the SCREENS map, and its selected browse service must be the
        // last one in BROWSE_SERVICES.
        MapScreen map = (MapScreen) ((Map) services().a(PortalAttributes.SCREENS)).get(PortalAttributes.MAP_SCREEN);
        BrowseService[] browse = (BrowseService[]) services().a(PortalAttributes.BROWSE_SERVICES);
        assertSame(browse[browse.length - 1], map.getServiceSelector().getSelected());
        ToolbarButton[] buttons = map.getToolbar().getButtons();
        // Indexes 4 and 8 fix where the itinerary buttons sit in the toolbar, so moving a button
        // breaks this check.
        assertTrue(buttons[4] instanceof ItineraryButton && buttons[8] instanceof ItineraryShortcutButton);
        // Both navigation bars are checked alike: the first link has no back target and the second
        // item is the itinerary tab with the id iti.
        for (Object key : new Object[] {PortalAttributes.PRIMARY_NAV, PortalAttributes.SECONDARY_NAV}) {
            List<NavItem> items = new ArrayList<>(((NavigationBar) services().a(key)).getItems());
            assertNull(((LinkNavItem) items.get(0)).getBackTarget());
            assertTrue(items.get(1) instanceof ItineraryTab && items.get(1).getId().equals("iti"));
        }

        // The preload task must be the same object in the services and in the portal attributes.
        Object preload = services().a(PortalConstants.preloadTaskKey);
        assertSame(preload, portal.getAttribute(PortalConstants.preloadTaskAttribute));
        // sectionsByPage is private, so it is read by reflection; renaming the field makes this
        // throw NoSuchFieldException.
        Field sections = WelcomeSectionLoader.class.getDeclaredField("sectionsByPage");
        sections.setAccessible(true);
        // The home page maps to one section, the list page.
        assertEquals(Collections.singletonMap("10-homepage", Arrays.asList("50-list")), sections.get(preload));
        LocationService location = (LocationService) services().a(PortalAttributes.LOCATION_SERVICE);
        // With these arguments, writeGroup of the first routes helper yields only the g element
        // with the route name.
        assertEquals("<g>route</g>", location.getRoutesHelpers().get(0).writeGroup("route", "", 1, 2));
    }

    @Test
    public void filtersBindTheServices() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        c services = services();
        // The player is bound under both PLAYER and ACTIVITY.
        assertSame(player, services.a(PlayerKeys.PLAYER));
        assertSame(player, services.a(ContextKeys.ACTIVITY));
        assertSame(APlayerImpl.videoPlayer, services.a(VideoKeys.VIDEO_PLAYER));
        assertTrue(services.a(VideoKeys.VIDEO_PLAYER) != null && services.a(ServiceKeys.DEFAULT) instanceof DefaultService);
        assertSame(APlayer.activityProvider, services.a(ActivityProvider.class));
        assertTrue(services.a(Cache.class) instanceof LittoralCache);
        // The portal directory in the cache must exist once start is done.
        assertTrue(new File(player.getCacheDir(), "portal").isDirectory());
        assertTrue(services.a(Feature.class) instanceof OptionalFeature);
        assertTrue(portal().get(HardwareKeys.VIBRATOR) instanceof VibrationPattern);
    }

    @Test
    public void activityResultsOpenThePageGoBackOrResumeTheVideo() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        String home = PlayerTestSupport.shownHtml(player);
        // targetIFOI carries the page id that the picker returns.
        Intent result = new Intent().putExtra("targetIFOI", "30-port");
        // The result is delivered straight to the listener with the player's own request code,
        // without starting any activity.
        player.onActivityResult(APlayerImpl.requestPoiPicker, Activity.RESULT_OK, result);
        assertTrue(PlayerTestSupport.waitForPage(player, shadowOf(player.webView).getLastLoadDataWithBaseURL())
            .contains("Le port"));
        // A cancelled route picker goes back one page, to the home HTML captured at start.
        player.onActivityResult(APlayerImpl.requestRoutePicker, Activity.RESULT_CANCELED, null);
        assertEquals(home, PlayerTestSupport.waitForPage(player, shadowOf(player.webView).getLastLoadDataWithBaseURL()));
        player.onActivityResult(APlayer.requestVideo, Activity.RESULT_OK, null);
        // The video result loads no page; it runs javascript:pv() in the WebView.
        assertEquals("javascript:pv();", shadowOf(player.webView).getLastLoadedUrl());
    }

    /** Robolectric's WebView has no engine, so no handler: this one has the UI thread's, as on a device. */
    @Implements(WebView.class)
    public static class ShadowWebViewWithHandler extends ShadowWebView {
        /**
         * Each call makes a new Handler on the main looper, so work posted through the WebView
         * runs when the test idles that looper.
         */
        @Implementation
        protected Handler getHandler() {
            return new Handler(Looper.getMainLooper());
        }
    }

    @Test
    @Config(shadows = ShadowWebViewWithHandler.class)
    public void portalMessageShowsAToastAndOpensItsUrl() throws Exception {
        // Runs with the handler shadow above, so that work posted through the WebView reaches the
        // main looper.
        Player player = PlayerTestSupport.startPlayer();
        NotificationHandler handler = (NotificationHandler) portal().getAttribute(PortalAttributes.NOTIFICATION_HANDLER);
        // The text becomes the toast and the URL is opened in the WebView.
        handler.onMessage(null, "Marée haute à 18 h", "getInfoFoi?id=90-dune");
        String html = PlayerTestSupport.waitForPage(player, shadowOf(player.webView).getLastLoadDataWithBaseURL());
        assertEquals("Marée haute à 18 h", ShadowToast.getTextOfLatestToast());
        assertTrue(html, html.contains("La dune"));
    }

    @Test
    public void vibrationPlaysThePatternOnce() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        ((VibrationFeedback) portal().get(HardwareKeys.VIBRATOR)).vibrate();
        Vibrator vibrator = (Vibrator) player.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is compared element by element with the one the vibrator received.
        assertArrayEquals(new long[] {0, 300, 100, 300, 1000, 300, 100, 300}, shadowOf(vibrator).getPattern());
        // A repeat of -1 plays the pattern once, as the Android Vibrator API defines.
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void standInMapServletsAnswerADocumentForTheId() throws Exception {
        PlayerTestSupport.startPlayer();
        for (String path : new String[] {"getMapIFoi", "getInfoFoi.svg", "onc.svg", "tt.svg", "getMap.svg", "cm.svg",
                "showPoiAndItsTooltip"}) {
            String answer = answer(path + "?id=30-port");
            // Parsing throws if an answer is not well-formed XML.
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(answer.getBytes("UTF-8")));
            assertTrue(path + ": " + answer, answer.contains(" id=\"30-port\""));
        }
        // tt.txt answers the bare id as plain text.
        assertEquals("30-port", answer("tt.txt?id=30-port"));
    }

    private static String answer(String url) {
        // An array holds the answer because the lambda can only write through captured effectively
        // final variables; it stays null if the server never calls back.
        String[] answer = new String[1];
        APlayer.contentServer.requestImageNow("/" + APlayer.CONTEXT_NAME + "/" + url, text -> answer[0] = text);
        return answer[0];
    }
}
