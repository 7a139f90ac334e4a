/*
 * Builds the full HTML page for a POI list page in one StringBuffer and returns it as an
 * HtmlResponse. The page's items, header label and two optional slideshow attachments are first
 * reduced to flags: audio, video, thumbnail slideshow and fullscreen slideshow. The head then gets
 * inline scripts only for the features that are present. The body lays out the slideshow, title,
 * description, the list of info, video and audio entries, the bottom buttons and a three-entry
 * menu. A jQuery ready handler closes the page and reads globals that the earlier inline scripts
 * are expected to define.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.font.FontManager;
import com.briravio.portal.ConfigurationService;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.engine.HtmlResponse;
import com.briravio.portal.engine.Portal;
import com.briravio.portal.engine.PortalException;
import com.briravio.portal.engine.RequestContext;
import com.briravio.portal.engine.Response;
import com.briravio.portal.model.config.Configuration;
import com.briravio.portal.model.media.DiaporamaManager;
import com.briravio.portal.model.page.Attachment;
import com.briravio.portal.model.page.PoiPage;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.resource.ResourceManager;
import com.briravio.util.Platform;
import com.briravio.util.content.list.ListPresentation;

import java.util.Iterator;
import java.util.List;

/**
 * Renderer for list-style POI pages; render is its only member and writes the inherited
 * continueButtonEnabled and backButtonEnabled fields before any markup reads the button state.
 */
public class ListePageRenderer extends ItemRenderer {

