/*
 * Builds the complete HTML page for a fouille game tied to the point of interest in the render
 * context. Game media and texts are pulled from the page and its GameTexts entries, then written
 * as one static document. The head exposes a completion ratio and a foreground image URL to the
 * page scripts. The body holds a start panel whose play link calls initJeuFouille, then the game
 * area with a background image, help and success texts, and replay and continue links.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.i18n.Messages;

/**
 * Renders a game page as a single HTML string, with no template.
 */
public class FouilleGamePage extends PageRenderer {

	@Override
	public com.briravio.portal.rendering.Response render(com.briravio.portal.data.model.Page page, com.briravio.portal.render.RenderContext renderContext) {
		// The interface-level context is cast to the rendering implementation so that its typed
		// lookups by class key can be used; a context of another type throws ClassCastException.
		com.briravio.portal.rendering.RenderContext context = (com.briravio.portal.rendering.RenderContext) renderContext;
		// The page must be a FouilleGame, since its media slots and help text are read below.
		com.briravio.portal.model.game.FouilleGame fouille = (com.briravio.portal.model.game.FouilleGame) page;
		// The Poi stored in the context under its class key supplies the game texts used with
		// GameTexts.find.
		com.briravio.portal.model.poi.Poi poi = (com.briravio.portal.model.poi.Poi) context.get(com.briravio.portal.model.poi.Poi.class);

		// A POI without content produces no response at all, not an empty page.
		if (poi.getContent() == null) return null;

		// This resolver comes from the ResourceHost and resolves the shared CSS and JavaScript
		// paths; game images use the context's own resolver on the next line.
		com.briravio.portal.url.UrlResolver baseurls = (com.briravio.portal.url.UrlResolver) ((com.briravio.portal.rendering.ResourceHost) context.get(com.briravio.portal.rendering.ResourceHost.class)).getUrlResolver();
		com.briravio.portal.url.UrlResolver mediaUrlResolver  = (com.briravio.portal.url.UrlResolver) context.get(com.briravio.portal.url.UrlResolver.class);
		// When no font settings are present, the body class falls back to fontSize_M.
		com.briravio.font.FontSettings fontSettings = (com.briravio.font.FontSettings) context.get(com.briravio.font.FontSettings.class);

		// One buffer collects the document in order and is turned into a String only once, at the
		// end.
		StringBuffer output = new StringBuffer();
		String title = fouille.getTitle();
		// The navigation lookup uses the same 260 group and index 1 as the completion-ratio text
		// below.
		TimedLink nav = createNavigation(fouille, 260, 1);
		// Falls back to a plain "go back" link when no navigation target is configured
		TimedLink back = nav != null ? nav : new TimedLink(this, "goBack", null);

		// Text 1 of group 260 must hold a parsable float, or Float.parseFloat throws
		// NumberFormatException and nothing is rendered. When media slot 1 or 2 is absent, string
		// concatenation writes the literal text null into the URL. The body class puts the
		// language in lower case, so a language of FR gives body_fr. The replay link carries the
		// game id and the current time in milliseconds as TS, so each render produces a different
		// URL.
		output.append("<!doctype html>\n")
		.append("<html class=\"html_pagePuzzle\" lang=\"fr\">\n")
		.append("<head>\n")
		.append("<meta charset=\"UTF-8\">\n")
		.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n")
		.append("<script>")
		.append(      "var completeRatio = " + Float.parseFloat(com.briravio.portal.model.game.GameTexts.find(fouille, poi, 260, 1).getText()) +
		      ";var fouille_foreground_url = \"" + (fouille.getMedia(2) != null ? mediaUrlResolver.resolve(fouille.getMedia(2).getPath(), true) : null) + "\";")
		.append("</script>\n")
		.append("<link type=\"text/css\" href=\"" + baseurls.resolve("/css/reset.min.css"  , true) + "\" rel=\"stylesheet\">\n")
		.append("<link type=\"text/css\" href=\"" + baseurls.resolve("/css/layout.min.css" , true) + "\" rel=\"stylesheet\">\n")
		.append("<script type=\"text/javascript\" src=\""+ baseurls.resolve("/js/jquery.min.js"         , true) + "\"></script>\n")
		.append("<script type=\"text/javascript\" src=\""+ baseurls.resolve("/js/jeux/jquery.eraser.min.js", true) + "\"></script>\n")
		.append("<script type=\"text/javascript\" src=\""+ baseurls.resolve("/js/briravio.min.js"   , true) + "\"></script>\n")
		.append("</head>\n")
		.append("<body class=\"" + (fontSettings != null ? fontSettings.getBodyClass() : "fontSize_M") + " body_" + Messages.getLanguage().toLowerCase() + " page_fouille\">\n")
		.append("<div class=\"wrapper\">\n")
		.append("<div class=\"start_wrapper\">\n")
		.append("<div class=\"start_wrapper_table\">\n")
		.append("<div class=\"start_wrapper_title_row\">\n")
		.append("<div class=\"start_wrapper_title_cell\">\n")
		.append("<div class=\"start_wrapper_title\">").append(title != null ? title : "").append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("<div class=\"start_wrapper_help_row\">\n")
		.append("<div class=\"start_wrapper_help_cell\">\n")
		.append("<div class=\"start_wrapper_help_wrapper\">\n")
		.append("<div class=\"start_wrapper_help_image\">\n")
		.append("</div>\n")
		.append("<div class=\"start_wrapper_help_text\">").append(fouille.getHelpText() != null ? fouille.getHelpText() : "").append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("<div class=\"start_wrapper_start_row\">\n")
		.append("<div class=\"start_wrapper_start_cell\">\n")
		.append("<div class=\"start_wrapper_start_button\">\n")
		.append(    "<a class=\"start_wrapper_start_button_link\" href=\"javascript:initJeuFouille();\">" + Messages.get("game.grattage.play") + "</a>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("<div class=\"fouille_wrapper\">\n")
		.append("<div class=\"fouille_container\">\n")
		.append("<div class=\"fouille_background\" style=\"")
		.append(  "background-image: url(" + (fouille.getMedia(1) != null ? mediaUrlResolver.resolve(fouille.getMedia(1).getPath(), true) : null) + ");")
		.append("\">\n")
		.append("</div>\n")
		.append("<div class=\"fouille_foreground_wrapper\">\n")
		.append("</div>\n")
		.append("<div class=\"fouille_help\">")
		.append(    com.briravio.portal.model.game.GameTexts.find(fouille, poi, 260, 2).getText())
		.append("</div>\n")
		.append("<div class=\"fouille_bravo\">")
		.append(    com.briravio.portal.model.game.GameTexts.find(fouille, poi, 260, 3).getText())
		.append("</div>\n")
		.append("<div class=\"button_end_wrapper\">\n")
		.append("<div class=\"button_end_table\">\n")
		.append("<div class=\"button_end_table_cell\">\n")
		.append(    "<a class=\"button_end_link\" href=\"" + "javascript:jsGo.go('" + "getInfoFoi?id=" + fouille.getId() + "&TS=" + System.currentTimeMillis() + "&" + com.briravio.portal.navigation.NavigationParams.QUERY_SUFFIX + "')" + "\">" + Messages.get("quizz.replay") + "</a>\n")
		.append("</div>\n")
		.append("<div class=\"button_end_table_cell\">\n")
		.append(    "<a class=\"button_end_link\" href=\"" + "javascript:jsGo.go('" + back.url + "')" + "\">" + Messages.get("quizz.continue") + "</a>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("</div>\n")
		.append("<script>\n")
		.append("\t\t$(document).ready(function(){\n")
		.append("\t\t\tpreventGhostClick(500);\n")
		.append("\t\t});\n")
		.append("\t</script>\n")
		.append("</body>\n")
		.append("</html>\n");
		// The finished markup is returned together with the source page.
		return new com.briravio.portal.rendering.HtmlResponse(output.toString(), page);
	}

}
