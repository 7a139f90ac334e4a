/*
 * Checks that starting the player on the sample site shows the home page. startPlayer waits for
 * the first WebView load, and the assertions then match fragments of the rendered HTML: the page
 * body id, the description, the slideshow caption, the link with its from parameter, the list item
 * and the main menu.
 */
package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerStartTest {

    @Test
    public void homePageShowsAtStart() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        String html = PlayerTestSupport.shownHtml(player);
        assertTrue(html, html.contains("Accueil"));
        // getHomePage forwarded to getInfoFoi?id=10-homepage: HomePage (template 10) with its text, slideshow, lists, menu
        assertTrue(html, html.contains("<body id=\"page_accueil\""));
        assertTrue(html.contains("<div class=\"description\">Découvrez le littoral vendéen : ses ports, ses dunes et ses marais.</div>"));
        assertTrue(html.contains("<div class=\"swiper-legende-text\">Le port de pêche</div>"));
        assertTrue(html.contains("jsGo.go('getInfoFoi?id=30-port&from=10-homepage')"));
        assertTrue(html.contains("<div class=\"liste  liste_more\">\n<a id=\"liste_item_50-list\""));
        assertTrue(html.contains("<nav class=\"main_menu  main_menu_3\">"));
    }
}