	@Override
	public Response render(Page page, RenderContext renderContext) throws PortalException {
		RequestContext context = (RequestContext) renderContext;
		Configuration config = ((ConfigurationService) context.getService(ConfigurationService.class)).getConfiguration();
		PoiPage poiPage = (PoiPage) page;
		// The presentation wraps item set 1 of the page; buildMediaItems turns it into the typed
		// item list that drives the list markup and the audio and video scripts.
		ListPresentation presentation = new ListPresentation(poiPage.getPageName(), poiPage.getItems(1), config);
		// Attachment slot 1 holds the thumbnail slideshow and slot 2 the fullscreen one; either
		// may be null.
		Attachment diaporama = poiPage.getAttachment(1);
		Attachment diaporamaFS = poiPage.getAttachment(2);

		List items = buildMediaItems(presentation, context);
		
		String listHeaderTitle = poiPage.getLabel(1).getText();
		// Both fields are assigned on every call, so button state left by an earlier render does
		// not carry over; this page always disables continue and enables back.
		continueButtonEnabled = false;
		backButtonEnabled = true;
		boolean hasAudio = containsAudio(items);
		boolean hasVideo = containsVideo(items);
		String title = poiPage.getTitle();
		String description = poiPage.getDescription();
		String pageName = poiPage.getPageName();
		Portal portal = (Portal) context.getService(Portal.class);
		// Two resource managers are used: the portal's one builds the static CSS and JS URLs,
		// while the one from the request context is passed to loadSlideshowImages.
		ResourceManager resourcesManager = (ResourceManager) portal.getResourceManager();
		ResourceManager resourceLoader = (ResourceManager) context.getService(ResourceManager.class);
		FontManager font = (FontManager) context.getService(FontManager.class);
		boolean hasDiaporama = false;
		// Default pace, kept whenever there is no slideshow or it has fewer than two slides.
		int diaporamaPace = 3000;
		DiaporamaManager manager;
		List slideImages = null;

		// Only an attachment whose file name is exactly diaporama.swf is decoded; the null checks
		// keep getFileName and equals from failing on a missing attachment.
		if ((diaporama!=null) && (diaporama.getFileName()!=null) && (diaporama.getFileName().length()!=0) && (diaporama.getFileName().equals("diaporama.swf"))) {
			manager = portal.getDiaporamaManager(diaporama.getFileName());
			if (manager.decode(diaporama.getData())==false)
				throw new PortalException(3, "poi diaporama can't be decoded");
			else {
				slideImages = loadSlideshowImages(manager, resourceLoader);
			}
			// The pause time is read only when there is something to cycle. With one slide the
			// pace stays at 3000; with three slides it becomes getPauseTime(manager).
			if ((slideImages!=null) && (slideImages.size()>1))
				diaporamaPace = getPauseTime(manager);
		}
		
		// The thumbnail slideshow counts as present only with at least one slide, so a decoded
		// attachment with zero images yields no swiper markup or script.
		if ((slideImages!=null) && (slideImages.size()>0))
			hasDiaporama = true;
		else
			hasDiaporama = false;
		
		boolean hasFullscreenDiaporama;
		
		List imagesFullscreen = null;

		// Unlike the thumbnail case, the fullscreen flag becomes true whenever decoding succeeds,
		// even if imagesFullscreen ends up null or empty.
		if ((diaporamaFS!=null) && (diaporamaFS.getFileName()!=null) && (diaporamaFS.getFileName().length()!=0) && (diaporamaFS.getFileName().equals("diaporama.swf"))) {
			manager = portal.getDiaporamaManager(diaporamaFS.getFileName());
			if (manager.decode(diaporamaFS.getData())==false)
				throw new PortalException(3, "poi diaporama fs can't be decoded");
			else {
				imagesFullscreen = loadSlideshowImages(manager, resourceLoader);
			}
			hasFullscreenDiaporama = true;
		} else {
			hasFullscreenDiaporama = false;
		}
		
		// The class or id returned here is handed to the scroll script, which lets the ready
		// handler scroll to one list entry after load.
		String elementToScrollTo = getListItemClass(poiPage, items, context);
		
		StringBuffer buffer;
		
		buffer = new StringBuffer();

		buffer.append("<!doctype html>\n");
		buffer.append("<html lang=\"fr\">\n");
		
		/*
		 * HEAD
		 */
		
		buffer.append("<head>\n");
		buffer.append("<meta charset=\"UTF-8\">\n");
		buffer.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
		// Stylesheet URLs come from the portal resource manager with the second argument set to
		// true, the same call pattern used for every script file below.
		buffer.append("<link type=\"text/css\" href=\"");
		buffer.append(resourcesManager.getUrl("/css/reset.min.css", true));
		buffer.append("\" rel=\"stylesheet\">\n");
		buffer.append("<link type=\"text/css\" href=\"");
		buffer.append(resourcesManager.getUrl("/css/layout.min.css", true));
		buffer.append("\" rel=\"stylesheet\">\n");
		
        /*
         * Scroll Script
         */
		buffer.append("<script>");
    	// The ready handler at the end reads hasElementToScrollTo and elementIdToScrollTo, and the
    	// names hasDiapo, diapoDelai and hasFS; these inline scripts come first in the head so
    	// those globals can exist by then.
    	buffer.append(buildScrollScript(elementToScrollTo));
    	buffer.append("</script>\n");
		buffer.append("<script>");
		// Receives all three feature flags, so the page script knows about the slideshows and
		// audio even when their own script blocks are skipped.
		buffer.append(buildScriptWithAudio(hasDiaporama, hasFullscreenDiaporama, hasAudio));
		buffer.append("</script>\n");
		
        /*
         * Swiper Script
         */
		if (hasDiaporama) {
			buffer.append("<script>");
			// The slide list and pace feed the thumbnail swiper; this block is written only when
			// hasDiaporama is true.
			buffer.append(buildSwiperScript(slideImages, diaporamaPace));
			buffer.append("</script>");
		}
		
        /*
         * Swiper Script Fullscreen
         */
		if (hasFullscreenDiaporama) {
			buffer.append("<script>");
			// The fullscreen slides reach the page only through this script, because the
			// fullscreen container below is emitted with an empty swiper-wrapper.
			buffer.append(buildSlideshowScript(imagesFullscreen));
			buffer.append("</script>");
		}
		
        /*
         * Audio Script
         */
		if (hasAudio) {
			buffer.append("<script>");
			buffer.append(buildAudioScript(items));
			buffer.append("</script>");
		}

		// These functions index audios[id] and jsSoundPlayers by the zero-based number the list
		// assigns to each audio player. That number must therefore count audio items in the same
		// order that buildAudioScript(items) uses.
		if (hasAudio) {
			buffer.append("<script>\n");
			buffer.append("\t\tfunction initSound(id) {\n");
			buffer.append("\t\t\tjsSoundPlayers.get(id).playNcSoundWithoutMC(audios[id].audioUrl, false);\n");
			buffer.append("\t\t}\n");
			buffer.append("\t\tfunction playSound(id) {\n");
			buffer.append("\t\t\tjsSoundPlayers.get(id).play();\n");
			buffer.append("\t\t}\n");
			buffer.append("\t\tfunction pauseSound(id) {\n");
			buffer.append("\t\t\tjsSoundPlayers.get(id).pauseNcSoundWithoutMC(audios[id].audioUrl);\n");
			buffer.append("\t\t}\n");
			buffer.append("\t\tfunction seekToSound(id, time)\n");
			buffer.append("\t\t{\n");
			buffer.append("\t\t\tjsSoundPlayers.get(id).seekTo(time);\n");
			buffer.append("\t\t}\n");
			buffer.append("\t\tfunction getDurationSound(id)\n");
			buffer.append("\t\t{\n");
			buffer.append("\t\t\treturn jsSoundPlayers.get(id).getDuration();\n");
			buffer.append("\t\t}\n");
			buffer.append("\t\tfunction getCurrentPositionSound(id)\n");
			buffer.append("\t\t{\n");
			buffer.append("\t\t\treturn jsSoundPlayers.get(id).getCurrentPosition();\n");
			buffer.append("\t\t}\n");
			buffer.append("\t\tfunction isPlayingSound(id)\n");
			buffer.append("\t\t{\n");
			buffer.append("\t\t\treturn jsSoundPlayers.get(id).isPlaying();\n");
			buffer.append("\t\t}\n");
			buffer.append("\t\tfunction setAudioPlayerWrapperVu(id)\n");
			buffer.append("\t\t{\n");
			buffer.append("\t\t\tifoiVisitKnower.addIFoiVisited(audios[id].audioUrl);\n");
			buffer.append("\t\t}\n");
			buffer.append("\t</script>");
		}

        /*
         * js scripts
         */
		buffer.append("<script type=\"text/javascript\" src=\"");
		// The library files are loaded after the inline blocks; the inline code that uses jQuery,
		// $(document).ready, is written at the end of the body.
		buffer.append(resourcesManager.getUrl("/js/jquery.min.js", true));
		buffer.append("\"></script>\n");

		buffer.append("<script type=\"text/javascript\" src=\"");
		buffer.append(resourcesManager.getUrl("/js/swiper.min.js", true));
		buffer.append("\"></script>\n");
		
		buffer.append("<script type=\"text/javascript\" src=\"");
		buffer.append(resourcesManager.getUrl("/js/jquery.tap.min.js", true));
		buffer.append("\"></script>\n");

		buffer.append("<script type=\"text/javascript\" src=\"");
		buffer.append(resourcesManager.getUrl("/js/briravio.min.js", true));
		buffer.append("\"></script>\n");

		buffer.append("</head>\n");
		
		/*
		 * BODY
		 */
		
		buffer.append("<body id=\"page_liste\" class=\"");
		// Falls back to fontSize_M when no FontManager service is found. For example, with no font
		// manager, the back button shown and a platform named Android, the class becomes
		// "fontSize_M page_liste  body_with_bottom_button_wrapper  body_android".
		buffer.append(((font!=null)?font.getBodyClass():"fontSize_M")+" page_liste "+((hasBackButton())?" body_with_bottom_button_wrapper ":"")+" body_"+Platform.getName().toLowerCase());
		buffer.append("\" ontouchstart=\"\">\n");
		
		buffer.append("<div class=\"body_background_wrapper\">\n");
		buffer.append("<div class=\"body_background\">\n");
		buffer.append("</div>\n");
		buffer.append("</div>\n");

		buffer.append("<div class=\"wrapper\">\n");
		buffer.append("<div class=\"main_content\">\n");
		
        /*
         * HEADER_WRAPPER
         */
		buffer.append("<div class=\"header_wrapper\">\n");
		/*
		 * SWIPER
		 */
		if (hasDiaporama) {
			buffer.append("<div class=\"swiper-container\" style=\"");
			// The percentage from getHeightPercent sets padding-bottom, which reserves the
			// container's height before the images load.
			buffer.append("padding-bottom: "+getHeightPercent(slideImages)+"%;");
			buffer.append("\">\n");
			
	        /*
	         * SWIPER_WRAPPER
	         */
			buffer.append("<div class=\"swiper-wrapper\">\n");
			
			Iterator iter = slideImages.listIterator();
			SlideImage image;
			while (iter.hasNext()) {
				image = (SlideImage) iter.next();
				
				buffer.append("<div class=\"swiper-slide\">\n");
				
				// A legend block is written only for a non-empty legend, and it comes before the
				// image inside the same slide div.
				if ((image.legend!=null) && (image.legend.length()!=0)) {
					buffer.append("<div class=\"swiper-legende\">\n");
					buffer.append("<div class=\"swiper-legende-text\">");
					buffer.append(image.legend);
					buffer.append("</div>\n");
					buffer.append("</div>");
				}
				
				if (image!=null) {
					buffer.append("<img src=\"");
					buffer.append(image.url);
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
		}
		
		// The zoom link is always emitted, hidden by display_none, even when no slideshow or
		// fullscreen slideshow exists.
		buffer.append("<a class=\"swiper-loupe  display_none\" href=\"javascript:openDiaporamaFullscreen('page_liste');\">\n");
		
		buffer.append("</a>\n");
		
		buffer.append("</div>\n");
		
        /*
         * TITLE
         */
		buffer.append("<div class=\"page_title_wrapper\">\n");
		buffer.append("<div class=\"page_title\">");
		buffer.append(title);
		buffer.append("</div>\n");
		buffer.append("</div>\n");

        /*
         * DESCRIPTION
         */
		if (description!=null) {
			buffer.append("<div class=\"description\">");
			buffer.append(description);
			buffer.append("</div>");
		}
		
        /*
         * LIST_HEADER
         */
		if ((items!=null) && (items.size()!=0)) {
			buffer.append("<div class=\"liste_header\">\n");
			buffer.append("<div class=\"liste_header_icon  liste_header_icon_default\">\n");
			buffer.append("</div>\n");
			buffer.append("<div class=\"liste_header_text\">");
			buffer.append(listHeaderTitle);
			buffer.append("</div>\n");
			buffer.append("</div>");
		}
        /*
         * LIST
         */
		buffer.append("<div class=\"liste\">\n");
		
		Iterator iter;
		Item item;
		int audioPlayerId;
		// Each item type is tested with its own if, so an item of a type other than these three
		// produces no markup.
		if ((items!=null) && (items.size()!=0)) {
			audioPlayerId = 0;
			iter = items.listIterator();
			while (iter.hasNext()) {
				item = (Item) iter.next();
				if (item instanceof InfoItem) {
					buffer.append("<a id=\"");
					// Each info entry gets the id liste_item_ followed by its own id, one per
					// InfoItem.
					buffer.append("liste_item_"+((InfoItem)item).id);
					buffer.append("\" class=\"liste_item\" href=\"");
					// The link is placed inside single quotes in a JavaScript URL and navigation
					// goes through jsGo.go.
					buffer.append("javascript:jsGo.go('"+((InfoItem)item).link+"')");
					buffer.append("\">\n");
					buffer.append("<div class=\"liste_item_image\"");
					// A background image is set only when iconUrl is non-null; the title and
					// subtitle lines are likewise skipped when null.
					if (((InfoItem)item).iconUrl!=null) {
						buffer.append(" style=\"");   
						buffer.append("background-image: url("+((InfoItem)item).iconUrl+");");
						buffer.append("\"");
					}
					buffer.append(">\n");
					buffer.append("<div class=\"liste_item_image_fix\">\n");
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_text\">\n");
					if (((InfoItem)item).title!=null) {
						buffer.append("<div class=\"liste_item_text_line\">");
						buffer.append(((InfoItem)item).title);
						buffer.append("</div>");
					}
					if (((InfoItem)item).subtitle!=null) {
						buffer.append("<div class=\"liste_item_text_line\">");
						buffer.append(((InfoItem)item).subtitle);
						buffer.append("</div>");
					}
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_arrow\">\n");
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_item_highlight\">\n");
					buffer.append("</div>\n");
					buffer.append("</a>");
				}
				if (item instanceof VideoItem) {
					buffer.append("<a class=\"");
					buffer.append("liste_button_action  liste_button_action_video");
					buffer.append("\" href=\"");
					// pv takes the item's own index into videosToPlay, an array built later by
					// buildVideoScript(items), rather than a running counter.
					buffer.append("javascript:pv("+((VideoItem)item).index+");");
					buffer.append("\">\n");
					buffer.append("<div class=\"liste_button_action_container\">\n");
					buffer.append("<div class=\"liste_button_action_icon\">\n");
					buffer.append("<div class=\"liste_button_action_icon_fix\">\n");
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("<div class=\"liste_button_action_text\">");
					buffer.append(((VideoItem)item).title);
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("</a>");
				}
				if (item instanceof AudioItem) {
					// audioPlayerId counts only audio items. With items [info, audio, video,
					// audio], the players become audio_player_0 and audio_player_1, and those same
					// numbers go to playPausePlayerAudio.
					buffer.append("<div id=\"");
						buffer.append("audio_player_"+audioPlayerId);
					buffer.append("\" class=\"");
					buffer.append("audio_player_container");
					buffer.append("\">\n");
					buffer.append("<div class=\"audio_player_wrapper\">\n");
					buffer.append("<a class=\"audio_player_play_pause_button\" href=\"");
					buffer.append("javascript:playPausePlayerAudio("+audioPlayerId+");");
					buffer.append("\">\n");
					buffer.append("<div class=\"audio_player_play_pause_button_fix\">\n");
					buffer.append("</div>\n");
					buffer.append("</a>\n");
					buffer.append("<div class=\"audio_player_info\">\n");
					buffer.append("<div class=\"audio_player_info_container\">\n");
					buffer.append("<div class=\"audio_player_title\">");
					buffer.append(((AudioItem)item).title);
					buffer.append("</div>\n");
					buffer.append("<div class=\"audio_player_progressbar_wrapper\">\n");
					buffer.append("<div class=\"audio_player_progressbar_total\">\n");
					buffer.append("<div class=\"audio_player_progressbar_current\">\n");
					buffer.append("</div>\n");
						// The progress slider always starts at 0 on a 0 to 100 scale with step 1,
						// and the total time label starts at 00:00.
						buffer.append("<input type=\"range\" class=\"audio_player_progressbar\" value=\"0\" max=\"100\" min=\"0\" step=\"1\">\n");
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("<div class=\"audio_player_time_wrapper\">\n");
						buffer.append("<span class=\"audio_player_time_total\">00:00</span>\n");
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("</div>\n");
					buffer.append("</div>");
					audioPlayerId++;
				}
			}
		}
		buffer.append("</div>\n");
		
