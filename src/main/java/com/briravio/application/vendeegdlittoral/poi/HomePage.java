/*
 * Builds the complete HTML document for the home screen as one string and returns it as an
 * HtmlResponse. render first pulls the rewriters, font info and settings from the client context,
 * turns the page's two item lists into renderable items, and decodes up to two slideshow
 * attachments: one for the header and one for a fullscreen viewer. The flags derived from those
 * steps decide which inline script blocks and which markup sections are emitted. The ready handler
 * at the end of the body then starts the client-side behaviour. The two overrides at the bottom
 * make the first menu entry render as the active, non-clickable home entry.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.lib.Messages;
import com.briravio.portal.Portal;

import java.util.Iterator;
import java.util.List;

public class HomePage extends ItemRenderer {

	/**
	 * The generic context is cast to ClientContext, so a different context type makes the cast
	 * throw ClassCastException before any output is built. RenderException is raised here when a
	 * slideshow attachment is present but cannot be decoded.
	 */
	@Override
	public com.briravio.portal.render.Response render(com.briravio.portal.data.model.Page page, com.briravio.portal.render.RenderContext context)
			throws com.briravio.portal.render.RenderException {

		com.briravio.portal.render.ClientContext clientContext = (com.briravio.portal.render.ClientContext) context;
		com.briravio.portal.render.Cabinet cabinet = (com.briravio.portal.render.Cabinet) clientContext.get(com.briravio.portal.render.Cabinet.class);
		// Two rewriters are kept apart: the cabinet's rewriter produces the CSS and JS asset
		// paths, while imageRewriter from the context is handed to loadSlideshowImages for the
		// slide images.
		com.briravio.portal.url.UrlRewriter rewriter = (com.briravio.portal.url.UrlRewriter) cabinet.getRewriter();
		com.briravio.portal.url.UrlRewriter imageRewriter = (com.briravio.portal.url.UrlRewriter) clientContext.get(com.briravio.portal.url.UrlRewriter.class);
		com.briravio.font.FontInfo fontInfo = (com.briravio.font.FontInfo) clientContext.get(com.briravio.font.FontInfo.class);
	

		com.briravio.portal.content.page.Page pageContent = (com.briravio.portal.content.page.Page) page;
		com.briravio.portal.content.config.Settings settings = ((Portal) clientContext.get(Portal.class)).getSettings();
		// List 1 feeds the upper section and list 2 the lower one; both are resolved against the
		// same parent and portal settings.
		com.briravio.lib.data.list.ItemList upperList = new com.briravio.lib.data.list.ItemList(pageContent.getParent(), pageContent.getList(1), settings);
		com.briravio.lib.data.list.ItemList lowerList = new com.briravio.lib.data.list.ItemList(pageContent.getParent(), pageContent.getList(2), settings);

		com.briravio.portal.content.page.Attachment slideshowContent = pageContent.getAttachment(1);
		com.briravio.portal.content.page.Attachment fullscreenContent = pageContent.getAttachment(2);

		// The results are tested for both null and size below, so a null list and an empty list
		// both render no entries.
		List itemsUpperList = buildItems(upperList, clientContext);	
		List itemsLowerList = buildItems(lowerList, clientContext);	

		// These inherited flags are instance state set on every render; the home screen shows
		// neither bottom button.
		continueButtonEnabled = false;
		backButtonEnabled = false;
		
		String title = pageContent.getTitle();
		String text = pageContent.getText();
		
		String parent = pageContent.getParent();
	
		com.briravio.portal.content.media.Slideshow slideshow = null; 
		
		List diaporama = null;
		
		// Slideshow shown in the page header
		if (slideshowContent != null
				&& slideshowContent.getName() != null
				&& slideshowContent.getName().length() != 0
				&& slideshowContent.getName().equals("diaporama.swf")) {
			
			// This is reached only when the header attachment is named exactly diaporama.swf; the
			// null and empty checks before equals skip attachments without a name. If decode
			// rejects the attachment data, the whole render aborts with RenderException code 3
			// instead of showing the page without a header.
			slideshow = cabinet.getSlideshow(slideshowContent.getName());
			
			if (!slideshow.decode(slideshowContent.getData()))
				throw new com.briravio.portal.render.RenderException(3, "poi diaporama can't be decoded");
			
			diaporama = loadSlideshowImages(slideshow, imageRewriter);
		}
		
		// This is the default delay handed to buildSwiperScript. getPauseTime is consulted only
		// when there is more than one image: a header with one image keeps 3000, while three
		// images take the slideshow's own value.
		int pauseTime = 3000; 
		
		if (diaporama != null 
				&& diaporama.size() > 1)
			pauseTime = getPauseTime(slideshow);
		
		// hasSlideshow needs at least one image. An attachment that decodes but yields an empty
		// list produces neither the swiper script nor the header container.
		boolean hasSlideshow = false; 
		
		if (diaporama != null
				&& diaporama.size() > 0)		
			hasSlideshow = true;	
		
		com.briravio.portal.content.media.Slideshow slideshowFullScreen = null; 
		
		List diaporamaFullScreen = null; 
		
		boolean hasFullscreen = false;
		
		// Slideshow shown in fullscreen
		if (fullscreenContent != null
				&& fullscreenContent.getName() != null
				&& fullscreenContent.getName().length() != 0
				&& fullscreenContent.getName().equals("diaporama.swf")) {
			
			slideshowFullScreen = cabinet.getSlideshow(fullscreenContent.getName());
			
			if (!slideshowFullScreen.decode(fullscreenContent.getData()))
				throw new com.briravio.portal.render.RenderException(
						3, 
						"poi diaporama fs can't be decoded");
			
			diaporamaFullScreen = loadSlideshowImages(slideshowFullScreen, imageRewriter);
			// Unlike the header flag, hasFullscreen is set as soon as decoding succeeds, whatever
			// size diaporamaFullScreen has.
			hasFullscreen = true;
		}	
		// This is computed after both lists are built because getListItemClass receives them; its
		// result parameterises the scroll script written into the head.
		String listItemClass = getListItemClass(pageContent, itemsUpperList, itemsLowerList, clientContext);
		
		StringBuffer buffer = new StringBuffer();

		buffer.append("<!doctype html>\n");
		buffer.append("<html lang=\"fr\">\n");
		buffer.append("<head>\n");
		buffer.append("<meta charset=\"UTF-8\">\n");
		buffer.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
		buffer.append("<link type=\"text/css\" href=\"" + rewriter.rewrite("/css/reset.min.css", true) + "\" rel=\"stylesheet\">\n");
		buffer.append("<link type=\"text/css\" href=\"" + rewriter.rewrite("/css/layout.min.css", true) + "\" rel=\"stylesheet\">\n");
		
		// The inline script blocks are written before the external libraries are loaded. Any code
		// in them that runs immediately cannot yet use jQuery or Swiper.
		buffer.append("<script>");
		
		buffer.append(buildScrollScript(listItemClass));
		
		buffer.append("</script>\n");
		
		buffer.append("<script>");

		buffer.append(buildBaseScript(
				hasSlideshow,
				hasFullscreen));
		
		buffer.append("</script>\n");
		
		if (hasSlideshow) {
			
			buffer.append("<script>");
			
			buffer.append(buildSwiperScript(diaporama, pauseTime));
			
			buffer.append("</script>");
			
		}
		
		if (hasFullscreen) {
			
			buffer.append("<script>");
			
			buffer.append(buildSlideshowScript(diaporamaFullScreen));
			
			buffer.append("</script>");
			
		}
		
		buffer.append("<script type=\"text/javascript\" src=\"" + rewriter.rewrite("/js/jquery.min.js", true) + "\"></script>\n");
		buffer.append("<script type=\"text/javascript\" src=\"" + rewriter.rewrite("/js/swiper.min.js", true) + "\"></script>\n");
		buffer.append("<script type=\"text/javascript\" src=\"" + rewriter.rewrite("/js/jquery.tap.min.js", true) + "\"></script>\n");
		buffer.append("<script type=\"text/javascript\" src=\"" + rewriter.rewrite("/js/briravio.min.js", true) + "\"></script>\n");
		
		buffer.append("</head>\n");
		// When no FontInfo is in the context the body falls back to fontSize_M. The language is
		// lowercased into the class, so a language of FR gives body_fr.
		buffer.append("<body id=\"page_accueil\" class=\"" +  ((fontInfo != null) ? fontInfo.getBodyClass() : "fontSize_M") + " " + "page_accueil " + " body_" + Messages.getLanguage().toLowerCase() + "\" ontouchstart=\"\">\n");

		buffer.append("<div class=\"body_background_wrapper\">\n");
		buffer.append("<div class=\"body_background\">\n");
		buffer.append("</div>\n");
		buffer.append("</div>\n");
		
		buffer.append("<div class=\"wrapper\">\n");
		buffer.append("<div class=\"main_content\">\n");

		buffer.append("<div class=\"header_wrapper\">\n");

		if (hasSlideshow) {

			// A percentage padding-bottom is resolved against the container width. The swiper box
			// therefore keeps the height-to-width ratio given by getHeightPercent.
			buffer.append("<div class=\"swiper-container\" style=\"");

			buffer.append("padding-bottom: " + getHeightPercent(diaporama) + "%;");

			buffer.append("\">\n");
			buffer.append("<div class=\"swiper-wrapper\">\n");	

			Iterator iterator = diaporama.listIterator();

			while (iterator.hasNext()) {

				SlideImage slide = (SlideImage) iterator.next();

				buffer.append("<div class=\"swiper-slide\">\n");
				
				// The legend block is written only for a non-empty legend. Both the legend and the
				// slide URL are inserted into the markup as they are.
				if (slide.legend != null && slide.legend.length() != 0) {
					
					buffer.append("<div class=\"swiper-legende\">\n");
					buffer.append("<div class=\"swiper-legende-text\">");
					buffer.append(slide.legend);
					buffer.append("</div>\n");
					buffer.append("</div>");
				}
				
				if (slide != null) {

					buffer.append("<img src=\"");
					buffer.append(slide.url);
					buffer.append("\">");
				}
				buffer.append("</div>\n");
			}

			buffer.append("</div>\n");
			buffer.append("<div class=\"swiper-pagination  display_none\">\n");
			buffer.append("<div class=\"clear\"></div>\n");
			buffer.append("</div>\n");
			buffer.append("<div class=\"swipper-watermark\"></div>\n");
			buffer.append("</div>");
		};

		// The zoom link is emitted even without a header slideshow. It starts with the
		// display_none class, so showing it is left to client-side script.
		buffer.append("<a class=\"swiper-loupe  display_none\" href=\"javascript:openDiaporamaFullscreen('page_accueil');\">\n");
		buffer.append("</a>\n");

		buffer.append("</div>\n");
		
		
		buffer.append("<div class=\"page_title_wrapper\">\n");
		buffer.append("<div class=\"page_title\">");
		buffer.append(title);
		buffer.append("</div>\n");
		buffer.append("</div>\n");

		buffer.append("<div class=\"description\">");
		buffer.append(((text != null) ? text : ""));
		buffer.append("</div>\n");	

		buffer.append("<div class=\"clear\"></div>\n");

		buffer.append("<div class=\"liste_header\">\n");
		buffer.append("<div class=\"liste_header_icon  liste_header_icon_default\">\n");
		buffer.append("</div>\n");
		buffer.append("<div class=\"liste_header_text\">");
		buffer.append(Messages.getString("home.upperListTitle"));
		buffer.append("</div>\n");
		buffer.append("</div>\n");

		buffer.append("<div class=\"liste  liste_itineraires\">\n");
		
		// Only InfoItem entries produce markup; any other Item in the list is skipped silently.
		// Each entry gets the id liste_item_ followed by its id and navigates through jsGo.go with
		// the item's link. The icon style attribute is added only when iconUrl is set, and each
		// text line is added only when title or subtitle is non-null.
		if (itemsUpperList != null && itemsUpperList.size() != 0) {

			Iterator iterator = itemsUpperList.listIterator();

			while (iterator.hasNext()) {

				Item info = (Item) iterator.next();

				if (info instanceof InfoItem) {

					buffer.append("<a id=\"");
					buffer.append("liste_item_" + ((InfoItem) info).id);
					buffer.append("\" class=\"liste_item\" href=\"");
					buffer.append("javascript:jsGo.go('" + ((InfoItem) info).link + "')");
					buffer.append("\">\n");
					buffer.append("<div class=\"liste_item_image\"");
					if (((InfoItem) info).iconUrl != null) {
						buffer.append(" style=\"");
						buffer.append("background-image: url(" + ((InfoItem) info).iconUrl + ");");
						buffer.append("\"");
					}
					buffer.append(">\n");
					buffer.append("<div class=\"liste_item_image_fix\">\n");
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_text\">\n");
										
					if (((InfoItem) info).title != null) { 
						buffer.append("<div class=\"liste_item_text_line\">");
						buffer.append(((InfoItem) info).title);
						buffer.append("</div>");
					};
					
					if (((InfoItem) info).subtitle != null) { 
						buffer.append("<div class=\"liste_item_text_line\">");
						buffer.append(((InfoItem) info).subtitle);
						buffer.append("</div>");
					};
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_arrow\">\n");
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_highlight\">\n");
					buffer.append("</div>\n");
					buffer.append("</a>");
				}
			}
		}

		buffer.append("</div>\n");

		// The lower header appears only when there are lower items. The liste_more container below
		// is always written, so the div nesting is the same in both cases.
		if (itemsLowerList != null && itemsLowerList.size() != 0) {

			buffer.append("<div class=\"liste_header  liste_header_more\">\n");
			buffer.append("<div class=\"liste_header_icon  liste_header_icon_more\">\n");
			buffer.append("</div>\n");
			buffer.append("<div class=\"liste_header_text\">");
			buffer.append(Messages.getString("home.lowerListTitle"));
			buffer.append("</div>\n");
			buffer.append("</div>");
		}

		buffer.append("<div class=\"liste  liste_more\">\n");

		if (itemsLowerList != null && itemsLowerList.size() != 0) {

			Iterator iterator = itemsLowerList.listIterator();

			while (iterator.hasNext()) {

				Item info = (Item) iterator.next();

				if (info instanceof InfoItem) {

					buffer.append("<a id=\"");
					buffer.append("liste_item_" + ((InfoItem) info).id);
					buffer.append("\" class=\"liste_item\" href=\"");
					buffer.append("javascript:jsGo.go('" + ((InfoItem) info).link + "')");
					buffer.append("\">\n");
					buffer.append("<div class=\"liste_item_image\"");
					if (((InfoItem) info).iconUrl != null) {
						buffer.append(" style=\"");
						buffer.append("background-image: url(" + ((InfoItem) info).iconUrl + ");");
						buffer.append("\"");
					}
					buffer.append(">\n");
					buffer.append("<div class=\"liste_item_image_fix\">\n");
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_text\">\n");
					if (((InfoItem) info).title != null) { 
						buffer.append("<div class=\"liste_item_text_line\">");
						buffer.append(((InfoItem) info).title);
						buffer.append("</div>");
					};
					if (((InfoItem) info).subtitle != null) { 
						buffer.append("<div class=\"liste_item_text_line\">");
						buffer.append(((InfoItem) info).subtitle);
						buffer.append("</div>");
					};
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_arrow\">\n");
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_highlight\">\n");
					buffer.append("</div>\n");
					buffer.append("</a>");
				}
			}
		}

		buffer.append("</div>\n");

		// This closes main_content. The navigation menu and the fullscreen container sit outside
		// it but inside wrapper, which is closed after them.
		buffer.append("</div>\n");
		
		// The menu always has three anchors. Each anchor's class comes from a helper, and it gets
		// an href only when the matching condition holds, so a disabled entry is still drawn but
		// does nothing on tap.
		buffer.append("<nav class=\"main_menu  main_menu_3\">\n");
		buffer.append("<a class=\"");
		buffer.append(getMenuItemClass(clientContext));
		buffer.append("\"");
		// isAvailable is overridden to return false, so the home entry never receives a link on
		// this page.
		if (isAvailable(clientContext))
			buffer.append(" href=\"" + "javascript:jsGo.go('getHomePage')" + "\"");
		buffer.append(">\n");
		buffer.append("</a>\n");
		buffer.append("<a class=\"");
		buffer.append(getActiveMenuItemClass(parent, clientContext));
		buffer.append("\"");
		// The second entry links away only when isDifferentFromUser says the page's parent differs
		// for this client.
		if (isDifferentFromUser(parent, clientContext))
			buffer.append(" href=\"" + getHomeLink(clientContext) + "\"");
		buffer.append(">\n");
		buffer.append("</a>\n");
		buffer.append("<a class=\"");
		buffer.append(getMenuItemClassForUser(clientContext));
		buffer.append("\"");
		if (hasUser(clientContext))
			buffer.append(" href=\"" + "javascript:jsGo.go('getMapPage')" + "\"");
		buffer.append(">\n");
		buffer.append("</a>\n");
		buffer.append("<div class=\"clear\"></div>\n");
		buffer.append("</nav>\n");
		
		if (hasFullscreen) {
			
			// The fullscreen swiper-wrapper is written empty. diaporamaFullScreen reaches the page
			// only through the script emitted by buildSlideshowScript, never as slide markup here.
			buffer.append("<div class=\"swiper-container-full  swiper-container-full-hidden\">\n");
			buffer.append("<div class=\"swiper-wrapper\"></div>\n");
			buffer.append("<div class=\"swiper-pagination\"></div>\n");
			buffer.append("<a class=\"swiper-loupe\" href=\"javascript:closeDiaporamaFullscreen('page_accueil');\">\n");
			buffer.append("</a>\n");
			buffer.append("<div class=\"swipper-watermark\"></div>\n");
			buffer.append("</div>");
		}

		buffer.append("</div>\n");
		
		// The ready handler reads hasDiapo, diapoDelai, hasFS, hasElementToScrollTo and
		// elementIdToScrollTo. None of these is declared in this method's own markup, so they have
		// to come from the earlier script blocks or the loaded files.
		buffer.append("<script>\n");
		buffer.append("\t\t$(document).ready(function () {\n");
		buffer.append("\t\t\tpreventGhostClick(500);\n");
		buffer.append("\t\t\tif (hasDiapo)\n");
		buffer.append("\t\t\t\tinitDiaporamaThumb('page_accueil', diapoDelai, hasFS);\n");		
		buffer.append("\t\t\tdisplayBottomButtonWrapperScroll('page_accueil');\n");
		buffer.append("\t\t\tif (hasElementToScrollTo)\n");		
		buffer.append("\t\t\t\tscrollToElement('page_accueil', elementIdToScrollTo);\n");
		buffer.append("\t\t});\n");
		buffer.append("\t</script>\n");
		
		buffer.append("</body>\n");
		buffer.append("</html>\n");

		// The response carries the finished markup together with the source page.
		return new com.briravio.portal.render.HtmlResponse(buffer.toString(), page);
	}

	/**
	 * Returning false keeps the first menu anchor without an href on the home screen.
	 */
	@Override
	protected boolean isAvailable(com.briravio.portal.render.RenderContext context) {
		return false;
	}

	/**
	 * Both class names are returned so that the first menu entry is always styled as the active
	 * one here.
	 */
	@Override
	protected String getMenuItemClass(com.briravio.portal.render.RenderContext context) {
		return "main_menu_item main_menu_item_active";
	}

}
