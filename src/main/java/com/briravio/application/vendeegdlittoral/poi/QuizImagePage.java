/*
 * Renders a quiz page as one HTML string, built in a single pass by render. It first gathers the
 * media items, the header and fullscreen slideshow fragments, the request parameters and the quiz
 * answers. From these it sets the flags hasDiaporama, hasFullscreen, hasAudio and hasVideo. These
 * flags decide which inline script blocks and which optional markup are written. The body follows
 * a fixed order: header slideshow, title, media list, description, quiz answers, bottom button,
 * main menu, and the optional fullscreen container. A document-ready script comes last and starts
 * the page behaviour.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.android.AndroidLog;
import com.briravio.font.FontSettings;
import com.briravio.portal.PortalSettings;
import com.briravio.portal.data.PageData;
import com.briravio.portal.data.config.UiConfiguration;
import com.briravio.portal.data.content.ContentPage;
import com.briravio.portal.data.content.FragmentReference;
import com.briravio.portal.data.fragment.Fragment;
import com.briravio.portal.page.DefaultPageContext;
import com.briravio.portal.page.HtmlPageResult;
import com.briravio.portal.page.PageContext;
import com.briravio.portal.page.PageException;
import com.briravio.portal.page.PageFactory;
import com.briravio.portal.page.PageResult;
import com.briravio.portal.resource.ResourceResolver;
import com.briravio.portal.resource.provider.PageProvider;
import com.briravio.util.Localization;
import com.briravio.util.media.list.MediaListRequest;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Builds the quiz image page. It shows an optional header slideshow taken from fragment 1, the
 * media list from block 1, and two or three image answers. It also adds an optional fullscreen
 * slideshow from fragment 2 and a three-entry main menu.
 */
public class QuizImagePage extends QuizRenderer {

