/*
 * Drives the player activity under Robolectric against the sample site and checks navigation from
 * end to end. RecordingPlayer logs each setup and lifecycle hook it overrides, so the first test
 * can assert their order and read the web app the server was configured with. The other tests
 * start the player through PlayerTestSupport. They then either call the jsGo page changer
 * registered on the WebView or ask the content server directly for a URL under the app context.
 * Each waits on the main looper until the WebView's last loaded data changes, and static fields of
 * APlayer and APlayerImpl are compared by identity with what the server holds.
 */
package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;

import com.briravio.android.APlayer;
import com.briravio.android.MainFilter;
import com.briravio.android.PlayerSessionData;
import com.briravio.android.ServerFactory;
import com.briravio.android.ViewSwitcher;
import com.briravio.android.gles.BaseGlView;
import com.briravio.android.gles.GlesMapRenderer;
import com.briravio.android.pagehandler.ContentServer;
import com.briravio.android.pagehandler.HomePageHandler;
import com.briravio.android.pagehandler.TimestampedPageHandler;
import com.briravio.application.ApplicationFilter;
import com.briravio.application.vendeegdlittoral.helper.RoutesHelperInit;
import com.briravio.cache.Cache;
import com.briravio.common.server.filter.standard.CommonFilter;
import com.briravio.common.server.filter.standard.DefaultFilter;
import com.briravio.context.ContextKeys;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalConstants;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalSession;
import com.briravio.portal.navigation.GlobalContext;
import com.briravio.portal.navigation.PageResult;
import com.briravio.portal.page.history.HistoryEntry;
import com.briravio.portal.page.history.PageHistory;
import com.briravio.portal.page.site.SitePageRequest;
import com.briravio.redirect.RedirectRequest;
import com.briravio.server.WebServerConfig;
import com.briravio.server.descriptor.ContextParam;
import com.briravio.server.descriptor.WebAppDescriptor;
import com.briravio.ui.UiKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.a.c;

