/*
 * Renders a point-of-interest page as one complete HTML document string. The render method takes
 * two item lists and two slideshow references from the Poi and turns the lists into typed items.
 * It also reads the contact fields, the slideshow sheets and the query parameters. It then writes
 * the head scripts, header slideshow, top list, description, contact block, bottom list, bottom
 * buttons, menu and closing scripts, in that order, into one StringBuffer. Some values are shared
 * between the Java side and the emitted JavaScript: one counter numbers the audio players across
 * both lists, and the video link indexes must line up with the entries that pv reads.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.android.AndroidLog;
import com.briravio.core.Localization;
import com.briravio.core.page.list.ListPage;
import com.briravio.font.FontSizeProvider;
import com.briravio.portal.StateProvider;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.model.poi.Poi;
import com.briravio.portal.model.poi.PoiField;
import com.briravio.portal.model.poi.SlideshowReference;
import com.briravio.portal.model.sheet.Sheet;
import com.briravio.portal.model.state.NavigationState;
import com.briravio.portal.render.DataVersionProvider;
import com.briravio.portal.render.HtmlResponse;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.render.RenderException;
import com.briravio.portal.render.Response;
import com.briravio.portal.render.ServiceContext;
import com.briravio.portal.resource.UrlProvider;
import com.briravio.portal.resource.sheet.SheetRepository;

import java.util.List;
import java.util.Map;

/**
 * Page renderer for Poi content. It declares no fields and keeps no state of its own; render sets
 * the inherited backButtonEnabled flag and calls the inherited ItemRenderer helpers for items,
 * scripts, navigation and the menu.
 */