		buffer.append("</div>\n");
		
		/*
		 * BOTTOM_BUTTON_WRAPPER
		 */
		if ((hasBackButton()) || hasContinueButton()) {
			buffer.append("<div class=\"bottom_button_wrapper\">\n");
			buffer.append("<div class=\"bottom_button_container\">\n");
			
			if (hasBackButton()) {
				buffer.append("<a class=\"bottom_button  bottom_button_retour\" href=\"");
				buffer.append("javascript:jsGo.go('"+"goBack"+"')");
				buffer.append("\">\n");
				buffer.append("</a>");
			}
				
			if (hasContinueButton()) {
				buffer.append("<a class=\"bottom_button  bottom_button_continuer\" href=\"");
				// The continue target is whatever getNavigationUrl returns, passed to jsGo.go in
				// single quotes.
				buffer.append("javascript:jsGo.go('"+getNavigationUrl()+"')");
				buffer.append("\">\n");
				buffer.append("</a>");
			}
			
			buffer.append("</div>\n");
			buffer.append("</div>");
		}
		
		// Each menu entry always gets an anchor with a computed class, but it gets an href only
		// when its condition holds; otherwise the anchor cannot be followed.
		buffer.append("<nav class=\"main_menu  main_menu_3\">\n");
		
		buffer.append("<a class=\"");
		buffer.append(getMenuItemClass(context));
		buffer.append("\"");
		if (isAvailable(context)) {
			buffer.append(" href=\"");
			// The first entry sends the getHomePage command through jsGo.go.
			buffer.append("javascript:jsGo.go('"+"getHomePage"+"')");
			buffer.append("\"");
		}
		buffer.append(">\n");
		buffer.append("</a>\n");