/**
 * The player's start, its page changer, the redirect and forward servlets, the getInfoFoi route and the
 * redirecting page handlers, on the sample site.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** The player, noting the hooks its base calls and the web app it describes. */
    public static class RecordingPlayer extends Player {
        /**
         * Hook names in call order; each override appends before delegating, so its entry comes
         * before anything the base does inside that hook.
         */
        final List<String> hooks = new ArrayList<>();
        /**
         * Captured after super.configureServer has filled the config, so it holds the filters,
         * servlets, mappings and context params the server was built with.
         */
        WebAppDescriptor webApp;

        @Override protected synchronized void initialize() { hooks.add("initialize"); super.initialize(); }
        @Override protected void initWebView() { hooks.add("initWebView"); super.initWebView(); }
        @Override public ServerFactory createServerFactory() { hooks.add("createServerFactory"); return super.createServerFactory(); }
        @Override protected void configureServer(WebServerConfig config) {
            hooks.add("configureServer");
            super.configureServer(config);
            webApp = config.webApp;
        }
        @Override protected javax.a.e createServiceRegistration() { hooks.add("createServiceRegistration"); return super.createServiceRegistration(); }
        @Override protected GlesMapRenderer createMapRenderer() { hooks.add("createMapRenderer"); return super.createMapRenderer(); }
        @Override protected BaseGlView getGlView() { hooks.add("getGlView"); return super.getGlView(); }
        @Override protected void onResume() { hooks.add("onResume"); super.onResume(); }
        /**
         * Only keyguard lookups are noted; later calls, such as the test's own lookup after the
         * hook assertion, also append, so the hook list must be checked before them.
         */
        @Override public Object getSystemService(String name) {
            if (Context.KEYGUARD_SERVICE.equals(name)) hooks.add("keyguard");
            return super.getSystemService(name);
        }
    }

    @Test
    public void playerStartsWithTheWebAppOfConfigureServer() throws Exception {
        // The site is installed before the activity is built, because setup drives the player
        // through create, start and resume in one go.
        PlayerTestSupport.installSite();
        ActivityController<RecordingPlayer> controller = Robolectric.buildActivity(RecordingPlayer.class).setup();
        RecordingPlayer player = controller.get();

        // The expected order pins the start sequence: the WebView comes before the server factory,
        // the server is configured before service registration, and the keyguard is requested just
        // before onResume.
        assertEquals(Arrays.asList("initialize", "initWebView", "createServerFactory", "configureServer",
                "createServiceRegistration", "createMapRenderer", "getGlView", "keyguard", "onResume"), player.hooks);
        // Fetching the service again appends another keyguard hook, which no longer matters
        // because the list was already compared.
        KeyguardManager km = (KeyguardManager) player.getSystemService(Context.KEYGUARD_SERVICE);
        ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(km.newKeyguardLock("t"));
        assertFalse(lock.isEnabled());
        // Each JavaScript interface is compared by identity with the object the player or
        // APlayerImpl holds, so a second instance of the same class fails.
        ShadowWebView web = shadowOf(player.webView);
        assertSame(player.jsSoundPlayers, web.getJavascriptInterface("jsSoundPlayers"));
        assertSame(APlayerImpl.routesDownloader, web.getJavascriptInterface("routesDownloadManager"));
        assertSame(player.routeRemoveDialog, web.getJavascriptInterface("routeRemoveDialog"));
        assertTrue(web.getJavascriptInterface("videoPlayer") instanceof APlayerImpl.JsVideoPlayerAppSpecific);

        // Only the class sequence is compared, so reordering, adding or dropping a filter fails
        // here.
        List<Class<?>> filters = new ArrayList<>();
        for (Object filter : player.webApp.filters) filters.add(filter.getClass());
        assertEquals(Arrays.asList(MainFilter.class, PackageHashProvider.class, DefaultFilter.class,
                ConditionalHandlerFactory.class, ApplicationFilter.class, SettingsProviderFactory.class, CommonFilter.class,
                ActivityProviderFactory.class, ConfigurationInitializer.class, ConfigSetter.class, RoutesDownloadProvider.class,
                RoutesHelperInit.class, AppCacheProvider.class), filters);
        // Counts only: a change to servlets or mappings that keeps these counts passes unnoticed.
        assertEquals(18, player.webApp.servlets.size());
        assertEquals(20, player.webApp.servletMappings.size());
        assertEquals(2, player.webApp.contextParams.size());

        // createServer gave the ContentServer over one container: the context params, the
        // services of the first and last filters, the root page set by configurePortal, the player's session
        c container = container();
        // The second context param, looked up by its name, holds the getInfoFoi redirect template
        // with the #ID placeholder kept as written.
        assertEquals("go?url=getInfoFoi&id=#ID", container.a(((ContextParam) player.webApp.contextParams.get(1)).name));
        // The route dialog options holder must be the very object the content server uses.
        assertSame(APlayer.routeDialogOptions.get(), container);
        assertSame(player, container.a(ContextKeys.ACTIVITY));
        assertSame(APlayerImpl.cache, container.a(Cache.class));
        assertTrue(((PortalContext) container.a(PortalAttributes.PORTAL_CONTEXT)).getAttribute(PortalAttributes.ROOT_PAGE) != null);
        // The page changer kept in the portal session's data is the jsGo interface itself, so
        // server-side redirects drive the same object as the page's JavaScript.
        assertSame(web.getJavascriptInterface("jsGo"), ((PlayerSessionData) ((PortalSession) container
                .a(PortalConstants.PORTAL_SESSION)).getAttribute(APlayer.SESSION_DATA)).getPageChanger());
        // RequestTask, BufferedResponse and DirectContext hand a servlet's HTML to the callback
        assertTrue(ask("getInfoFoi?id=1000-welcome").contains("Bienvenue"));

        // the keyguard is given back when the player is destroyed
        controller.destroy();
        // The same lock read earlier is enabled again once the activity is destroyed.
        assertTrue(lock.isEnabled());
    }

    @Test
    public void jsGoOpensPagesAndGoBackReturns() throws Exception {
        // Two pages are opened; the data loaded last is captured before goBack so that waitForPage
        // returns only the page loaded after it.
        Player player = PlayerTestSupport.startPlayer();
        assertTrue(PlayerTestSupport.open(player, "getInfoFoi?id=30-port").contains("<div class=\"page_title\">Le port</div>"));
        assertTrue(PlayerTestSupport.open(player, "getInfoFoi?id=90-dune").contains("<div class=\"page_title\">La dune</div>"));
        ShadowWebView.LoadDataWithBaseURL before = shadowOf(player.webView).getLastLoadDataWithBaseURL();
        jsGo(player).goBack();
        assertTrue(PlayerTestSupport.waitForPage(player, before).contains("<div class=\"page_title\">Le port</div>"));
        // getUrl reports the URL as it was passed to go, without the app context prefix.
        assertEquals("getInfoFoi?id=30-port", jsGo(player).getUrl());
    }

    @Test
    public void redirectsAnswerEmptyAndSendThePageChangerAndHomePathsForward() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        PlayerTestSupport.open(player, "getInfoFoi?id=30-port");
        // The url parameter names the servlet and id is carried over, which gives the dune page.
        assertTrue(redirect(player, "go?url=getInfoFoi&id=90-dune").contains("La dune"));
        // the session's pages: home, port, dune
        assertTrue(redirect(player, "goBack").contains("Le port"));
        // Puts the dune back on top so that twoBacks has two pages to drop.
        redirect(player, "go?url=getInfoFoi&id=90-dune");
        // the dune is dropped first, then back from the port
        assertTrue(redirect(player, "twoBacks").contains("id=\"page_accueil\""));
        // Login goes to its url parameter the same way go does, here to the list page.
        assertTrue(redirect(player, "Login?url=getInfoFoi&id=50-list").contains("<div class=\"page_title\">Liste</div>"));
        // getHomePage and home answer the home HTML directly instead of an empty redirect body.
        assertTrue(ask("getHomePage").contains("<div class=\"page_title\">Accueil</div>"));
        assertTrue(ask("home").contains("<div class=\"page_title\">Accueil</div>"));
    }

    @Test
    public void aPathOutsideTheContextIsLoggedAndNotAnswered() throws Exception {
        PlayerTestSupport.startPlayer();
        // The path names a context other than APlayer.CONTEXT_NAME, so the server logs it under
        // the tag server and never calls the callback, which leaves the reference null.
        AtomicReference<String> answer = new AtomicReference<>();
        ((ContentServer) APlayer.contentServer).requestImageNow("/other/getInfoFoi?id=10-homepage", answer::set);
        assertNull(answer.get());
        assertTrue(ShadowLog.getLogsForTag("server").stream().anyMatch(l -> l.msg.equals("unknown : /other/getInfoFoi")));
    }

    @Test
    public void infoFoiRendersThePageWithTheRendererOfItsTemplate() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        // Read before any page is opened, so that a change of view type made by the POI page can
        // be seen afterwards.
        ViewSwitcher.View view = ((ViewSwitcher) container().a(UiKeys.VIEW_SWITCHER)).getView();
        // Set to 0 so that the later check for 1 proves the POI page switched it.
        view.setViewType(0);
        // from=50-list records the list as the referrer, which the list later uses to scroll to
        // this item.
        String dune = PlayerTestSupport.open(player, "getInfoFoi?id=90-dune&from=50-list");
        // template 90: TimedPoiPage, with the text size of the font service among the route screen options
        assertTrue(dune, dune.contains("<body id=\"page_poi\" class=\"fontSize_M"));
        assertTrue(dune.contains("<div class=\"page_title\">La dune</div>"));
        assertEquals(1, view.getViewType());
        // the referrer tracked: the list opens on the page last opened from it
        assertTrue(PlayerTestSupport.open(player, "getInfoFoi?id=50-list").contains("elementIdToScrollTo = 'liste_item_90-dune'"));
    }

    @Test
    public void pageHandlersRedirectThroughThePageChanger() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        // Objects are looked up by their exact class key, so later puts of RedirectRequest and
        // PageHistory change what the handlers see.
        Map<Class<?>, Object> objects = new HashMap<>();
        objects.put(PortalSession.class, container().a(PortalConstants.PORTAL_SESSION));
        GlobalContext context = new GlobalContext() {
            public Object get(Class type) { return objects.get(type); }
            public boolean isEmpty() { return objects.isEmpty(); }
        };

        // no redirect request: the home page, time-stamped
        ShadowWebView.LoadDataWithBaseURL before = shadowOf(player.webView).getLastLoadDataWithBaseURL();
        // A null request with no RedirectRequest in the context: the handler returns empty HTML
        // and sends the page changer to the home page.
        PageResult result = new TimestampedPageHandler(false).handle(null, context);
        assertEquals("", result.getHtml());
        assertTrue(PlayerTestSupport.waitForPage(player, before).contains("id=\"page_accueil\""));
        // The pattern needs digits after TS=, for example getHomePage?TS=12345; the message
        // argument shows the actual URL on failure.
        assertTrue(jsGo(player).getUrl(), jsGo(player).getUrl().matches("getHomePage\\?TS=\\d+"));
        // delayed, with no redirect request either: the home page
        before = shadowOf(player.webView).getLastLoadDataWithBaseURL();
        assertEquals("", new TimestampedPageHandler(true).handle(null, context).getHtml());
        assertTrue(PlayerTestSupport.waitForPage(player, before).contains("id=\"page_accueil\""));

        // delayed: the content shows meanwhile, the page comes after the delay
        RedirectRequest redirect = new RedirectRequest();
        // With a delay of 2000 the handler returns the content wrapped in a minimal HTML page, and
        // the page itself comes later.
        redirect.url = "getInfoFoi?id=30-port";
        redirect.delay = 2000;
        redirect.content = "Un instant";
        objects.put(RedirectRequest.class, redirect);
        before = shadowOf(player.webView).getLastLoadDataWithBaseURL();
        assertEquals("<html><head/><body>Un instant</body></html>", new TimestampedPageHandler(true).handle(null, context).getHtml());
        // Advances the main looper's clock by exactly the delay, so that the scheduled navigation
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(PlayerTestSupport.waitForPage(player, before).contains("Le port"));

        // the home page handler goes to the URL of the page at the first history position
        PageHistory history = new PageHistory() {
            // One history position, 0, whose entry at any depth is a lambda returning 90-dune.
            public int[] getPositions() { return new int[] { 0 }; }
            public HistoryEntry getEntry(int position, int depth) { return () -> "90-dune"; }
        };
        objects.put(PageHistory.class, history);
        // Maps a key to a page whose lambda yields ./getInfoFoi?id= plus the key; the check below
        // shows the page changer ends on the URL without the leading ./.
        SitePageRequest request = key -> () -> "./getInfoFoi?id=" + key;
        before = shadowOf(player.webView).getLastLoadDataWithBaseURL();
        HomePageHandler home = new HomePageHandler() {
            // goToPage calls jsGo directly, so this handler navigates through the same page
            // changer as the other cases.
            protected void goToPage(String url) { jsGo(player).go(url); }
        };
        assertEquals("", home.handle(request, context).getHtml());
        assertTrue(PlayerTestSupport.waitForPage(player, before).contains("La dune"));
        assertEquals("getInfoFoi?id=90-dune", jsGo(player).getUrl());
    }

    /**
     * Tests cast the jsGo interface to drive navigation and to read the current URL.
     */
    private static APlayer.JSPageChanger jsGo(Player player) {
        return (APlayer.JSPageChanger) shadowOf(player.webView).getJavascriptInterface("jsGo");
    }

    /**
     * Read through the static APlayer.contentServer, so it reflects the player started last in
     * this test.
     */
    private static c container() {
        return ((ContentServer) APlayer.contentServer).getContext();
    }

    /** Asks the content server for an app URL on this thread; returns its answer. */
    private static String ask(String url) {
        // Filled by the callback before it is read, since the request is answered on this thread;
        // it stays null if the server never answers, as for a path outside the context.
        AtomicReference<String> answer = new AtomicReference<>();
        ((ContentServer) APlayer.contentServer).requestImageNow("/" + APlayer.CONTEXT_NAME + "/" + url, answer::set);
        return answer.get();
    }

    /** Asks for a redirect URL, checks its empty answer, and returns the page the page changer then shows. */
    private static String redirect(Player player, String url) throws Exception {
        // Captured before asking, so waitForPage ignores the page already shown.
        ShadowWebView.LoadDataWithBaseURL before = shadowOf(player.webView).getLastLoadDataWithBaseURL();
        assertEquals("", ask(url));
        return PlayerTestSupport.waitForPage(player, before);
    }
}
