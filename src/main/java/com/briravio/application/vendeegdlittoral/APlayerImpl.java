/*
 * Abstract player activity that sets up an embedded local web server for the content pages,
 * exposes native bridges to the WebView, and drives sound, video and route-download handling.
 * configureServer builds a web app descriptor made of context params, an ordered filter chain,
 * servlet definitions and URL mappings, with a subclass hook after each built-in set. Much of the
 * state is static and shared across instances: the cache, the routes download manager, the video
 * controller and the request codes. The routes downloader is rebound to the current activity and
 * views in onResume and released in exit and onDestroy, while the keyguard is disabled in onCreate
 * and re-enabled in onDestroy.
 */
package com.briravio.application.vendeegdlittoral;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.webkit.JavascriptInterface;

import com.briravio.android.APlayer.JsSoundPlayer;
import com.briravio.android.APlayer.JsVideoPlayer;
import com.briravio.android.APlayerSDK26;
import com.briravio.android.DefaultJsSoundPlayer;
import com.briravio.android.DefaultJsVideoPlayer;
import com.briravio.android.MainFilter;
import com.briravio.android.PlayerComponents;
import com.briravio.android.ServerFactory;
import com.briravio.android.gles.AugmentedRealityGlView;
import com.briravio.android.gles.BaseGlView;
import com.briravio.android.gles.GlComponent;
import com.briravio.android.gles.GlesMapRenderer;
import com.briravio.android.video.DefaultVideoController;
import com.briravio.android.video.LectureVideo;
import com.briravio.android.video.VideoController;
import com.briravio.android.pagehandler.ClearCacheRedirectHandler;
import com.briravio.android.pagehandler.PageRedirectHandler;
import com.briravio.android.pagehandler.RedirectHandler;
import com.briravio.android.pagehandler.SimpleRedirectHandler;
import com.briravio.application.ApplicationFilter;
import com.briravio.application.CartoucheServlet;
import com.briravio.application.InfoFoiSvgServlet;
import com.briravio.application.MapIFoiServlet;
import com.briravio.application.MapSvgServlet;
import com.briravio.application.TooltipSvgServlet;
import com.briravio.application.TooltipTextServlet;
import com.briravio.application.limousin.routesDL.AbstractRoutesDownloadManager;
import com.briravio.application.limousin.routesDL.routeRemoveDialog.RouteRemoveDialog;
import com.briravio.application.vendeegdlittoral.cache.LittoralCache;
import com.briravio.application.vendeegdlittoral.helper.RoutesHelperInit;
import com.briravio.application.vendeegdlittoral.pages.FoiInfoServlet;
import com.briravio.application.vendeegdlittoral.pages.HomepageInfoServlet;
import com.briravio.application.vendeegdlittoral.pages.InfoPageFactory;
import com.briravio.application.vendeegdlittoral.pages.LittoralHomeFactory;
import com.briravio.application.vendeegdlittoral.pages.LittoralRouteHandler;
import com.briravio.application.vendeegdlittoral.pages.QuizPage;
import com.briravio.application.vendeegdlittoral.pages.WelcomePage;
import com.briravio.cache.Cache;
import com.briravio.common.server.filter.standard.CommonFilter;
import com.briravio.common.server.filter.standard.DefaultFilter;
import com.briravio.components.standard.PrimaryComponent;
import com.briravio.components.standard.SecondaryComponent;
import com.briravio.poi.ShowPoiAndItsTooltipServlet;
import com.briravio.portal.Portal;
import com.briravio.portal.controller.base.PortalController;
import com.briravio.portal.data.group.PortalGroup;
import com.briravio.portal.request.RequestCodes;
import com.briravio.portal.ui.view.page.PortalPage;
import com.briravio.server.WebServerConfig;
import com.briravio.server.descriptor.ContextParam;
import com.briravio.server.descriptor.ServletDefinition;
import com.briravio.server.descriptor.ServletMapping;
import com.briravio.server.descriptor.WebAppDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public abstract class APlayerImpl extends APlayerSDK26 {
    /**
     * Shared by every instance and by AppCacheProvider, which initializes and hands out this same
     * object; being public, it can be replaced or cleared from outside.
     */
    public static Cache cache = new LittoralCache();

    /**
     * Builds the static cache through createCache only when the field is null at call time; since
     * the field starts as a LittoralCache, that happens only after something has cleared it.
     */
    private final Cache getCache() {
        if (cache == null) {
            cache = createCache();

        }
        return cache;
    }

    /**
     * This class assigns it only in initWebView, and onResume calls attach on it, so initWebView
     * must have run in this process before the first onResume.
     */
    protected static VideoController videoPlayer;
    /**
     * One download manager for all instances; each onResume points it at the current activity and
     * views, and exit and onDestroy release it.
     */
    protected static AbstractRoutesDownloadManager routesDownloader = new RoutesDownloadBridge();
    /**
     * Per-instance bridge exposed to page scripts under the name routeRemoveDialog.
     */
    protected RouteRemoveDialog routeRemoveDialog = new AlertDialogBridge(this);
    /**
     * Request codes are drawn from RequestCodes.next() when the class loads; onActivityResult
     * treats both picker codes alike, and requestRoutePicker is package-private so
     * StartActivityRunnable can use it.
     */
    protected static final int requestPoiPicker = RequestCodes.next();
    static final int requestRoutePicker = RequestCodes.next();
    protected static Portal portalSession = null;

    /**
     * Created by the no-argument constructor while the activity is being built, so it is bound to
     * the looper of that thread; onResume hands it to the routes downloader.
     */
    Handler handler = new Handler();

    /**
     * Exposed to page scripts as jsSoundPlayers; releaseMedia and pauseMedia both walk its player
     * list.
     */
    public JsSoundPlayers jsSoundPlayers = new JsSoundPlayers(
            this);

    @Override
    protected void releaseMedia() {
        // Each non-null player is stopped before it is released; null entries are skipped.
        for (Iterator it = jsSoundPlayers.players.iterator(); it.hasNext();) {
            JsSoundPlayer jsSoundPlayer = (JsSoundPlayer) it.next();
            if (jsSoundPlayer != null) {
                jsSoundPlayer.stop();
                jsSoundPlayer.release();
            }
        }

    }

    @Override
    protected Class getVideoActivityClass() {
        return LectureVideo.class;
    }

    /**
     * Only calls the parent; being synchronized, it cannot overlap other synchronized methods on
     * the same instance.
     */
    @Override
    protected synchronized void initialize() {
        super.initialize();
    }

    static float defaultScaleX = -1;

    static float defaultScaleY = -1;

    static float maxScaleX = -1;

    static float maxScaleY = -1;

    GlComponent glView;

    /**
     * Obtained in onCreate and re-enabled in onDestroy; it stays null until onCreate has run.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected GlesMapRenderer createMapRenderer() {
        return new BestDetailsMapRenderer(this);
    }

    @Override
    protected BaseGlView getGlView() {
        // Delegates to createGlView, which in this class builds a new ArGlView on every call
        // rather than returning a stored one.
        return createGlView();
    }

    @Override
    public void exit() {
        // The shared downloader is released before the parent's exit runs.
        routesDownloader.release();
        super.exit();
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // Each object becomes reachable from page JavaScript under the given name, and only its
        // methods marked @JavascriptInterface can be called that way.
        webView.addJavascriptInterface(routesDownloader, "routesDownloadManager");
        webView.addJavascriptInterface(routeRemoveDialog, "routeRemoveDialog");
        webView.addJavascriptInterface(jsSoundPlayers, "jsSoundPlayers");
        // Created on every WebView setup and stored in the static field, so a later activity
        // instance replaces the controller of an earlier one.
        videoPlayer = new DefaultVideoController(this);
        // The tracker is attached again in onResume each time the activity resumes.
        activityTracker.attach(this);
    }

    protected abstract Class getBigImagesActivityClass();

    protected PortalController createPortalHandler(
            final PortalGroup group) {
        // The activity is passed both as owner and as the activity whose package name supplies the
        // package hash.
        return new PackageHashProvider(this, this, group);
    }

    @Override
    protected void configureServer(WebServerConfig serverConfig) {
        // Builds the whole web app for the local server, then assigns it to serverConfig.webApp
        // only after the filters, servlets and mappings are all filled in.
        final WebAppDescriptor descriptor = new ListItemProvider(
                this);
        descriptor.contextParams = new Vector();

        final ContextParam serverPageNotFound = new ContextParam();
        // Context params are name/value strings; URLToGoWhenError points to ./getHomePage, which
        // the mappings below send to HomepageInfoServlet.
        serverPageNotFound.name = "URLToGoWhenError";
        serverPageNotFound.value = "./getHomePage";
        descriptor.contextParams.add(serverPageNotFound);
        
        final ContextParam serverPageToShowIFoi = new ContextParam();
        serverPageToShowIFoi.name = "URLToShowIFoi";
        // URLToShowIFoi goes through the /go mapping, which is SimpleRedirectHandler, with
        // url=getInfoFoi; the value carries a literal #ID token.
        serverPageToShowIFoi.value = "go?url=getInfoFoi&id=#ID";
        descriptor.contextParams.add(serverPageToShowIFoi);

        // Order in this Vector is the order the descriptor carries. Subclasses can swap the first
        // filter by overriding createMainFilter and the second through createPortalHandler.
        descriptor.filters = new Vector();
        descriptor.filters.add(createMainFilter());
        descriptor.filters.add(createPortalHandler(portalGroup));
        descriptor.filters.add(new DefaultFilter());
        descriptor.filters.add(new ConditionalHandlerFactory(this));
        descriptor.filters.add(new ApplicationFilter());
        descriptor.filters.add(new SettingsProviderFactory(this));
        descriptor.filters.add(new CommonFilter());
        descriptor.filters.add(new ActivityProviderFactory(this));
        descriptor.filters.add(new ConfigurationInitializer(this));
        descriptor.filters.add(new ConfigSetter(this));
        descriptor.filters.add(new RoutesDownloadProvider(this));
        descriptor.filters.add(new RoutesHelperInit());
        descriptor.filters.add(new AppCacheProvider(this));

        // Subclass filters are appended after every built-in one, so they always come last in the
        // chain.
        configureFilters(descriptor.filters);

        descriptor.servlets = new Vector();
        // Each definition pairs a name with a class name; the mappings below refer to servlets
        // only by that name, so renaming a servlet means renaming its mappings too.
        final ServletDefinition redirectHandlerGoBack = new ServletDefinition();
        redirectHandlerGoBack.name = "goBack";
        redirectHandlerGoBack.className = PageRedirectHandler.class.getName();
        descriptor.servlets.add(redirectHandlerGoBack);

        final ServletDefinition redirectHandlerTwoBacks = new ServletDefinition();
        redirectHandlerTwoBacks.name = "twoBacks";
        redirectHandlerTwoBacks.className = ClearCacheRedirectHandler.class.getName();
        descriptor.servlets.add(redirectHandlerTwoBacks);

        final ServletDefinition redirectHandlerLogin = new ServletDefinition();
        redirectHandlerLogin.name = "login";
        redirectHandlerLogin.className = RedirectHandler.class.getName();
        descriptor.servlets.add(redirectHandlerLogin);

        final ServletDefinition redirectSimpleHandlerForGo = new ServletDefinition();
        redirectSimpleHandlerForGo.name = "go";
        redirectSimpleHandlerForGo.className = SimpleRedirectHandler.class.getName();
        descriptor.servlets.add(redirectSimpleHandlerForGo);

        final ServletDefinition getHomePageHandler = new ServletDefinition();
        getHomePageHandler.name = "getHomePage";
        getHomePageHandler.className = HomepageInfoServlet.class.getName();
        descriptor.servlets.add(getHomePageHandler);

        final ServletDefinition indexPageHandler = new ServletDefinition();
        indexPageHandler.name = "index";
        indexPageHandler.className = WelcomePage.class.getName();
        descriptor.servlets.add(indexPageHandler);

        final ServletDefinition getMapServletHandler = new ServletDefinition();
        getMapServletHandler.name = "getMapIFoi";
        getMapServletHandler.className = MapIFoiServlet.class.getName();
        descriptor.servlets.add(getMapServletHandler);

        final ServletDefinition getMapHomePageServletHandler = new ServletDefinition();
        getMapHomePageServletHandler.name = "getMapPage";
        getMapHomePageServletHandler.className = LittoralHomeFactory.class.getName();
        descriptor.servlets.add(getMapHomePageServletHandler);

        final ServletDefinition getInfoFoiServletHandler = new ServletDefinition();
        getInfoFoiServletHandler.name = "getInfoFoi";
        getInfoFoiServletHandler.className = LittoralRouteHandler.class.getName();
        descriptor.servlets.add(getInfoFoiServletHandler);

        final ServletDefinition getSvgInfoFoiServletHandler = new ServletDefinition();
        getSvgInfoFoiServletHandler.name = "getInfoFoi.svg";
        getSvgInfoFoiServletHandler.className = InfoFoiSvgServlet.class.getName();
        descriptor.servlets.add(getSvgInfoFoiServletHandler);

        final ServletDefinition getTooltipServletHandler = new ServletDefinition();
        getTooltipServletHandler.name = "tt.svg";
        getTooltipServletHandler.className = TooltipSvgServlet.class.getName();
        descriptor.servlets.add(getTooltipServletHandler);

        final ServletDefinition getTooltipTxtServletHandler = new ServletDefinition();
        getTooltipTxtServletHandler.name = "tt.txt";
        getTooltipTxtServletHandler.className = TooltipTextServlet.class.getName();
        descriptor.servlets.add(getTooltipTxtServletHandler);

        final ServletDefinition getSvgMapServletHandler = new ServletDefinition();
        getSvgMapServletHandler.name = "getMap.svg";
        getSvgMapServletHandler.className = MapSvgServlet.class.getName();
        descriptor.servlets.add(getSvgMapServletHandler);

        final ServletDefinition getCartoucheServletHandler = new ServletDefinition();
        getCartoucheServletHandler.name = "cm.svg";
        getCartoucheServletHandler.className = CartoucheServlet.class.getName();
        descriptor.servlets.add(getCartoucheServletHandler);

        final ServletDefinition getPoiMenuServletHandler = new ServletDefinition();
        getPoiMenuServletHandler.name = "selectRoute";
        getPoiMenuServletHandler.className = InfoPageFactory.class.getName();
        descriptor.servlets.add(getPoiMenuServletHandler);

        final ServletDefinition getQuestionServletHandler = new ServletDefinition();
        getQuestionServletHandler.name = "getQuizzAnswer";
        getQuestionServletHandler.className = QuizPage.class.getName();
        descriptor.servlets.add(getQuestionServletHandler);

        final ServletDefinition getEtapesServletHandler = new ServletDefinition();
        getEtapesServletHandler.name = "getSteps";
        getEtapesServletHandler.className = FoiInfoServlet.class.getName();
        descriptor.servlets.add(getEtapesServletHandler);

        final ServletDefinition showPoiAndItsTooltipHandler = new ServletDefinition();
        showPoiAndItsTooltipHandler.name = "showPoiAndItsTooltip";
        showPoiAndItsTooltipHandler.className = ShowPoiAndItsTooltipServlet.class.getName();
        descriptor.servlets.add(showPoiAndItsTooltipHandler);

        // Subclass actions are appended after the built-in servlets; the Vector does not merge
        // entries, so a reused name becomes a second definition.
        registerActions(descriptor.servlets);

        descriptor.servletMappings = new Vector();

        // A servlet can have several patterns: getHomePage is reached through both /getHomePage
        // and /home, and getInfoFoi.svg through both /getInfoFoi.svg and /onc.svg.
        final ServletMapping urlMappingForGetQuestion = new ServletMapping();
        urlMappingForGetQuestion.servletName = "getQuizzAnswer";
        urlMappingForGetQuestion.urlPattern = "/getQuizzAnswer";
        descriptor.servletMappings.add(urlMappingForGetQuestion);

        final ServletMapping urlMappingForGoBack = new ServletMapping();
        urlMappingForGoBack.servletName = "goBack";
        urlMappingForGoBack.urlPattern = "/goBack";
        descriptor.servletMappings.add(urlMappingForGoBack);

        final ServletMapping urlMappingForTwoBacks = new ServletMapping();
        urlMappingForTwoBacks.servletName = "twoBacks";
        urlMappingForTwoBacks.urlPattern = "/twoBacks";
        descriptor.servletMappings.add(urlMappingForTwoBacks);

        final ServletMapping urlMappingForGoUrl = new ServletMapping();
        urlMappingForGoUrl.servletName = "go";
        urlMappingForGoUrl.urlPattern = "/go";
        descriptor.servletMappings.add(urlMappingForGoUrl);

        final ServletMapping urlMappingForHome = new ServletMapping();
        urlMappingForHome.servletName = "getHomePage";
        urlMappingForHome.urlPattern = "/getHomePage";
        descriptor.servletMappings.add(urlMappingForHome);

        final ServletMapping urlMappingForIndex = new ServletMapping();
        urlMappingForIndex.servletName = "index";
        urlMappingForIndex.urlPattern = "/index";
        descriptor.servletMappings.add(urlMappingForIndex);

        final ServletMapping urlMappingForGetMapIFoi = new ServletMapping();
        urlMappingForGetMapIFoi.servletName = "getMapIFoi";
        urlMappingForGetMapIFoi.urlPattern = "/getMapIFoi";
        descriptor.servletMappings.add(urlMappingForGetMapIFoi);

        final ServletMapping urlMappingForGetMapHome = new ServletMapping();
        urlMappingForGetMapHome.servletName = "getMapPage";
        urlMappingForGetMapHome.urlPattern = "/getMapPage";
        descriptor.servletMappings.add(urlMappingForGetMapHome);

        final ServletMapping urlMappingForHome2 = new ServletMapping();
        urlMappingForHome2.servletName = "getHomePage";
        urlMappingForHome2.urlPattern = "/home";
        descriptor.servletMappings.add(urlMappingForHome2);

        final ServletMapping urlMappingForSvgMap = new ServletMapping();
        urlMappingForSvgMap.servletName = "getMap.svg";
        urlMappingForSvgMap.urlPattern = "/getMap.svg";
        descriptor.servletMappings.add(urlMappingForSvgMap);

        final ServletMapping urlMappingForCartouche = new ServletMapping();
        urlMappingForCartouche.servletName = "cm.svg";
        urlMappingForCartouche.urlPattern = "/cm.svg";
        descriptor.servletMappings.add(urlMappingForCartouche);

        final ServletMapping urlMappingForInfoFoi = new ServletMapping();
        urlMappingForInfoFoi.servletName = "getInfoFoi";
        urlMappingForInfoFoi.urlPattern = "/getInfoFoi";
        descriptor.servletMappings.add(urlMappingForInfoFoi);

        final ServletMapping urlMappingForSvgInfoFoi = new ServletMapping();
        urlMappingForSvgInfoFoi.servletName = "getInfoFoi.svg";
        urlMappingForSvgInfoFoi.urlPattern = "/getInfoFoi.svg";
        descriptor.servletMappings.add(urlMappingForSvgInfoFoi);

        final ServletMapping oncUrlmapping = new ServletMapping();
        oncUrlmapping.servletName = "getInfoFoi.svg";
        oncUrlmapping.urlPattern = "/onc.svg";
        descriptor.servletMappings.add(oncUrlmapping);

        final ServletMapping urlMappingForSvgTooltip = new ServletMapping();
        urlMappingForSvgTooltip.servletName = "tt.svg";
        urlMappingForSvgTooltip.urlPattern = "/tt.svg";
        descriptor.servletMappings.add(urlMappingForSvgTooltip);

        final ServletMapping urlMappingForTextTooltip = new ServletMapping();
        urlMappingForTextTooltip.servletName = "tt.txt";
        urlMappingForTextTooltip.urlPattern = "/tt.txt";
        descriptor.servletMappings.add(urlMappingForTextTooltip);

        // The pattern is /Login with a capital L while the servlet name is login; names and
        // patterns are separate strings.
        final ServletMapping urlMappingForRedirectHandler = new ServletMapping();
        urlMappingForRedirectHandler.servletName = "login";
        urlMappingForRedirectHandler.urlPattern = "/Login";
        descriptor.servletMappings.add(urlMappingForRedirectHandler);

        final ServletMapping urlMappingForGetPoiMenu = new ServletMapping();
        urlMappingForGetPoiMenu.servletName = "selectRoute";
        urlMappingForGetPoiMenu.urlPattern = "/selectRoute";
        descriptor.servletMappings.add(urlMappingForGetPoiMenu);

        final ServletMapping urlMappingForGetEtapes = new ServletMapping();
        urlMappingForGetEtapes.servletName = "getSteps";
        urlMappingForGetEtapes.urlPattern = "/getSteps";
        descriptor.servletMappings.add(urlMappingForGetEtapes);

        final ServletMapping urlMappingForShowPoiAndItsTooltip = new ServletMapping();
        urlMappingForShowPoiAndItsTooltip.servletName = "showPoiAndItsTooltip";
        urlMappingForShowPoiAndItsTooltip.urlPattern = "/showPoiAndItsTooltip";
        descriptor.servletMappings.add(urlMappingForShowPoiAndItsTooltip);

        // Subclass mappings go after all built-in ones.
        registerUrlMappings(descriptor.servletMappings);
        serverConfig.webApp = descriptor;
    }

    protected void registerUrlMappings(Vector urlMappings) {
        // create this method to be overloaded in the platform
        // in order to register specific urlMapping. these urlMappings
        // will be added to the ones that are defined in APlayerImpl

    }

    protected void configureFilters(Vector filters) {
        // override that method to add application specific filters
    }

    protected void registerActions(Vector actions) {
        // create this method to be overloaded in the platform
        // in order to register specific actions. these actions
        // will be added to the ones that are defined in APlayerImpl
    }

    /**
     * In this class it is called only from getCache when the static cache is null.
     */
    protected Cache createCache() {
        return new LittoralCache();
    }

    /**
     * Override to replace the filter that heads the chain built in configureServer.
     */
    protected MainFilter createMainFilter() {
        return new MainFilter();
    }

    protected abstract String getHomeUrl();

    protected abstract String getBaseUrl();

    protected abstract int getVersionCode();

    protected abstract String getAppId();

    protected abstract String getDefaultUrl();

    protected abstract String[] getSupportedLanguages();

    protected abstract Class getVideoPlayerActivityClass();

    protected abstract Class getSilhouetteActivityClass();

    /**
     * Uses the static contentServer, which PlayerRequestFactory sets when it creates the server,
     * so that server must exist before this runs.
     */
    protected AugmentedRealityGlView createGlView() {
        return new ArGlView(this, this, storage, getRenderer(),
                2.0F,
                contentServer.getSession());
    }

    @Override
    protected JsSoundPlayer createJsSoundPlayer() {
        return new DefaultJsSoundPlayer(this, false);
    }

    @Override
    protected JsVideoPlayer createJsVideoPlayer() {
        // Video bridge with the app-specific playVideo variants defined below.
        return new JsVideoPlayerAppSpecific(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the video activity started by playVideo calls the page function pv() in
        // the WebView.
        if (requestCode == requestVideo) {
            webView.loadUrl("javascript:pv();");
        }
        else if (requestCode == requestPoiPicker || requestCode == requestRoutePicker) {
            // On RESULT_OK the targetIFOI extra becomes a target URL, so id 42 gives
            // getInfoFoi?id=42&target=1; any other result goes back one page.
            if (resultCode == RESULT_OK) {
                String targetId = data.getExtras().getString("targetIFOI");
                navigator.go(getTargetUrl(targetId));
            }
            else {
                navigator.goBack();
            }
        }
        // The parent handler runs for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected javax.a.e createServiceRegistration() {
        return new VibrateRegistration(this, this);
    }

    @Override
    protected boolean useLocalServer() {
        return true;
    }

    @Override
    protected boolean isHomePage(String url) {
        // Substring test, so any URL that contains getInfoFoi?id=10-homepage counts, whatever
        // comes before or after it.
        return url.contains("getInfoFoi?id=10-homepage");
    }

    @Override
    protected String getTargetUrl(String ifoi) {
        // The id is inserted as given, with no URL encoding.
        return "getInfoFoi?id=" + ifoi + "&target=1";
    }

    @Override
    protected String getPortalPageClassName() {
        return PortalPage.class.getName();
    }

    @Override
    protected PlayerComponents createPlayerComponents() {
        PlayerComponents components = new PlayerComponents();
        components.primary = new PrimaryComponent();
        components.secondary = new SecondaryComponent();
        return components;
    }

    @Override
    public ServerFactory createServerFactory() {
        // The factory listens on the port from settings; when registerServerFactory returns false,
        // null is returned instead of the unregistered factory.
        ServerFactory serverFactory = new PlayerRequestFactory(this, getSettings().getServerPort());
        return !registerServerFactory(serverFactory) ? null : serverFactory;
    }

    @Override
    protected void onDestroy() {
        // The shared downloader is released and the keyguard disabled in onCreate is re-enabled
        // before the parent teardown.
        routesDownloader.release();
        keyguardLock.reenableKeyguard();
        super.onDestroy();
    }

    /**
     * Rebinds the static downloader to this instance's activity, webView, statusView and handler
     * on every resume, so once a new instance resumes the downloader works with it and not an
     * older one.
     */
    protected void onResume() {
        super.onResume();
        routesDownloader.setActivity(this);
        routesDownloader.setWebView(webView);
        routesDownloader.setStatusView(statusView);
        routesDownloader.setHandler(handler);
        ((DefaultVideoController) videoPlayer).attach(this);
        activityTracker.attach(this);
    }

    @Override
    protected void pauseMedia() {
        // Only pauses each non-null player; unlike releaseMedia, it does not release them.
        for (Iterator it = jsSoundPlayers.players.iterator(); it.hasNext();) {
            JsSoundPlayer jsSoundPlayer = (JsSoundPlayer) it.next();
            if (jsSoundPlayer != null) {
                jsSoundPlayer.pause();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the keyguard off while the player runs
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // The lock is tagged with the package name and stays disabled until onDestroy re-enables
        // it.
        keyguardLock = km.newKeyguardLock(getPackageName());
        keyguardLock.disableKeyguard();
    }

    /**
     * Index-addressed list of sound players shared with page scripts; players are created on
     * demand and kept for the life of this object.
     */
    public static class JsSoundPlayers {

        final APlayerImpl activity;

        /**
         * get fills this list in index order, with no gaps.
         */
        List players;

        public JsSoundPlayers(APlayerImpl activity_) {
            activity = activity_;
            players = new LinkedList();
        }

        @JavascriptInterface
        public JsSoundPlayer get(int index) {
            // create players on demand up to the requested index
            while (players.size() - 1 < index)
                players.add(new DefaultJsSoundPlayer(activity, false));
            // For example, on an empty list get(2) adds three players and returns the third, and a
            // later get(0) returns the first without creating any. A negative index adds nothing,
            // and LinkedList.get throws IndexOutOfBoundsException.
            return (JsSoundPlayer) players.get(index);
        }
    }

    /**
     * Video bridge that adds a no-resume variant and a playVideo that resolves the file, picks a
     * player activity and starts it for a result.
     */
    public static class JsVideoPlayerAppSpecific extends DefaultJsVideoPlayer {
        final APlayerImpl activity;

        public JsVideoPlayerAppSpecific(APlayerImpl activity_) {
            super(activity_);
            activity = activity_;
        }

        @JavascriptInterface
        public void playVideoNoResume(String url) {
            // The flag is cleared before delegating to the one-argument playVideo inherited from
            // DefaultJsVideoPlayer.
            APlayerImpl.resumeWebcore = false;
            playVideo(url);
        }

        @JavascriptInterface
        public void playVideo(final String video, int x, int y) {
            String videoUrl = video;
            // When a resource resolver exists, its result for the video name is used; a null
            // result ends the call without playing anything.
            if (APlayerImpl.portalGroup.getResourceResolver() != null) {
                if (APlayerImpl.portalGroup.getResourceResolver().resolve(video, true) != null) {
                    videoUrl = APlayerImpl.portalGroup.getResourceResolver().resolve(video, true);
                }
                else {
                    return;
                }
            }
            else {
                // Without a resolver the name is taken relative to the NC folder under the storage
                // root, and a separator is added unless the name already starts with / or a
                // backslash; so clips/a.mp4 becomes root/NC/clips/a.mp4, and /a.mp4 becomes
                // root/NC/a.mp4.
                final File baseDir = new File(APlayerImpl.storage.getRootPath() + "/NC");
                final File videoFile = new File(APlayerImpl.storage.getRootPath() + "/NC"
                        + (!video.startsWith("/") && !video.startsWith("\\") ? File.separator
                                + video
                                : video));
                // A name that resolves outside NC, such as ../x.mp4, makes the call return without
                // playing; an accepted file is passed on as a file: URI.
                if (!isInsideDir(baseDir, videoFile)) {
                    return;
                }
                videoUrl = Uri.fromFile(videoFile).toString();
            }
            // When x is at least y the class from getVideoActivityClass, LectureVideo here, is
            // used, otherwise getVideoPlayerActivityClass; x=1280 with y=720 picks LectureVideo,
            // and so do equal values.
            final Class playerClass = x >= y ? activity.getVideoActivityClass()
                    : activity.getVideoPlayerActivityClass();

            final Intent startPlayerIntent = new Intent(
                    activity.getApplicationContext(), playerClass);
            startPlayerIntent.putExtra("video", videoUrl);

            if (videoUrl.startsWith("http://")) {
                APlayerImpl.playerRegistry.register(JsVideoPlayer.class);
            }
            PowerManager pm = (PowerManager) activity.getSystemService(
                    Context.POWER_SERVICE);
            // A screen-bright wake lock tagged mediaWl is acquired and stored in
            // activity.wakeLock, replacing any reference held there before.
            activity.wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE), "mediaWl");
            activity.wakeLock.acquire();

            // Sound players are paused before the video activity starts; the requestVideo code
            // routes its result to the pv() call in onActivityResult.
            activity.pauseMedia();
            activity.startActivityForResult(startPlayerIntent,
                    APlayerImpl.requestVideo);
        }

        /**
         * Compares canonical paths, so .. segments and symbolic links are resolved before the
         * test. The separator is appended so that a sibling such as NC2 does not count as inside
         * NC, and any IOException while resolving counts as outside.
         */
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
}