		buffer.append("<a class=\"");
		buffer.append(getActiveMenuItemClass(pageName, context));
		buffer.append("\"");
		if (isDifferentFromUser(pageName, context)) {
			buffer.append(" href=\"");
			// The second entry uses getHomeLink as the raw href instead of a jsGo.go call, and
			// only when isDifferentFromUser(pageName, context) is true.
			buffer.append(getHomeLink(context));
			buffer.append("\"");
		}
		buffer.append(">\n");
		buffer.append("</a>\n");
		
		buffer.append("<a class=\"");
		buffer.append(getMenuItemClassForUser(context));
		buffer.append("\"");
		if (hasUser(context)) {
			buffer.append(" href=\"");
			// The third entry sends the getMapPage command, and only when hasUser(context) is
			// true.
			buffer.append("javascript:jsGo.go('"+"getMapPage"+"')");
			buffer.append("\"");
		}
		buffer.append(">\n");
		buffer.append("</a>\n");
		
		buffer.append("<div class=\"clear\"></div>\n");

		buffer.append("</nav>\n");
		
		/*
		 * DIAPORAMA_FULLSCREEN
		 */
		if (hasFullscreenDiaporama) {
			// The fullscreen viewer starts hidden through swiper-container-full-hidden; its zoom
			// link calls closeDiaporamaFullscreen, which pairs with openDiaporamaFullscreen in the
			// header.
			buffer.append("<div class=\"swiper-container-full  swiper-container-full-hidden\">\n");
			buffer.append("<div class=\"swiper-wrapper\"></div>\n");

			buffer.append("<div class=\"swipper-watermark\"></div>\n");

			buffer.append("<div class=\"swiper-pagination\"></div>\n");
			buffer.append("<a class=\"swiper-loupe\" href=\"");
			buffer.append("javascript:closeDiaporamaFullscreen('page_liste');");
			buffer.append("\">\n");
			buffer.append("</a>\n");
			buffer.append("</div>");
		}
		
