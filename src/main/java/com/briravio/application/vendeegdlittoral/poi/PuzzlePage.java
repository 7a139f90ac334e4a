/*
 * Builds the HTML page for a drag-and-drop puzzle game from a GameContext and the DragDropBean
 * held in the render context. It returns null when the bean carries no data. Otherwise it loads
 * the user navigation first, then inlines a script and CSS built from the game, followed by a help
 * banner, the title, and a drop zone with background and foreground images. Up to six drag slots
 * and draggables are emitted, each gated by one entry of the inherited imagePresent flags. The
 * page also contains six wrong markers, six check markers, a result box, and an end screen with a
 * replay link and an optional next link.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.core.Application;
import com.briravio.font.FontBean;
import com.briravio.portal.model.PageContext;
import com.briravio.portal.model.bean.DragDropBean;
import com.briravio.portal.model.game.GameContext;
import com.briravio.portal.query.QueryParams;
import com.briravio.portal.render.HtmlPage;
import com.briravio.portal.render.HttpRenderContext;
import com.briravio.portal.render.Page;
import com.briravio.portal.render.PageBuilder;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.render.UrlGeneratorProvider;
import com.briravio.portal.url.UrlGenerator;

/**
 * Jeu Puzzle
 */
public class PuzzlePage extends DragDropRenderer implements PageBuilder {

    /**
     * Both marker image paths are resolved through the static asset generator, not the image
     * generator used for game images.
     */
    final String wrongImageUrl = "/images/jeux/wrong.svg";
    final String checkImageUrl = "/images/jeux/check.svg";

    /**
     * Constructeur.
     */
    public PuzzlePage() {}

