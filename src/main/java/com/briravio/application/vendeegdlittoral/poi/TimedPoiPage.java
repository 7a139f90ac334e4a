/*
 * Builds one POI page as a single HTML string from media slots 1 and 2, the item list of section
 * 1, and the navigation state that loadNavigation stores on this renderer. render first works out
 * its flags (slideshow, fullscreen, audio, video, navigation timer). It then writes the head,
 * whose inline scripts define globals, and the body in document order, ending with a jQuery ready
 * handler that reads those globals. The inherited helpers build each script, and the ids and
 * function names they use must match the markup written here.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.android.AndroidLog;
import com.briravio.core.Platform;
import com.briravio.core.media.items.MediaListRequest;
import com.briravio.font.FontSettings;
import com.briravio.portal.ConfigProvider;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.model.config.PortalConfig;
import com.briravio.portal.model.document.MediaDocument;
import com.briravio.portal.model.poi.MediaFile;
import com.briravio.portal.model.poi.PoiPage;
import com.briravio.portal.render.HtmlPageResult;
import com.briravio.portal.render.PageResources;
import com.briravio.portal.render.PageResult;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.render.RenderException;
import com.briravio.portal.render.ServiceRenderContext;
import com.briravio.portal.url.UrlBuilder;
import com.briravio.portal.url.web.WebUrlBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Renders a point-of-interest page with an optional inline and fullscreen slideshow, a list of
 * info, video and audio items, a description, bottom buttons, the main menu and a navigation timer
 * that moves on to the next page.
 */
