/*
 * Builds the HTML answer page shown after a quiz question at a point of interest. render first
 * scores the submitted "answer" value and picks media slots, a Network of linked items and a text,
 * either for the good answer or for one of two bad-answer branches, through getters such as
 * getGoodAnswerMedia and getBad2NetworkNode. It then decodes optional slideshow media and writes a
 * complete HTML document into a single StringBuffer. Inherited helpers build the item list, the
 * inline script blocks, the navigation and the menu classes. The order matters: data and flags are
 * computed first, scripts built from them go into the head, and the body reuses the same flags to
 * decide which markup to write.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.core.Platform;
import com.briravio.core.network.model.Network;
import com.briravio.font.FontSettings;
import com.briravio.portal.SessionHolder;
import com.briravio.portal.constants.QueryParams;
import com.briravio.portal.model.PortalObject;
import com.briravio.portal.model.media.MediaDecoder;
import com.briravio.portal.model.poi.NetworkNode;
import com.briravio.portal.model.poi.Poi;
import com.briravio.portal.model.poi.PoiMedia;
import com.briravio.portal.model.session.Session;
import com.briravio.portal.request.AttributeRequest;
import com.briravio.portal.request.HtmlResponse;
import com.briravio.portal.request.PortalException;
import com.briravio.portal.request.Request;
import com.briravio.portal.request.ResourceManager;
import com.briravio.portal.request.Response;
import com.briravio.portal.resource.StaticFileResolver;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Leaves question-specific slots, property keys and network node keys to getters, so one render
 * method serves every quiz answer page; the page must be a Poi and the render context an
 * AttributeRequest.
 */