	/**
	 * Works top to bottom: every lookup, fragment decode and answer build happens before any HTML
	 * is appended. A PageException can therefore stop the render before any markup exists.
	 */
	@Override
	public PageResult render(com.briravio.portal.data.model.Page pPage, com.briravio.portal.render.RenderContext pPageContext) throws PageException {
	    // The context must be a DefaultPageContext, since objects are looked up from it by class
	    // key; any other RenderContext fails here with a ClassCastException.
	    DefaultPageContext context = (DefaultPageContext) pPageContext;
	    
	    // The UI configuration is read from the PortalSettings entry and is used only to shape the
	    // media list request below.
	    UiConfiguration configuration = ((PortalSettings) (context.get(PortalSettings.class))).getUiConfiguration();

	    // Get the data we received
        ContentPage page = (ContentPage) pPage;

        // The media list comes from block 1 of the page, filtered with the page type and the UI
        // configuration.
        MediaListRequest listRequest = new MediaListRequest(page.getType(), page.getBlock(1), configuration);
        // The list section further down treats a null or empty result as no entries and writes an
        // empty list container.
        List<Item> items = buildMediaItems(listRequest, context);
	    // This is set before the bottom buttons are written, so hasBackButton() sees true
	    // when it is checked further down.
	    this.backButtonEnabled = true;
	    loadNavigation(page, 5);

	    // These two flags decide whether the audio helper scripts, the video scripts and the ready
	    // handler's audio setup are written.
	    boolean hasAudio		= containsAudio(items);
		boolean hasVideo		= containsVideo(items);
		String  headerTitle		= page.getTitle();
		String  description		= page.getDescription();
	    String  type			= page.getType();
	    // The factory's provider is used in two ways: as a ResourceResolver for static CSS and JS
	    // paths, and, in the log branch, as a PageProvider.
	    PageFactory       pageFactory		= (PageFactory) context.get(PageFactory.class);
		ResourceResolver 		resolver		= (ResourceResolver) pageFactory.getProvider();
		// A separate resolver from the context handles content files: slideshow images and quiz
		// answer images.
		ResourceResolver 		fileResolver	= (ResourceResolver) context.get(ResourceResolver.class);
		// May be null; the body then gets the class fontSize_M instead of the configured body
		// class.
		FontSettings		fontConfig		= (FontSettings) context.get(FontSettings.class);

		@SuppressWarnings("unchecked")
		Map<String, String> params = (Map<String,String>) context.get(Map.class);
		String onresumeParam = params.get("onresume");
	    // A parameter counts as set only when it is present and non-empty, so "onresume=" with no
	    // value gives false.
	    boolean onresume = (onresumeParam != null) && (onresumeParam.length() != 0);
	    String pushedParam = params.get("pushed");
	    boolean pushed = (pushedParam != null) && (pushedParam.length() != 0);
	    String gbParam = params.get("gb");
	    boolean gb = (gbParam != null) && (gbParam.length() != 0);
	    // The log message is written only for a pushed page that is neither resumed nor flagged
	    // gb. For example, pushed=1 with no onresume and no gb logs; pushed=1 with onresume=1 does
	    // not.
	    if (pushed && !onresume && !gb) {
	    	String log = ((PageProvider) pageFactory.getProvider()).getLogMessage(pageFactory.getPageKey());
	    	AndroidLog.log(log);
	    }

	    // Reference 1 feeds the header slideshow and reference 2 the fullscreen one; either may be
	    // null.
	    FragmentReference diaporamaRef = page.getFragmentReference(1);
	    FragmentReference fullscreenRef = page.getFragmentReference(2);

	    boolean 		hasDiaporama = false;
	    List<SlideImage> slides      = null;
	    Fragment diaporama;
	    // A null or empty name means no header slideshow. A non-empty name other than
	    // "diaporama.swf" aborts the whole page with error code 3.
	    if ((diaporamaRef != null) && (diaporamaRef.getName() != null) && (diaporamaRef.getName().length() != 0)) {
	    	if (!diaporamaRef.getName().equals("diaporama.swf")) {
	    		throw new PageException(3, "Fragment to display isn't a diaporama");
	    	}
	    	diaporama = pageFactory.getFragment(diaporamaRef.getName());
	    	// A decode failure also aborts with code 3, so a header fragment is either fully
	    	// decoded or the page is not built.
	    	if (!diaporama.decode(diaporamaRef.getData())) {
	    		throw new PageException(3, "poi diaporama can't be decoded");
	    	}
	    } else {
	    	diaporama = null;
	    }
	    if (diaporama != null)
	    	slides = loadSlideshowImages(diaporama, fileResolver);

	    // The pause of 3000 is kept when there are zero or one slides. The fragment's own pause
	    // value is read only when there are at least two slides to cycle through.
	    int pauseTime = 3000;
	    if ((slides != null) && (slides.size() > 1))
	    	pauseTime = getPauseTime(diaporama);
	    // A decoded fragment that yields an empty list still gives false, so no swiper markup or
	    // swiper script is written for it.
	    hasDiaporama = (slides != null) && (slides.size() > 0);
	    
	    boolean hasFullscreen = false;
	    List<SlideImage> fullscreenSlides = null;
	    // Unlike the header fragment, a fullscreen reference with any other name is skipped rather than
	    // rejected. A decoded one sets hasFullscreen even when it yields no slides.
	    if ((fullscreenRef != null) && (fullscreenRef.getName() != null) && (fullscreenRef.getName().length() != 0) && fullscreenRef.getName().equals("diaporama.swf"))
	    {	
	    	// The name was already checked to be "diaporama.swf", so this fragment is the same
	    	// kind as the header one.
	    	Fragment fullscreenDiaporama = pageFactory.getFragment(fullscreenRef.getName());
	    	if (!fullscreenDiaporama.decode(fullscreenRef.getData())) {
	    		throw new PageException(3, "list diaporama can't be decoded");
	    	}
	    	fullscreenSlides = loadSlideshowImages(fullscreenDiaporama, fileResolver);
			hasFullscreen = true;
    	}

		// All page markup is appended to this one buffer and returned as a single string at the
		// end.
		StringBuffer html = new StringBuffer();
		// Each row is read as [link, text, image path]. Rows 0 and 1 are used unconditionally, row
		// 2 only when present, and any further rows are ignored.
		String[][] quizAnswers = buildQuizAnswers(page, context);

       	html.append("<!doctype html>\n");
        html.append("<html lang=\"fr\">\n");
        html.append("<head>\n");
        html.append("<meta charset=\"UTF-8\">\n");
        html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
        // Static assets are resolved through the provider's resolver with the flag true, the same
        // way as the JS files below.
        html.append("<link type=\"text/css\" href=\"").append(resolver.resolve("/css/reset.min.css", true)).append("\" rel=\"stylesheet\">\n");
        html.append("<link type=\"text/css\" href=\"").append(resolver.resolve("/css/layout.min.css", true)).append("\" rel=\"stylesheet\">\n");
        // This first script is always written. It receives all three flags, so the page scripts
        // know whether a header slideshow, a fullscreen slideshow and audio exist.
        html.append("<script>").append(buildScriptWithAudio(hasDiaporama, hasFullscreen, hasAudio)).append("</script>\n");
        if (hasDiaporama) {
            html.append("<script>");
            html.append(buildSwiperScript(slides, pauseTime));
            html.append("</script>");
        }
        if (hasFullscreen) {
            html.append("<script>");
            html.append(buildSlideshowScript(fullscreenSlides));
            html.append("</script>");
        }
		if (hasAudio) {
			html.append("<script>");
			html.append(buildAudioScript(items));
			html.append("</script>");
		}
        // This block follows the buildAudioScript output. Each helper indexes jsSoundPlayers and
        // audios with the same id, which matches the i used for the audio_player_ elements in the
        // list.
        if (hasAudio)
        {
			html.append("<script>\n");
			html.append("\t\tfunction initSound(id) {\n");
			html.append("\t\t\tjsSoundPlayers.get(id).playNcSoundWithoutMC(audios[id].audioUrl, false);\n");
			html.append("\t\t}\n");
			
			html.append("\t\tfunction playSound(id) {\n");
			html.append("\t\t\tjsSoundPlayers.get(id).play();\n");
			html.append("\t\t}\n");
			
			html.append("\t\tfunction pauseSound(id) {\n");
			html.append("\t\t\tjsSoundPlayers.get(id).pauseNcSoundWithoutMC(audios[id].audioUrl);\n");
			html.append("\t\t}\n");
			
			html.append("\t\tfunction seekToSound(id, time)\n");
			html.append("\t\t{\n");
			html.append("\t\t\tjsSoundPlayers.get(id).seekTo(time);\n");
			html.append("\t\t}\n");
			
			html.append("\t\tfunction getDurationSound(id)\n");
			html.append("\t\t{\n");
			html.append("\t\t\treturn jsSoundPlayers.get(id).getDuration();\n");
			html.append("\t\t}\n");
			
			html.append("\t\tfunction getCurrentPositionSound(id)\n");
			html.append("\t\t{\n");
			html.append("\t\t\treturn jsSoundPlayers.get(id).getCurrentPosition();\n");
			html.append("\t\t}\n");
			
			html.append("\t\tfunction isPlayingSound(id)\n");
			html.append("\t\t{\n");
			html.append("\t\t\treturn jsSoundPlayers.get(id).isPlaying();\n");
			html.append("\t\t}\n");
			
			html.append("\t\tfunction setAudioPlayerWrapperVu(id)\n");
			html.append("\t\t{\n");
			html.append("\t\t\tifoiVisitKnower.addIFoiVisited(audios[id].audioUrl);\n");
			html.append("\t\t}\n");
			
			html.append("\t</script>");
		}
        // The library scripts come after the inline blocks. The ready handler at the end calls $,
        // so it must be written after the jQuery tag.
        html.append("<script type=\"text/javascript\" src=\"").append(resolver.resolve("/js/jquery.min.js", true)).append("\"></script>\n");
        html.append("<script type=\"text/javascript\" src=\"").append(resolver.resolve("/js/jquery.tap.min.js", true)).append("\"></script>\n");
        html.append("<script type=\"text/javascript\" src=\"").append(resolver.resolve("/js/swiper.min.js", true)).append("\"></script>\n");
        html.append("<script type=\"text/javascript\" src=\"").append(resolver.resolve("/js/briravio.min.js", true)).append("\"></script>\n");
        html.append("</head>\n");
        // The body classes combine the font class, the page class and body_ plus the lowercased
        // language; a language "FR" gives body_fr.
        html.append("<body id=\"page_quiz_image\" class=\"").append(fontConfig != null ? fontConfig.getBodyClass() : "fontSize_M").append(" page_quiz_image body_").append(Localization.getLanguage().toLowerCase());
        html.append(" body_with_bottom_button_wrapper").append("\" ontouchstart=\"\">\n");
        html.append("<div class=\"body_background_wrapper\">\n");
            html.append("<div class=\"body_background\">\n");
            html.append("</div>\n");
        html.append("</div>\n");
        html.append("<div class=\"wrapper\">\n");
            //MAIN
            html.append("<div class=\"main_content\">\n");

                //DIAPORAMA
                html.append("<div class=\"header_wrapper\">\n");
                if (hasDiaporama) {
                	// The padding-bottom percentage from getHeightPercent reserves the slideshow
                	// height from the slide list before the images load.
                	html.append("<div class=\"swiper-container\" style=\"").append("padding-bottom: "+getHeightPercent(slides)+"%;").append("\">\n");
                        html.append("<div class=\"swiper-wrapper\">\n");
                        // Slides are written in list order. A legend block is added only for a
                        // non-empty legend, followed by the image URL.
                        ListIterator<SlideImage> liter = slides.listIterator();
				        while (liter.hasNext()) {
				            SlideImage slide = liter.next();
                            html.append("<div class=\"swiper-slide\">\n");
                            if ((slide.legend != null) && (slide.legend.length() != 0)) {
                                html.append("<div class=\"swiper-legende\">\n");
                                html.append("<div class=\"swiper-legende-text\">").append(slide.legend).append("</div>\n");
                                html.append("</div>");
                            }
                            if (slide != null) {
                                html.append("<img src=\"").append(slide.url).append("\">");
                            }
                            html.append("</div>\n");
                        }
                        html.append("</div>\n");
                        html.append("<div class=\"swiper-pagination  display_none\">\n");
                            html.append("<div class=\"clear\"></div>\n");
                        html.append("</div>\n");
                        html.append("<div class=\"swipper-watermark\"></div>\n");
                    html.append("</div>");
                }
                // The loupe link is written even without a header slideshow. It starts with
                // display_none, and the open call names this page's body id.
                html.append("<a class=\"swiper-loupe  display_none\" href=\"").append("javascript:openDiaporamaFullscreen('page_quiz_image');").append("\">\n");
                html.append("</a>\n");
            html.append("</div>\n");

            html.append("<div class=\"page_title_wrapper\">\n");
			html.append("<div class=\"page_title\">").append(headerTitle).append("</div>\n");
			html.append("</div>\n");

			//LIST
			html.append("<div class=\"liste  liste_top\">\n");
				// display itemsList
				if (items == null || items.size() == 0) {
				} else {
					// i counts only audio items. For items [Info, Audio, Video, Audio], this gives
					// audio_player_0 and audio_player_1.
					ListIterator<Item> iter = items.listIterator();
					int i = 0;

					while (iter.hasNext())
					{
						Item item = iter.next();

						// The three instanceof checks are independent, so an item of none of these
						// types writes nothing.
						if (item instanceof InfoItem){
							// Each info entry's element id is built from its own id, and its link
							// is passed to jsGo.go.
							html.append("<a id=\"").append("liste_item_" + ((InfoItem)item).id)
								.append("\" class=\"liste_item item_icon_quiz\" href=\"").append("javascript:jsGo.go('" + ((InfoItem)item).link + "')").append("\">\n");
								html.append("<div class=\"liste_item_image\"");
								if (((InfoItem)item).iconUrl != null) {
									html.append(" style=\"").append("background-image: url("+((InfoItem)item).iconUrl+");").append("\"");
								}
								html.append(">\n");
									html.append("<div class=\"liste_item_image_fix\">\n");
									html.append("</div>\n");
								html.append("</div>\n");
								html.append("<div class=\"liste_item_text\">\n");
									if (((InfoItem)item).title != null) {
										html.append("<div class=\"liste_item_text_line\">").append(((InfoItem)item).title).append("</div>");
									}
									if (((InfoItem)item).subtitle != null) {
										html.append("<div class=\"liste_item_text_line\">").append(((InfoItem)item).subtitle).append("</div>");
									}
								html.append("</div>\n");
								html.append("<div class=\"liste_item_arrow\">\n");
								html.append("</div>\n");
								html.append("<div class=\"liste_item_highlight\">\n");
								html.append("</div>\n");
							html.append("</a>");
						}

						if (item instanceof VideoItem){
								// The video link uses the item's own index, not i. The pv function
								// it calls is written later, only when hasVideo is true.
								html.append("<a class=\"").append("liste_button_action  liste_button_action_video").append("\" href=\"").append("javascript:pv("  + ((VideoItem)item).index + ");").append("\">\n");
									html.append("<div class=\"liste_button_action_container\">\n");
										html.append("<div class=\"liste_button_action_icon\">\n");
											html.append("<div class=\"liste_button_action_icon_fix\">\n");
											html.append("</div>\n");
										html.append("</div>\n");
										html.append("<div class=\"liste_button_action_text\">").append(((VideoItem)item).title).append("</div>\n");
									html.append("</div>\n");
								html.append("</a>");

						}
						if (item instanceof AudioItem)
						{
							html.append("<div id=\"").append("audio_player_" + i).append("\" class=\"").append("audio_player_container").append("\">\n");
								html.append("<div class=\"audio_player_wrapper\">\n");
									// The play/pause link receives the same i as the container id,
									// so control and container stay paired.
									html.append("<a class=\"audio_player_play_pause_button\" href=\"").append("javascript:playPausePlayerAudio(" + i + ");").append("\">\n");
										html.append("<div class=\"audio_player_play_pause_button_fix\">\n");
										html.append("</div>\n");
									html.append("</a>\n");
									html.append("<div class=\"audio_player_info\">\n");
										html.append("<div class=\"audio_player_info_container\">\n");
											html.append("<div class=\"audio_player_title\">").append(((AudioItem)item).title).append("</div>\n");
											html.append("<div class=\"audio_player_progressbar_wrapper\">\n");
												html.append("<div class=\"audio_player_progressbar_total\">\n");
													html.append("<div class=\"audio_player_progressbar_current\">\n");
													html.append("</div>\n");
													html.append("<input type=\"range\" class=\"audio_player_progressbar\" value=\"0\" max=\"100\" min=\"0\" step=\"1\">\n");
												html.append("</div>\n");
											html.append("</div>\n");
											html.append("<div class=\"audio_player_time_wrapper\">\n");
												html.append("<span class=\"audio_player_time_total\">00:00</span>\n");
											html.append("</div>\n");
										html.append("</div>\n");
									html.append("</div>\n");
								html.append("</div>\n");
							html.append("</div>");

							// Incremented only after an audio item, so audio numbering has no gaps
							// when other item types are mixed in.
							i++;
						}
					}
				}
		    html.append("</div>\n");

			// Only a null description is skipped; an empty string still writes an empty
			// description div.
			if (description != null) html.append("<div class=\"description\">").append(description).append("</div>");

			//QUIZ
			html.append("<div class=\"quiz_image_help\">").append(Localization.getString("quiz_images.help")).append("</div>\n");
			// This second swiper container holds the answers; initDiaporamaQuiz in the ready
			// handler works on it.
			html.append("<div class=\"header_wrapper  header_wrapper_quiz\">\n");
                html.append("<div class=\"swiper-container  swiper-container-quiz\">\n");
                    html.append("<div class=\"swiper-wrapper\">\n");

						html.append("<div class=\"swiper-slide\">\n");
						// Each answer links to its row's first value through jsGo.go. Its image
						// path is resolved through the content resolver, and its text comes from
						// the second value.
						html.append("<a class=\"swiper-slide-quiz-link\" href=\"").append("javascript:jsGo.go('" + quizAnswers[0][0] + "')").append("\">\n");
							html.append("<div class=\"swiper-slide-quiz-img\" style=\"")
								.append("background-image: url("+fileResolver.resolve(quizAnswers[0][2], true)+");")
								.append("\">\n");
							html.append("</div>\n");
							html.append("<div class=\"swiper-slide-quiz-text\">").append(quizAnswers[0][1]).append("</div>\n");
							html.append("</a>\n");
						html.append("</div>\n");
						
						html.append("<div class=\"swiper-slide\">\n");
						html.append("<a class=\"swiper-slide-quiz-link\" href=\"").append("javascript:jsGo.go('" + quizAnswers[1][0] + "')").append("\">\n");
							html.append("<div class=\"swiper-slide-quiz-img\" style=\"")
								.append("background-image: url("+fileResolver.resolve(quizAnswers[1][2], true)+");")
								.append("\">\n");
							html.append("</div>\n");
							html.append("<div class=\"swiper-slide-quiz-text\">").append(quizAnswers[1][1]).append("</div>\n");
							html.append("</a>\n");
						html.append("</div>\n");
						
						// A third answer is written only when the answer array has more than two
						// rows.
						if (quizAnswers.length >2)
						{
							html.append("<div class=\"swiper-slide\">\n");
							html.append("<a class=\"swiper-slide-quiz-link\" href=\"").append("javascript:jsGo.go('" + quizAnswers[2][0] + "')").append("\">\n");
								html.append("<div class=\"swiper-slide-quiz-img\" style=\"")
									.append("background-image: url("+fileResolver.resolve(quizAnswers[2][2], true)+");")
									.append("\">\n");
								html.append("</div>\n");
								html.append("<div class=\"swiper-slide-quiz-text\">").append(quizAnswers[2][1]).append("</div>\n");
								html.append("</a>\n");
							html.append("</div>");
						}
                    html.append("</div>\n");
                html.append("</div>\n");
            html.append("</div>\n");

            //FIN MAIN
            html.append("</div>\n");

        // backButtonEnabled was set before this point, so the wrapper is written here. Inside it,
        // only the back link is produced; a continue button gets no markup in this method.
        if (hasBackButton() || hasContinueButton()) {
			html.append("<div class=\"bottom_button_wrapper\">\n");
				html.append("<div class=\"bottom_button_container\">\n");
					if (hasBackButton()) {
						html.append("<a class=\"bottom_button  bottom_button_retour\" href=\"").append("javascript:jsGo.go('goBack')").append("\">\n");
						html.append("</a>");
					}
				html.append("</div>\n");
			html.append("</div>");
		}

            //main menu
            html.append("<nav class=\"main_menu  main_menu_3\">\n");
            	// The menu has three entries: home, a middle entry that depends on the page type,
            	// and map. Each entry gets an href only when its check passes; otherwise it is an
            	// anchor without a link.
            	html.append("<a class=\"").append(getMenuItemClass(context)).append("\"");
            	if (isAvailable(context))
            		html.append(" href=\"").append("javascript:jsGo.go('getHomePage')").append("\"");
            	html.append(">\n");
            	html.append("</a>\n");
                // The middle entry's class and link both depend on the page type and context. The
                // href comes from getHomeLink rather than from a fixed jsGo call.
                html.append("<a class=\"").append(getActiveMenuItemClass(type, context)).append("\"");
                if (isDifferentFromUser(type, context))
                	html.append(" href=\"").append(getHomeLink(context)).append("\"");
                    html.append(">\n");
                html.append("</a>\n");
                html.append("<a class=\"").append(getMenuItemClassForUser(context)).append("\"");
                if (hasUser(context))
                	html.append(" href=\"").append("javascript:jsGo.go('getMapPage')").append("\"");
                html.append(">\n");
                html.append("</a>\n");
                html.append("<div class=\"clear\"></div>\n");
            html.append("</nav>\n");
            
            // The fullscreen container starts empty and hidden, and the page scripts fill it. It
            // is written only when a fullscreen fragment was decoded.
            if (hasFullscreen){
                // The hidden fullscreen container is written only when the fullscreen fragment
                // decoded. Its loupe calls the close function with the same page id that the
                // header loupe passes to the open function.
                html.append("<div class=\"swiper-container-full  swiper-container-full-hidden\">\n");
                html.append("<div class=\"swiper-wrapper\"></div>\n");
                html.append("<div class=\"swipper-watermark\"></div>\n");
                html.append("<div class=\"swiper-pagination\"></div>\n");
                html.append("<a class=\"swiper-loupe\" href=\"").append("javascript:closeDiaporamaFullscreen('page_quiz_image');").append("\">\n");
                html.append("</a>\n");
                html.append("</div>");
            }
            
        // Closes the wrapper div opened before the main content.
        html.append("</div>\n");
        
		// The video data script is written before the pv helper that reads videosToPlay by index.
		if (hasVideo)
		{
	        html.append("<script type=\"text/javascript\" language=\"JavaScript\">");
	        html.append(buildVideoScript(items));
	        html.append("</script>");
		}
		if (hasVideo)
		{
			html.append("<script type=\"text/javascript\" language=\"JavaScript\">\n");
			html.append("\t\tfunction pv(id) { \n");
			html.append("\t\t\tvideoPlayer.playVideo(videosToPlay[id].videoPlayerId, videosToPlay[id].videoPlayerWidth, videosToPlay[id].videoPlayerHeight);\n");
			html.append("\t\t}\n");
			html.append("\t</script>");
		}
        // The ready handler is always written. It branches at run time on the script variables
        // hasDiapo and hasAudio, and passes diapoDelai and hasFS to the thumbnail setup.
        html.append("<script>\n");
        html.append("\t\t$(document).ready(function () {\n");
        html.append("\t\t\tpreventGhostClick(500);\n");
        html.append("\t\t\tif (hasDiapo) {\n");
        html.append("\t\t\t\tinitDiaporamaThumb('page_quiz_image', diapoDelai, hasFS);\n");
        html.append("\t\t\t}\n");
        html.append("\t\t\tinitDiaporamaQuiz('page_quiz_image');\n");
        html.append("\t\t\tdisplayBottomButtonWrapperScroll('page_quiz_image');\n");
        html.append("\t\t\tif (hasAudio) {\n");
        html.append("\t\t\t\tinitPlayerAudio();\n");
        html.append("\t\t\t\tbindProgressbarTap();\n");
        html.append("\t\t\t}\n");
        html.append("\t\t});\n");
        html.append("\t</script>\n");
        html.append("</body>\n");
        html.append("</html>\n");

		// The result pairs the finished HTML with the page object passed in.
		return new HtmlPageResult(html.toString(), pPage);
	}
}
