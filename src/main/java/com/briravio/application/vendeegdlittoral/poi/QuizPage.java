/*
 * Builds the complete HTML of a quiz page from one point-of-interest record, appending everything
 * to a single StringBuffer in one pass. render first gathers its inputs: the app config, two
 * optional slideshow media decoded into image lists, the bloc items from buildMediaItems, request
 * flags from the context map, and the answer table from buildAnswers. It then writes the head
 * (stylesheets, inline scripts chosen by those inputs, then library scripts) and the body:
 * slideshow, title, item list, description, answer buttons, bottom buttons and navigation bar. It
 * ends with scripts that wire up behaviour once the document is ready. Inherited helpers build
 * each fragment.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.android.AndroidLog;
import com.briravio.font.FontSize;
import com.briravio.lib.Platform;
import com.briravio.lib.bloc.query.BlocQuery;
import com.briravio.portal.ConfigProvider;
import com.briravio.portal.handler.HandlerContext;
import com.briravio.portal.handler.HandlerException;
import com.briravio.portal.handler.HtmlPageResult;
import com.briravio.portal.handler.PageResult;
import com.briravio.portal.handler.PageUtil;
import com.briravio.portal.handler.PortalContext;
import com.briravio.portal.model.PageContent;
import com.briravio.portal.model.config.AppConfig;
import com.briravio.portal.model.poi.PoiContent;
import com.briravio.portal.model.poi.PoiMedia;
import com.briravio.portal.model.resource.ResourceFile;
import com.briravio.portal.web.UrlResolver;
import com.briravio.portal.web.pages.PageManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Renders a quiz point of interest as one complete HTML document with two or three answer
 * buttons.
 */
public class QuizPage extends QuizContent {