public abstract class AbstractQuizAnswerPage extends QuizBasePage
{
    /**
     * Returns an HtmlResponse for p_page and throws PortalException code 3 when a slideshow media
     * cannot be decoded; the casts below throw ClassCastException when the page is not a Poi or
     * the context not an AttributeRequest.
     */
    @Override
    public Response render(com.briravio.portal.data.model.Page p_page, com.briravio.portal.render.RenderContext p_renderContext)
        throws PortalException
    {
        AttributeRequest l_request = (AttributeRequest) p_renderContext;

        SessionHolder l_sessionHolder = (SessionHolder) l_request.getAttribute(SessionHolder.class);
        // The session is used only to build the Network instances for the linked items.
        Session l_session = l_sessionHolder.getSession();

        // Submitted form values arrive as a raw Map attribute; a missing "answer" key yields null,
        // which is passed unchanged to answerScore and badAnswerIndex.
        Map l_map = (Map) l_request.getAttribute(Map.class);
        String l_answer = (String) l_map.get("answer");

        Poi l_poi = (Poi) p_page;

        // Only an outcome of exactly 1 counts as a good answer; every other value, 0 or negative
        // included, takes the bad-answer path.
        int l_outcome = answerScore(l_answer);
        // Default text; both branches may replace it, and it is only written out later when
        // non-null.
        String l_text = l_poi.getDescription();

        int l_mediaSlot;
        int l_fullscreenMediaSlot;
        Network l_network;

        if (l_outcome == 1)
        {
            l_mediaSlot = getGoodAnswerMedia();
            l_fullscreenMediaSlot = getGoodAnswerFullscreenMedia();
            // The good path always builds a Network from the good-answer node and always replaces
            // the text with the good-answer property value, even when that value is empty.
            l_network = new Network(l_poi.getId(), l_poi.getNetworkNode(getGoodAnswerNetworkNode()), l_session);
            l_text = l_poi.getProperty(getGoodAnswerTextProperty()).getValue();
        }
        else
        {
            // badAnswerIndex selects the wrong-answer variant: 1 and 2 have dedicated handling,
            // while any other value leaves the network null, so buildItems receives null.
            int l_branch = badAnswerIndex(l_answer);
            // Media slots come from the branch number even when it matches neither handled case.
            l_mediaSlot = getBadAnswerMedia(l_branch);
            l_fullscreenMediaSlot = getBadAnswerFullscreenMedia(l_branch);
            // Without a known branch the page keeps its own description
            String l_description = l_text;
            l_network = null;

            // Branch 2 prefers its own node and text but falls back to branch 1: if the bad2 node
            // is missing or its Network has getCount() of 0, the bad1 node is tried; if the bad2
            // text is null or "", the bad1 text is used.
            if (l_branch == 2)
            {
                NetworkNode l_networkNode = l_poi.getNetworkNode(getBad2NetworkNode());

                if (l_networkNode != null)
                {
                    l_network = new Network(l_poi.getId(), l_networkNode, l_session);
                }

                if ((l_network == null) || (l_network.getCount() == 0))
                {
                    // When the bad1 node is also missing, l_network keeps its previous value, so
                    // an empty bad2 Network can still be passed on.
                    l_networkNode = l_poi.getNetworkNode(getBad1NetworkNode());

                    if (l_networkNode != null)
                    {
                        l_network = new Network(l_poi.getId(), l_networkNode, l_session);
                    }
                }

                l_description = l_poi.getProperty(getBad2TextProperty()).getValue();

                if ((l_description == null) || (l_description.length() == 0))
                {
                    l_description = l_poi.getProperty(getBad1TextProperty()).getValue();
                }
            }

            if (l_branch == 1)
            {
                // Branch 1 has no fallback: without a bad1 node the network stays null, and its
                // text replaces the description even when that text is null.
                NetworkNode l_networkNode = l_poi.getNetworkNode(getBad1NetworkNode());

                if (l_networkNode != null)
                {
                    l_network = new Network(l_poi.getId(), l_networkNode, l_session);
                }

                l_description = l_poi.getProperty(getBad1TextProperty()).getValue();
            }

            // For branch 1 or 2 this passes on the chosen text; for any other branch it restores
            // the poi description saved above.
            l_text = l_description;
        }

        // Slots are looked up after the branch choice; getMedia may return null, which the
        // slideshow checks below handle.
        PoiMedia l_slideshowMedia = l_poi.getMedia(l_mediaSlot);
        PoiMedia l_fullscreenMedia = l_poi.getMedia(l_fullscreenMediaSlot);
        // This list drives the link, video and audio markup and the audio and video script flags;
        // l_network may be null here on an unmatched bad branch.
        List l_items = buildItems(l_network, l_request);
        // Set before hasBackButton() is consulted for the bottom buttons further down.
        this.backButtonEnabled = true;

        // Runs before any markup is written; the continue button later reads getNavigationUrl().
        loadNavigation(l_poi, getNavigationCategory());

        boolean l_hasItemAudio = containsAudio(l_items);
        boolean l_hasItemVideo = containsVideo(l_items);

        String l_title = l_poi.getTitle();
        // The poi id doubles as the page name for the middle menu entry's checks.
        String l_name = l_poi.getId();

        ResourceManager l_resourceManager = (ResourceManager) l_request.getAttribute(ResourceManager.class);

        // There are two resolvers: the resource manager's one resolves the CSS and JS links in the
        // head, and the request's application resolver is handed to loadSlideshowImages for the
        // slide images.
        StaticFileResolver l_staticFileResolver = (StaticFileResolver) l_resourceManager.getStaticFileResolver();
        StaticFileResolver l_applicationStaticFileResolver = (StaticFileResolver) l_request.getAttribute(StaticFileResolver.class);

        // May be absent; the body class then falls back to fontSize_M.
        FontSettings l_fontSettings = (FontSettings) l_request.getAttribute(FontSettings.class);

        List l_slides = null;
        MediaDecoder l_resourceLoader = null;
        int l_slideInterval = 0;

        // Only media whose file name is exactly diaporama.swf is decoded as a slideshow; any other
        // file, or no media, leaves l_slides null and suppresses the inline slideshow.
        if ((l_slideshowMedia != null) && (l_slideshowMedia.getFileName() != null) && (l_slideshowMedia.getFileName().length() != 0) && (l_slideshowMedia.getFileName().equals("diaporama.swf")))
        {
            l_resourceLoader = l_resourceManager.getDecoder(l_slideshowMedia.getFileName());

            // A failed decode aborts the whole page with PortalException code 3 rather than
            // rendering without slides.
            if (!l_resourceLoader.decode(l_slideshowMedia.getData()))
            {
                throw new PortalException(3, "poi diaporama can't be decoded");
            }

            l_slides = loadSlideshowImages(l_resourceLoader, l_applicationStaticFileResolver);
        }

        // The pause time is read from the decoder only when there are at least two slides to
        // rotate between; with zero or one slide the fixed value 3000 is used, so a single-image
        // slideshow gets 3000.
        if ((l_slides != null) && (l_slides.size() > 1))
        {
            l_slideInterval = getPauseTime(l_resourceLoader);
        }
        else
        {
            l_slideInterval = 3000;
        }

        // True for one slide or more, so a single image still gets the swiper markup and script.
        boolean l_hasItemImage = (l_slides != null) && (l_slides.size() > 0);

        List l_slidesFs = null;
        boolean l_hasItemImageFs = false;

        // The fullscreen slideshow follows the same diaporama.swf rule with its own decoder; its
        // flag is set after decoding alone, so it is true even when the decoded slide list is
        // empty.
        if ((l_fullscreenMedia != null) && (l_fullscreenMedia.getFileName() != null) && (l_fullscreenMedia.getFileName().length() != 0) && (l_fullscreenMedia.getFileName().equals("diaporama.swf")))
        {
            MediaDecoder l_resourceLoader2 = l_resourceManager.getDecoder(l_fullscreenMedia.getFileName());

            if (!l_resourceLoader2.decode(l_fullscreenMedia.getData()))
            {
                throw new PortalException(3, "poi diaporama fs can't be decoded");
            }

            l_slidesFs = loadSlideshowImages(l_resourceLoader2, l_applicationStaticFileResolver);
            l_hasItemImageFs = true;
        }

        // The document is assembled strictly in order, head first, then body, then trailing
        // scripts, and returned as one string.
        StringBuffer l_content = new StringBuffer();

        l_content.append("<!doctype html>\n");
        l_content.append("<html lang=\"fr\">\n");
        l_content.append("<head>\n");
        l_content.append("<meta charset=\"UTF-8\">\n");
        l_content
            .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
        l_content.append("<link type=\"text/css\" href=\"");
        l_content.append(l_staticFileResolver.resolve("/css/reset.min.css", true));
        l_content.append("\" rel=\"stylesheet\">\n");

        l_content.append("<link type=\"text/css\" href=\"");
        l_content.append(l_staticFileResolver.resolve("/css/layout.min.css", true));
        l_content.append("\" rel=\"stylesheet\">\n");

        l_content.append("<script>");
        // This first inline script receives all three flags, whatever media is present, so it is
        // always emitted.
        l_content.append(buildScriptWithAudio(l_hasItemImage, l_hasItemImageFs, l_hasItemAudio));
        l_content.append("</script>\n");

        // The slide interval reaches the page only through this swiper script.
        if (l_hasItemImage)
        {
            l_content.append("<script>");
            l_content.append(buildSwiperScript(l_slides, l_slideInterval));
            l_content.append("</script>");
        }

        if (l_hasItemImageFs)
        {
            l_content.append("<script>");
            l_content.append(buildSlideshowScript(l_slidesFs));
            l_content.append("</script>");
        }

        // The audio data script and the helper functions below are gated on the same flag, so the
        // helpers never appear without audio items.
        if (l_hasItemAudio)
        {
            l_content.append("<script>");
            l_content.append(buildAudioScript(l_items));
            l_content.append("</script>");
        }

        if (l_hasItemAudio)
        {
            // Every helper looks up a player by id in jsSoundPlayers; initSound, pauseSound and
            // setAudioPlayerWrapperVu also read audios[id].audioUrl.
            l_content.append("<script>\n");
            l_content.append("\t\tfunction initSound(id) {\n");
            l_content.append("\t\t\tjsSoundPlayers.get(id).playNcSoundWithoutMC(audios[id].audioUrl, false);\n");
            l_content.append("\t\t}\n");
            l_content.append("\t\tfunction playSound(id) {\n");
            l_content.append("\t\t\tjsSoundPlayers.get(id).play();\n");
            l_content.append("\t\t}\n");
            l_content.append("\t\tfunction pauseSound(id) {\n");
            l_content.append("\t\t\tjsSoundPlayers.get(id).pauseNcSoundWithoutMC(audios[id].audioUrl);\n");
            l_content.append("\t\t}\n");
            l_content.append("\t\tfunction seekToSound(id, time)\n");
            l_content.append("\t\t{\n");
            l_content.append("\t\t\tjsSoundPlayers.get(id).seekTo(time);\n");
            l_content.append("\t\t}\n");
            l_content.append("\t\tfunction getDurationSound(id)\n");
            l_content.append("\t\t{\n");
            l_content.append("\t\t\treturn jsSoundPlayers.get(id).getDuration();\n");
            l_content.append("\t\t}\n");
            l_content.append("\t\tfunction getCurrentPositionSound(id)\n");
            l_content.append("\t\t{\n");
            l_content.append("\t\t\treturn jsSoundPlayers.get(id).getCurrentPosition();\n");
            l_content.append("\t\t}\n");
            l_content.append("\t\tfunction isPlayingSound(id)\n");
            l_content.append("\t\t{\n");
            l_content.append("\t\t\treturn jsSoundPlayers.get(id).isPlaying();\n");
            l_content.append("\t\t}\n");
            l_content.append("\t\tfunction setAudioPlayerWrapperVu(id)\n");
            l_content.append("\t\t{\n");
            l_content.append("\t\t\tifoiVisitKnower.addIFoiVisited(audios[id].audioUrl);\n");
            l_content.append("\t\t}\n");
            l_content.append("\t</script>");
        }

        // The library scripts load after the inline scripts above; the ready handler at the end of
        // the body runs only once the document, and with it these libraries, has loaded.
        l_content.append("<script type=\"text/javascript\" src=\"");
        l_content.append(l_staticFileResolver.resolve("/js/jquery.min.js", true));
        l_content.append("\"></script>\n");
        l_content.append("<script type=\"text/javascript\" src=\"");
        l_content.append(l_staticFileResolver.resolve("/js/swiper.min.js", true));
        l_content.append("\"></script>\n");
        l_content.append("<script type=\"text/javascript\" src=\"");
        l_content.append(l_staticFileResolver.resolve("/js/jquery.tap.min.js", true));
        l_content.append("\"></script>\n");
        l_content.append("<script type=\"text/javascript\" src=\"");
        l_content.append(l_staticFileResolver.resolve("/js/briravio.min.js", true));
        l_content.append("\"></script>\n");
        l_content.append("</head>\n");

        l_content.append("<body id=\"page_quiz_answer\" class=\"");
        // The class list combines the font class, the page class, a platform class and the
        // bottom-button class; with no font settings and a platform name of Web it reads
        // fontSize_M page_quiz_answer body_web body_with_bottom_button_wrapper.
        l_content.append(((l_fontSettings != null) ? l_fontSettings.getBodyClass() : "fontSize_M") + " page_quiz_answer body_" + Platform.getName().toLowerCase()
            + " body_with_bottom_button_wrapper");
        l_content.append("\" ontouchstart=\"\">\n");

        l_content.append("<div class=\"body_background_wrapper\">\n");
        l_content.append("<div class=\"body_background\">\n");
        // Personnalise l'image de fond du body
        // Personalize the body background image
        l_content.append("</div>\n");
        l_content.append("</div>\n");

        l_content.append("<div class=\"wrapper\">\n");
        l_content.append("<div class=\"main_content\">\n");

        l_content.append("<div class=\"header_wrapper\">\n");

        if (l_hasItemImage)
        {
            l_content.append("<div class=\"swiper-container\" style=\"");
            // getHeightPercent(l_slides) sets the container's bottom padding as a percentage,
            // which is the usual way to give a box a height relative to its width.
            l_content.append("padding-bottom: " + getHeightPercent(l_slides) + "%;");
            l_content.append("\">\n");
            l_content.append("<div class=\"swiper-wrapper\">\n");

            Iterator i = l_slides.listIterator();
            SlideImage l_slide;

            while (i.hasNext())
            {
                l_slide = (SlideImage) i.next();

                l_content.append("<div class=\"swiper-slide\">\n");
                // A legend block is written only for a non-empty legend; every slide still gets
                // its image.
                if ((l_slide.legend != null) && (l_slide.legend.length() != 0))
                {
                    l_content.append("<div class=\"swiper-legende\">\n");
                    l_content.append("<div class=\"swiper-legende-text\">");
                    l_content.append(l_slide.legend);
                    l_content.append("</div>\n");
                    l_content.append("</div>");
                }
                if (l_slide != null)
                {
                    l_content.append("<img src=\"");
                    l_content.append(l_slide.url);
                    l_content.append("\">");
                }
                l_content.append("</div>\n");
            }
            l_content.append("</div>\n");

            // The pagination is written but starts hidden through display_none.
            l_content.append("<div class=\"swiper-pagination" + "  display_none\">\n");
            l_content.append("<div class=\"clear\"></div>\n");
            l_content.append("</div>\n");

            l_content.append("<div class=\"swipper-watermark\"></div>\n");
            l_content.append("</div>");

        }

        // The zoom link is always written, hidden by display_none, and calls
        // openDiaporamaFullscreen whether or not a fullscreen slideshow exists.
        l_content.append("<a class=\"swiper-loupe");
        l_content.append("  display_none");
        l_content.append("\" href=\"");

        l_content.append("javascript:openDiaporamaFullscreen('page_quiz_answer');");
        l_content.append("\">\n");
        l_content.append("</a>\n");

        // Commence à partir d'ici pour personnaliser le contenu de la page
        // Start from here to customize the contents of the page
        l_content.append("<div class=\"quiz_mot_wrapper\">\n");

        l_content.append("<div class=\"");
        // The word box uses the same outcome test as above: 1 gives quiz_mot_gagne, anything else
        // quiz_mot_perdu.
        l_content.append(l_outcome == 1 ? "quiz_mot quiz_mot_gagne" : "quiz_mot quiz_mot_perdu");
        l_content.append("\">\n");

        // Personnalise le contenu entre les div
        // Personalize the contents between the div

        l_content.append("</div>\n");
        l_content.append("</div>\n");

        l_content.append("</div>\n");
        l_content.append("<div class=\"page_title_wrapper\">\n");
        l_content.append("<div class=\"page_title\">");
        l_content.append(l_title);
        l_content.append("</div>\n");
        l_content.append("</div>\n");

        l_content.append("<div class=\"liste" + "  liste_top" + "\">\n");
        // A null or empty item list still yields the empty liste container.
        if ((l_items != null) && (l_items.size() != 0))
        {
            Iterator i = l_items.listIterator();
            Item l_item;
            // Counts audio items only, in list order, so with items Info, Audio, Video and Audio
            // the players get ids 0 and 1.
            int l_currentAudioId = 0;

            while (i.hasNext())
            {
                l_item = (Item) i.next();
                // Items that are none of the three handled types produce no markup.
                if (l_item instanceof InfoItem)
                {
                    // Each info entry becomes a link that calls jsGo.go with the item's link, with
                    // an element id of liste_item_ followed by the item id.
                    l_content
                        .append("<a id=\"" + "liste_item_" + ((InfoItem) l_item).id + "\" class=\"liste_item item_icon_quiz\" href=\"javascript:jsGo.go('"
                            + ((InfoItem) l_item).link + "')" + "\">\n");
                    l_content.append("<div class=\"liste_item_image\"");
                    // Without an icon URL the image div gets no inline style.
                    if (((InfoItem) l_item).iconUrl != null)
                    // background-image: url(quiz.png); comme ca : <div class="liste_item_image" style="background-image: url(quiz.png);">
                    {
                        l_content.append(" style=\"");
                        l_content.append("background-image: url(" + ((InfoItem) l_item).iconUrl + ");");
                        l_content.append("\"");
                    }
                    l_content.append(">\n");
                    l_content.append("<div class=\"liste_item_image_fix\">\n");
                    l_content.append("</div>\n");
                    l_content.append("</div>\n");

                    l_content.append("<div class=\"liste_item_text\">\n");
                    // Title and subtitle lines are each optional; a null value skips its line, but
                    // the text container is always written.
                    if (((InfoItem) l_item).title != null)
                    {
                        l_content.append("<div class=\"liste_item_text_line\">");
                        l_content.append(((InfoItem) l_item).title);
                        l_content.append("</div>");
                    }
                    if (((InfoItem) l_item).subtitle != null)
                    {
                        l_content.append("<div class=\"liste_item_text_line\">");
                        l_content.append(((InfoItem) l_item).subtitle);
                        l_content.append("</div>");
                    }
                    l_content.append("</div>\n");
                    l_content.append("<div class=\"liste_item_arrow\">\n");
                    l_content.append("</div>\n");
                    l_content.append("<div class=\"liste_item_highlight\">\n");
                    l_content.append("</div>\n");
                    l_content.append("</a>");
                }
                if (l_item instanceof VideoItem)
                {
                    // Video buttons call pv with the item's own index, not a running counter; pv,
                    // written near the end, looks that index up in videosToPlay.
                    l_content.append("<a class=\"" + "liste_button_action " + " liste_button_action_video" + "\" href=\"javascript:pv("
                        + ((VideoItem) l_item).index + ");" + "\">\n");
                    l_content.append("<div class=\"liste_button_action_container\">\n");

                    l_content.append("<div class=\"liste_button_action_icon\">\n");
                    l_content.append("<div class=\"liste_button_action_icon_fix\">\n");
                    l_content.append("</div>\n");
                    l_content.append("</div>\n");
                    l_content.append("<div class=\"liste_button_action_text\">");
                    l_content.append(((VideoItem) l_item).title);
                    l_content.append("</div>\n");
                    l_content.append("</div>\n");
                    l_content.append("</a>");
                }
                if (l_item instanceof AudioItem)
                {
                    // The container id and the play/pause call share l_currentAudioId, which is
                    // incremented only after the whole player has been written.
                    l_content.append("<div id=\"" + "audio_player_" + l_currentAudioId + "\" class=\"" + "audio_player_container" + "\">\n");
                    l_content.append("<div class=\"audio_player_wrapper\">\n");

                    l_content.append("<a class=\"audio_player_play_pause_button\"" + " href=\"javascript:playPausePlayerAudio(" + l_currentAudioId
                        + ");\">\n");
                    l_content.append("<div class=\"audio_player_play_pause_button_fix\">\n");
                    l_content.append("</div>\n");
                    l_content.append("</a>\n");

                    l_content.append("<div class=\"audio_player_info\">\n");
                    l_content.append("<div class=\"audio_player_info_container\">\n");
                    l_content.append("<div class=\"audio_player_title\">");
                    l_content.append(((AudioItem) l_item).title);
                    l_content.append("</div>\n");

                    l_content.append("<div class=\"audio_player_progressbar_wrapper\">\n");
                    l_content.append("<div class=\"audio_player_progressbar_total\">\n");
                    l_content.append("<div class=\"audio_player_progressbar_current\">\n");
                    l_content.append("</div>\n");
                    l_content
                        .append("<input type=\"range\" class=\"audio_player_progressbar\" value=\"0\" max=\"100\" min=\"0\" step=\"1\">\n");
                    l_content.append("</div>\n");
                    l_content.append("</div>\n");

                    l_content.append("<div class=\"audio_player_time_wrapper\">\n");
                    // The total time shows 00:00 in the markup.
                    l_content.append("<span class=\"audio_player_time_total\">00:00</span>\n");
                    l_content.append("</div>\n");
                    l_content.append("</div>\n");
                    l_content.append("</div>\n");
                    l_content.append("</div>\n");
                    l_content.append("</div>");
                    l_currentAudioId++;
                }
            }

        }
        l_content.append("</div>\n");

        // Null text, for example an unmatched bad branch on a poi without a description, omits the
        // description div; an empty string still writes it.
        if (l_text != null)
        {
            l_content.append("<div class=\"description\">");
            l_content.append(l_text);
            l_content.append("</div>");
        }

        // Fin de la partie personnalisable de page
        // End of the customizable part of the page
        l_content.append("</div>\n");

        // The replay button appears when either flag is set. The continue button needs hasContinueButton
        // itself.
        if (hasBackButton() || hasContinueButton())
        {
            l_content.append("<div class=\"bottom_button_wrapper\">\n");
            l_content.append("<div class=\"bottom_button_container\">\n");
            l_content.append("<a class=\"bottom_button  bottom_button_rejouer");
            // The replay link reopens the poi through getInfoFoi with the current time as TS, so
            // each render produces a different URL, followed by QueryParams.EXTRA as written and
            // noSound=1.
            l_content.append("\" href=\"javascript:jsGo.go('getInfoFoi?id=" + l_poi.getId() + "&TS=" + System.currentTimeMillis() + "&"
                + QueryParams.EXTRA + "&noSound=1')");
            l_content.append("\">\n");
            l_content.append("</a>\n");

            if (hasContinueButton())
            {
                l_content.append("<a class=\"bottom_button  bottom_button_continuer");
                // The continue target comes from getNavigationUrl(), read after loadNavigation ran
                // earlier in this method.
                l_content.append("\" href=\"javascript:jsGo.go('" + getNavigationUrl() + "')");
                l_content.append("\">\n");
                l_content.append("</a>");
            }

            l_content.append("</div>\n");
            l_content.append("</div>");
        }

        // The menu always has three anchors; each gets an href only when its check passes, so a
        // disabled entry is an anchor with no link.
        l_content.append("<nav class=\"main_menu");
        l_content.append("  main_menu_3");
        l_content.append("\">\n");

        l_content.append("<a class=\"" + getMenuItemClass(l_request) + "\"");
        if (isAvailable(l_request))
        {
            l_content.append(" href=\"");
            l_content.append("javascript:jsGo.go('getHomePage')");
            l_content.append("\"");
        }
        l_content.append(">\n");
        l_content.append("</a>\n");

        // The middle entry's class depends on the poi id, and its link is added only when
        // isDifferentFromUser(l_name, ...) holds.
        l_content.append("<a class=\"" + getActiveMenuItemClass(l_name, l_request) + "\"");
        if (isDifferentFromUser(l_name, l_request))
        {
            l_content.append(" href=\"");
            l_content.append(getHomeLink(l_request));
            l_content.append("\"");
        }
        l_content.append(">\n");
        l_content.append("</a>\n");

        l_content.append("<a class=\"" + getMenuItemClassForUser(l_request) + "\"");
        if (hasUser(l_request))
        {
            l_content.append(" href=\"");
            l_content.append("javascript:jsGo.go('getMapPage')");
            l_content.append("\"");
        }
        l_content.append(">\n");
        l_content.append("</a>\n");

        l_content.append("<div class=\"clear\"></div>\n");

        l_content.append("</nav>\n");

        if (l_hasItemImageFs)
        {
            // The fullscreen container starts hidden and holds an empty swiper-wrapper; l_slidesFs
            // reaches the page only through buildSlideshowScript.
            l_content.append("<div class=\"swiper-container-full");
            l_content.append("  swiper-container-full-hidden");
            l_content.append("\">\n");

            l_content.append("<div class=\"swiper-wrapper\"></div>\n");

            l_content.append("<div class=\"swipper-watermark\"></div>\n");

            l_content.append("<div class=\"swiper-pagination\"></div>\n");

            l_content.append("<a class=\"swiper-loupe\" href=\"javascript:closeDiaporamaFullscreen('page_quiz_answer');\">\n");
            l_content.append("</a>\n");

            l_content.append("</div>");
        }

        l_content.append("</div>\n");

        // The video scripts follow the markup; both blocks share one flag, and pv indexes
        // videosToPlay with the value the video buttons pass.
        if (l_hasItemVideo)
        {
            l_content.append("<script type=\"text/javascript\" language=\"JavaScript\">");
            l_content.append(buildVideoScript(l_items));
            l_content.append("</script>");
        }

        if (l_hasItemVideo)
        {
            l_content.append("<script type=\"text/javascript\" language=\"JavaScript\">\n");
            l_content.append("\t\tfunction pv(id) { \n");
            l_content
                .append("\t\t\tvideoPlayer.playVideo(videosToPlay[id].videoPlayerId, videosToPlay[id].videoPlayerWidth, videosToPlay[id].videoPlayerHeight);\n");
            l_content.append("\t\t}\n");
            l_content.append("\t</script>");
        }

        // The ready handler is written on every page and reads the globals hasDiapo, diapoDelai,
        // hasFS and hasAudio; none of this method's literal script text declares them, so they
        // have to come from an earlier script block.
        l_content.append("<script>\n");
        l_content.append("\t\t$(document).ready(function () {\n");
        l_content.append("\t\t\tpreventGhostClick(500);\n");
        l_content.append("\t\t\tif (hasDiapo) {\n");
        l_content.append("\t\t\t\tinitDiaporamaThumb('page_quiz_answer', diapoDelai, hasFS);\n");
        l_content.append("\t\t\t}\n");
        l_content.append("\t\t\tdisplayBottomButtonWrapperScroll('page_quiz_answer');\n");
        l_content.append("\t\t\tdisplayQuitMot('page_quiz_answer');\n");
        l_content.append("\t\t\tif (hasAudio) {\n");
        l_content.append("\t\t\t\tinitPlayerAudio();\n");
        l_content.append("\t\t\t\tbindProgressbarTap();\n");
        l_content.append("\t\t\t}\n");
        l_content.append("\t\t});\n\t</script>\n");
        l_content.append("</body>\n");
        l_content.append("</html>\n");

        // The response pairs the finished HTML with the original page object.
        return new HtmlResponse(l_content.toString(), p_page);
    }
}