public class TimedPoiPage extends ItemRenderer {
    /**
     * Throws RenderException only when a slideshow document in slot 1 or 2 fails to decode;
     * otherwise it always returns a page, with empty parts left out or written empty.
     */
    @Override
    public PageResult render(Page page, RenderContext context) throws RenderException {
        // The context must be a ServiceRenderContext that offers ConfigProvider, PageResources,
        // UrlBuilder and a Map, and the casts throw otherwise; FontSettings alone may be absent.
        ServiceRenderContext ctx = (ServiceRenderContext) context;
        PortalConfig config = ((ConfigProvider) ctx.getService(ConfigProvider.class)).getConfig();
        // Only PoiPage objects can be rendered here; any other page type fails this cast.
        PoiPage poiPage = (PoiPage) page;
        // Slot 1 feeds the inline header slideshow and slot 2 the fullscreen one.
        MediaFile slideshowMedia = poiPage.getMedia(1);
        MediaFile fullscreenMedia = poiPage.getMedia(2);
        // Items come from section 1 of the page, under the page's name.
        MediaListRequest listBuilder = new MediaListRequest(poiPage.getName(), poiPage.getSection(1), config);
        boolean hasSlideshow = false;
        // This one list feeds the audio and video flags, the list class, the list markup and the
        // audio and video scripts, so all of them see the same items.
        List<Item> items = buildMediaItems(listBuilder, ctx);
        // This sets an instance field, so the value stays on this renderer after the call returns.
        backButtonEnabled = true;
        List<SlideImage> slider = null;
        MediaDocument slideshowDoc = null;
        // Called before any markup is built. isNavigationTimer, hasContinueButton() and
        // getNavigationUrl are all read later in this method, so keep it ahead of them.
        loadNavigation(poiPage, 2);
        // These flags decide which scripts and ready-handler calls are written, so they must agree
        // with the items emitted in the list.
        boolean hasAudio = containsAudio(items);
        boolean hasVideo = containsVideo(items);
        boolean hasSliderFS = false;
        List<SlideImage> sliderFS = null;
        // The title div is always written, while a null description leaves its block out.
        String poiName = poiPage.getTitle();
        String poiDescription = poiPage.getDescription();
        String pageName = poiPage.getName();
        PageResources pageResources = (PageResources) ctx.getService(PageResources.class);
        // Two URL builders are used: the page resources' one for the CSS and script files, the
        // context's one for the slide images.
        UrlBuilder urlBuilder = (UrlBuilder) pageResources.getUrlBuilder();
        UrlBuilder mediaUrlBuilder = (UrlBuilder) ctx.getService(UrlBuilder.class);
        // May be null; the body class then falls back to fontSize_M.
        FontSettings fontSettings = (FontSettings) ctx.getService(FontSettings.class);
        // A missing slot, or a null or empty name, skips the block before the name test.
        if (!(slideshowMedia == null || slideshowMedia.getName() == null || slideshowMedia.getName().length() == 0)) {
            // Only a media entry named exactly diaporama.swf is decoded as a slideshow. Any other
            // name in slot 1 leaves slider null and the page has no inline slideshow.
            if (slideshowMedia.getName().equals("diaporama.swf")) {
                // Each slot loads its document by the media name and decodes it from the media
                // content before any slide is read.
                slideshowDoc = pageResources.loadDocument(slideshowMedia.getName());
                // A document that fails to decode aborts the whole page with RenderException code
                // 3 instead of rendering without the slideshow.
                if (!slideshowDoc.decode(slideshowMedia.getContent())) {
                    throw new RenderException(3, "poi diaporama can't be decoded");
                }
                slider = loadSlideshowImages(slideshowDoc, mediaUrlBuilder);
            }
        }
        // The default pause of 3000 is kept for a single slide. It is read from the document only
        // when there are at least two slides to rotate between, and slideshowDoc is always non-null
        // whenever slider is.
        int pauseTime = 3000;
        if (slider != null && slider.size() > 1) {
            // With two or more slides, the pause comes from the document and goes into the swiper
            // script.
            pauseTime = getPauseTime(slideshowDoc);
        }
        // An inline slideshow counts only when at least one slide was loaded, so an empty decoded
        // document produces neither swiper markup nor its script.
        if (slider != null && slider.size() > 0) {
            hasSlideshow = true;
        }
        if (!(fullscreenMedia == null || fullscreenMedia.getName() == null || fullscreenMedia.getName().length() == 0)) {
            // Slot 2 follows the same naming rule as slot 1 and feeds only the fullscreen
            // slideshow.
            if (fullscreenMedia.getName().equals("diaporama.swf")) {
                MediaDocument fullscreenDoc = pageResources.loadDocument(fullscreenMedia.getName());
                if (!fullscreenDoc.decode(fullscreenMedia.getContent())) {
                    throw new RenderException(3, "poi diaporama fs can't be decoded");
                }
                // The fullscreen slides go to buildSlideshowScript, which fills the empty
                // fullscreen container written near the end of the body.
                sliderFS = loadSlideshowImages(fullscreenDoc, mediaUrlBuilder);
                // Unlike the inline slideshow, the fullscreen flag is set as soon as decoding
                // succeeds, even when loadSlideshowImages returns an empty list.
                hasSliderFS = true;
            }
        }
        // Each flag below counts as set whenever its entry is present and non-empty, whatever the
        // text, so a value such as "false" still sets it.
        Map<String, String> queryParameters = (Map) ctx.getService(Map.class);
        boolean onResume = false;
        String onResumeS = queryParameters.get("onresume");
        if (!(onResumeS == null || onResumeS.length() == 0)) {
            onResume = true;
        }
        boolean pushed = false;
        String pushedS = queryParameters.get("pushed");
        if (!(pushedS == null || pushedS.length() == 0)) {
            pushed = true;
        }
        boolean gb = false;
        String gbS = queryParameters.get("gb");
        if (!(gbS == null || gbS.length() == 0)) {
            gb = true;
        }
        // The page URL is logged only for a pushed page that is neither a resume nor flagged gb.
        // This cast needs the page resources to use a WebUrlBuilder.
        if (pushed && !onResume && !gb) {
            // Example: a pushed value of "1" with no onresume and no gb logs the URL of the page
            // id held by the page resources.
            AndroidLog.log(((WebUrlBuilder) pageResources.getUrlBuilder()).getPageUrl(pageResources.getPageId()));
        }
        // Computed before the head is written because the scroll script embedded there needs it.
        String listClass = getListItemClass(poiPage, items, ctx);
        // The whole page is built in one StringBuffer and turned into a string once, at the end.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<!doctype html>\n");
        // The page language is fixed to French.
        buffer.append("<html lang=\"fr\">\n");
        buffer.append("<head>\n");
        buffer.append("<meta charset=\"UTF-8\">\n");
        // The viewport pins the scale to 1 and disables user zoom, so the layout follows the
        // device width.
        buffer.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
        buffer.append("<link type=\"text/css\" href=\"");
        // Both style sheets and all library scripts take their URLs from urlBuilder, with the same
        // second argument.
        buffer.append(urlBuilder.getUrl("/css/reset.min.css", true));
        buffer.append("\" rel=\"stylesheet\">\n");
        buffer.append("<link type=\"text/css\" href=\"");
        buffer.append(urlBuilder.getUrl("/css/layout.min.css", true));
        buffer.append("\" rel=\"stylesheet\">\n");
        buffer.append("<script>");
        // The scroll script is built from the list class computed just above.
        buffer.append(buildScrollScript(listClass));
        buffer.append("</script>\n");
        buffer.append("<script>");
        // The ready handler at the end reads the globals hasDiapo, diapoDelai, hasFS,
        // hasNavigationTimer and hasAudio. They must be defined by a script emitted before that
        // handler runs.
        buffer.append(buildScriptWithAudio(hasSlideshow, hasSliderFS, hasAudio));
        buffer.append("</script>\n");
        // Head scripts run in this order: scroll, globals, swiper, fullscreen slideshow, audio
        // data, audio helpers; a later one can use what an earlier one defined.
        if (hasSlideshow) {
            buffer.append("<script>");
            // The inline slideshow script gets the loaded slides and the pause time, which is 3000
            // unless it was read from the document.
            buffer.append(buildSwiperScript(slider, pauseTime));
            buffer.append("</script>");
        }
        if (hasSliderFS) {
            buffer.append("<script>");
            buffer.append(buildSlideshowScript(sliderFS));
            buffer.append("</script>");
        }
        if (hasAudio) {
            buffer.append("<script>");
            // buildAudioScript gets the full item list and picks out the audio items itself.
            buffer.append(buildAudioScript(items));
            buffer.append("</script>");
        }
        // These functions take the same index as audio_player_n and read audios[id], so they are
        // emitted only when an audio item exists and buildAudioScript has produced that array.
        if (hasAudio) {
            buffer.append("<script>\n");
            buffer.append("\t\tfunction initSound(id) {\n");
            // initSound hands the audio URL of entry id to the sound player registered under the
            // same id.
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
            // Records the audio's URL with ifoiVisitKnower.addIFoiVisited.
            buffer.append("\t\t\tifoiVisitKnower.addIFoiVisited(audios[id].audioUrl);\n");
            buffer.append("\t\t}\n");
            buffer.append("\t</script>");
        }
        // These libraries load after the inline scripts above, so those scripts must not call
        // jQuery or Swiper while they are being parsed. Such calls belong in the ready handler at
        // the end of the body.
        buffer.append("<script type=\"text/javascript\" src=\"");
        buffer.append(urlBuilder.getUrl("/js/jquery.min.js", true));
        buffer.append("\"></script>\n");
        buffer.append("<script type=\"text/javascript\" src=\"");
        buffer.append(urlBuilder.getUrl("/js/swiper.min.js", true));
        buffer.append("\"></script>\n");
        buffer.append("<script type=\"text/javascript\" src=\"");
        buffer.append(urlBuilder.getUrl("/js/jquery.tap.min.js", true));
        buffer.append("\"></script>\n");
        buffer.append("<script type=\"text/javascript\" src=\"");
        buffer.append(urlBuilder.getUrl("/js/briravio.min.js", true));
        buffer.append("\"></script>\n");
        // The head ends here; everything below is body markup.
        buffer.append("</head>\n");
        // Example: with no FontSettings and a platform name "Android", the class is fontSize_M
        // page_poi body_android body_with_bottom_button_wrapper.
        buffer.append("<body id=\"page_poi\" class=\"");
        // When no FontSettings service is registered, fontSize_M is used as the font class. The
        // platform name is lowercased into a body_ class.
        buffer.append(new StringBuilder(String.valueOf(fontSettings != null ? fontSettings.getBodyClass() : "fontSize_M")).append(" page_poi body_").append(Platform.getName().toLowerCase()).append(" body_with_bottom_button_wrapper").toString());
        buffer.append("\" ontouchstart=\"\">\n");
        // An empty background block sits before the wrapper, which stays open until just before
        // the closing scripts.
        buffer.append("<div class=\"body_background_wrapper\">\n");
        buffer.append("<div class=\"body_background\">\n");
        buffer.append("</div>\n");
        buffer.append("</div>\n");
        // wrapper holds main_content, the bottom buttons, the menu and the fullscreen container;
        // main_content holds the header, nav timer, title, list and description.
        buffer.append("<div class=\"wrapper\">\n");
        buffer.append("<div class=\"main_content\">\n");
        buffer.append("<div class=\"header_wrapper\">\n");
        if (hasSlideshow) {
            // Example: a height percent of 56.25 makes the box 56.25% as tall as it is wide.
            buffer.append("<div class=\"swiper-container\" style=\"");
            // In CSS, percentage padding is measured against the container's width, so this fixes
            // the slideshow height as a proportion of the width before any image loads.
            buffer.append("padding-bottom: " + getHeightPercent(slider) + "%;");
            buffer.append("\">\n");
            buffer.append("<div class=\"swiper-wrapper\">\n");
            // One swiper-slide per loaded slide, in list order: an optional legend block, then the
            // image.
            Iterator<SlideImage> it = slider.listIterator();
            while (it.hasNext()) {
                SlideImage slide = it.next();
                buffer.append("<div class=\"swiper-slide\">\n");
                // A null or empty legend writes no legend block at all.
                if (!(slide.legend == null || slide.legend.length() == 0)) {
                    buffer.append("<div class=\"swiper-legende\">\n");
                    buffer.append("<div class=\"swiper-legende-text\">");
                    buffer.append(slide.legend);
                    buffer.append("</div>\n");
                    buffer.append("</div>");
                }
                if (slide != null) {
                    buffer.append("<img src=\"");
                    // The image source is the slide's url exactly as loadSlideshowImages built it.
                    buffer.append(slide.url);
                    buffer.append("\">");
                }
                buffer.append("</div>\n");
            }
            buffer.append("</div>\n");
            // Pagination starts hidden with display_none.
            buffer.append("<div class=\"swiper-pagination  display_none\">\n");
            buffer.append("<div class=\"clear\"></div>\n");
            buffer.append("</div>\n");
            buffer.append("<div class=\"swipper-watermark\"></div>\n");
            buffer.append("</div>");
        }
        // The magnifier link is always emitted, hidden by display_none, and scripts decide whether
        // to show it. This holds even when there is no slideshow.
        buffer.append("<a class=\"swiper-loupe  display_none\" href=\"javascript:openDiaporamaFullscreen('page_poi');\">\n");
        buffer.append("</a>\n");
        buffer.append("</div>\n");
        // The timer markup starts hidden; the ready handler calls initNavTimer only when the
        // global hasNavigationTimer is true.
        if (isNavigationTimer()) {
            buffer.append("<div class=\"nav_timer_wrapper  display_none\">\n");
            buffer.append("<div class=\"nav_timer_progress_wrapper\">\n");
            buffer.append("<div class=\"nav_timer_progress\">\n");
            buffer.append("</div>\n");
            buffer.append("</div>\n");
            buffer.append("</div>");
        }
        buffer.append("<div class=\"page_title_wrapper\">\n");
        buffer.append("<div class=\"page_title\">");
        // The title is inserted as markup between the div tags.
        buffer.append(poiName);
        buffer.append("</div>\n");
        buffer.append("</div>\n");
        buffer.append("<div class=\"liste  liste_top\">\n");
        // With a null or empty item list the list div is still written, empty, so the layout below
        // keeps its structure.
        if (!(items == null || items.size() == 0)) {
            // Restarts at 0 on every render, so the first audio item is always audio_player_0.
            int audioSeq = 0;
            Iterator<Item> it2 = items.listIterator();
            while (it2.hasNext()) {
                Item item = it2.next();
                // The three type tests are separate ifs, so an item of none of these types writes
                // nothing.
                if (item instanceof InfoItem) {
                    buffer.append("<a id=\"");
                    // Example: an info item with id 7 and link p7 gets the id liste_item_7 and the
                    // href javascript:jsGo.go('p7').
                    buffer.append("liste_item_" + ((InfoItem) item).id);
                    buffer.append("\" class=\"liste_item item_icon_quiz\" href=\"");
                    buffer.append("javascript:jsGo.go('" + ((InfoItem) item).link + "')");
                    buffer.append("\">\n");
                    buffer.append("<div class=\"liste_item_image\"");
                    // Without an icon URL the image div has no style attribute, and only its CSS
                    // class sets its look.
                    if (((InfoItem) item).iconUrl != null) {
                        buffer.append(" style=\"");
                        buffer.append("background-image: url(" + ((InfoItem) item).iconUrl + ");");
                        buffer.append("\"");
                    }
                    buffer.append(">\n");
                    buffer.append("<div class=\"liste_item_image_fix\">\n");
                    buffer.append("</div>\n");
                    buffer.append("</div>\n");
                    buffer.append("<div class=\"liste_item_text\">\n");
                    // Title and subtitle are each an optional line; with both null the text div
                    // stays empty.
                    if (((InfoItem) item).title != null) {
                        buffer.append("<div class=\"liste_item_text_line\">");
                        buffer.append(((InfoItem) item).title);
                        buffer.append("</div>");
                    }
                    if (((InfoItem) item).subtitle != null) {
                        buffer.append("<div class=\"liste_item_text_line\">");
                        buffer.append(((InfoItem) item).subtitle);
                        buffer.append("</div>");
                    }
                    buffer.append("</div>\n");
                    // The arrow and highlight divs are empty and styled by CSS only.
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
                    // pv and videosToPlay are defined only by the scripts emitted after the markup
                    // when hasVideo is true, and index must match a position in videosToPlay.
                    buffer.append("javascript:pv(" + ((VideoItem) item).index + ");");
                    buffer.append("\">\n");
                    buffer.append("<div class=\"liste_button_action_container\">\n");
                    buffer.append("<div class=\"liste_button_action_icon\">\n");
                    buffer.append("<div class=\"liste_button_action_icon_fix\">\n");
                    buffer.append("</div>\n");
                    buffer.append("</div>\n");
                    buffer.append("<div class=\"liste_button_action_text\">");
                    // The video title is the button's only text.
                    buffer.append(((VideoItem) item).title);
                    buffer.append("</div>\n");
                    buffer.append("</div>\n");
                    buffer.append("</a>");
                }
                if (item instanceof AudioItem) {
                    buffer.append("<div id=\"");
                    // audioSeq counts only AudioItem entries in list order, so the nth audio
                    // player is audio_player_n. The helper functions index audios[id] by this same
                    // number, so buildAudioScript must number the same items in the same order.
                    buffer.append("audio_player_" + audioSeq);
                    buffer.append("\" class=\"");
                    buffer.append("audio_player_container");
                    buffer.append("\">\n");
                    buffer.append("<div class=\"audio_player_wrapper\">\n");
                    buffer.append("<a class=\"audio_player_play_pause_button\" href=\"");
                    buffer.append("javascript:playPausePlayerAudio(" + audioSeq + ");");
                    // The increment comes after the play link is written, so the container id and
                    // playPausePlayerAudio use the same index.
                    audioSeq++;
                    buffer.append("\">\n");
                    buffer.append("<div class=\"audio_player_play_pause_button_fix\">\n");
                    buffer.append("</div>\n");
                    buffer.append("</a>\n");
                    buffer.append("<div class=\"audio_player_info\">\n");
                    buffer.append("<div class=\"audio_player_info_container\">\n");
                    buffer.append("<div class=\"audio_player_title\">");
                    buffer.append(((AudioItem) item).title);
                    buffer.append("</div>\n");
                    buffer.append("<div class=\"audio_player_progressbar_wrapper\">\n");
                    buffer.append("<div class=\"audio_player_progressbar_total\">\n");
                    buffer.append("<div class=\"audio_player_progressbar_current\">\n");
                    buffer.append("</div>\n");
                    // The range input runs from 0 to 100 in steps of 1; the ready handler calls
                    // bindProgressbarTap when hasAudio is set.
                    buffer.append("<input type=\"range\" class=\"audio_player_progressbar\" value=\"0\" max=\"100\" min=\"0\" step=\"1\">\n");
                    buffer.append("</div>\n");
                    buffer.append("</div>\n");
                    buffer.append("<div class=\"audio_player_time_wrapper\">\n");
                    // 00:00 is the written start value of the total time.
                    buffer.append("<span class=\"audio_player_time_total\">00:00</span>\n");
                    buffer.append("</div>\n");
                    buffer.append("</div>\n");
                    buffer.append("</div>\n");
                    buffer.append("</div>\n");
                    buffer.append("</div>");
                }
            }
        }
        buffer.append("</div>\n");
        // Only a null description is left out; an empty one still writes an empty div.
        if (poiDescription != null) {
            buffer.append("<div class=\"description\">");
            buffer.append(poiDescription);
            buffer.append("</div>");
        }
        buffer.append("</div>\n");
        // The continue button depends on navigation state rather than on whether slide images were
        // decoded for this page.
        if (hasBackButton() || hasContinueButton()) {
            buffer.append("<div class=\"bottom_button_wrapper\">\n");
            buffer.append("<div class=\"bottom_button_container\">\n");
            if (hasBackButton()) {
                buffer.append("<a class=\"bottom_button  bottom_button_retour\" href=\"");
                // The back button passes 'goBack' to jsGo.go.
                buffer.append("javascript:jsGo.go('goBack')");
                buffer.append("\">\n");
                buffer.append("</a>");
            }
            if (hasContinueButton()) {
                buffer.append("<a class=\"bottom_button  bottom_button_continuer\" href=\"");
                // The continue target comes from getNavigationUrl, which reads the state
                // loadNavigation stored at the start of render.
                buffer.append("javascript:jsGo.go('" + getNavigationUrl() + "')");
                buffer.append("\">\n");
                buffer.append("</a>");
            }
            buffer.append("</div>\n");
            buffer.append("</div>");
        }
        // Each of the three menu anchors is always written so the menu keeps its three places. It
        // only becomes a link when its condition holds.
        buffer.append("<nav class=\"main_menu  main_menu_3\">\n");
        // The three anchors are the getHomePage link, the page's own entry with getHomeLink, and
        // the getMapPage link.
        buffer.append("<a class=\"");
        buffer.append(getMenuItemClass(ctx));
        buffer.append("\"");
        if (isAvailable(ctx)) {
            buffer.append(" href=\"");
            buffer.append("javascript:jsGo.go('getHomePage')");
            buffer.append("\"");
        }
        buffer.append(">\n");
        buffer.append("</a>\n");
        buffer.append("<a class=\"");
        // The middle anchor's class depends on this page's name.
        buffer.append(getActiveMenuItemClass(pageName, ctx));
        buffer.append("\"");
        if (isDifferentFromUser(pageName, ctx)) {
            buffer.append(" href=\"");
            // getHomeLink is written as the href itself, not wrapped in jsGo.go.
            buffer.append(getHomeLink(ctx));
            buffer.append("\"");
        }
        buffer.append(">\n");
        buffer.append("</a>\n");
        buffer.append("<a class=\"");
        buffer.append(getMenuItemClassForUser(ctx));
        buffer.append("\"");
        if (hasUser(ctx)) {
            buffer.append(" href=\"");
            buffer.append("javascript:jsGo.go('getMapPage')");
            buffer.append("\"");
        }
        buffer.append(">\n");
        buffer.append("</a>\n");
        buffer.append("<div class=\"clear\"></div>\n");
        buffer.append("</nav>\n");
        // The fullscreen container is written without slides, and the script from
        // buildSlideshowScript fills its swiper-wrapper.
        if (hasSliderFS) {
            // The container starts with swiper-container-full-hidden; its loupe calls
            // closeDiaporamaFullscreen, and the header loupe calls openDiaporamaFullscreen.
            buffer.append("<div class=\"swiper-container-full  swiper-container-full-hidden\">\n");
            buffer.append("<div class=\"swiper-wrapper\"></div>\n");
            buffer.append("<div class=\"swipper-watermark\"></div>\n");
            buffer.append("<div class=\"swiper-pagination\"></div>\n");
            buffer.append("<a class=\"swiper-loupe\" href=\"javascript:closeDiaporamaFullscreen('page_poi');\">\n");
            buffer.append("</a>\n");
            buffer.append("</div>");
        }
        buffer.append("</div>\n");
        // The video scripts are placed at the end of the body, after the list that calls pv.
        if (hasVideo) {
            // buildVideoScript writes the video data first, and pv, defined right after, indexes
            // videosToPlay by the VideoItem index.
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
        // $(document).ready runs the handler once the body is parsed, with jQuery already loaded
        // in the head. It calls preventGhostClick(500), then initDiaporamaThumb with diapoDelai
        // and hasFS when hasDiapo is set, then displayBottomButtonWrapperScroll, and the nav timer
        // and audio setup when their globals are true.
        buffer.append("<script>\n").append("\t\t$(document).ready(function () {\n").append("\t\t\tpreventGhostClick(500);\n").append("\t\t\tif (hasDiapo) {\n").append("\t\t\t\tinitDiaporamaThumb('page_poi', diapoDelai, hasFS);\n").append("\t\t\t}\n").append("\t\t\tdisplayBottomButtonWrapperScroll('page_poi');\n").append("        if(hasNavigationTimer) { initNavTimer(); }\n").append("\t\t\tif (hasAudio) {\n").append("\t\t\t\tinitPlayerAudio();\n").append("\t\t\t\tbindProgressbarTap();\n").append("\t\t\t}\n").append("\t\t});\n").append("\t</script>\n").append("</body>\n").append("</html>\n");
        // The HTML result is tied to the same page it was rendered for.
        return new HtmlPageResult(buffer.toString(), page);
    }
}