    /**
     * The context must be a PortalContext and the page a PoiContent, or the casts below throw
     * ClassCastException before any HTML is built. A decode failure on either slideshow aborts
     * with HandlerException code 3, so no partial page is ever returned.
     */
    @Override
    public PageResult render(final com.briravio.portal.data.model.Page pa, final com.briravio.portal.render.RenderContext context)
            throws HandlerException {
    	// injected portal context
        final com.briravio.portal.handler.PortalContext portalContext = (PortalContext) context;
        final com.briravio.portal.model.config.AppConfig appConfig = ((ConfigProvider) portalContext.get(ConfigProvider.class)).getConfig();
        // current page
        final PoiContent tmpPOIContent = (PoiContent) pa;
        // Media slot 1 feeds the inline swiper in the header and slot 2 the fullscreen overlay;
        // either may be absent.
        final PoiMedia slideshowMedia = tmpPOIContent.getMedia(1);
        final PoiMedia fullscreenMedia = tmpPOIContent.getMedia(2);
        // The query combines the page key, the page's attribute 1 and the app config; its items
        // drive both the list section and the audio/video script flags.
        final com.briravio.lib.bloc.query.BlocQuery blocQuery = new com.briravio.lib.bloc.query.BlocQuery(tmpPOIContent.getKey(), tmpPOIContent.getAttribute(1), appConfig);
        final List blocItemList = buildMediaItems(blocQuery,portalContext);
        // The back-button field is set before loadNavigation runs, and hasBackButton is read much
        // later when the bottom wrapper is written.
        this.backButtonEnabled = true;
    	this.loadNavigation(tmpPOIContent, 5);
        final boolean existAudio = containsAudio(blocItemList);
        final boolean existVideo = containsVideo(blocItemList);
        final String titre = tmpPOIContent.getTitle();
        final String description = tmpPOIContent.getDescription();
        final String pageKey = tmpPOIContent.getKey();
        final com.briravio.portal.handler.PageUtil handlerPageUtil = (com.briravio.portal.handler.PageUtil) portalContext.get(com.briravio.portal.handler.PageUtil.class);
        // The object from getResources is cast here to UrlResolver and again to PageManager in the
        // logging step, so it has to implement both types.
        final UrlResolver urlBuilder = (UrlResolver) handlerPageUtil.getResources();
        // Slideshow image URLs are resolved through this context resolver, while the CSS and JS
        // links use urlBuilder.
        final UrlResolver imageResolver = (UrlResolver) portalContext.get(UrlResolver.class);
        final com.briravio.font.FontSize fontSize = (com.briravio.font.FontSize) portalContext.get(com.briravio.font.FontSize.class);
        ResourceFile slideshowResource = null;
        ResourceFile fullscreenResource = null;
        List listFS = null;
        List list = null;
        // A slideshow is loaded only when the file name is exactly "diaporama.swf". Any other
        // name, or a missing media, leaves list null, and the header then gets no swiper.
        if ((slideshowMedia != null) && ((slideshowMedia.getFileName() != null) && ((slideshowMedia.getFileName().length() != 0) && (slideshowMedia.getFileName().equals("diaporama.swf"))))) {
            slideshowResource = handlerPageUtil.loadResource(slideshowMedia.getFileName());
            // The resource is loaded by name first, then decoded from the media's own bytes. A
            // false result ends rendering instead of emitting an empty slideshow.
            if (!slideshowResource.decode(slideshowMedia.getData())) {
                throw new HandlerException(3, "poi diaporama can't be decoded");
            }
        	list = loadSlideshowImages(slideshowResource, imageResolver);
        }
        // pause entre 2 slides
        int interval;
        // The configured pause is only read when there is something to rotate. For example, a
        // slideshow with a single image falls back to 3000, and so does a missing slideshow.
        if((list!=null)&&(list.size()>1)){
        	interval = getPauseTime(slideshowResource);
        } else{
        	interval = 3000;
        }
        // A slideshow that decodes but yields zero images counts as no slideshow. The swiper
        // markup and its script are then skipped.
        final boolean existDiapo = ((list != null) && (list.size() > 0));
        boolean hasFS = false;
        // The fullscreen slideshow follows the same name rule and decode check as slot 1.
        if ((fullscreenMedia != null) && ((fullscreenMedia.getFileName() != null) && ((fullscreenMedia.getFileName().length() != 0) && (fullscreenMedia.getFileName().equals("diaporama.swf"))))) {
            fullscreenResource = handlerPageUtil.loadResource(fullscreenMedia.getFileName());
            if (!fullscreenResource.decode(fullscreenMedia.getData())) {
                throw new HandlerException(3, "poi diaporama fs can't be decoded");
            }
        	listFS = loadSlideshowImages(fullscreenResource, imageResolver);
        	// The flag becomes true as soon as the fullscreen resource decodes, whether or not
        	// listFS holds any images.
        	hasFS = true;
        }
        boolean hasPushed = false;
        boolean hasOnResume = false;
        boolean hasGeofencing = false;
        // Request parameters come from the context's Map entry; a parameter counts as present only
        // when its value is non-null and non-empty.
        final Map params = (Map) portalContext.get(Map.class);
        final String resumeParameter = (String) params.get("onresume");
        if((resumeParameter!=null)&&(resumeParameter.length()!=0)){
        	hasOnResume = true;
        }
        final String pushParameter = (String) params.get("pushed");
        if((pushParameter!=null)&&(pushParameter.length()!=0)){
        	hasPushed = true;
        }
        final String geofencingParameter = (String) params.get("gb");
        if((geofencingParameter!=null)&&(geofencingParameter.length()!=0)){
        	hasGeofencing = true;
        }
        // The page label is logged only for a pushed request that has neither an onresume nor a gb
        // parameter. For example, pushed=1 with onresume empty logs, but adding gb=1 suppresses
        // the log.
        if((hasPushed==true)&&(hasOnResume==false)&&(hasGeofencing==false)) AndroidLog.log(((PageManager) handlerPageUtil.getResources()).getPageLabel(handlerPageUtil.getCurrentPage()));
        final StringBuffer builder = new StringBuffer();
        // Rows 0 and 1 always exist, row 2 only for a third answer; each has a link at [0] and a
        // label at [1].
        final String[][] reponseList = buildAnswers(tmpPOIContent, context);
        // The head is written in order: stylesheets, then inline scripts chosen by the content
        // flags, then the library scripts.
        builder.append("<!doctype html>\n");
        builder.append("<html lang=\"fr\">\n");
        builder.append("<head>\n");
        builder.append("<meta charset=\"UTF-8\">\n");
        builder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
        // css
        builder.append("<link type=\"text/css\" href=\"");
        builder.append(urlBuilder.resolve("/css/reset.min.css", true));
        builder.append("\" rel=\"stylesheet\">\n");
        builder.append("<link type=\"text/css\" href=\"");
        builder.append(urlBuilder.resolve("/css/layout.min.css", true));
        builder.append("\" rel=\"stylesheet\">\n");
        builder.append("<script>");
        // This script receives the three content flags. The ready handler at the end of the body
        // reads hasDiapo, diapoDelai, hasFS and hasAudio, which this method never declares in its
        // literal markup, so earlier scripts have to supply them.
        builder.append(buildScriptWithAudio(existDiapo, hasFS, existAudio));
        builder.append("</script>\n");
        // diaporama image
        if (existDiapo) {
        	builder.append("<script>");
        	builder.append(buildSwiperScript(list,interval));
    		builder.append("</script>");
        }
        // diaporama fs
        if (hasFS) {
        	builder.append("<script>");
        	builder.append(buildSlideshowScript(listFS));
    		builder.append("</script>");
        }
        // player audio
        if (existAudio) {
        	builder.append("<script>");
    		builder.append(buildAudioScript(blocItemList));
    		builder.append("</script>");
        }
        // These wrappers depend on jsSoundPlayers, audios and ifoiVisitKnower being defined
        // elsewhere on the page. They only resolve those names when called, so their position in
        // the head is not critical.
        if (existAudio) {
            //append js command
        	builder.append("<script>\n");
        	builder.append("\t\tfunction initSound(id) {\n");
        	builder.append("\t\t\tjsSoundPlayers.get(id).playNcSoundWithoutMC(audios[id].audioUrl, false);\n");
        	builder.append("\t\t}\n");
        	builder.append("\t\tfunction playSound(id) {\n");
        	builder.append("\t\t\tjsSoundPlayers.get(id).play();\n");
        	builder.append("\t\t}\n");
        	builder.append("\t\tfunction pauseSound(id) {\n");
        	builder.append("\t\t\tjsSoundPlayers.get(id).pauseNcSoundWithoutMC(audios[id].audioUrl);\n");
        	builder.append("\t\t}\n");
        	builder.append("\t\tfunction seekToSound(id, time)\n");
        	builder.append("\t\t{\n");
        	builder.append("\t\t\tjsSoundPlayers.get(id).seekTo(time);\n");
        	builder.append("\t\t}\n");
        	builder.append("\t\tfunction getDurationSound(id)\n");
        	builder.append("\t\t{\n");
        	builder.append("\t\t\treturn jsSoundPlayers.get(id).getDuration();\n");
        	builder.append("\t\t}\n");
        	builder.append("\t\tfunction getCurrentPositionSound(id)\n");
        	builder.append("\t\t{\n");
        	builder.append("\t\t\treturn jsSoundPlayers.get(id).getCurrentPosition();\n");
        	builder.append("\t\t}\n");
        	builder.append("\t\tfunction isPlayingSound(id)\n");
        	builder.append("\t\t{\n");
        	builder.append("\t\t\treturn jsSoundPlayers.get(id).isPlaying();\n");
        	builder.append("\t\t}\n");
        	builder.append("\t\tfunction setAudioPlayerWrapperVu(id)\n");
        	builder.append("\t\t{\n");
        	builder.append("\t\t\tifoiVisitKnower.addIFoiVisited(audios[id].audioUrl);\n");
        	builder.append("\t\t}\n");
        	builder.append("\t</script>");
        }
        // libs js
        builder.append("<script type=\"text/javascript\" src=\"");
        builder.append(urlBuilder.resolve("/js/jquery.min.js", true));
        builder.append("\"></script>\n");
        builder.append("<script type=\"text/javascript\" src=\"");
        builder.append(urlBuilder.resolve("/js/swiper.min.js", true));
        builder.append("\"></script>\n");
        builder.append("<script type=\"text/javascript\" src=\"");
        builder.append(urlBuilder.resolve("/js/jquery.tap.min.js", true));
        builder.append("\"></script>\n");
        //libs briravio
        builder.append("<script type=\"text/javascript\" src=\"");
        builder.append(urlBuilder.resolve("/js/briravio.min.js", true));
        builder.append("\"></script>\n");
        builder.append("</head>\n");
        builder.append("<body id=\"page_quiz\" class=\"");
        // Without a FontSize in the context the body falls back to the medium class. For example,
        // with that fallback and a platform name of Android, the class becomes "fontSize_M
        // page_quiz body_android body_with_bottom_button_wrapper".
        final String fs = (fontSize!=null)?fontSize.getBodyClass():"fontSize_M";
        builder.append(fs + " page_quiz body_" + Platform.getName().toLowerCase() + " body_with_bottom_button_wrapper");
        builder.append("\" ontouchstart=\"\">\n");
        // background
        builder.append("<div class=\"body_background_wrapper\">\n");
        builder.append("<div class=\"body_background\">\n");
        builder.append("</div>\n");
        builder.append("</div>\n");
        // main content
        builder.append("<div class=\"wrapper\">\n");
        builder.append("<div class=\"main_content\">\n");
        builder.append("<div class=\"header_wrapper\">\n");
        // diapo
        if (existDiapo) {
        	builder.append("<div class=\"swiper-container\" style=\"");
        	// CSS resolves percentage padding against the container width, so this reserves a box
        	// whose height follows the ratio from getHeightPercent before any image loads.
        	builder.append("padding-bottom: " + getHeightPercent(list) + "%;");
        	builder.append("\">\n");
        	builder.append("<div class=\"swiper-wrapper\">\n");
            // Each slide gets its legend block only when the legend is non-empty, followed by its
            // image tag.
            final Iterator iter = list.listIterator();
            while (iter.hasNext()) {
            	final SlideImage el = (SlideImage) iter.next();
            	builder.append("<div class=\"swiper-slide\">\n");
            	if((el.legend!=null)&&(el.legend.length()!=0)){
            		builder.append("<div class=\"swiper-legende\">\n");
            		builder.append("<div class=\"swiper-legende-text\">");
            		builder.append(el.legend);
            		builder.append("</div>\n");
            		builder.append("</div>");
            	}
            	if (el != null) {
            		builder.append("<img src=\"");
            		builder.append(el.url);
            		builder.append("\">");
            	}
            	builder.append("</div>\n");
            }
            builder.append("</div>\n");
            builder.append("<div class=\"swiper-pagination  display_none\">\n");
            builder.append("<div class=\"clear\"></div>\n");
            builder.append("</div>\n");
            builder.append("<div class=\"swipper-watermark\"></div>\n");
            builder.append("</div>");
        }
        // icone loupé
        builder.append("<a class=\"swiper-loupe  display_none\" href=\"");
        builder.append("javascript:openDiaporamaFullscreen('page_quiz');");
        builder.append("\">\n");
        builder.append("</a>\n");
        builder.append("</div>\n");
        // titre
        builder.append("<div class=\"page_title_wrapper\">\n");
        builder.append("<div class=\"page_title\">");
        builder.append(titre);
        builder.append("</div>\n");
        builder.append("</div>\n");
        // liste
        builder.append("<div class=\"liste  liste_top\">\n");
        // A null or empty item list still leaves an empty list container. Items are written in
        // list order, and each is checked separately against the three item types; any other Item
        // type produces no markup.
        if (blocItemList!=null&&blocItemList.size()!=0) {
        	// This counter advances only for audio items, so player ids number the audio items
        	// alone. For example, the list [Info, Audio, Video, Audio] yields audio_player_0 and
        	// audio_player_1.
        	int indexAudio = 0;
            final Iterator iter = blocItemList.listIterator();
            while (iter.hasNext()) {
            	final Item el = (Item) iter.next();
            	if (el instanceof InfoItem) {
            		builder.append("<a id=\"");
            		builder.append("liste_item_" + ((InfoItem)el).id);
            		builder.append("\" class=\"liste_item item_icon_quiz\" href=\"");
            		// Tapping an info item hands its link string to jsGo.go.
            		builder.append("javascript:jsGo.go('" + ((InfoItem)el).link + "')");
            		builder.append("\">\n");
            		builder.append("<div class=\"liste_item_image\"");
            		if(((InfoItem) el).iconUrl!=null){
            			builder.append(" style=\"");
            			builder.append("background-image: url(" + ((InfoItem) el).iconUrl + ");");
            			builder.append("\"");
            		}
            		builder.append(">\n");
            		builder.append("<div class=\"liste_item_image_fix\">\n");
            		builder.append("</div>\n");
            		builder.append("</div>\n");
            		builder.append("<div class=\"liste_item_text\">\n");
            		if(((InfoItem) el).title!=null){
            			builder.append("<div class=\"liste_item_text_line\">");
            			builder.append(((InfoItem) el).title);
            			builder.append("</div>");
            		}
            		if(((InfoItem) el).subtitle!=null){
            			builder.append("<div class=\"liste_item_text_line\">");
            			builder.append(((InfoItem) el).subtitle);
            			builder.append("</div>");
            		}
            		builder.append("</div>\n");
            		builder.append("<div class=\"liste_item_arrow\">\n");
            		builder.append("</div>\n");
            		builder.append("<div class=\"liste_item_highlight\">\n");
            		builder.append("</div>\n");
            		builder.append("</a>");
            	}
            	if (el instanceof VideoItem) {
            		builder.append("<a class=\"");
            		builder.append("liste_button_action  liste_button_action_video");
            		builder.append("\" href=\"");
            		// The video index is passed to pv, which looks it up in videosToPlay inside
            		// the video script written near the end of the body.
            		builder.append("javascript:pv(" + ((VideoItem)el).index + ");");
            		builder.append("\">\n");
            		builder.append("<div class=\"liste_button_action_container\">\n");
            		builder.append("<div class=\"liste_button_action_icon\">\n");
            		builder.append("<div class=\"liste_button_action_icon_fix\">\n");
            		builder.append("</div>\n");
            		builder.append("</div>\n");
            		builder.append("<div class=\"liste_button_action_text\">");
            		builder.append(((VideoItem) el).title);
            		builder.append("</div>\n");
            		builder.append("</div>\n");
            		builder.append("</a>");
            	}
            	if (el instanceof AudioItem) {
            		builder.append("<div id=\"");
            		builder.append("audio_player_" + indexAudio);
            		builder.append("\" class=\"");
            		builder.append("audio_player_container");
            		builder.append("\">\n");
            		builder.append("<div class=\"audio_player_wrapper\">\n");
            		builder.append("<a class=\"audio_player_play_pause_button\" href=\"");
            		// The post-increment happens after this id has been used here and in the
            		// container id above, so both refer to the same player.
            		builder.append("javascript:playPausePlayerAudio(" + indexAudio++ + ");");
            		builder.append("\">\n");
            		builder.append("<div class=\"audio_player_play_pause_button_fix\">\n");
            		builder.append("</div>\n");
            		builder.append("</a>\n");
            		builder.append("<div class=\"audio_player_info\">\n");
            		builder.append("<div class=\"audio_player_info_container\">\n");
            		builder.append("<div class=\"audio_player_title\">");
            		builder.append(((AudioItem) el).title);
            		builder.append("</div>\n");
            		builder.append("<div class=\"audio_player_progressbar_wrapper\">\n");
            		builder.append("<div class=\"audio_player_progressbar_total\">\n");
            		builder.append("<div class=\"audio_player_progressbar_current\">\n");
            		builder.append("</div>\n");
            		// The progress slider runs from 0 to 100 in steps of 1, and the total time
            		// starts at 00:00 until the player script updates it.
            		builder.append("<input type=\"range\" class=\"audio_player_progressbar\" value=\""+0+"\" max=\""+100+"\" min=\""+0+"\" step=\""+1+"\">\n");
            		builder.append("</div>\n");
            		builder.append("</div>\n");
            		builder.append("<div class=\"audio_player_time_wrapper\">\n");
            		builder.append("<span class=\"audio_player_time_total\">00:00</span>\n");
            		builder.append("</div>\n");
            		builder.append("</div>\n");
            		builder.append("</div>\n");
            		builder.append("</div>\n");
            		builder.append("</div>");
            	}
			}
        }
        builder.append("</div>\n");
        // text descriptif
        if(description!=null){
        	builder.append("<div class=\"description\">");
        	builder.append(description);
        	builder.append("</div>");
        }
        // reponses
        builder.append("<a class=\"button_quiz\" href=\"");
        // The current time in milliseconds is appended as a TS parameter, so the answer link
        // differs on every render.
        builder.append("javascript:jsGo.go('" + reponseList[0][0] + "&TS=" + System.currentTimeMillis() + "')");
        builder.append("\">\n");
        builder.append("<div class=\"button_quiz_container\">\n");
        builder.append("<div class=\"button_quiz_number\">\n");
        builder.append("\t\t\t\t\t\t1\n");
        builder.append("\t\t\t\t\t");
        builder.append("</div>\n");
        builder.append("<div class=\"button_quiz_text\">");
        builder.append(reponseList[0][1]);
        builder.append("</div>\n");
        builder.append("<div class=\"button_quiz_arrow\">\n");
        builder.append("</div>\n");
        builder.append("</div>\n");
        builder.append("</a>\n");
        builder.append("<a class=\"button_quiz\" href=\"");
        builder.append("javascript:jsGo.go('" + reponseList[1][0] + "&TS=" + System.currentTimeMillis() + "')");
        builder.append("\">\n");
        builder.append("<div class=\"button_quiz_container\">\n");
        builder.append("<div class=\"button_quiz_number\">\n");
        builder.append("\t\t\t\t\t\t2\n");
        builder.append("\t\t\t\t\t");
        builder.append("</div>\n");
        builder.append("<div class=\"button_quiz_text\">");
        builder.append(reponseList[1][1]);
        builder.append("</div>\n");
        builder.append("<div class=\"button_quiz_arrow\">\n");
        builder.append("</div>\n");
        builder.append("</div>\n");
        builder.append("</a>\n");
        // A third answer button appears only when buildAnswers returned more than two rows.
        if (reponseList.length > 2) {
        builder.append("<a class=\"button_quiz\" href=\"");
        builder.append("javascript:jsGo.go('" + reponseList[2][0] + "')");
        builder.append("\">\n");
        builder.append("<div class=\"button_quiz_container\">\n");
        builder.append("<div class=\"button_quiz_number\">\n");
        builder.append("\t\t\t\t\t\t3\n");
        builder.append("\t\t\t\t\t");
        builder.append("</div>\n");
        builder.append("<div class=\"button_quiz_text\">");
        builder.append(reponseList[2][1]);
        builder.append("</div>\n");
        builder.append("<div class=\"button_quiz_arrow\">\n");
        builder.append("</div>\n");
        builder.append("</div>\n");
        builder.append("</a>\n");
        }
        builder.append("</div>\n");
        // bottom buttons
        if (this.hasBackButton() || this.hasContinueButton()){
        	builder.append("<div class=\"bottom_button_wrapper\">\n");
        	builder.append("<div class=\"bottom_button_container\">\n");
	        if (this.hasBackButton()) {
	        	builder.append("<a class=\"bottom_button  bottom_button_retour\" href=\"");
	        	builder.append("javascript:jsGo.go('goBack')");
	        	builder.append("\">\n");
	        	builder.append("</a>");
	        }
	        builder.append("</div>\n");
	        builder.append("</div>");
        }
        // navbar
        builder.append("<nav class=\"main_menu  main_menu_3\">\n");
        builder.append("<a class=\"");
        builder.append(getMenuItemClass(portalContext));
        builder.append("\"");
        if (isAvailable(portalContext)) {
            builder.append(" href=\"");
            builder.append("javascript:jsGo.go('getHomePage')");
            builder.append("\"");
        }
        builder.append(">\n");
        builder.append("</a>\n");
        builder.append("<a class=\"");
        builder.append(getActiveMenuItemClass(pageKey, portalContext));
        builder.append("\"");
        if (isDifferentFromUser(pageKey, portalContext)) {
            builder.append(" href=\"");
            builder.append(getHomeLink(portalContext));
            builder.append("\"");
        }
        builder.append(">\n");
        builder.append("</a>\n");
        builder.append("<a class=\"");
        builder.append(getMenuItemClassForUser(portalContext));
        builder.append("\"");
        if (hasUser(portalContext)) {
            builder.append(" href=\"");
            builder.append("javascript:jsGo.go('getMapPage')");
            builder.append("\"");
        }
        builder.append(">\n");
        builder.append("</a>\n");
        builder.append("<div class=\"clear\"></div>\n");
        builder.append("</nav>\n");
        // fs
        if(hasFS){
        	builder.append("<div class=\"swiper-container-full  swiper-container-full-hidden\">\n");
        	builder.append("<div class=\"swiper-wrapper\"></div>\n");
        	builder.append("<div class=\"swipper-watermark\"></div>\n");
        	builder.append("<div class=\"swiper-pagination\"></div>\n");
        	builder.append("<a class=\"swiper-loupe\" href=\"javascript:closeDiaporamaFullscreen('page_quiz');\">\n");
        	builder.append("</a>\n");
        	builder.append("</div>");
        }
        // Closes the outer wrapper div opened before the main content.
        builder.append("</div>\n");
        // The video data script must come before the pv definition that indexes videosToPlay.
        if (existVideo) {
        	builder.append("<script type=\"text/javascript\" language=\"JavaScript\">");
        	builder.append(buildVideoScript(blocItemList));
    		builder.append("</script>");
        }
        if (existVideo) {
            //append js command
        	builder.append("<script type=\"text/javascript\" language=\"JavaScript\">\n");
        	builder.append("\t\tfunction pv(id) { \n");
        	builder.append("\t\t\tvideoPlayer.playVideo(videosToPlay[id].videoPlayerId, videosToPlay[id].videoPlayerWidth, videosToPlay[id].videoPlayerHeight);\n");
        	builder.append("\t\t}\n");
        	builder.append("\t</script>");
        }
        //bind events
        builder.append("<script>\n");
        // The ready handler always guards the slideshow and audio setup with the page-level flags,
        // so it is written even when neither feature is present.
        builder.append("\t\t$(document).ready(function () {\n");
        builder.append("\t\t\tpreventGhostClick(" + 500 + ");\n");
    	builder.append("\t\t\tif (hasDiapo) {\n");
    	builder.append("\t\t\t\tinitDiaporamaThumb('page_quiz', diapoDelai, hasFS);\n");
    	builder.append("\t\t\t}\n");
    	builder.append("\t\t\tdisplayBottomButtonWrapperScroll('page_quiz');\n");
    	builder.append("\t\t\tif (hasAudio) {\n");
        builder.append("\t\t\t\tinitPlayerAudio();\n");
        builder.append("\t\t\t\tbindProgressbarTap();\n");
        builder.append("\t\t\t}\n");
        builder.append("\t\t});\n");
        builder.append("\t</script>\n");
        // fin
        builder.append("</body>\n");
        builder.append("</html>\n");
        // The result wraps the finished HTML string together with the page object that was passed
        // in.
        return new HtmlPageResult(builder.toString(), pa);
    }
}
