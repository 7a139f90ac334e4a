/*
 * Opens the sample pages whose ids start with "6-" in a started Player and checks the HTML it
 * returns for quizzes, quiz answers, the scratch game, the puzzle, the route page, its steps and
 * content that cannot be rendered. Each test sends a request string such as "getInfoFoi?id=..."
 * through open and looks for literal fragments, or for regex captures, in the returned markup.
 * Image URLs are compared as whole strings, so the site prefix is rebuilt before each test from
 * the player's files directory. Only the route test depends on an order of calls: selectRoute must
 * come before getSteps.
 */
package com.briravio.application.vendeegdlittoral;

import static com.briravio.application.vendeegdlittoral.PlayerTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The quiz, game and route pages (text and image quizzes, quiz answers, scratch game, puzzle, route page, steps),
 * opened from the player's start on the sample pages "6-..." of stubs/site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class GamePagesTest {

    /**
     * A new Player is made before each test, and every page in that test is opened through it.
     */
    private Player player;

    /** The site's folder as the pages write it ("file://.../lf/littoral/"). */
    private String site;

    @Before
    public void startPlayer() throws Exception {
        // Runs before each test, so every test starts from a newly started Player and not from one
        // a previous test has navigated.
        player = PlayerTestSupport.startPlayer();
        site = "file://" + player.getFilesDir() + "/littoral/lf/littoral/";
    }

    /**
     * Each fragment is checked separately with contains, so the order of the fragments in the page
     * is not tested; on failure the message shows the missing fragment followed by the whole page.
     */
    private static void assertShows(String html, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in\n" + html, html.contains(part));
        }
    }

    /** The answers of a quiz page's buttons or tiles, in page order ("good", "bad1"...). */
    private static List<String> answers(String html) {
        List<String> answers = new ArrayList<>();
        // Skips the id and an optional TS parameter (TS= may have no digits) and captures the word
        // after answer=, so "getQuizzAnswer?id=6-quiz-phare&TS=42&answer=bad1" yields "bad1" and a
        // link without TS yields the same capture.
        Matcher m = Pattern.compile("getQuizzAnswer\\?id=[^&]*&(?:TS=\\d*&)?answer=(\\w+)").matcher(html);
        while (m.find()) {
            answers.add(m.group(1));
        }
        return answers;
    }

    /** The markup of the answer button (or tile) whose link ends in answer. */
    private static String button(String html, String answer) {
        // Takes the first link containing "answer=" plus the answer and cuts it at the next
        // "</a>"; when the answer is absent, start is -1 and substring throws, which fails the
        // test.
        int start = html.indexOf("answer=" + answer);
        return html.substring(start, html.indexOf("</a>", start));
    }

    @Test
    public void textQuizShowsSlidesListDescriptionAndItsAnswersInAKeptOrder() throws Exception {
        // The same page is opened again at the end of the test, so the answer order can be
        // compared between two renderings.
        String html = open(player, "getInfoFoi?id=6-quiz-phare");
        assertShows(html, "<body id=\"page_quiz\"", "<div class=\"page_title\">Quiz du phare</div>",
                "<div class=\"swiper-legende-text\">Le phare de jour</div>", "<img src=\"" + site + "img/6-phare-nuit.png\">",
                "[\"Le jour\",\"La nuit\"]", "<div class=\"audio_player_title\">Le ressac au pied du phare</div>",
                "jsGo.go('getInfoFoi?id=6-armandeche&from=6-quiz-phare')",
                "<div class=\"description\">En quelle année le phare de l'Armandèche a-t-il été allumé ?</div>",
                "bottom_button_retour\" href=\"javascript:jsGo.go('goBack')\"", "jsGo.go('getHomePage')");
        // Checking inside each button slice ties each answer text to its own link, not just to
        // anywhere on the page.
        assertShows(button(html, "good"), "<div class=\"button_quiz_text\">En 1968</div>");
        assertShows(button(html, "bad1"), "<div class=\"button_quiz_text\">En 1852</div>");
        assertShows(button(html, "bad2"), "<div class=\"button_quiz_text\">En 1921</div>");
        // a three-answer quiz keeps the order it was given first
        assertEquals(answers(html), answers(open(player, "getInfoFoi?id=6-quiz-phare")));
        // answers counts every getQuizzAnswer link, so any other link to an answer page would also
        // raise this count.
        assertEquals(3, answers(html).size());
    }

    @Test
    public void twoAnswerTextQuizShowsTwoButtons() throws Exception {
        String html = open(player, "getInfoFoi?id=6-quiz-vrai-faux");
        assertShows(button(html, "good"), "<div class=\"button_quiz_text\">Vrai</div>");
        assertShows(button(html, "bad1"), "<div class=\"button_quiz_text\">Faux</div>");
        // The pattern ends with a closing quote, so "button_quiz_text" does not match; two buttons
        // split the page into three pieces, and the page continues after the last button, so no
        // trailing piece is dropped and the result is 3 - 1 = 2.
        assertEquals(2, html.split("class=\"button_quiz\"").length - 1);
    }

    @Test
    public void imageQuizShowsItsHelpAndTheImageTilesOfItsAnswers() throws Exception {
        String html = open(player, "getInfoFoi?id=6-quiz-oiseau");
        assertShows(html, "<body id=\"page_quiz_image\"", "<div class=\"page_title\">L'oiseau des salines</div>",
                "<div class=\"swiper-legende-text\">Les bassins</div>", "[\"Un bassin\",\"Un bossis\"]",
                "<div class=\"liste_item_text_line\">Les salines d'Olonne</div>",
                "<div class=\"audio_player_title\">Le ressac au pied du phare</div>",
                "<div class=\"description\">Quel oiseau niche dans les salines d'Olonne ?</div>",
                "<div class=\"quiz_image_help\">Touchez l'image de la bonne réponse.</div>",
                "initDiaporamaQuiz('page_quiz_image');");
        // Image tiles carry their picture as a CSS url() made from the site prefix plus "img/",
        // with the answer text after it in the same link.
        assertShows(button(html, "good"), "url(" + site + "img/6-avocette.png)", ">L'avocette</div>");
        assertShows(button(html, "bad1"), "url(" + site + "img/6-macareux.png)", ">Le macareux</div>");
        assertShows(button(html, "bad2"), "url(" + site + "img/6-manchot.png)", ">Le manchot</div>");
    }

    /** Opens an answer page and checks its banner, slideshows, text and the titles of its list. */
    private String assertAnswer(String url, String banner, String legend, String fullscreenLegend, String text,
            String... listed) throws Exception {
        // The page is returned so callers can check its buttons as well.
        String html = open(player, url);
        // The fullscreen legend is matched with its closing quote and "]", so it must be the last
        // entry of the fullscreen legend array.
        assertShows(html, "<body id=\"page_quiz_answer\"", "<div class=\"quiz_mot " + banner + "\">",
                "<div class=\"swiper-legende-text\">" + legend + "</div>", "\"" + fullscreenLegend + "\"]",
                "<div class=\"description\">" + text + "</div>");
        List<String> titles = new ArrayList<>();
        // [^<]* stops at the first tag, so a title that contains markup is not captured and the
        // list comparison fails.
        Matcher m = Pattern.compile("<div class=\"liste_item_text_line\">([^<]*)</div>").matcher(html);
        while (m.find()) {
            titles.add(m.group(1));
        }
        // The titles are compared as an ordered list, so a missing, extra or reordered entry
        // fails, and so does a page with no list when titles are expected.
        assertEquals(Arrays.asList(listed), titles);
        return html;
    }

    @Test
    public void quizAnswerPagesShowTheTextsListsAndMediaOfEachAnswer() throws Exception {
        // text quiz: the simple layout (media 3/4 won, 5/6 lost; lists 2/3/4; texts 4/5/7)
        String won = assertAnswer("getQuizzAnswer?id=6-quiz-phare&answer=good", "quiz_mot_gagne", "Le faisceau du phare",
                "La corniche vue du phare", "Bravo ! Le phare de l'Armandèche éclaire la côte depuis 1968.",
                "Le phare de l'Armandèche", "Le remblai");
        // The TS value is not checked: each expected link is split around it, with replay ending
        // in "&pushed=1&noSound=1" and continue going on to the image quiz.
        assertShows(won, "bottom_button_rejouer\" href=\"javascript:jsGo.go('getInfoFoi?id=6-quiz-phare&TS=",
                "&pushed=1&noSound=1')", "bottom_button_continuer\" href=\"javascript:jsGo.go('getInfoFoi?id=6-quiz-oiseau&TS=",
                "displayQuitMot('page_quiz_answer');");
        // Both wrong answers use the quiz_mot_perdu banner and differ only in their media, text
        // and list.
        assertAnswer("getQuizzAnswer?id=6-quiz-phare&answer=bad1", "quiz_mot_perdu", "La tour d'Arundel",
                "Le chenal vu de la tour", "Perdu : en 1852, seule la tour d'Arundel guidait les bateaux.",
                "La tour d'Arundel", "Les salines d'Olonne");
        // This answer has the same fullscreen legend as bad1 but a different slideshow legend and
        // list.
        assertAnswer("getQuizzAnswer?id=6-quiz-phare&answer=bad2", "quiz_mot_perdu", "Le chenal",
                "Le chenal vu de la tour", "Perdu : en 1921, le phare n'était pas encore construit.",
                "Le remblai", "Les salines d'Olonne");
        // image quiz (content type 360): the extended layout (media 6/7 won, 8/9 and 10/11 lost)
        assertAnswer("getQuizzAnswer?id=6-quiz-oiseau&answer=good", "quiz_mot_gagne", "L'avocette en vol",
                "Son nid dans la vase", "Bravo ! L'avocette élégante niche au bord des bassins.",
                "Les salines d'Olonne", "Le remblai");
        // Wrong answers of the image quiz each get their own media, as the layout comment above
        // lists.
        assertAnswer("getQuizzAnswer?id=6-quiz-oiseau&answer=bad1", "quiz_mot_perdu", "Le macareux moine",
                "Les falaises bretonnes", "Perdu : le macareux niche sur les falaises de Bretagne.",
                "Le phare de l'Armandèche", "La tour d'Arundel");
        assertAnswer("getQuizzAnswer?id=6-quiz-oiseau&answer=bad2", "quiz_mot_perdu", "La banquise",
                "La banquise australe", "Perdu : le manchot ne vit pas dans l'hémisphère nord.",
                "La tour d'Arundel", "Le remblai");
    }

    @Test
    public void scratchGameShowsItsImagesRatioTextsAndEndButtons() throws Exception {
        // The whole page is checked in one call: the completion ratio and foreground image as
        // script variables, the background as inline CSS, the start texts, and the replay and
        // continue links, each split around its TS value.
        assertShows(open(player, "getInfoFoi?id=6-fouille"), "<body class=\"fontSize_M body_fr page_fouille\">",
                "var completeRatio = 0.6;var fouille_foreground_url = \"" + site + "img/6-sable.png\";",
                "<div class=\"fouille_background\" style=\"background-image: url(" + site + "img/6-coquillage.png);\">",
                "<div class=\"start_wrapper_title\">Le trésor de la dune</div>",
                "<div class=\"start_wrapper_help_text\">Le vent a recouvert un coquillage : grattez le sable pour le retrouver.</div>",
                "href=\"javascript:initJeuFouille();\">Jouer</a>",
                "<div class=\"fouille_help\">Frottez le sable du bout du doigt.</div>",
                "<div class=\"fouille_bravo\">Bravo, vous avez dégagé la coquille Saint-Jacques !</div>",
                "jsGo.go('getInfoFoi?id=6-fouille&TS=", "&pushed=1')\">Rejouer</a>",
                "jsGo.go('getInfoFoi?id=6-puzzle&TS=", "')\">Continuer</a>");
    }

    @Test
    public void puzzleShowsItsDropZonePiecesTargetsAndEndButtons() throws Exception {
        String html = open(player, "getInfoFoi?id=6-puzzle");
        // The two script arrays are matched as exact literal text, so any change to their length
        // or values fails the test.
        assertShows(html, "var item_to_find = [1,3];var item_is_in_the_box = [1,0,0,0,0,0];",
                ".drag_drop_drag[data-drag='1']::after {background-image: url(" + site + "img/6-seau.png);}",
                ".drag_drop_drag[data-drag='2']::after {background-image: url(" + site + "img/6-coquillage.png);}",
                ".drag_drop_drag[data-drag='3']::after {background-image: url(" + site + "img/6-pelle.png);}",
                "<div class=\"drag_drop_drag\" data-drag=\"3\">",
                "<span class=\"help_text\">Glissez dans le sac les objets utiles à la plage.</span>",
                "<div class=\"page_title\"><span>Le sac de plage</span></div>",
                "drag_drop_drop_zone_wrapper\" style=\"background-image: url(" + site + "img/6-plage.png);\"",
                "drag_drop_drop_zone_foreground\" style=\"background-image: url(" + site + "img/6-sable.png);\"",
                "data-quiz=\"Bravo, tout est bien rangé !\"", "jsGo.go('getInfoFoi?id=6-puzzle&TS=",
                "end_quit icon_next\" href=\"javascript:jsGo.go('getInfoFoi?id=6-route&TS=",
                "initJeuDragDrop_land__obj_a_trouver();");
        // The page declares draggable pieces 1 to 3 only; a fourth piece div must not appear.
        assertFalse(html.contains("<div class=\"drag_drop_drag\" data-drag=\"4\">"));
    }

    @Test
    public void routePageShowsItsFiguresStartAndDownloadButtonWhileNotDownloaded() throws Exception {
        String html = open(player, "getInfoFoi?id=6-route");
        // The Java string "l\\'Armandèche" stands for l\'Armandèche in the page, the
        // JavaScript-escaped apostrophe inside the single-quoted argument of startDownload.
        assertShows(html, "<body id=\"page_itineraire\"", "<div class=\"page_title\">La corniche de l'Armandèche</div>",
                "<div class=\"swiper-legende-text\">Le phare au bout du chemin</div>",
                "<div class=\"infos_parcours_time_text\">2h15</div>", "<div class=\"infos_parcours_distance_text\">12km500</div>",
                "<div class=\"infos_parcours_stops_text\">3<br />étapes</div>",
                "<div class=\"infos_parcours_start_text\">Départ&nbsp;:&nbsp;Le port de la Chaume</div>",
                "<div class=\"button_action_text_download\">Télécharger le parcours</div>",
                "routesDownloadManager.startDownload('6-route', 'La corniche de l\\'Armandèche');",
                "<div class=\"description\">De la Chaume au phare de l'Armandèche, le long des rochers.</div>",
                "<div class=\"popup_title\">Démarrer le parcours</div>");
        // not downloaded: neither the select button nor the steps, and no guidance outside the active route
        assertFalse(html.contains("Choisir ce parcours") || html.contains("Les étapes du parcours")
                || html.contains("Me guider") || html.contains("camOut_startRoute"));
    }

    @Test
    public void stepsOpenTheRouteSelectedLast() throws Exception {
        // The returned page is ignored; only the selection it records matters, and getSteps must
        // be called after it.
        open(player, "selectRoute?id=6-route");
        // The guidance link carries the route's coordinates in a "nav:latitude,longitude" href.
        assertShows(open(player, "getSteps"), "<div class=\"page_title\">La corniche de l'Armandèche</div>",
                "<a class=\"infos_parcours_nav\" href=\"nav:46.4925,-1.7945\">Me guider</a>");
    }

    @Test
    public void contentMistakesGiveTheRenderersWrittenResults() throws Exception {
        // Content that cannot be rendered gives a fixed text body rather than an exception, and
        // these texts are matched exactly, newlines included.
        assertShows(open(player, "getInfoFoi?id=6-quiz-casse"), "<body>\npoi diaporama can't be decoded\n</body>");
        assertShows(open(player, "getQuizzAnswer?id=6-quiz-casse&answer=good"), "<body>\ncannot get quiz anwser page !\n</body>");
        // An image quiz and a route whose fragment is not a slideshow both give the same message.
        assertShows(open(player, "getInfoFoi?id=6-quiz-oiseau-photo"), "<body>\nFragment to display isn't a diaporama\n</body>");
        assertShows(open(player, "getInfoFoi?id=6-route-carte"), "<body>\nFragment to display isn't a diaporama\n</body>");
        // no link to follow: the scratch game continues back, the puzzle has no next button
        assertShows(open(player, "getInfoFoi?id=6-fouille-sans-suite"), "jsGo.go('goBack')\">Continuer</a>");
        // This puzzle has no link to follow, and its missing images are written into the CSS as
        // "url(null)".
        String puzzle = open(player, "getInfoFoi?id=6-puzzle-sans-suite");
        assertShows(puzzle, "drag_drop_drop_zone_wrapper\" style=\"background-image: url(null);\"",
                ".drag_drop_drag[data-drag='3']::after {background-image: url(null);}");
        // With nothing to continue to, no end_quit button is written at all.
        assertFalse(puzzle.contains("end_quit"));
    }
}