    /**
     * The Page returned is either null or an HtmlPage that wraps the full markup together with the
     * incoming page.
     */
    @Override
    public Page render(final com.briravio.portal.data.model.Page page, final RenderContext renderContext) {

        // renderContext must be an HttpRenderContext and page a GameContext, or the casts throw
        // ClassCastException.
        final HttpRenderContext httpRenderContext = (HttpRenderContext) renderContext;
        final GameContext puzzleContext = (GameContext) page;
        // The bean must be present in the context, because its getData is called directly on the
        // next line.
        final DragDropBean dragDropBean = (DragDropBean) httpRenderContext.get(DragDropBean.class);

        // A null result means no page is rendered for this request, so callers must accept a null
        // Page.
        if (dragDropBean.getData() == null) return null;

        // Static CSS, JS and marker images use the generator from UrlGeneratorProvider. Game
        // images use the generator stored directly under UrlGenerator.class.
        final UrlGenerator urlGenerator = (UrlGenerator) ((UrlGeneratorProvider) httpRenderContext.get(UrlGeneratorProvider.class)).getUrlGenerator();
        final UrlGenerator imageUrlGenerator = (UrlGenerator) httpRenderContext.get(UrlGenerator.class);
        final FontBean fontBean = (FontBean) httpRenderContext.get(FontBean.class);

        final StringBuffer content = new StringBuffer();

        // playMode is fixed at 1. loadUserNavigation runs before the inline script, the drag image CSS
        // and the imagePresent checks below are built.
        int playMode = 1;
        loadUserNavigation(puzzleContext, playMode, httpRenderContext);

        String title = puzzleContext.getTitle();
        // The value of field 14 is inserted as is into the help span below, so getField(14) must
        // return a field.
        String helpText = puzzleContext.getField(14).getValue();
        // This localized text is written, unchanged, into the data-quiz attribute of the result
        // box.
        String rightText = Application.getText("game.right.text");

        content.append("<!doctype html>\n");
        content.append("<html class=\"html_pagePuzzle\" lang=\"fr\">\n");

        // Entete
        content.append("<head>\n");
        content.append("<meta charset=\"UTF-8\">\n");
        content.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
        // The item-find script depends on both the game context and the bean data. It is inlined
        // before any library script loads.
        content.append("<script>").append(buildItemFindScript(puzzleContext, dragDropBean)).append("</script>\n");

        // Creation imgs de fond zone dnd
        content.append("<style>").append(buildDragImageCss(puzzleContext, imageUrlGenerator)).append("</style>\n");

        content.append("<link type=\"text/css\" href=\"").append(urlGenerator.getUrl("/css/reset.min.css", true)).append("\" rel=\"stylesheet\">\n");
        content.append("<link type=\"text/css\" href=\"").append(urlGenerator.getUrl("/css/jeux/puzzle.min.css", true)).append("\" rel=\"stylesheet\">\n");

        content.append("<script type=\"text/javascript\" src=\"").append(urlGenerator.getUrl("/js/jquery.min.js", true)).append("\"></script>\n");
        content.append("<script type=\"text/javascript\" src=\"").append(urlGenerator.getUrl("/js/jeux/jquery-ui.min.js", true)).append("\"></script>\n");
        content.append("<script type=\"text/javascript\" src=\"").append(urlGenerator.getUrl("/js/jeux/jquery.ui.touch-punch.min.js", true)).append("\"></script>\n");
        content.append("<script type=\"text/javascript\" src=\"").append(urlGenerator.getUrl("/js/jeux/puzzle.min.js", true)).append("\"></script>\n");

        content.append("</head>\n");
        // With no FontBean and an application name of "Demo", the class starts with "fontSize_M
        // body_demo", followed by the two drag-drop page classes.
        content.append("<body class=\"").append((fontBean != null ? fontBean.getBodyClass() : "fontSize_M") + " body_" + Application.getName().toLowerCase() + " page_drag_drop page_dragndrop__land__obj-a-trouver").append("\">\n");

        content.append("<div class=\"wrapper\">\n");

        // Ecran de depart
        content.append("<div class=\"start_screen\"></div>\n");

        content.append("<div class=\"dragndrop_help\">\n");
        content.append("<span class=\"help_img\"></span>\n");
        // The help text is appended without escaping, so any markup in the field reaches the page.
        content.append("<span class=\"help_text\">").append(helpText).append("</span>\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_wrapper\">\n");
        content.append("<div class=\"drag_drop_wrapper_table\">\n");
        // Titre de la page
        content.append("<div class=\"drag_drop_wrapper_title_row\">\n");
        content.append("<div class=\"page_title\">");
        // The title is also appended without escaping.
        content.append("<span>" + title + "</span>");
        content.append("</div>\n");
        content.append("</div>\n");
        // Zone drop drag dnd
        content.append("<div class=\"drag_drop_wrapper_row\">\n");
        content.append("<div class=\"drag_drop_wrapper_cell\">\n");
        content.append("<div class=\"drag_drop_container\">\n");
        content.append("<div class=\"drag_drop_drop_zone_wrapper\" style=\"");
        // When image 1 is absent, string concatenation of null produces "background-image:
        // url(null);" instead of omitting the style.
        content.append("background-image: url(" + ((puzzleContext.getImage(1) != null) ? imageUrlGenerator.getUrl(puzzleContext.getImage(1).getPath(), true) : null) + ");");
        content.append("\">\n");
        content.append("<div class=\"drag_drop_drop_zone_table\">\n");
        content.append("<div class=\"drag_drop_drop_zone_table_cell\">\n");
        content.append("<div class=\"drag_drop_drop_zone\">\n");
        content.append("<div id=\"drop\" class=\"drag_drop_drop\">\n");
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("<div class=\"drag_drop_drop_zone_foreground\" style=\"");
        // The foreground layer uses image 2 with the same null handling, which yields "url(null);"
        // when the image is missing.
        content.append("background-image: url(" + ((puzzleContext.getImage(2) != null) ? imageUrlGenerator.getUrl(puzzleContext.getImage(2).getPath(), true) : null) + ");");
        content.append("\"></div>\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_zone_wrapper_container\">\n");
        content.append("<div class=\"drag_drop_drag_zone_wrapper\">\n");

        // Pour chaque élément présent
        if (imagePresent[0]) {
            content.append("<div class=\"drag_drop_drag_zone_container\" data-drag=\"1\">\n");
            content.append("<div class=\"drag_drop_drag_table\">\n");
            content.append("<div class=\"drag_drop_drag_table_cell\">\n");
            content.append("<div class=\"drag_drop_drag_zone\">\n");
            content.append("<div class=\"drag_drop_drag_shadow\">\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>");
        }

        if (imagePresent[1]) {
            content.append("<div class=\"drag_drop_drag_zone_container\" data-drag=\"2\">\n");
            content.append("<div class=\"drag_drop_drag_table\">\n");
            content.append("<div class=\"drag_drop_drag_table_cell\">\n");
            content.append("<div class=\"drag_drop_drag_zone\">\n");
            content.append("<div class=\"drag_drop_drag_shadow\">\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>");
        }

        if (imagePresent[2]) {
            content.append("<div class=\"drag_drop_drag_zone_container\" data-drag=\"3\">\n");
            content.append("<div class=\"drag_drop_drag_table\">\n");
            content.append("<div class=\"drag_drop_drag_table_cell\">\n");
            content.append("<div class=\"drag_drop_drag_zone\">\n");
            content.append("<div class=\"drag_drop_drag_shadow\">\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>");
        }

        if (imagePresent[3]) {
            content.append("<div class=\"drag_drop_drag_zone_container\" data-drag=\"4\">\n");
            content.append("<div class=\"drag_drop_drag_table\">\n");
            content.append("<div class=\"drag_drop_drag_table_cell\">\n");
            content.append("<div class=\"drag_drop_drag_zone\">\n");
            content.append("<div class=\"drag_drop_drag_shadow\">\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>");
        }

        if (imagePresent[4]) {
            content.append("<div class=\"drag_drop_drag_zone_container\" data-drag=\"5\">\n");
            content.append("<div class=\"drag_drop_drag_table\">\n");
            content.append("<div class=\"drag_drop_drag_table_cell\">\n");
            content.append("<div class=\"drag_drop_drag_zone\">\n");
            content.append("<div class=\"drag_drop_drag_shadow\">\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>");
        }

        if (imagePresent[5]) {
            content.append("<div class=\"drag_drop_drag_zone_container\" data-drag=\"6\">\n");
            content.append("<div class=\"drag_drop_drag_table\">\n");
            content.append("<div class=\"drag_drop_drag_table_cell\">\n");
            content.append("<div class=\"drag_drop_drag_zone\">\n");
            content.append("<div class=\"drag_drop_drag_shadow\">\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>\n");
            content.append("</div>");
        }

        // Pour chaque élément présent
        content.append("<div class=\"drag_drop_drag_container\">\n");
        // The draggables repeat the same six flag checks in the same order, so every emitted slot
        // has a draggable with the same data-drag value.
        if (imagePresent[0]) {
            content.append("<div class=\"drag_drop_drag\" data-drag=\"1\">\n");
            content.append("</div>");
        }

        if (imagePresent[1]) {
            content.append("<div class=\"drag_drop_drag\" data-drag=\"2\">\n");
            content.append("</div>");
        }

        if (imagePresent[2]) {
            content.append("<div class=\"drag_drop_drag\" data-drag=\"3\">\n");
            content.append("</div>");
        }

        if (imagePresent[3]) {
            content.append("<div class=\"drag_drop_drag\" data-drag=\"4\">\n");
            content.append("</div>");
        }

        if (imagePresent[4]) {
            content.append("<div class=\"drag_drop_drag\" data-drag=\"5\">\n");
            content.append("</div>");
        }

        if (imagePresent[5]) {
            content.append("<div class=\"drag_drop_drag\" data-drag=\"6\">\n");
            content.append("</div>");
        }

        content.append("</div>\n");

        // Pour chaque element
        content.append("<div class=\"drag_drop_drag_wrong_container\">\n");
        // Unlike the slots and draggables, all six wrong markers are emitted unconditionally,
        // whatever the imagePresent flags say.
        content.append("<div class=\"drag_drop_drag_wrong\" data-drag=\"1\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(wrongImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_wrong\" data-drag=\"2\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(wrongImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_wrong\" data-drag=\"3\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(wrongImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_wrong\" data-drag=\"4\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(wrongImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_wrong\" data-drag=\"5\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(wrongImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_wrong\" data-drag=\"6\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(wrongImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");
        content.append("</div>\n");

        // Pour chaque element
        content.append("<div class=\"drag_drop_drag_check_container\">\n");
        // All six check markers are likewise emitted unconditionally, each keyed by data-drag 1 to
        // 6.
        content.append("<div class=\"drag_drop_drag_check\" data-drag=\"1\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(checkImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_check\" data-drag=\"2\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(checkImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_check\" data-drag=\"3\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(checkImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_check\" data-drag=\"4\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(checkImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_check\" data-drag=\"5\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(checkImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");

        content.append("<div class=\"drag_drop_drag_check\" data-drag=\"6\" style=\"");
        content.append("background-image: url(" + urlGenerator.getUrl(checkImageUrl, true) + ");");
        content.append("\">\n");
        content.append("</div>\n");
        content.append("</div>\n");

        // These seven closing tags close, from inside out, the elements opened from
        // drag_drop_wrapper_cell up to the top wrapper.
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("</div>\n");

        content.append("<div class=\"bravo  animated  rubberBand\">\n");
        // rightText is placed in data-quiz for client-side use. The box itself has no text
        // content.
        content.append("<div class=\"game-result-wrapper\" data-quiz=\"").append(rightText).append("\"></div>\n");
        content.append("</div>\n");

        // Ecran de fin
        content.append("<div class=\"end_wrapper\">\n");
        content.append("<div class=\"end_button_wrapper\">\n");
        content.append("<div class=\"end_button_container\">\n");
        content.append("<a class=\"end_replay icon_replay\" onclick=\"");
        // Replay reloads the info page for the same game id. TS is set from
        // System.currentTimeMillis, so each rendered link differs, and QueryParams.EXTRA is
        // appended last. For id 42, the link reads "getInfoFoi?id=42&TS=<millis>&" followed by the
        // EXTRA value.
        content.append("javascript:jsGo.go('" + "getInfoFoi?id=" + puzzleContext.getId() + "&TS=" + System.currentTimeMillis() + "&" + QueryParams.EXTRA + "')");
        content.append("\">\n");
        content.append("</a>\n");

        // The next link appears only when the inherited hasContinueButton returns true. Its target
        // comes from getNavigationUrl.
        if(hasContinueButton()){
        	content.append("<a class=\"end_quit icon_next\" href=\"");
        	content.append("javascript:jsGo.go('" + getNavigationUrl() + "')");
            content.append("\" onclick=\"\">\n");
            content.append("</a>");
        }
        content.append("</div>\n");
        content.append("</div>\n");
        content.append("</div>\n");

        content.append("</div>\n");

        // Script d'init de la page
        content.append("<script>\n");
        content.append("        $(document).ready(function() {\n");
        content.append("            preventGhostClick(500);\n");
        // Game initialization waits for document ready and runs after preventGhostClick(500). By
        // then, the inlined item-find script and every library script in the head have loaded.
        content.append("            initJeuDragDrop_land__obj_a_trouver();\n");
        content.append("        });\n");
        content.append("    </script>\n");

        content.append("</body>\n");
        content.append("</html>\n");
        // The generated HTML is wrapped together with the original page model.
        return new HtmlPage(content.toString(), page);
    }
}
