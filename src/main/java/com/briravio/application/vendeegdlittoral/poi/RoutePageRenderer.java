/*
 * Builds the complete HTML page for one route point of interest (POI) as a single string and
 * returns it as an HtmlResponse. It reads the page's two fragments: fragment 1 supplies media
 * items and an optional header slideshow, and fragment 2 supplies route steps and an optional list
 * slideshow. The route's download state and whether it is the active route decide which blocks
 * appear: download or select scripts and buttons, the media list, and the steps list. Helpers
 * inherited from RouteContent build the item lists and the inline scripts. Rendering happens only
 * when the RouteInfo service has details; otherwise null is returned.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.application.limousin.routesDL.IRoutesDownloadManager;
import com.briravio.core.Localization;
import com.briravio.core.content.list.ListContext;
import com.briravio.font.FontSettings;
import com.briravio.portal.Portal;
import com.briravio.portal.data.Content;
import com.briravio.portal.data.config.Config;
import com.briravio.portal.data.content.E_Fragment;
import com.briravio.portal.data.content.Poi;
import com.briravio.portal.data.media.Diaporama;
import com.briravio.portal.data.route.RouteInfo;
import com.briravio.portal.page.FragmentManager;
import com.briravio.portal.page.HtmlResponse;
import com.briravio.portal.page.PageResponse;
import com.briravio.portal.page.PortalException;
import com.briravio.portal.page.RenderContext;
import com.briravio.portal.page.ServiceContext;
import com.briravio.portal.url.UrlResolver;
import com.briravio.settings.SettingKeys;

import java.util.Iterator;
import java.util.List;

public class RoutePageRenderer extends RouteContent
{
	/**
	 * Renders a Poi page through services looked up on the render context. It returns null when
	 * RouteInfo has no details. It throws PortalException with code 3 when the media fragment is
	 * not a diaporama, or when either slideshow fails to decode.
	 */
	@Override
	public PageResponse render(com.briravio.portal.data.model.Page page, com.briravio.portal.render.RenderContext renderContext) throws PortalException
	{
		
		// The render context must also be a ServiceContext and the page must be a Poi, otherwise
		// these casts throw ClassCastException before any output is built.
		ServiceContext context = (ServiceContext) renderContext;
		Portal portal = (Portal) context.getService(Portal.class);
		Config config = portal.getConfig();
		
		Poi poi = (Poi) page;
			
	    RouteInfo routeInfo = (RouteInfo) context.getService(RouteInfo.class);
		
		// Every later step sits inside this check. A route without details produces no HTML, and
		// the method falls through to return null at the end.
		if (routeInfo.getDetails() != null)
		{
			FragmentManager fragments 		= (FragmentManager) context.getService(FragmentManager.class);
			UrlResolver urlResolver = (UrlResolver) fragments.getUrlResolver();
			UrlResolver localUrlResolver = (UrlResolver) context.getService(UrlResolver.class);
			FontSettings fontSettings			= (FontSettings) context.getService(FontSettings.class);
			
		    // Fragment 1 holds the media entries and fragment 2 holds the route steps. Both list
		    // contexts are keyed by the POI id and share the portal config.
		    ListContext mediasContext = new ListContext(poi.getId(), poi.getFragmentContent(1), config);
		    ListContext stepsContext = new ListContext(poi.getId(), poi.getFragmentContent(2), config);
			E_Fragment fragRouteMedias = poi.getFragment(1);
			E_Fragment fragRouteSteps = poi.getFragment(2);
			
		    List mediaItems = buildMediaItems(mediasContext, context);
		    List steps = buildItems(stepsContext, context);
			
		
			// Both inherited flags are cleared on every render, before any markup is built.
			continueButtonEnabled = false;
			backButtonEnabled = false;
			
			// begin becomes 1 only when the first step carries a navigation link. It is later used
			// only as a switch for showing the start line, not as a loop index.
			int begin = 0;
			String startNavLink = null;
			
			// The route name text is the preferred start label. When it is null, the first step's
			// title is used below instead.
			String startLabel = getNameText(poi, routeInfo);
		
			if (steps != null && steps.size() > 0)
			{
				// Example: if steps[0].navLink is "geo:…", then begin = 1 and startNavLink is set.
				// An empty or null navLink leaves begin at 0, and the start block is never
				// emitted.
				if (((InfoItem) steps.get(0)).navLink != null && ((InfoItem) steps.get(0)).navLink.length() != 0)
				{
					begin = 1;
					startNavLink = ((InfoItem) steps.get(0)).navLink;
				}
				if (startLabel == null)
				{
					startLabel = ((InfoItem) steps.get(0)).title;
				}
			}
			
			boolean hasAudio = containsAudio(mediaItems);
			boolean hasVideo = containsVideo(mediaItems);
	
			String ite_duration = getDurationText(poi, routeInfo);
			String ite_length = getAscentText(poi, routeInfo);
			// Produces text such as "5<br />" followed by the localized steps word. The count
			// includes the first step even when that step only serves as the start point.
			String ite_stop = steps.size() + "<br />" + Localization.getString("route.steps");			    	
			String pageTitle = poi.getTitle();
			String pageDescription = poi.getDescription();
			
			String poiTypeIdent = poi.getId();
				
			StringBuffer sb = new StringBuffer();
			
			Diaporama diaporama = null;
	
			// A media fragment with an empty or null type id is skipped quietly. A non-empty type
			// other than "diaporama.swf" aborts the whole render with an exception.
			if (fragRouteMedias != null && fragRouteMedias.getTypeId() != null && fragRouteMedias.getTypeId().length() != 0)
			{
				if (!fragRouteMedias.getTypeId().equals("diaporama.swf"))
				    throw new PortalException(3, "Fragment to display isn't a diaporama");
		
				diaporama = fragments.createDiaporama(fragRouteMedias.getTypeId());
				
		    	if (!diaporama.decode(fragRouteMedias.getData()))
		    	    throw new PortalException(3, "poi diaporama can't be decoded");
			}
				
			List<SlideImage> diaporamaImages = null;
			if (diaporama != null)
			{
		
				diaporamaImages = loadSlideshowImages(diaporama, localUrlResolver);
				
			}
	
			// With zero or one image the pause is fixed at 3*1000 = 3000 ms. Otherwise it comes
			// from the media diaporama. This must be computed here, because the diaporama variable
			// is reused for the steps fragment a few lines below.
			int delay = (diaporamaImages == null || diaporamaImages.size()<=1)?
					(3*1000):
					getPauseTime(diaporama);
	
			boolean showSlideshow = false;
			// The header slideshow is shown whenever at least one image loaded. A single image
			// still shows, just with the fixed 3000 ms delay.
			if (diaporamaImages != null && diaporamaImages.size()>0)
			{
				showSlideshow = true;
			}
			
			List<SlideImage> diaporamaListImages = null ; 
			boolean showListSlideshow = false;
			
			// Unlike the media fragment, a steps fragment of any other type is ignored without
			// error. Only a diaporama enables the list slideshow.
			if (fragRouteSteps != null && fragRouteSteps.getTypeId() != null && fragRouteSteps.getTypeId().length() != 0)
			{
			    if (fragRouteSteps.getTypeId().equals("diaporama.swf"))
			    {
					diaporama = fragments.createDiaporama(fragRouteSteps.getTypeId());
					
			    	if (!diaporama.decode(fragRouteSteps.getData()))
			    	    throw new PortalException(3, "list diaporama can't be decoded");
	
			    	diaporamaListImages = loadSlideshowImages(diaporama, localUrlResolver);
			
			    	showListSlideshow = true;
			    }
			}

			String poiId = poi.getId();
			
			// Counts audio items only. Each audio player gets the next number (0, 1, 2…), even
			// when info or video items sit between them.
			int index = 0;

			String activeRouteId = (String) portal.getValue(SettingKeys.ACTIVE_ROUTE_ID);
		
			// Escape single quotes so the title can be embedded in a JavaScript string
			String title = poi.getTitle();
			StringBuffer string = new StringBuffer(title);
			int pos = -1;
			
			while ((pos = string.indexOf("'")) != -1)
			{
				// The marker is 5 characters long, which is why the second loop replaces pos to
				// pos + 5.
				string.replace(pos, pos + 1, "#&!@#");
			}
			
			while ((pos = string.indexOf("#&!@#")) != -1)
			{
				string.replace(pos, pos + 5, "\\'");
			}
			
			title = string.toString();
			
			IRoutesDownloadManager downloadManager = (IRoutesDownloadManager) context.getService(IRoutesDownloadManager.class);
			// Downloaded and downloading are queried separately. The downloading flag only feeds
			// the client-side variable emitted below.
			boolean routeDownloaded = downloadManager.isRouteDownloaded(poiId);
			boolean activeDownload = downloadManager.isRouteDownloading(poiId);
			boolean isActiveRoute = (activeRouteId != null) && (activeRouteId.equals(poi.getId()));
			
			String contentSizeText = null;
		
			// The content size is fetched only for routes not yet downloaded. For downloaded
			// routes contentSizeText stays null.
			if (routeDownloaded == false)
			{
				contentSizeText = downloadManager.getRouteContentSize(poiId);	
			}
			
			// The class of the list item to scroll to is computed from the POI and its steps. It
			// is handed to the scroll script emitted in the head.
			String elementToScrollTo = getListItemClass(poi, steps, context);
			
			
			sb.append("<!doctype html>\n");
			sb.append("<html lang=\"fr\">\n");
			sb.append("<head>\n");
			sb.append("<meta charset=\"UTF-8\">\n");
			sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
			
			sb.append("<link type=\"text/css\" href=\"");
			sb.append(urlResolver.resolve("/css/reset.min.css", true));
			sb.append("\" rel=\"stylesheet\">\n");
			sb.append("<link type=\"text/css\" href=\"");
			sb.append(urlResolver.resolve("/css/layout.min.css", true));
			sb.append("\" rel=\"stylesheet\">\n");
			
			// The scroll script and the general page script are always emitted. The slideshow,
			// download, select and audio scripts depend on the flags computed above.
			sb.append("<script>");
			sb.append(buildScrollScript(elementToScrollTo));
			sb.append("</script>\n");
			sb.append("<script>");
			sb.append(buildScriptWithAudio(showSlideshow, showListSlideshow, hasAudio));
			sb.append("</script>\n");
			
			if (showSlideshow)
			{
				sb.append("<script>");
				sb.append(buildSwiperScript(diaporamaImages, delay));
				sb.append("</script>");
			}
			if (showListSlideshow)
			{
				sb.append("<script>");
				
				sb.append(buildSlideshowScript(diaporamaListImages));
				
				sb.append("</script>");
			}
	
			sb.append("<script>");
			// Writes a JavaScript boolean literal, so the ready handler at the end of the page can
			// reopen the downloading popup after a reload.
			sb.append("var isDownloadingRouteContent = " + (activeDownload == true ? "true" : "false") + ";");	
			sb.append("</script>\n");
	
			// Exactly one of the download script and the route-select script is emitted, depending
			// on whether the route's content is already on the device.
			if (routeDownloaded == false)
			{
				sb.append("<script>");
			
				// Uses the title escaped above, so a quote in the POI title cannot end a
				// single-quoted JavaScript string early.
				sb.append(buildDownloadScript(poiId, title));
				
				sb.append("</script>");
			}
			
			if (routeDownloaded == true)
			{
				sb.append("<script>");
			
				sb.append(buildRouteSelectScript(poiId));
				
				sb.append("</script>");
			}
			
			if (hasAudio)
			{
				sb.append("<script>");
				sb.append(buildAudioScript(mediaItems));
				
				sb.append("</script>");
			}
			
			// Defines thin wrappers that forward an audio index to jsSoundPlayers.get(id) and read
			// audios[id].audioUrl. The index matches the audio_player_ number written in the media
			// list.
			if (hasAudio)
			{
				sb.append("<script>\n");
				
				sb.append("\t\tfunction initSound(id) {\n");
				sb.append("\t\t\tjsSoundPlayers.get(id).playNcSoundWithoutMC(audios[id].audioUrl, false);\n");
				sb.append("\t\t}\n");
				
				sb.append("\t\tfunction playSound(id) {\n");
				sb.append("\t\t\tjsSoundPlayers.get(id).play();\n");
				sb.append("\t\t}\n");
				
				sb.append("\t\tfunction pauseSound(id) {\n");
				sb.append("\t\t\tjsSoundPlayers.get(id).pauseNcSoundWithoutMC(audios[id].audioUrl);\n");
				sb.append("\t\t}\n");
				
				sb.append("\t\tfunction seekToSound(id, time)\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\tjsSoundPlayers.get(id).seekTo(time);\n");
				sb.append("\t\t}\n");
				
				sb.append("\t\tfunction getDurationSound(id)\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\treturn jsSoundPlayers.get(id).getDuration();\n");
				sb.append("\t\t}\n");
				
				sb.append("\t\tfunction getCurrentPositionSound(id)\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\treturn jsSoundPlayers.get(id).getCurrentPosition();\n");
				sb.append("\t\t}\n");
				
				sb.append("\t\tfunction isPlayingSound(id)\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\treturn jsSoundPlayers.get(id).isPlaying();\n");
				sb.append("\t\t}\n");
				
				sb.append("\t\tfunction setAudioPlayerWrapperVu(id)\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\tifoiVisitKnower.addIFoiVisited(audios[id].audioUrl);\n");
				sb.append("\t\t}\n");
				
				sb.append("\t</script>");
			}
			
			// The libraries load after the inline head scripts. Code that needs jQuery has to wait
			// for the document-ready handler emitted at the end of the body.
			sb.append("<script type=\"text/javascript\" src=\"");
			sb.append(urlResolver.resolve("/js/jquery.min.js", true));
			sb.append("\"></script>\n");
			
			sb.append("<script type=\"text/javascript\" src=\"");
			sb.append(urlResolver.resolve("/js/swiper.min.js", true));
			sb.append("\"></script>\n");
	
			sb.append("<script type=\"text/javascript\" src=\"");
			sb.append(urlResolver.resolve("/js/jquery.tap.min.js", true));
			sb.append("\"></script>\n");
	
			sb.append("<script type=\"text/javascript\" src=\"");
			sb.append(urlResolver.resolve("/js/briravio.min.js", true));
			sb.append("\"></script>\n");
	
			sb.append("</head>\n");
			
			sb.append("<body id=\"page_itineraire\" class=\"");
			// Example: with no font settings and language "FR", the classes become "fontSize_M
			// page_itineraire  body_fr  body_with_bottom_button_wrapper".
			sb.append((fontSettings != null ? fontSettings.getBodyClass() : "fontSize_M") + " page_itineraire " + " body_" + Localization.getLanguage().toLowerCase() + " " + " body_with_bottom_button_wrapper");
			sb.append("\" ontouchstart=\"\">\n");
		
			sb.append("<div class=\"body_background_wrapper\">\n");
			sb.append("<div class=\"body_background\">\n");
			sb.append("</div>\n");
			sb.append("</div>\n");
		
			sb.append("<div class=\"wrapper\">\n");
			sb.append("<div class=\"main_content\">\n");
	
			sb.append("<div class=\"header_wrapper\">\n");
				//proportion diaporama en %
				if (showSlideshow)
				{
					sb.append("<div class=\"swiper-container\" style=\"");
					// A CSS padding-bottom percentage is measured against the element's width.
					// This reserves a box whose height follows the slideshow images' proportion.
					sb.append("padding-bottom: " + getHeightPercent(diaporamaImages) + "%;");
					sb.append("\">\n");
					sb.append("<div class=\"swiper-wrapper\">\n");
		
					Iterator<SlideImage> it = diaporamaImages.listIterator();
			    	while (it.hasNext())
			    	{
			    		SlideImage diapo = it.next();
				    	sb.append("<div class=\"swiper-slide\">\n");
						
						// A legend block is written only for a non-empty legend. The image tag
						// follows it in the same slide.
						if (diapo.legend != null && diapo.legend.length() != 0)
		            	{
							sb.append("<div class=\"swiper-legende\">\n");
							sb.append("<div class=\"swiper-legende-text\">");
							sb.append(diapo.legend);
							sb.append("</div>\n");
							sb.append("</div>");
		            	}
	
						if (diapo != null)
						{
							sb.append("<img src=\"");
							sb.append(diapo.url);
							sb.append("\">");
						}
	
				    	sb.append("</div>\n");
			    	}
					sb.append("</div>\n");
		
						sb.append("<div class=\"swiper-pagination  display_none\">\n");
		
							sb.append("<div class=\"clear\"></div>\n");
							
						sb.append("</div>\n");
		
						sb.append("<div class=\"swipper-watermark\"></div>\n");
			    	
					sb.append("</div>");
		    	}
			
		
				// The magnifier link is always written, even without a slideshow, and starts
				// hidden with display_none.
				sb.append("<a class=\"swiper-loupe  display_none\" href=\"javascript:openDiaporamaFullscreen('page_itineraire');\">\n");
					
				sb.append("</a>\n");
		
			sb.append("</div>\n");
	
			sb.append("<div class=\"page_title_wrapper\">\n");
				
				
				sb.append("<div class=\"page_title\">");
				sb.append(pageTitle);
				sb.append("</div>\n");
					
			sb.append("</div>\n");
	
			// The info block appears when any of duration, ascent or start label exists. The stops
			// column inside it is always written, because ite_stop is never null.
			if (ite_duration != null || ite_length != null || startLabel != null)
			{
				sb.append("<div class=\"infos_parcours_wrapper\">\n");
				
					sb.append("<div class=\"infos_parcours_line\">\n");
	
						// The first line holds only icons and the second line holds the matching
						// texts. Both lines must test the same conditions, so the columns stay
						// aligned.
						if (ite_duration != null)
						{
					    	sb.append("<div class=\"infos_parcours_time_wrapper\">\n");
						    	sb.append("<div class=\"infos_parcours_time_icon\">\n");
						    	sb.append("</div>\n");
					    	sb.append("</div>");
				    	}
						
						if (ite_length != null)
						{
					    	sb.append("<div class=\"infos_parcours_distance_wrapper\">\n");
							    sb.append("<div class=\"infos_parcours_distance_icon\">\n");
							    sb.append("</div>\n");
					    	sb.append("</div>");
				    	}
	
				    	sb.append("<div class=\"infos_parcours_stops_wrapper\">\n");
						    sb.append("<div class=\"infos_parcours_stops_icon\">\n");
						    sb.append("</div>\n");
				    	sb.append("</div>\n");
						    	
					sb.append("</div>\n");
	
					sb.append("<div class=\"infos_parcours_line\">\n");
				    	
						if (ite_duration != null)
						{
					    	sb.append("<div class=\"infos_parcours_time_wrapper\">\n");
						    	sb.append("<div class=\"infos_parcours_time_text\">");
						    	sb.append(ite_duration);
						    	sb.append("</div>\n");
					    	sb.append("</div>");
				    	}
	
			    		if (ite_length != null)
						{
					    	sb.append("<div class=\"infos_parcours_distance_wrapper\">\n");
							
							    if (ite_length != null)
		    					{
									sb.append("<div class=\"infos_parcours_distance_text\">");
							    	sb.append(ite_length);
							    	sb.append("</div>");
			    				}
						    	sb.append("</div>");
					    	}
					    		
				    		sb.append("<div class=\"infos_parcours_stops_wrapper\">\n");
						    	sb.append("<div class=\"infos_parcours_stops_text\">");
						    	sb.append(ite_stop);
						    	sb.append("</div>\n");
				    		sb.append("</div>\n");
				    		
					sb.append("</div>\n");
	
					// The start line is shown only when the first step had a navigation link. The
					// start label falls back to that step's title when the route has no name text.
					if (begin != 0)
					{
						sb.append("<div class=\"infos_parcours_line_start\">\n");
				    	sb.append("<div class=\"infos_parcours_start_wrapper\">\n");
						    sb.append("<div class=\"infos_parcours_start_icon\">\n");
						    sb.append("</div>\n");
						    sb.append("<div class=\"infos_parcours_start_text\">");
							sb.append(Localization.getString("route.start") + "&nbsp;:&nbsp;" + startLabel);
						    sb.append("</div>\n");
						sb.append("</div>\n");
					
		    			
		    			// The "guide me" link appears only for the active route, and only when the
		    			// start link is longer than one character.
		    			if (isActiveRoute)
		    			{
		    				sb.append("<div class=\"infos_parcours_nav_wrapper\">\n");
			    			
			    			if (startNavLink != null && startNavLink.length() > 1)
			    			{
				    			sb.append("<a class=\"infos_parcours_nav\" href=\"");
				    		    sb.append(startNavLink);
				    		    sb.append("\">");
		    					sb.append(Localization.getString("route.guideMe"));
		    					sb.append("</a>");
			    			}
			    			
		    				sb.append("</div>");
		    			}
					sb.append("</div>");
				}
				sb.append("</div>");
			}
			// The download button shows the localized amount label followed by the size fetched
			// earlier.
			if (routeDownloaded == false)
			{
		    	sb.append("<a class=\"button_action  button_action_download\" href=\"javascript:showPopupDownloadRoute();\">\n");
				    sb.append("<div class=\"button_action_container\">\n");
						sb.append("<div class=\"button_action_text\">\n");
							sb.append("<div class=\"button_action_text_download\">");
									sb.append(Localization.getString("route.download"));
							sb.append("</div>\n");
							sb.append("<div class=\"button_action_text_data\">");
							sb.append(Localization.getString("route.downloadAmount") + contentSizeText);
							sb.append("</div>\n");
						sb.append("</div>\n");
				    sb.append("</div>\n");
			    sb.append("</a>");
			} 
			
			// The progress area is always emitted hidden. Its total shows contentSizeText, and the
			// current value starts at 0.
			sb.append("<div class=\"progress_wrapper  display_none\">\n"); 
				sb.append("<div class=\"downloading_progress_text_wrapper\">\n");
				sb.append("<div class=\"downloading_progress_text\">");
				sb.append(Localization.getString("route.downloadProgress") + "<span></span>");
				sb.append("</div>\n"); 
					sb.append("<div class=\"downloading_progress_text_data\">\n");
						sb.append("<div class=\"downloading_progress_text_current\">\n");
						sb.append("\t\t\t\t\t\t\t0 \n");
						sb.append("</div>\n");
						sb.append("<div class=\"downloading_progress_text_slash\">\n");
						sb.append("\t\t\t\t\t\t\t/\n");
						sb.append("\t\t\t\t\t\t");
						sb.append("</div>\n");
						sb.append("<div class=\"downloading_progress_text_total\">");
						sb.append(contentSizeText);
						sb.append("</div>\n");
					sb.append("</div>\n");
				sb.append("</div>\n"); 
					
				sb.append("<div class=\"downloading_progressbar_total\">\n");
					sb.append("<div class=\"downloading_progressbar_current\">\n");
					sb.append("</div>\n");
				sb.append("</div>\n");
				
			sb.append("</div>\n");
	
			// A downloaded route that is not yet active offers a start button that opens the start
			// popup. The active route gets no button.
			if (routeDownloaded == true)
			{
				if (isActiveRoute == false)
				{
			    	sb.append("<a class=\"button_action  button_action_start\" href=\"javascript:showPopupStartRoute();\">\n");
				    sb.append("<div class=\"button_action_container\">\n");
				    sb.append("<div class=\"button_action_text\">");
					sb.append(Localization.getString("route.select"));
				    sb.append("</div>\n");
				    sb.append("</div>\n");
			    	sb.append("</a>");
				}
			}
			// The media list is shown only for downloaded routes. Info, video and audio items each
			// get their own markup, and other item types are skipped.
			if (routeDownloaded == true)
			{
			
				    	sb.append("<div class=\"liste  liste_top\">\n");

				    	if (mediaItems!= null && mediaItems.size() != 0)
				    	{
			    	    	Iterator<Item> it = mediaItems.listIterator();
			    	    	while (it.hasNext()) 
			    	    	{
			    	    		
			    	    		Item item = it.next();
			    	    		
			    	    		if (item instanceof InfoItem)
			    	    		{
			    	    			sb.append("<a id=\"");
									sb.append("liste_item_" + ((InfoItem)item).id);
									sb.append("\" class=\"liste_item item_icon_quiz\" href=\"");
									// The item link is placed between single quotes inside a
									// javascript: URL, which jsGo.go receives when the item is
									// tapped.
									sb.append("javascript:jsGo.go('" + ((InfoItem)item).link + "')");
									sb.append("\">\n");
				
						    		sb.append("<div class=\"liste_item_image\"");
						    			if (((InfoItem)item).iconUrl != null)
						    			{
										sb.append(" style=\"");	
										sb.append("background-image: url(" + ((InfoItem)item).iconUrl + ");");
										sb.append("\"");
										}
										sb.append(">\n");
							    			sb.append("<div class=\"liste_item_image_fix\">\n");
							    			sb.append("</div>\n");
						    		sb.append("</div>\n");
								
						    		sb.append("<div class=\"liste_item_text\">\n");
						    			
							    			if (((InfoItem)item).title != null)
							    			{
							    				sb.append("<div class=\"liste_item_text_line\">");
		    									sb.append(((InfoItem)item).title);
		    									sb.append("</div>");
							    			}
							    			
							    			if (((InfoItem)item).subtitle != null)
											{
												sb.append("<div class=\"liste_item_text_line\">");
												sb.append(((InfoItem)item).subtitle);
												sb.append("</div>");
											}
						    		sb.append("</div>\n");
			    				
				    				sb.append("<div class=\"liste_item_arrow\">\n");
								    sb.append("</div>\n");
								    
								    sb.append("<div class=\"liste_item_highlight\">\n");
								    sb.append("</div>\n");
								sb.append("</a>");
				    	    }
			    	    	if (item instanceof VideoItem)
			    	    	{
						 	    	sb.append("<a class=\"");
				    				sb.append("liste_button_action  liste_button_action_video");
				    				sb.append("\" href=\"");
									// The video's index is passed to pv, which is defined in the
									// video script block near the end of the page and looks up
									// videosToPlay by that index.
									sb.append("javascript:pv(" + ((VideoItem)item).index + ");");
									sb.append("\">\n");
		
										sb.append("<div class=\"liste_button_action_container\">\n");
								    	
											sb.append("<div class=\"liste_button_action_icon\">\n");
										    	sb.append("<div class=\"liste_button_action_icon_fix\">\n");
											    sb.append("</div>\n");
										    sb.append("</div>\n");
										    
										    sb.append("<div class=\"liste_button_action_text\">");
												sb.append(((VideoItem) item).title);
										    sb.append("</div>\n");
										    
										sb.append("</div>\n");
		            	    			    			
									sb.append("</a>");
			    	    	}
			    	    	if (item instanceof AudioItem)
			    	    	{
			    	    		sb.append("<div id=\"");
								// The container id and the play or pause call share the same
								// running index, which increases only after an audio item is
								// written.
								sb.append("audio_player_" + index);
								sb.append("\" class=\"");
								sb.append("audio_player_container");
								sb.append("\">\n");
			    	    			
			    	    			sb.append("<div class=\"audio_player_wrapper\">\n");
			    	    				sb.append("<a class=\"audio_player_play_pause_button\" href=\"");
			    	    				sb.append("javascript:playPausePlayerAudio(" + index + ");");
			    	    				sb.append("\">\n");
		    	    					sb.append("<div class=\"audio_player_play_pause_button_fix\">\n");
			    	    				sb.append("</div>\n");
	    	    					sb.append("</a>\n");
					    	    			
					    	    			sb.append("<div class=\"audio_player_info\">\n");
					    	    				sb.append("<div class=\"audio_player_info_container\">\n");
					    	    				sb.append("<div class=\"audio_player_title\">");
												sb.append(((AudioItem)item).title);
					    	    				sb.append("</div>\n");
					    	    				
					    	    					sb.append("<div class=\"audio_player_progressbar_wrapper\">\n");
								    	    			sb.append("<div class=\"audio_player_progressbar_total\">\n");
								    	    				sb.append("<div class=\"audio_player_progressbar_current\">\n");
									    	    			sb.append("</div>\n");
									    	    			sb.append("<input type=\"range\" class=\"audio_player_progressbar\" value=\"0\" max=\"100\" min=\"0\" step=\"1\">\n");
									    	    						
								    	    			sb.append("</div>\n");
								    	    		sb.append("</div>\n");
                                            
								    	    		sb.append("<div class=\"audio_player_time_wrapper\">\n");
								    	    		 sb.append("<span class=\"audio_player_time_total\">"+ "00:00"+"</span>\n");
								    	    		sb.append("</div>\n");
					    	    				sb.append("</div>\n");
	                                            
					    	    			sb.append("</div>\n");
			    	    					
			    	    				sb.append("</div>\n");
								sb.append("</div>");
								
								index++;
			    	    	}
			    	    }
				    	}
			    	sb.append("</div>");
			}
			
			// The description is appended as it is, so it may contain markup.
			if (pageDescription != null)
			{     
			    	sb.append("<div class=\"description\">");
			    	sb.append(pageDescription);
			    	sb.append("</div>");
			}
			
			// The steps header and the steps list appear only when the route is both downloaded
			// and the active one.
			if (routeDownloaded == true && (isActiveRoute))
			{
				sb.append("<div class=\"liste_header\">\n");
					sb.append("<div class=\"liste_header_icon  liste_header_icon_itineraire\">\n");
					sb.append("</div>\n");
					sb.append("<div class=\"liste_header_text\">");
					sb.append(Localization.getString("route.stepsHeader"));
					sb.append("</div>\n");
				sb.append("</div>");
			}
			
			// Only info steps are listed. Other item types in the steps list produce no markup.
			if (routeDownloaded == true && (isActiveRoute))
			{
			    	sb.append("<div class=\"liste\">\n");
			    		if (steps != null && steps.size() != 0)
			    		{
				    	    Iterator<Item> it = steps.listIterator();
				    	    while (it.hasNext()) 
				    	    {
				    	    	Item item = it.next();
				    	    	
				    	    	if (item instanceof InfoItem)
				    	    	{
					    			sb.append("<a id=\"");
									sb.append("liste_item_" + ((InfoItem)item).id);
									sb.append("\" class=\"liste_item\" href=\"");
									sb.append("javascript:jsGo.go('" + ((InfoItem)item).link + "')");
									sb.append("\">\n");
					
							    		sb.append("<div class=\"liste_item_image\"");
											if (((InfoItem)item).iconUrl != null)
											{
												sb.append(" style=\"");
												sb.append("background-image: url(" + ((InfoItem)item).iconUrl + ");");
												sb.append("\"");
											}
											
											sb.append(">\n");
					    			
											sb.append("<div class=\"liste_item_image_fix\">\n");
											sb.append("</div>\n");
							    		sb.append("</div>\n");
							    		
							    		sb.append("<div class=\"liste_item_text\">\n");
							    			if (((InfoItem)item).title != null)
							    			{
							    				sb.append("<div class=\"liste_item_text_line\">");
		    									sb.append(((InfoItem)item).title);
		    									sb.append("</div>");
							    			}
							    			
							    			if (((InfoItem)item).subtitle != null)
											{
												sb.append("<div class=\"liste_item_text_line\">");
												sb.append(((InfoItem)item).subtitle);
												sb.append("</div>");
											}
							    		sb.append("</div>\n");
							    		sb.append("<div class=\"liste_item_arrow\">\n");
							    		sb.append("</div>\n");
							    		
							    		sb.append("<div class=\"liste_item_highlight\">\n");
							    		sb.append("</div>\n");
					    			sb.append("</a>");
					    		}
				    	    }
			    		}
			    	sb.append("</div>");
			}
			
			sb.append("</div>\n");
	
			sb.append("<nav class=\"main_menu  main_menu_3\">\n");
	    
			// Each of the three menu links always gets its class, but gets an href only when its
			// condition holds. Without one it renders as a link that does nothing.
			sb.append("<a class=\"");
			sb.append(getMenuItemClass(context));
			sb.append("\"");
				if (isAvailable(context))
				{
					sb.append(" href=\"");
					sb.append("javascript:jsGo.go('getHomePage')");
					sb.append("\"");
				}
			sb.append(">\n");
						    	
			sb.append("</a>\n");
		    	        
			sb.append("<a class=\"");
			sb.append(getActiveMenuItemClass(poiTypeIdent, context));
			sb.append("\"");
				if (isDifferentFromUser(poiTypeIdent, context))
				{
					sb.append(" href=\"");
					sb.append(getHomeLink(context));
					sb.append("\"");
				}
			sb.append(">\n");
						    	
			sb.append("</a>\n");
		    	        
			sb.append("<a class=\"");
			sb.append(getMenuItemClassForUser(context));
			sb.append("\"");
				if (hasUser(context))
				{
					sb.append(" href=\"");
					sb.append("javascript:jsGo.go('getMapPage')");
					sb.append("\"");
				}
			sb.append(">\n");
						    	        
			sb.append("</a>\n");
		    	        
			sb.append("<div class=\"clear\"></div>\n");
	    
			sb.append("</nav>\n");
			
			// The fullscreen container is emitted empty. It is only written when the steps
			// fragment supplied a diaporama.
			if (showListSlideshow)
			{
				sb.append("<div class=\"swiper-container-full  swiper-container-full-hidden\">\n");
					sb.append("<div class=\"swiper-wrapper\"></div>\n");
					sb.append("<div class=\"swipper-watermark\"></div>\n");
					sb.append("<div class=\"swiper-pagination\"></div>\n");
					sb.append("<a class=\"swiper-loupe\" href=\"javascript:closeDiaporamaFullscreen('page_itineraire');\">\n");
					sb.append("</a>\n");
				sb.append("</div>");
			}
			
			// Both popups are always present but hidden. The javascript: links elsewhere on the
			// page toggle them, and the download popup repeats the raw POI title and the content
			// size.
			sb.append("<div class=\"popup  popup_download  display_none\">\n");
			    sb.append("<div class=\"popup_container\">\n");
			    	sb.append("<div class=\"popup_wrapper\">\n");
			    		sb.append("<div class=\"popup_content\">\n");
			    			sb.append("<div class=\"popup_title\">");
			    			sb.append(Localization.getString("route.downloadPopupTitle"));
			    			sb.append("</div>\n");
			    			sb.append("<div class=\"popup_description\">");
			    			sb.append(Localization.getString("route.downloadPopupDescription") + "\"" + poi.getTitle() + "\"" + "&nbsp;(" + contentSizeText + ")");
			    			sb.append("</div>\n");
			    			sb.append("<div class=\"popup_button_wrapper\">\n");
			    			
			    				sb.append("<a class=\"popup_button  popup_button_cancel\" href=\"javascript:hidePopupDownloadRoute();\">\n");
			    				sb.append("</a>\n");
			    				
			    				sb.append("<a class=\"popup_button  popup_button_download\" href=\"javascript:startDownloadRoute();\">\n");
			    				sb.append("</a>\n");
			    				
			    			sb.append("</div>\n");
			    		sb.append("</div>\n");
			    	sb.append("</div>\n");
			    sb.append("</div>\n");
			sb.append("</div>\n");
	
			sb.append("<div class=\"popup  popup_start  display_none\">\n");
			    sb.append("<div class=\"popup_container\">\n");
			    	sb.append("<div class=\"popup_wrapper\">\n");
			    		sb.append("<div class=\"popup_content\">\n");
			    			sb.append("<div class=\"popup_title\">");
		    				sb.append(Localization.getString("route.startWarningTitle"));
			    			sb.append("</div>\n");
			    			sb.append("<div class=\"popup_description\">");
			    			sb.append(Localization.getString("route.startWarningText"));
			    			sb.append("</div>\n");
			    			sb.append("<div class=\"popup_button_wrapper\">\n");
			    			
			    				sb.append("<a class=\"popup_button  popup_button_start\" href=\"javascript:startRoute();\">\n");
			    				sb.append("</a>\n");
			    				
			    			sb.append("</div>\n");
			    		sb.append("</div>\n");
			    	sb.append("</div>\n");
			    sb.append("</div>\n");
			sb.append("</div>\n");
	
			
			// Closes the outer wrapper div opened before the main content.
			sb.append("</div>\n");
	
		//Videos instantiations
		if (hasVideo)
		{
			sb.append("<script type=\"text/javascript\" language=\"JavaScript\">");
			sb.append(buildVideoScript(mediaItems));
			sb.append("</script>");
		}
		if (hasVideo)
		{
			sb.append("<script type=\"text/javascript\" language=\"JavaScript\">\n");
		    sb.append("\t\tfunction pv(id) { \n");
		    	
		    sb.append("\t\t\tvideoPlayer.playVideo(videosToPlay[id].videoPlayerId, videosToPlay[id].videoPlayerWidth, videosToPlay[id].videoPlayerHeight);\n");
		    	
		    sb.append("\t\t}\n");
		    sb.append("\t</script>");
		}  
			
		// Runs once the document is ready, after jQuery has loaded. It reads the globals hasDiapo,
		// diapoDelai, hasFS, hasElementToScrollTo, elementIdToScrollTo and hasAudio. These are not
		// declared in this method, so the head scripts emitted earlier must declare them.
		sb.append("<script>\n");
		sb.append("\t\t$(document).ready(function () {\n");
		sb.append("\t\t\tpreventGhostClick(500);\n");
	
		sb.append("\t\t\tif (hasDiapo) {\n");
	    		sb.append("\t\t\t\tinitDiaporamaThumb('page_itineraire', diapoDelai, hasFS);\n");
	    	sb.append("\t\t\t}\n");
			sb.append("\t\t\tif (isDownloadingRouteContent) {\n");
			sb.append("\t\t\t\tshowPopupIsDownloadingRoute();\n");
			sb.append("\t\t\t}\n");
	    
		    sb.append("\t\t\tdisplayBottomButtonWrapperScroll('page_itineraire');\n");
		
		    
		    sb.append("\t\t\tif (hasElementToScrollTo) {\n");
			    sb.append("\t\t\t\tscrollToElement('page_itineraire', elementIdToScrollTo);\n");
		    sb.append("\t\t\t}\n");
	
		    sb.append("\t\t\tif (hasAudio) {\n");
				sb.append("\t\t\t\tinitPlayerAudio();\n");
				sb.append("\t\t\t\tbindProgressbarTap();\n");
		    sb.append("\t\t\t}\n");
		        
		sb.append("\t\t});\n");
		sb.append("\t</script>\n");
		sb.append("</body>\n");
		sb.append("</html>\n");
		// The finished markup is wrapped together with the original page object.
		return new HtmlResponse(sb.toString(), page);
	
	
		}
        // Reached only when the route has no details. Callers therefore get null instead of a
        // response.
        return null;
    }

}