		// Closes the wrapper div opened before main_content; the menu and fullscreen viewer sit
		// inside it but outside main_content.
		buffer.append("</div>\n");
		
		// The video data script and the pv function come after the list, and both are written only
		// when at least one video item exists.
		if (hasVideo) {
			buffer.append("<script type=\"text/javascript\" language=\"JavaScript\">");
			buffer.append(buildVideoScript(items));
			buffer.append("</script>");
		}
		
		if (hasVideo) {
			buffer.append("<script type=\"text/javascript\" language=\"JavaScript\">\n");
			buffer.append("\t\tfunction pv(id) { \n");
			buffer.append("\t\t\tvideoPlayer.playVideo(videosToPlay[id].videoPlayerId, videosToPlay[id].videoPlayerWidth, videosToPlay[id].videoPlayerHeight);\n");
			buffer.append("\t\t}\n");
			buffer.append("\t</script>");
		}
		
		// The ready handler always calls preventGhostClick(500) and
		// displayBottomButtonWrapperScroll; the slideshow initialisation and the scroll to an
		// element each run only when their global flag is true.
		buffer.append("<script>\n");
		buffer.append("\t\t$(document).ready(function () {\n");
		buffer.append("\t\t\tpreventGhostClick(500);\n");
		buffer.append("\t\t\tif (hasDiapo) {\n");
		buffer.append("\t\t\t\tinitDiaporamaThumb('page_liste', diapoDelai, hasFS);\n");
		buffer.append("\t\t\t}\n");
		buffer.append("\t\t\tdisplayBottomButtonWrapperScroll('page_liste');\n");
		buffer.append("\t\t\tif (hasElementToScrollTo) {\n");
		buffer.append("\t\t\t\tscrollToElement('page_liste', elementIdToScrollTo);\n");
		buffer.append("\t\t\t}\n");
		buffer.append("\t\t});\n");
		buffer.append("\t</script>\n");
		buffer.append("</body>\n");
		buffer.append("</html>\n");
		
		// The response carries the page object along with the finished HTML string.
		return new HtmlResponse(buffer.toString(), page);
	}
}
