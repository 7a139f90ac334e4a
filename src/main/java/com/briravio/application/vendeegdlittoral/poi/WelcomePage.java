/*
 * Renders the welcome screen as a single HTML string: the page title, its text or a localized
 * default, and a bottom wrapper holding a continue link. render enables only the continue button
 * and calls loadNavigation on the page before building the markup. The continue link's target
 * comes from the overridden getNavigationUrl. Unlike the home screen, it writes no inline script
 * besides the final ready handler.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.lib.Messages;

public class WelcomePage extends PageRenderer {

	/**
	 * Like the home page, it requires the context to be a ClientContext, but it declares no
	 * RenderException.
	 */
	@Override
	public com.briravio.portal.render.Response render(com.briravio.portal.data.model.Page page, com.briravio.portal.render.RenderContext context) {

		com.briravio.portal.render.ClientContext clientContext = (com.briravio.portal.render.ClientContext) context;
		com.briravio.portal.render.Cabinet cabinet = (com.briravio.portal.render.Cabinet) clientContext.get(com.briravio.portal.render.Cabinet.class);
		com.briravio.portal.url.UrlRewriter rewriter = (com.briravio.portal.url.UrlRewriter) cabinet.getRewriter();
		com.briravio.font.FontInfo fontInfo = (com.briravio.font.FontInfo) clientContext.get(com.briravio.font.FontInfo.class);
		
		com.briravio.portal.content.page.Page pageContent = (com.briravio.portal.content.page.Page) page;
		
		// The flags are set before the markup is built because the bottom wrapper is chosen
		// further down through hasBackButton and hasContinueButton.
		continueButtonEnabled = true;
		backButtonEnabled = false;
		
		String title = pageContent.getTitle();
		String text = pageContent.getText();	
		
		// loadNavigation runs before any markup is produced, so whatever navigation state it
		// prepares is in place when getNavigationUrl builds the continue link.
		loadNavigation(pageContent, 1);
			
		StringBuffer buffer = new StringBuffer();

		buffer.append("<!doctype html>\n");
		buffer.append("<html lang=\"fr\">\n");
		buffer.append("<head>\n");
		buffer.append("<meta charset=\"UTF-8\">\n");
		buffer.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
		buffer.append("<link type=\"text/css\" href=\"" + rewriter.rewrite("/css/reset.min.css", true) + "\" rel=\"stylesheet\">\n");
		buffer.append("<link type=\"text/css\" href=\"" + rewriter.rewrite("/css/layout.min.css", true) + "\" rel=\"stylesheet\">\n");

		buffer.append("<script type=\"text/javascript\" src=\"" + rewriter.rewrite("/js/jquery.min.js", true) + "\"></script>\n");
		buffer.append("<script type=\"text/javascript\" src=\"" + rewriter.rewrite("/js/swiper.min.js", true) + "\"></script>\n");
		buffer.append("<script type=\"text/javascript\" src=\"" + rewriter.rewrite("/js/jquery.tap.min.js", true) + "\"></script>\n");
		buffer.append("<script type=\"text/javascript\" src=\"" + rewriter.rewrite("/js/briravio.min.js", true) + "\"></script>\n");
		buffer.append("</head>\n");
		// The body_with_bottom_button_wrapper class is written unconditionally, even in the case
		// where the wrapper itself is left out.
		buffer.append("<body id=\"page_bienvenue\" class=\"" + ((fontInfo != null) ? fontInfo.getBodyClass() : "fontSize_M") + " page_bienvenue body_" + Messages.getLanguage().toLowerCase() + " body_with_bottom_button_wrapper" + "\" ontouchstart=\"\">\n");
		
		buffer.append("<div class=\"body_background_wrapper\">\n");
		buffer.append("<div class=\"body_background\">\n");
		buffer.append("</div>\n");
		buffer.append("</div>\n");
		
		buffer.append("<div class=\"wrapper\">\n");
		buffer.append("<div class=\"main_content\">\n");
		
		buffer.append("<div class=\"bienvenue_header\">\n");
		
		buffer.append("<div class=\"page_title_wrapper\">\n");
		buffer.append("<div class=\"page_title\">");
		buffer.append(title);
		buffer.append("</div>\n");
		buffer.append("</div>\n");
		
		buffer.append("</div>\n");

		buffer.append("<div class=\"description\">");
		// Only a null text switches to the localized welcome.text; an empty string is written as
		// it is.
		buffer.append(((text != null) ? text : Messages.getString("welcome.text")));
		buffer.append("</div>\n");

		buffer.append("</div>\n");
		
		// No back anchor is written here, so the wrapper can only ever hold the continue link.
		if (hasBackButton() || hasContinueButton()) {
			
			buffer.append("<div class=\"bottom_button_wrapper slide-up-target delay-1500\">\n");
			buffer.append("<div class=\"bottom_button_container\">\n");

			if (hasContinueButton()) {
				
				buffer.append("<a class=\"bottom_button_bienvenue  bottom_button_continuer\" href=\"");
				buffer.append("javascript:jsGo.go('" + getNavigationUrl() + "')");
				buffer.append("\">\n");
				buffer.append("</a>");
			}
			
			buffer.append("</div>\n");
			buffer.append("</div>");
		}

		buffer.append("</div>\n");
		
		buffer.append("<script>\n");
		buffer.append("\t\t$(document).ready(function () {\n");
		buffer.append("\t\t\tpreventGhostClick(500);\n");
		buffer.append("\t\t\tdisplayBottomButtonWrapperScroll('page_bienvenue');\n");	
		buffer.append("\t\t});\n");
		buffer.append("\t</script>\n");
				
		buffer.append("</body>\n");
		buffer.append("</html>\n");

		return new com.briravio.portal.render.HtmlResponse(buffer.toString(), page);
	}

	/**
	 * When navigationTimer is set, its url is assumed to carry a query already and the parameter
	 * is appended after an ampersand. For example, getMapPage?id=4 becomes getMapPage?id=4&
	 * followed by the parameter.
	 */
	@Override
	protected String getNavigationUrl() {
		
		// Falls back to the home page when no target is set
		return (navigationTimer != null) ? navigationTimer.url + "&" + com.briravio.portal.navigation.Navigation.queryParameter : "getHomePage" + "?" + com.briravio.portal.navigation.Navigation.queryParameter;
	}

}
