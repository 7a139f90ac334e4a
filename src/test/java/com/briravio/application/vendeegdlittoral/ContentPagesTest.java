/*
 * Robolectric tests, run with the French resource qualifier, that open the sample "5-" pages and
 * check the HTML the player returns. Each test gets a player from PlayerTestSupport.startPlayer,
 * sends it page requests through open, and checks the resulting HTML for exact fragments with
 * assertShows. Some tests rely on state the player keeps between requests, so their order of calls
 * matters. Opening a POI from a list makes the list scroll back to that POI, and choosing a
 * language changes the texts of later pages. The map test also reads the static
 * APlayerImpl.portalSession and the Loader singleton's last requested resource.
 */
package com.briravio.application.vendeegdlittoral;

import static com.briravio.application.vendeegdlittoral.PlayerTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briravio.application.vendeegdlittoral.poi.MapPage;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.loader.Loader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The content pages (welcome, POI, POI 2, list, settings, map, languages, route selection), opened from
 * the player's start on the sample pages "5-..." of stubs/site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class ContentPagesTest {

    /**
     * Reassigned before every test by startPlayer, so requests in one test work on the player
     * started for that test.
     */
    private Player player;

    @Before
    public void startPlayer() throws Exception {
        player = PlayerTestSupport.startPlayer();
    }

    /**
     * Passes when every fragment is a plain substring of the HTML, and trivially when none is
     * given. On failure the message shows the missing fragment and the whole page. Because
     * matching is by substring, fragments ending in "&TS=" match whatever timestamp value follows.
     */
    private static void assertShows(String html, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in\n" + html, html.contains(part));
        }
    }

    @Test
    public void welcomePageShowsItsTextAndContinuesToItsLink() throws Exception {
        // The continue button's link is cut at "&TS=", so only the target page is checked and the
        // changing timestamp is not.
        assertShows(open(player, "getInfoFoi?id=5-bienvenue"), "<body id=\"page_bienvenue\"",
                "<div class=\"page_title\">Bienvenue sur le littoral vendéen</div>",
                "<div class=\"description\">Des Sables-d'Olonne à l'île de Noirmoutier, partez",
                "bottom_button_continuer\" href=\"javascript:jsGo.go('getInfoFoi?id=5-gois&TS=");
    }

    @Test
    public void indexShowsTheWelcomeSection() throws Exception {
        assertShows(open(player, "index"), "<body id=\"page_bienvenue\"", "<div class=\"page_title\">Bienvenue</div>",
                "<div class=\"description\">Le littoral vendéen.</div>", "jsGo.go('getInfoFoi?id=10-homepage&TS=");
    }

    @Test
    public void poiPageShowsSlidesListsContactsAndButtons() throws Exception {
        // Kept in a variable because two separate sets of fragments are checked on the same page.
        String html = open(player, "getInfoFoi?id=5-gois");
        // The slide's image path is built from player.getFilesDir(), so this fragment follows
        // wherever the test app keeps its files.
        assertShows(html, "<div class=\"page_title\">Le passage du Gois</div>", "var diapoDelai = 5000;",
                "<div class=\"swiper-legende-text\">La chaussée à marée basse</div>",
                "<img src=\"file://" + player.getFilesDir() + "/littoral/lf/littoral/img/5-gois-chaussee.png\">",
                "[\"La chaussée\",\"La balise\"]",
                "playPausePlayerAudio(0);", "<div class=\"audio_player_title\">Le Gois à marée montante</div>",
                "href=\"javascript:pv(0);\">", "La traversée du Gois",
                "jsGo.go('getInfoFoi?id=5-ile-noirmoutier&from=5-gois')",
                "<div class=\"poi_info_title\">Adresse</div>\n<div class=\"poi_info_text\">D948, 85230 Beauvoir-sur-Mer</div>",
                "href=\"tel:02-61-91-40-25\">02 61 91 40 25</a>", "href=\"http://www.example.org/gois\"",
                "href=\"mailto:accueil@example.org\"", "<div class=\"liste_header_text\">À voir aussi</div>",
                "playPausePlayerAudio(1);", "<div class=\"audio_player_title\">Les oiseaux du polder</div>",
                "bottom_button_continuer\" href=\"javascript:jsGo.go('getInfoFoi?id=5-ile-noirmoutier&TS=");
        // the bottom list's video is the second of videosToPlay
        assertShows(html, "href=\"javascript:pv(1);\">", "var videosToPlay=[{\"videoPlayerId\":\"NC/5-gois.mp4\","
                + "\"videoPlayerWidth\":1280,\"videoPlayerHeight\":720},{\"videoPlayerId\":\"NC/5-maree.mp4\"");
    }

    @Test
    public void poiPage2ShowsSlidesItsListAndTheNavigationTimer() throws Exception {
        // The timer fragment checks both the 6000 ms delay and that goToURL leads to 5-sables, the
        // same page as the next link.
        assertShows(open(player, "getInfoFoi?id=5-ile-noirmoutier"),
                "<div class=\"page_title\">L'île de Noirmoutier</div>",
                "<div class=\"swiper-legende-text\">Le bois de la Chaise</div>", "<div class=\"nav_timer_wrapper",
                "var navTimer = 6000;function goToURL(){ jsGo.go('getInfoFoi?id=5-sables&TS=",
                "jsGo.go('getInfoFoi?id=5-sables&from=5-ile-noirmoutier')", "Les oiseaux du polder",
                "href=\"javascript:pv(0);\">", "La marée monte",
                "<div class=\"description\">Marais salants, bois de chênes verts et plages de sable fin.</div>");
    }

    @Test
    public void listPageShowsItsItemsAndScrollsToTheOneLastOpened() throws Exception {
        // On this first visit no list item has been opened yet, so the page is expected to have
        // nothing to scroll to.
        assertShows(open(player, "getInfoFoi?id=5-plages"), "<body id=\"page_liste\"",
                "<div class=\"page_title\">Les plages</div>", "<div class=\"liste_header_text\">Plages surveillées</div>",
                "<div class=\"swiper-legende-text\">Les dunes</div>",
                "jsGo.go('getInfoFoi?id=5-sables&from=5-plages')", "jsGo.go('getInfoFoi?id=5-gois&from=5-plages')",
                "La marée monte", "Les oiseaux du polder", "var hasElementToScrollTo = false;");
        // Opening 5-gois with from=5-plages must come before the list is reopened, because the
        // next check expects the list to scroll to the item for 5-gois.
        open(player, "getInfoFoi?id=5-gois&from=5-plages");
        assertShows(open(player, "getInfoFoi?id=5-plages"),
                "var hasElementToScrollTo = true; var elementIdToScrollTo = 'liste_item_5-gois';");
    }

    @Test
    public void settingsPageOffersTheFontSizes() throws Exception {
        // fontSize_M appears both as the body class and as the only link with fontSize_active, so
        // it is the size in effect for this player, while L and XL are only offered.
        assertShows(open(player, "getInfoFoi?id=5-parametres"), "<body id=\"page_parametres\" class=\"fontSize_M ",
                "<div class=\"page_title\">Paramètres</div>",
                "<div class=\"description\">Choisissez la taille du texte des pages.</div>",
                "<div class=\"liste_header_text\">Taille du texte</div>",
                "<a id=\"fontSize_M\" class=\"fontSize fontSize_active\" href=\"javascript:changeBodyClass('fontSize_M');\">",
                "<a id=\"fontSize_L\" class=\"fontSize\" href=\"javascript:changeBodyClass('fontSize_L');\">",
                "<a id=\"fontSize_XL\" class=\"fontSize\" href=\"javascript:changeBodyClass('fontSize_XL');\">");
    }

    @Test
    public void mapPageIsTheRootPageAndAsksForTheMapLayer() throws Exception {
        // The map page is asked for by a request of its own rather than through getInfoFoi, and
        // its main menu item is expected to be marked active.
        assertShows(open(player, "getMapPage"), "<body id=\"page_carte\"", "<div id=\"glesid\">",
                "fglesSync('gui_map_android')", "main_menu_item_active");
        // The cast requires the static portalSession to be a PortalContext, and a
        // ClassCastException fails the test otherwise. The check confirms that opening the map
        // stored a MapPage as the session's root page.
        assertTrue(((PortalContext) APlayerImpl.portalSession).getAttribute(PortalAttributes.ROOT_PAGE) instanceof MapPage);
        // map 1-map: its layer is empty, so none is asked for
        assertEquals("UMAPxxcm.svg?MVD_ID=12&mpp=3", Loader.getInstance().getResource());
    }

    @Test
    public void languageSettingsOfferTheSupportedLanguagesAndSwitchTheTexts() throws Exception {
        // French is shown as selected because the test runs with the "fr" qualifier.
        assertShows(open(player, "getInfoFoi?id=5-langues"), "<div class=\"page_title\">Langue</div>",
                "<li class=\"selected\"><a href=\"javascript:jsGo.go('getInfoFoi?id=5-langues&lang=fr')\">français</a>",
                "<li><a href=\"javascript:jsGo.go('getInfoFoi?id=5-langues&lang=en')\">English</a>");
        // The lang=en parameter on the same page switches the selection to English.
        assertShows(open(player, "getInfoFoi?id=5-langues&lang=en"),
                "<li class=\"selected\"><a href=\"javascript:jsGo.go('getInfoFoi?id=5-langues&lang=en')\">English</a>");
        // Requested after the switch, the POI page's fixed labels now read Address and See also
        // instead of Adresse and À voir aussi. The language choice therefore carries over to later
        // requests on the same player.
        assertShows(open(player, "getInfoFoi?id=5-gois"), "<div class=\"poi_info_title\">Address</div>",
                "<div class=\"liste_header_text\">See also</div>");
    }

    @Test
    public void selectRouteListsTheFirstEntriesOfSection2() throws Exception {
        // The route page's continue button links back to 5-circuit without a timestamp, while the
        // listed entries carry one.
        String html = open(player, "selectRoute?id=5-circuit");
        assertShows(html, "jsGo.go('getInfoFoi?id=5-gois&TS=", ">Le passage du Gois</a>",
                "jsGo.go('getInfoFoi?id=5-ile-noirmoutier&TS=", "jsGo.go('getInfoFoi?id=5-sables&TS=",
                "bottom_button_continuer\" href=\"javascript:jsGo.go('getInfoFoi?id=5-circuit')\"");
        // 5-plages must not appear anywhere in the route page, not even in a link.
        assertFalse(html, html.contains("5-plages"));
    }

    @Test
    public void harmlessMistakesGiveTheWrittenResult() throws Exception {
        // welcome page without text: the localized welcome text
        assertShows(open(player, "getInfoFoi?id=5-bienvenue-sans-texte"),
                "<div class=\"description\">Bienvenue ! Touchez le bouton pour commencer la visite.</div>");
        // POI with an empty phone field: no phone line
        String html = open(player, "getInfoFoi?id=5-gois-sans-telephone");
        assertShows(html, "<div class=\"poi_info_text\">Route de la Fosse, 85630 Barbâtre</div>");
        // Checking for the phone line's class rather than a number shows that the whole line is
        // left out.
        assertFalse(html, html.contains("poi_info_line_phone"));
        // POI 2 and list whose slideshow file is not diaporama.swf: no slideshow
        for (String page : new String[] {"5-ile-yeu", "5-plages-sans-diaporama"}) {
            // Both pages are expected to produce the same result, with no slides and a link to
            // 5-sables still present.
            html = open(player, "getInfoFoi?id=" + page);
            assertShows(html, "var hasDiapo = false;", "jsGo.go('getInfoFoi?id=5-sables&from=");
            // Looking for "swiper-slide" anywhere confirms that no slide markup is output, beyond
            // the hasDiapo flag being false.
            assertFalse(html, html.contains("swiper-slide"));
        }
        // settings page without text: an empty description
        assertShows(open(player, "getInfoFoi?id=5-parametres-sans-texte"), "<div class=\"description\"></div>");
    }
}