public class PoiPage extends ItemRenderer
{
    /**
     * Builds the whole page in one pass. A RenderException is thrown when either slideshow sheet
     * fails to decode, and in that case no markup is returned at all.
     */
    @Override
    public Response render(Page page, RenderContext context)
        throws RenderException
    {
        // The context must be a ServiceContext and the page a Poi. Anything else fails here
        // with a ClassCastException.
        ServiceContext       pageContext = (ServiceContext) context;
        // The state is fetched once and passed to both ListPage instances, so the two lists are
        // built against the same navigation state.
        NavigationState           pageState = ((StateProvider) pageContext.getService(StateProvider.class)).getState();
        Poi         poi = (Poi) page;

        ListPage          listPage1;
        ListPage          listPage2;
        SlideshowReference           slideshowPage;
        SlideshowReference           slideshowFullscreen;
        
            // List 1 feeds the top list under the page title, and list 2 feeds the bottom list
            // after the contact block. Both lists use the Poi's section.
            listPage1 = new ListPage(poi.getSection(), poi.getList(1), pageState);
            listPage2 = new ListPage(poi.getSection(), poi.getList(2), pageState);
            // Slideshow reference 1 drives the inline header slideshow and reference 2 the hidden
            // fullscreen one. Either may be null; the checks further down then skip that slideshow
            // without failing.
            slideshowPage = poi.getSlideshow(1);
            slideshowFullscreen = poi.getSlideshow(2);
    
        List<Item>          listePage1;
        List<Item>          listePage2;

        // Only InfoItem, VideoItem and AudioItem entries produce markup in the loops below, so an
        // item of any other type in these lists writes nothing.
        listePage1 = buildMediaItems(listPage1, pageContext);
        listePage2 = buildMediaItems(listPage2, pageContext);
        
        // Both navigation settings are made here, well before the bottom button block calls
        // hasBackButton, hasContinueButton and getNavigationUrl. loadNavigation receives the Poi
        // and the value 3.
        backButtonEnabled = true;
        loadNavigation(poi, 3);

        boolean     hasAudio;
        boolean     hasVideo;

        // Both checks look at the two lists together. A page whose only audio item sits in the
        // bottom list still gets the audio scripts, because the flag does not depend on which list
        // holds the item.
        hasAudio = containsAudio(listePage1, listePage2);
        // audio players are numbered across both lists
        int         incr = 0;
        // hasVideo gates the two video script blocks written after the wrapper div near the end of
        // the body.
        hasVideo = containsVideo(listePage1, listePage2);

        // A contact field counts as present only when the field exists and its value is non-null
        // and non-empty. For example, a telephone field whose value is "" gives hasTelephone
        // false, and no phone line is written.
        PoiField          address = poi.getField(2);
        boolean     hasAddress = (address != null && address.getValue() != null && address.getValue().length() != 0);
        PoiField          telephone = poi.getField(3);
        boolean     hasTelephone = (telephone != null && telephone.getValue() != null && telephone.getValue().length() != 0);
        PoiField          website = poi.getField(4);
        boolean     hasWebsite = (website != null && website.getValue() != null && website.getValue().length() != 0);
        PoiField          email = poi.getField(5);
        boolean     hasEmail = (email != null && email.getValue() != null && email.getValue().length() != 0);     

        // The name and description go into the markup as they are. The section is handed to the
        // second menu entry's class and link helpers at the end.
        String                              pageName = poi.getName();
        String                              pageDescription = poi.getDescription();
        String                              currentMenu = poi.getSection();

        // Stylesheet and script URLs come from the data version's repository, cast to UrlProvider.
        // Slide image URLs come from the UrlProvider registered in the context. The
        // FontSizeProvider may be absent; the body class handles that case.
        DataVersionProvider                         dataVersionProvider = (DataVersionProvider) pageContext.getService(DataVersionProvider.class);
        UrlProvider                              contentUrlProvider = (UrlProvider) dataVersionProvider.getRepository();
        UrlProvider                              imageUrlProvider = (UrlProvider) pageContext.getService(UrlProvider.class);
        FontSizeProvider                             fontSizeProvider = (FontSizeProvider) pageContext.getService(FontSizeProvider.class);

        // Defaults for a page without slideshows. Both flags stay false unless the loading steps
        // below succeed.
        List<SlideImage>              slideshow = null;
        Sheet                            slideshowSheet = null;
        // This pause value stays at 3000 unless the header slideshow has at least two slides.
        int                         slideshowDuration = 3000;
        boolean                     hasSlideshow = false;
        List<SlideImage>              slideshowFS = null;
        boolean                     hasFS = false;

        // The header slideshow is loaded only when the reference's file name is exactly
        // "diaporama.swf". A null reference, a null or empty name, or any other name leaves
        // slideshow null. The checks run left to right, so a null never reaches length() or
        // equals().
        if (slideshowPage != null && slideshowPage.getFileName() != null && slideshowPage.getFileName().length() != 0 && slideshowPage.getFileName().equals("diaporama.swf"))
        {
            // The sheet is looked up by that file name and then filled from the reference's data.
            // A false result from decode aborts the whole render.
            slideshowSheet = dataVersionProvider.getSheet(slideshowPage.getFileName());
            if (!slideshowSheet.decode(slideshowPage.getData()))
                throw new RenderException(3, "poi diaporama can't be decoded");
            slideshow = loadSlideshowImages(slideshowSheet, imageUrlProvider);
        }
        // slideshow is non-null only when the branch above ran, so slideshowSheet is set whenever
        // this test passes. For example, 1 slide keeps 3000, while 4 slides take the value from
        // getPauseTime(slideshowSheet).
        if (slideshow != null && slideshow.size() > 1)
            slideshowDuration = getPauseTime(slideshowSheet);
                    
        // One slide is enough to turn the header slideshow on. In that case the swiper markup and
        // script are still written, with the default pause.
        hasSlideshow = (slideshow != null && slideshow.size() > 0);

        // The fullscreen slideshow uses the same file-name rule and the same decode failure. hasFS
        // becomes true after loading without any check on the size of slideshowFS, and no pause
        // time is read for it.
        if (slideshowFullscreen != null && slideshowFullscreen.getFileName() != null && slideshowFullscreen.getFileName().length() != 0 && slideshowFullscreen.getFileName().equals("diaporama.swf"))
        {
            Sheet               fullscreenSheet = null;
            fullscreenSheet = dataVersionProvider.getSheet(slideshowFullscreen.getFileName());
            if (!fullscreenSheet.decode(slideshowFullscreen.getData()))
                throw new RenderException(3, "poi diaporama fs can't be decoded");
            slideshowFS = loadSlideshowImages(fullscreenSheet, imageUrlProvider);
            hasFS  = true;
        }

        // The query parameters are fetched from the context under the Map.class key. Each
        // parameter counts as set only when it is present and non-empty.
        Map<String, String>     queryParameters = (Map<String, String>) pageContext.getService(Map.class);
        String                  resumeParameter = queryParameters.get("onresume");
        boolean                 hasOnResume = (resumeParameter != null && resumeParameter.length() != 0);
        String                  pushParameter = queryParameters.get("pushed");
        boolean                 hasPushed = (pushParameter != null && pushParameter.length() != 0);
        String                  geofencingParameter = queryParameters.get("gb");
        boolean                 hasGeofencing = (geofencingParameter != null && geofencingParameter.length() != 0);
        
        // Logging happens only when "pushed" is set and neither "onresume" nor "gb" is. For
        // example, pushed=1 alone logs, but pushed=1 with onresume=1, or pushed=1 with gb=x, does
        // not.
        if (hasPushed && !hasOnResume && !hasGeofencing)
        {
            // Here the repository must also be a SheetRepository, on top of the UrlProvider cast
            // made earlier. The sheet logged is the one for the current data version.
            AndroidLog.log(((SheetRepository) dataVersionProvider.getRepository()).getSheetForVersion(dataVersionProvider.getVersion()));
        }

        // The element to scroll to is derived from the bottom list and only feeds the scroll script.
        String			elementToScrollTo = getListItemClass(poi, listePage2, pageContext);
        
        // All markup goes into this single buffer. The indentation of the append calls mirrors the
        // HTML nesting, so each opening tag appended here needs its matching closing append
        // further down.
        StringBuffer	resultBuffer = new StringBuffer();
        resultBuffer.append("<!doctype html>\n");
        // The document language is fixed to fr here, while the body class further down uses the
        // current Localization language.
        resultBuffer.append("<html lang=\"fr\">\n");
        resultBuffer.append("<head>\n");

            resultBuffer.append("<meta charset=\"UTF-8\">\n");
            // The viewport pins the scale at 1.0 and turns off user zoom.
            resultBuffer.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
            
            // Every stylesheet and script URL in the head is requested from contentUrlProvider
            // with the same second argument, true.
            resultBuffer.append("<link type=\"text/css\" href=\"");
                resultBuffer.append(contentUrlProvider.getUrl("/css/reset.min.css", true));
            resultBuffer.append("\" rel=\"stylesheet\">\n");
            resultBuffer.append("<link type=\"text/css\" href=\"");
                resultBuffer.append(contentUrlProvider.getUrl("/css/layout.min.css", true));
            resultBuffer.append("\" rel=\"stylesheet\">\n");

            // The ready handler at the end of the body tests hasElementToScrollTo and passes
            // elementIdToScrollTo. This script block is written first in the head and is built
            // from elementToScrollTo.
            resultBuffer.append("<script>");
                resultBuffer.append(buildScrollScript(elementToScrollTo));
            resultBuffer.append("</script>\n");
        
            resultBuffer.append("<script>");
                // This call gets the same three flags that decide, just below, whether the swiper,
                // fullscreen and audio scripts are emitted.
                resultBuffer.append(buildScriptWithAudio(hasSlideshow, hasFS, hasAudio));
            resultBuffer.append("</script>\n");

            // The swiper script receives the slide list and the pause value worked out above. For
            // example, 4 slides with a sheet pause of 5000 pass those 4 entries and 5000.
            if (hasSlideshow)
            {
                resultBuffer.append("<script>");
                    resultBuffer.append(buildSwiperScript(slideshow, slideshowDuration));
                resultBuffer.append("</script>");
            }
            
            // The fullscreen script carries the fullscreen slide list. The matching HTML written
            // near the end of the body is only an empty container.
            if (hasFS)
            {
                resultBuffer.append("<script>");
                    resultBuffer.append(buildSlideshowScript(slideshowFS));
                resultBuffer.append("</script>");
            }

            // The audio script is built from both lists together, which matches the single
            // numbering of audio players across the top and bottom lists.
            if (hasAudio)
            {
                resultBuffer.append("<script>");
                    resultBuffer.append(buildAudioScript(listePage1, listePage2));
                resultBuffer.append("</script>");
            }

	    	// These wrappers take a player id and forward the call to jsSoundPlayers.get(id).
	    	// Several of them also read audios[id].audioUrl, so each id given to
	    	// playPausePlayerAudio in the lists must point at the same entry in both.
	    	if (hasAudio)
        	{
                resultBuffer.append("<script>\n");
                resultBuffer.append("\t\tfunction initSound(id) {\n");
                resultBuffer.append("\t\t\tjsSoundPlayers.get(id).playNcSoundWithoutMC(audios[id].audioUrl, false);\n");
                resultBuffer.append("\t\t}\n");
                resultBuffer.append("\t\tfunction playSound(id) {\n");
                resultBuffer.append("\t\t\tjsSoundPlayers.get(id).play();\n");
                resultBuffer.append("\t\t}\n");
                resultBuffer.append("\t\tfunction pauseSound(id) {\n");
                resultBuffer.append("\t\t\tjsSoundPlayers.get(id).pauseNcSoundWithoutMC(audios[id].audioUrl);\n");
                resultBuffer.append("\t\t}\n");
                resultBuffer.append("\t\tfunction seekToSound(id, time)\n");
                resultBuffer.append("\t\t{\n");
                resultBuffer.append("\t\t\tjsSoundPlayers.get(id).seekTo(time);\n");
                resultBuffer.append("\t\t}\n");
                resultBuffer.append("\t\tfunction getDurationSound(id)\n");
                resultBuffer.append("\t\t{\n");
                resultBuffer.append("\t\t\treturn jsSoundPlayers.get(id).getDuration();\n");
                resultBuffer.append("\t\t}\n");
                resultBuffer.append("\t\tfunction getCurrentPositionSound(id)\n");
                resultBuffer.append("\t\t{\n");
                resultBuffer.append("\t\t\treturn jsSoundPlayers.get(id).getCurrentPosition();\n");
                resultBuffer.append("\t\t}\n");
                resultBuffer.append("\t\tfunction isPlayingSound(id)\n");
                resultBuffer.append("\t\t{\n");
                resultBuffer.append("\t\t\treturn jsSoundPlayers.get(id).isPlaying();\n");
                resultBuffer.append("\t\t}\n");
                // This wrapper records audios[id].audioUrl through ifoiVisitKnower.addIFoiVisited
                // and plays nothing itself.
                resultBuffer.append("\t\tfunction setAudioPlayerWrapperVu(id)\n");
                resultBuffer.append("\t\t{\n");
                resultBuffer.append("\t\t\tifoiVisitKnower.addIFoiVisited(audios[id].audioUrl);\n");
                resultBuffer.append("\t\t}\n");
                resultBuffer.append("\t</script>");
     		}

            // The library scripts load after the inline head scripts. The $(document).ready call
            // that needs the $ function is written at the very end of the body, after these loads.
            resultBuffer.append("<script type=\"text/javascript\" src=\"");
                resultBuffer.append(contentUrlProvider.getUrl("/js/jquery.min.js", true));
            resultBuffer.append("\"></script>\n");
            resultBuffer.append("<script type=\"text/javascript\" src=\"");
                resultBuffer.append(contentUrlProvider.getUrl("/js/swiper.min.js", true));
            resultBuffer.append("\"></script>\n");
            resultBuffer.append("<script type=\"text/javascript\" src=\"");
                resultBuffer.append(contentUrlProvider.getUrl("/js/jquery.tap.min.js", true));
            resultBuffer.append("\"></script>\n");
            resultBuffer.append("<script type=\"text/javascript\" src=\"");
                resultBuffer.append(contentUrlProvider.getUrl("/js/briravio.min.js", true));
            resultBuffer.append("\"></script>\n");

        resultBuffer.append("</head>\n");
        resultBuffer.append("<body id=\"page_poi\" class=\"");
            // The font class falls back to fontSize_M when no FontSizeProvider is registered. The
            // language class is the lower-cased language, so "FR" gives body_fr. The
            // body_with_bottom_button_wrapper class is added even when no bottom button is
            // written.
            resultBuffer.append((fontSizeProvider != null ? fontSizeProvider.getBodyClass() : "fontSize_M") + " " + "page_poi body_" + Localization.getLanguage().toLowerCase() + " body_with_bottom_button_wrapper");
        resultBuffer.append("\" ontouchstart=\"\">\n");
        
        // The background wrapper is written on every page and holds no content.
        resultBuffer.append("<div class=\"body_background_wrapper\">\n");
            resultBuffer.append("<div class=\"body_background\">\n");
            resultBuffer.append("</div>\n");
        resultBuffer.append("</div>\n");

        resultBuffer.append("<div class=\"wrapper\">\n");
        
            resultBuffer.append("<div class=\"main_content\">\n");

                resultBuffer.append("<div class=\"header_wrapper\">\n");

                // With no header slideshow, header_wrapper holds only the magnifier link below.
                if (hasSlideshow)
                {
                    resultBuffer.append("<div class=\"swiper-container\" style=\"");
                        // A percentage padding-bottom is relative to the container's width, so the
                        // slideshow box keeps the ratio returned by getHeightPercent as the width
                        // changes.
                        resultBuffer.append("padding-bottom: " + getHeightPercent(slideshow) + "%;");
                        resultBuffer.append("\">\n");
      
                        resultBuffer.append("<div class=\"swiper-wrapper\">\n");
                        // Each slide becomes one swiper-slide div. Its legend block is written
                        // before the image, and only when the legend is non-empty.
                        for (SlideImage slide : slideshow)
                        {
                            resultBuffer.append("<div class=\"swiper-slide\">\n");
                                // A null legend and an empty legend are treated alike: no legend
                                // block is written.
                                if (slide.legend != null && slide.legend.length() != 0)
                                {
                                    resultBuffer.append("<div class=\"swiper-legende\">\n");
                                        resultBuffer.append("<div class=\"swiper-legende-text\">");
                                            resultBuffer.append(slide.legend);
                                        resultBuffer.append("</div>\n");
                                    resultBuffer.append("</div>");
                                }
                                if (slide != null)
                                {
                                    resultBuffer.append("<img src=\"");
                                        resultBuffer.append(slide.url);
                                    resultBuffer.append("\">");
                                }
                            resultBuffer.append("</div>\n");
                        }
                        resultBuffer.append("</div>\n");
                        
                        // The pagination is written with the display_none class on it.
                        resultBuffer.append("<div class=\"swiper-pagination  display_none\">\n");
                        resultBuffer.append("<div class=\"clear\"></div>\n");
                        resultBuffer.append("</div>\n");
                        
                        resultBuffer.append("<div class=\"swipper-watermark\"></div>\n");
                    
                    resultBuffer.append("</div>");
                }
                        
                        // The link that opens the fullscreen slideshow is written on every page,
                        // even with no slideshow at all, and it carries the display_none class.
                        resultBuffer.append("<a class=\"swiper-loupe  display_none\" href=\"");
                            resultBuffer.append("javascript:openDiaporamaFullscreen('page_poi');");
                        resultBuffer.append("\">\n");
                        resultBuffer.append("</a>\n");
                
                resultBuffer.append("</div>\n"); // end header_wrapper

                // The title is the Poi's name, inserted as it is.
                resultBuffer.append("<div class=\"page_title_wrapper\">\n");
                    resultBuffer.append("<div class=\"page_title\">");
                        resultBuffer.append(pageName);
                    resultBuffer.append("</div>\n");
                resultBuffer.append("</div>\n");
        
                // The top list wrapper div is always written. It stays empty when list 1 is null
                // or has no items.
                resultBuffer.append("<div class=\"liste  liste_top\">\n");
				if (listePage1 != null && listePage1.size() != 0)
				{
        		    // The audio counter starts at 0 for the top list and is not reset before the
        		    // bottom list, so the numbering carries on across both.
        		    incr = 0;
				for (Item item : listePage1)
				{
                // Info items become links with the id liste_item_ followed by the item id. jsGo.go
                // receives the item's link inside single quotes. In the top list the links also
                // carry the item_icon_quiz class.
                if (item instanceof InfoItem)
                {               
                    resultBuffer.append("<a id=\"");
                        resultBuffer.append("liste_item_" + ((InfoItem)item).id);
                    resultBuffer.append("\" class=\"liste_item item_icon_quiz\" href=\"");
                        resultBuffer.append("javascript:jsGo.go('" + ((InfoItem)item).link + "')");
                    resultBuffer.append("\">\n");
                        resultBuffer.append("<div class=\"liste_item_image\"");
                        // The background-image style is added only when an icon URL exists.
                        // Otherwise the image div gets no style attribute at all.
                        if (((InfoItem)item).iconUrl != null)
                        {
                            resultBuffer.append(" style=\"");
                                resultBuffer.append("background-image: url(" + ((InfoItem)item).iconUrl + ");");
                            resultBuffer.append("\"");
                        }
                        resultBuffer.append(">\n");
                            resultBuffer.append("<div class=\"liste_item_image_fix\">\n");
                            resultBuffer.append("</div>\n");
                        resultBuffer.append("</div>\n");
                        resultBuffer.append("<div class=\"liste_item_text\">\n");
                        // The title and subtitle lines are each left out when null. An empty
                        // string still writes an empty text line.
                        if (((InfoItem)item).title != null)
                        {
                            resultBuffer.append("<div class=\"liste_item_text_line\">");
                                resultBuffer.append(((InfoItem)item).title);
                            resultBuffer.append("</div>");
                        }
                        if (((InfoItem)item).subtitle != null)
                        {
                            resultBuffer.append("<div class=\"liste_item_text_line\">");
                                resultBuffer.append(((InfoItem)item).subtitle);
                            resultBuffer.append("</div>");
                        }
                        resultBuffer.append("</div>\n");
                        resultBuffer.append("<div class=\"liste_item_arrow\">\n");
                        resultBuffer.append("</div>\n");
                        resultBuffer.append("<div class=\"liste_item_highlight\">\n");
                        resultBuffer.append("</div>\n");
                    resultBuffer.append("</a>");
                }
                // A top-list video link passes the item's own index to pv unchanged. The bottom
                // list shifts its indexes.
                if (item instanceof VideoItem)
                {
                    resultBuffer.append("<a class=\"");
                        resultBuffer.append("liste_button_action  liste_button_action_video");
                    resultBuffer.append("\" href=\"");
                        resultBuffer.append("javascript:pv(" + ((VideoItem)item).index + ");");
                    resultBuffer.append("\">\n");
                        resultBuffer.append("<div class=\"liste_button_action_container\">\n");
                            resultBuffer.append("<div class=\"liste_button_action_icon\">\n");
                                resultBuffer.append("<div class=\"liste_button_action_icon_fix\">\n");
                                resultBuffer.append("</div>\n");
                            resultBuffer.append("</div>\n");
                            resultBuffer.append("<div class=\"liste_button_action_text\">");
                                resultBuffer.append(((VideoItem)item).title);
                            resultBuffer.append("</div>\n");
                        resultBuffer.append("</div>\n");
                    resultBuffer.append("</a>");
                }
                // For example, the first audio item gets the container id audio_player_0 and calls
                // playPausePlayerAudio(0). The next audio item, in either list, then uses 1.
                if (item instanceof AudioItem)
                {
                    resultBuffer.append("<div id=\"");
                        resultBuffer.append("audio_player_" + incr);
                    resultBuffer.append("\" class=\"");
                        resultBuffer.append("audio_player_container");
                    resultBuffer.append("\">\n");
                        resultBuffer.append("<div class=\"audio_player_wrapper\">\n");
                            resultBuffer.append("<a class=\"audio_player_play_pause_button\" href=\"");
                                // Post-increment appends the current value and then raises it, so
                                // the container id written above and this call share the same
                                // number.
                                resultBuffer.append("javascript:playPausePlayerAudio(" + incr++ + ");");
                            resultBuffer.append("\">\n");
                                resultBuffer.append("<div class=\"audio_player_play_pause_button_fix\">\n");
                                resultBuffer.append("</div>\n");
                            resultBuffer.append("</a>\n");
                            resultBuffer.append("<div class=\"audio_player_info\">\n");
                                resultBuffer.append("<div class=\"audio_player_info_container\">\n");
                                    resultBuffer.append("<div class=\"audio_player_title\">");
                                        resultBuffer.append(((AudioItem)item).title);
                                    resultBuffer.append("</div>\n");
                                    resultBuffer.append("<div class=\"audio_player_progressbar_wrapper\">\n");
                                        resultBuffer.append("<div class=\"audio_player_progressbar_total\">\n");
                                            resultBuffer.append("<div class=\"audio_player_progressbar_current\">\n");
                                            resultBuffer.append("</div>\n");
                                            // Each player starts at position 0 on a 0 to 100 range
                                            // with a total time of 00:00. Nothing in this method
                                            // changes these values.
                                            resultBuffer.append("<input type=\"range\" class=\"audio_player_progressbar\" value=\"0\" max=\"100\" min=\"0\" step=\"1\">\n");
                                        resultBuffer.append("</div>\n");
                                        resultBuffer.append("</div>\n");
                                    resultBuffer.append("<div class=\"audio_player_time_wrapper\">\n");
                                        resultBuffer.append("<span class=\"audio_player_time_total\">00:00</span>\n");
                                    resultBuffer.append("</div>\n");
                                resultBuffer.append("</div>\n");
                            resultBuffer.append("</div>\n");
                        resultBuffer.append("</div>\n");
                    resultBuffer.append("</div>");
                }
				}
        		}
                resultBuffer.append("</div>\n");

                // The description block is skipped only for null. An empty description still
                // writes an empty div.
                if (pageDescription != null)
                {
                    resultBuffer.append("<div class=\"description\">");
                        resultBuffer.append(pageDescription);
                    resultBuffer.append("</div>");
                }
                    
                // The contact block appears when at least one of the four fields is present, and
                // each line inside it is guarded by its own flag.
                if (hasAddress || hasTelephone || hasWebsite || hasEmail)
                {
                    resultBuffer.append("<div class=\"poi_info_wrapper\">\n");
                        if (hasAddress)
                        {
                            resultBuffer.append("<div class=\"poi_info_line  poi_info_line_locolisation\">\n");
                                resultBuffer.append("<div class=\"poi_info_title\">");
                                    resultBuffer.append(Localization.getString("poi.address"));
                                resultBuffer.append("</div>\n");
                                resultBuffer.append("<div class=\"poi_info_text\">");
                                    resultBuffer.append(address.getValue());
                                resultBuffer.append("</div>\n");
                            resultBuffer.append("</div>");
                        }
                        if (hasTelephone)
                        {
                            resultBuffer.append("<div class=\"poi_info_line  poi_info_line_phone\">\n");
                                resultBuffer.append("<div class=\"poi_info_title\">");
                                    resultBuffer.append(Localization.getString("poi.phone"));
                                resultBuffer.append("</div>\n");
                                resultBuffer.append("<a class=\"poi_info_text\" href=\"");
                                    // The tel: link uses the slugify result, while the visible
                                    // text keeps the raw value exactly as stored.
                                    resultBuffer.append("tel:" + slugify(telephone.getValue()));
                                resultBuffer.append("\">");
                                    resultBuffer.append(telephone.getValue());
                                resultBuffer.append("</a>\n");
                            resultBuffer.append("</div>");
                        }    
                        if (hasWebsite)
                        {
                            resultBuffer.append("<div class=\"poi_info_line  poi_info_line_website\">\n");
                                resultBuffer.append("<div class=\"poi_info_title\">");
                                    resultBuffer.append(Localization.getString("poi.website"));
                                resultBuffer.append("</div>\n");
                                resultBuffer.append("<a class=\"poi_info_text\" href=\"");
                                    // The same toHttpUrl result is used both as the link target
                                    // and as the visible text.
                                    resultBuffer.append(toHttpUrl(website.getValue()));
                                resultBuffer.append("\">");
                                    resultBuffer.append(toHttpUrl(website.getValue()));
                                resultBuffer.append("</a>\n");
                            resultBuffer.append("</div>");
                        }
                        if (hasEmail)
                        {
                            resultBuffer.append("<div class=\"poi_info_line  poi_info_line_email\">\n");
                                resultBuffer.append("<div class=\"poi_info_title\">");
                                    resultBuffer.append(Localization.getString("poi.email"));
                                resultBuffer.append("</div>\n");
                                resultBuffer.append("<a class=\"poi_info_text\" href=\"");
                                    // The mailto: target uses the trimmed value, while the visible
                                    // text keeps the raw value.
                                    resultBuffer.append("mailto:" + trimValue(email.getValue()));
                                resultBuffer.append("\">");
                                    resultBuffer.append(email.getValue());
                                resultBuffer.append("</a>\n");
                            resultBuffer.append("</div>");
                        }
                    resultBuffer.append("</div>");
                }
				
				// The "more" header appears only when list 2 has items. The bottom list wrapper
				// just below is written regardless.
				if (listePage2 != null && listePage2.size() != 0)
				{
                    resultBuffer.append("<div class=\"liste_header  liste_header_more\">\n");
                        resultBuffer.append("<div class=\"liste_header_icon  liste_header_icon_more\">\n");
                        resultBuffer.append("</div>\n");
                        resultBuffer.append("<div class=\"liste_header_text\">");
                            resultBuffer.append(Localization.getString("poi.lowerListTitle"));
                        resultBuffer.append("</div>\n");
                    resultBuffer.append("</div>");
				}

								
        		// The bottom list wrapper is always written, and it stays empty when list 2 is
        		// null or has no items.
        		resultBuffer.append("<div class=\"liste  liste_bottom\">\n");
				if (listePage2 != null && listePage2.size() != 0)
				{
				for (Item item : listePage2)
				{
                // Bottom info items use the same markup as the top ones, but without the
                // item_icon_quiz class.
                if (item instanceof InfoItem)
                {               
                    resultBuffer.append("<a id=\"");
                        resultBuffer.append("liste_item_" + ((InfoItem)item).id);
                    resultBuffer.append("\" class=\"liste_item\" href=\"");
                        resultBuffer.append("javascript:jsGo.go('" + ((InfoItem)item).link + "')");
                    resultBuffer.append("\">\n");
                        resultBuffer.append("<div class=\"liste_item_image\"");
                        if (((InfoItem)item).iconUrl != null)
                        {
                            resultBuffer.append(" style=\"");
                                resultBuffer.append("background-image: url(" + ((InfoItem)item).iconUrl + ");");
                            resultBuffer.append("\"");
                        }
                        resultBuffer.append(">\n");
                            resultBuffer.append("<div class=\"liste_item_image_fix\">\n");
                            resultBuffer.append("</div>\n");
                        resultBuffer.append("</div>\n");
                        resultBuffer.append("<div class=\"liste_item_text\">\n");
                        if (((InfoItem)item).title != null)
                        {
                            resultBuffer.append("<div class=\"liste_item_text_line\">");
                                resultBuffer.append(((InfoItem)item).title);
                            resultBuffer.append("</div>");
                        }
                        if (((InfoItem)item).subtitle != null)
                        {
                            resultBuffer.append("<div class=\"liste_item_text_line\">");
                                resultBuffer.append(((InfoItem)item).subtitle);
                            resultBuffer.append("</div>");
                        }
                        resultBuffer.append("</div>\n");
                        resultBuffer.append("<div class=\"liste_item_arrow\">\n");
                        resultBuffer.append("</div>\n");
                        resultBuffer.append("<div class=\"liste_item_highlight\">\n");
                        resultBuffer.append("</div>\n");
                    resultBuffer.append("</a>");
                }
                if (item instanceof VideoItem)
                {
                    resultBuffer.append("<a class=\"");
                        resultBuffer.append("liste_button_action  liste_button_action_video");
                    resultBuffer.append("\" href=\"");
                        // Bottom video indexes are shifted by the number of VideoItem entries in
                        // the top list, so pv sees one continuous range. For example, with 2
                        // videos on top, a bottom video with index 0 calls pv(2).
                        resultBuffer.append("javascript:pv(" + (((VideoItem)item).index + listePage1.stream().filter(VideoItem.class::isInstance).count()) + ");");
                    resultBuffer.append("\">\n");
                        resultBuffer.append("<div class=\"liste_button_action_container\">\n");
                            resultBuffer.append("<div class=\"liste_button_action_icon\">\n");
                                resultBuffer.append("<div class=\"liste_button_action_icon_fix\">\n");
                                resultBuffer.append("</div>\n");
                            resultBuffer.append("</div>\n");
                            resultBuffer.append("<div class=\"liste_button_action_text\">");
                                resultBuffer.append(((VideoItem)item).title);
                            resultBuffer.append("</div>\n");
                        resultBuffer.append("</div>\n");
                    resultBuffer.append("</a>");
                }
                if (item instanceof AudioItem)
                {
                    resultBuffer.append("<div id=\"");
                        // Audio ids continue from the top list. If the top list held 2 audio
                        // items, the first bottom player is audio_player_2 and calls
                        // playPausePlayerAudio(2).
                        resultBuffer.append("audio_player_" + incr);
                    resultBuffer.append("\" class=\"");
                        resultBuffer.append("audio_player_container");
                    resultBuffer.append("\">\n");
                        resultBuffer.append("<div class=\"audio_player_wrapper\">\n");
                            resultBuffer.append("<a class=\"audio_player_play_pause_button\" href=\"");
                                resultBuffer.append("javascript:playPausePlayerAudio(" + incr++ + ");");
                            resultBuffer.append("\">\n");
                                resultBuffer.append("<div class=\"audio_player_play_pause_button_fix\">\n");
                                resultBuffer.append("</div>\n");
                            resultBuffer.append("</a>\n");
                            resultBuffer.append("<div class=\"audio_player_info\">\n");
                                resultBuffer.append("<div class=\"audio_player_info_container\">\n");
                                    resultBuffer.append("<div class=\"audio_player_title\">");
                                        resultBuffer.append(((AudioItem)item).title);
                                    resultBuffer.append("</div>\n");
                                    resultBuffer.append("<div class=\"audio_player_progressbar_wrapper\">\n");
                                        resultBuffer.append("<div class=\"audio_player_progressbar_total\">\n");
                                            resultBuffer.append("<div class=\"audio_player_progressbar_current\">\n");
                                            resultBuffer.append("</div>\n");
                                            resultBuffer.append("<input type=\"range\" class=\"audio_player_progressbar\" value=\"0\" max=\"100\" min=\"0\" step=\"1\">\n");
                                        resultBuffer.append("</div>\n");
                                        resultBuffer.append("</div>\n");
                                    resultBuffer.append("<div class=\"audio_player_time_wrapper\">\n");
                                        resultBuffer.append("<span class=\"audio_player_time_total\">00:00</span>\n");
                                    resultBuffer.append("</div>\n");
                                resultBuffer.append("</div>\n");
                            resultBuffer.append("</div>\n");
                        resultBuffer.append("</div>\n");
                    resultBuffer.append("</div>");
                }
				}
				}
                resultBuffer.append("</div>\n");
                
            resultBuffer.append("</div>\n"); // end main_content
                
            // The button wrapper is written only when at least one button applies. Each button is
            // then checked again on its own.
            if (hasBackButton() || hasContinueButton())
            {
                resultBuffer.append("<div class=\"bottom_button_wrapper\">\n");
                    resultBuffer.append("<div class=\"bottom_button_container\">\n");
                        if (hasBackButton())
                        {
                            // The back button always calls jsGo.go with 'goBack', whatever the
                            // navigation state.
                            resultBuffer.append("<a class=\"bottom_button  bottom_button_retour\" href=\"");
                                resultBuffer.append("javascript:jsGo.go('goBack')");
                            resultBuffer.append("\">\n");
                            resultBuffer.append("</a>");
                        }
                        if (hasContinueButton())
                        {
                            // The continue button passes the URL from getNavigationUrl inside
                            // single quotes.
                            resultBuffer.append("<a class=\"bottom_button  bottom_button_continuer\" href=\"");
                                resultBuffer.append("javascript:jsGo.go('" + getNavigationUrl() + "')");
                            resultBuffer.append("\">\n");
                            resultBuffer.append("</a>");
                        }
                    resultBuffer.append("</div>\n");
                resultBuffer.append("</div>");
            }

            // The menu always has three links. Each link gets an href only when its helper returns
            // true; otherwise the anchor is written without one.
            resultBuffer.append("<nav class=\"main_menu  main_menu_3\">\n");
                resultBuffer.append("<a class=\"");
                    resultBuffer.append(getMenuItemClass(pageContext));
                resultBuffer.append("\"");
                // The first entry links to getHomePage only when isAvailable returns true.
                if (isAvailable(pageContext))
                {
                    resultBuffer.append(" href=\"");
                        resultBuffer.append("javascript:jsGo.go('getHomePage')");
                    resultBuffer.append("\"");
                }
                resultBuffer.append(">\n");
                resultBuffer.append("</a>\n");
                resultBuffer.append("<a class=\"");
                    resultBuffer.append(getActiveMenuItemClass(currentMenu, pageContext));
                resultBuffer.append("\"");
                // The second entry's class and link both depend on the Poi's section, passed as
                // currentMenu.
                if (isDifferentFromUser(currentMenu, pageContext))
                {
                    resultBuffer.append(" href=\"");
                        resultBuffer.append(getHomeLink(pageContext));
                    resultBuffer.append("\"");
                }
                resultBuffer.append(">\n");
                resultBuffer.append("</a>\n");
                resultBuffer.append("<a class=\"");
                    resultBuffer.append(getMenuItemClassForUser(pageContext));
                resultBuffer.append("\"");
                // The third entry links to getMapPage only when hasUser returns true.
                if (hasUser(pageContext))
                {
                    resultBuffer.append(" href=\"");
                        resultBuffer.append("javascript:jsGo.go('getMapPage')");
                    resultBuffer.append("\"");
                }
                resultBuffer.append(">\n");
                resultBuffer.append("</a>\n");
                resultBuffer.append("<div class=\"clear\"></div>\n");
            resultBuffer.append("</nav>\n");

            // Only an empty, hidden shell is written here. The fullscreen slides go only into the
            // script built by buildSlideshowScript.
            if (hasFS)
            {
                // The hidden container includes its own close link, which calls
                // closeDiaporamaFullscreen with the same page id that was used to open it.
                resultBuffer.append("<div class=\"swiper-container-full  swiper-container-full-hidden\">\n");
                    resultBuffer.append("<div class=\"swiper-wrapper\"></div>\n");
                    resultBuffer.append("<div class=\"swipper-watermark\"></div>\n");
                    resultBuffer.append("<div class=\"swiper-pagination\"></div>\n");
                    resultBuffer.append("<a class=\"swiper-loupe\" href=\"");
                        resultBuffer.append("javascript:closeDiaporamaFullscreen('page_poi');");
                    resultBuffer.append("\">\n");
                    resultBuffer.append("</a>\n");
                resultBuffer.append("</div>");
            }
                
        resultBuffer.append("</div>\n"); // end wrapper

        // The video data script is written after the wrapper div. It is built from the same two
        // lists that produced the pv indexes.
        if (hasVideo)
        {
            resultBuffer.append("<script type=\"text/javascript\" language=\"JavaScript\">");
                resultBuffer.append(buildVideoScript(listePage1, listePage2));
            resultBuffer.append("</script>");
        }

        // pv looks up videosToPlay by the index passed from the video links, so those indexes must
        // match the entries built by buildVideoScript from the same two lists.
        if (hasVideo)
        {
            resultBuffer.append("<script type=\"text/javascript\" language=\"JavaScript\">\n");
                // pv returns at once when it is called without an argument. Otherwise it plays the
                // entry's player id with its width and height.
                resultBuffer.append("\t\tfunction pv(id) {\n");
                resultBuffer.append("\t\t\tif(typeof id === 'undefined')\n");
                resultBuffer.append("\t\t\t\treturn;\n");
                resultBuffer.append("\t\t\tvideoPlayer.playVideo(videosToPlay[id].videoPlayerId, videosToPlay[id].videoPlayerWidth, videosToPlay[id].videoPlayerHeight);\n");
                resultBuffer.append("\t\t}\n");
            resultBuffer.append("\t</script>");
		}

        // The ready handler runs once the DOM is parsed. It first calls preventGhostClick(500),
        // then sets up the thumbnail slideshow when hasDiapo is set, then the bottom button scroll
        // handling, then the optional scroll to an element.
        resultBuffer.append("<script>\n");
        
            resultBuffer.append("\t\t$(document).ready(function () {\n");
                resultBuffer.append("\t\t\tpreventGhostClick(500);\n");
                resultBuffer.append("\t\t\tif (hasDiapo) {\n");
                    resultBuffer.append("\t\t\t\tinitDiaporamaThumb('page_poi', diapoDelai, hasFS);\n");
                resultBuffer.append("\t\t\t}\n");
                resultBuffer.append("\t\t\tdisplayBottomButtonWrapperScroll('page_poi');\n");
                resultBuffer.append("\t\t\tif (hasElementToScrollTo)\n");
                resultBuffer.append("\t\t\t\tscrollToElement('page_poi', elementIdToScrollTo);\n");

                // Audio player setup and progress bar tap binding run last in the handler, and
                // only when hasAudio is set.
                resultBuffer.append("\t\t\tif (hasAudio) {\n");
                resultBuffer.append("\t\t\t\tinitPlayerAudio();\n");
                resultBuffer.append("\t\t\t\tbindProgressbarTap();\n");
                resultBuffer.append("\t\t\t}\n");

            resultBuffer.append("\t\t});\n");
                
        resultBuffer.append("\t</script>\n");

        resultBuffer.append("</body>\n");
        resultBuffer.append("</html>\n");

        // The response carries the finished markup together with the original page.
        return new HtmlResponse(resultBuffer.toString(), page);
    }
}
