package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.android.video.VideoHelper;
import com.briravio.media.ResourceLocator;
import com.briravio.navigation.InitialMediaResolver;
import com.briravio.portal.Portal;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.model.catalog.Catalog;
import com.briravio.portal.model.media.MediaPool;
import com.briravio.portal.model.page.Attachment;
import com.briravio.portal.model.page.Field;
import com.briravio.portal.model.page.Page;
import com.briravio.portal.model.page.Poi;
import com.briravio.portal.resource.UrlResolver;
import com.briravio.portal.service.Configuration;
import com.briravio.portal.service.ServiceLocator;
import com.briravio.util.Messages;
import com.briravio.util.data.list.PageSelection;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Base class for renderers using "standard" items (information, audio, video).
 */
public abstract class ItemRenderer extends PageRenderer {

	/**
	 * Returns the link for the image that must be displayed for the given page
	 * and media type.
	 * 
	 * @param p
	 *            the page
	 * @param mediaType
	 *            the type of the media
	 * @param services
	 *            the services
	 * @return the URL of the image.
	 */
	protected String findMediaThumbnail(Page p, int mediaType,
			ServiceLocator services) {
		// Looks up the configuration and resolver up front because the slideshow branch needs the
		// media pool from the configuration.
		Configuration config = (Configuration) ((Portal) services.getService(Portal.class)).getComponent(PortalKeys.CONFIGURATION);
		UrlResolver resolver = (UrlResolver) services.getService(UrlResolver.class);
		String imageUrl = null;
		// The fallback attachment is read only when this one is missing or has an empty name. A
		// non-image name here ends the search and the method returns null.
		Attachment image = p.getAttachment(getImageAttachmentIndex(mediaType));
		if (image != null && image.getFileName() != null && image.getFileName().length() != 0) {
			// The extension test lower-cases the name first, so "PHOTO.JPG" matches as well.
			if (image.getFileName().toLowerCase().endsWith(".jpg")
					|| image.getFileName().toLowerCase().endsWith(".jpeg")
					|| image.getFileName().toLowerCase().endsWith(".png")) {
				// Returns the resolved URL directly, without the ResourceLocator step at the end.
				return resolver.resolve(image.getFileName(), true);
			}
		} else {
			image = p.getAttachment(getSlideshowAttachmentIndex(mediaType));
			if (image != null && image.getFileName() != null && image.getFileName().length() != 0) {
				// Exact, case-sensitive match on the whole file name.
				if (image.getFileName().equals("diaporama.swf")) {
					MediaPool pool = config.getPool(image.getFileName());
					// We have a slideshow; get the first slide of this
					// slideshow
					if (pool != null && pool.contains(image.getReference())) {
						List<SlideImage> slideshow = pool != null ? loadSlideshowLocal(pool)
								: null;
						// An empty slideshow leaves imageUrl null, so no thumbnail is returned.
						if (slideshow != null && slideshow.size() >= 1)
							imageUrl = slideshow.get(0).url;
					}
				} else if (image.getFileName().toLowerCase().endsWith(".jpg")
						|| image.getFileName().toLowerCase().endsWith(".jpeg")
						|| image.getFileName().toLowerCase().endsWith(".png")) {
					// Keeps the raw file name. It is turned into a location by the ResourceLocator
					// below, not by the resolver.
					imageUrl = image.getFileName();
				}
			}
		}
		if (imageUrl == null) {
			return null;
		} else {
			ResourceLocator resourceSelector = (ResourceLocator) services
					.getService(ResourceLocator.class);
			// With no ResourceLocator registered there is no thumbnail rather than an unlocated
			// path.
			if(resourceSelector == null) {
				return null;
			}
			return resourceSelector.locate(imageUrl, "file://", p.getId());
		}
	}

	/**
	 * Returns the URL of the icon to display for the given page, depending on
	 * its highest-priority media.
	 * 
	 * @param p
	 *            the page
	 * @param services
	 *            the services
	 * @return the URL of the icon.
	 */
	protected String getItemIcon(Page p, ServiceLocator services) {
		Catalog catalog = (Catalog) services
				.getService(Catalog.class);
		// Only the first media type of the page's catalog type decides which icon is used.
		int mediaType = catalog.getTypes().get(p.getType()).getMediaTypes()[0];
		Configuration config = (Configuration) ((Portal) services.getService(Portal.class)).getComponent(PortalKeys.CONFIGURATION);
		// Lookup order: priority icon, then the media's own thumbnail for slideshow and map types,
		// then the standard icon.
		String priorityIcon = config.getProperty("list.priority.icon.", p.getId(), p.getType(),
				mediaType);
		if (priorityIcon != null && priorityIcon.length() != 0) {
			// Priority icon defined for this section
			return ((UrlResolver) config.getResolver()).resolve(priorityIcon, true);
		} else if (isSlideshowType(mediaType) || isMapType(mediaType)) {
			// For these media types, try to use the media's own image
			String iconUrl = findMediaThumbnail(p, mediaType, services);
			// A null thumbnail falls through to the standard icon.
			if (iconUrl != null)
				return iconUrl;
		}
		// Use standard icon
		String icon = config.getProperty("list.icon.", p.getId(), p.getType(), mediaType);
		// An empty property counts as missing, so the result is null rather than a resolved empty
		// path.
		return icon != null && icon.length() != 0 ? ((UrlResolver) config.getResolver()).resolve(
				icon, true) : null;
	}

	/**
	 * Returns the name of the CSS class to use with the given page if it is
	 * the initial media and belongs to the given items.
	 * 
	 * @param p
	 *            the page
	 * @param items
	 *            the items to look in
	 * @param services
	 *            the services
	 * @return a class name, or null
	 */
	protected String getListItemClass(Page p, List items,
			ServiceLocator services) {
		// Returns null if there is no resolver, no initial media for the page, or the initial
		// media is not among the items. Every element of items must be an Item.
		InitialMediaResolver resolver = (InitialMediaResolver) services.getService(InitialMediaResolver.class);
		if (resolver == null)
			return null;
		String initialMediaId = resolver.resolve(p.getId());
		if (initialMediaId == null)
			return null;
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				// The class name is built from the initial media ID, e.g. "liste_item_42" for ID
				// 42.
				if (((Item) items.get(i)).id.equals(initialMediaId))
					return "liste_item_" + initialMediaId;
			}
		}
		return null;
	}

	/**
	 * Returns the name of the CSS class to use with the given page, looking
	 * first in this section's items and then in the parent page's items.
	 * 
	 * @param p
	 *            the page
	 * @param items
	 *            the section's internal items
	 * @param parentItems
	 *            the parent's items
	 * @param services
	 *            the services
	 * @return a class name
	 */
	protected String getListItemClass(Page p, List items,
			List parentItems, ServiceLocator services) {
		// Does this page have its own class? (i.e. is it one of this section's
		// items?)
		String cssClass = getListItemClass(p, items, services);
		// If not, let's try in the parents items.
		if (cssClass == null)
			cssClass = getListItemClass(p, parentItems, services);
		// The section's own items take precedence, so the parent list is consulted only when they
		// give no class.
		return cssClass;
	}

	/**
	 * Turn the given section or POI into a link
	 * 
	 * @param p
	 *            the page to link
	 * @param from
	 *            the source (for navigation history purposes)
	 * @param services
	 *            the service locator
	 * @return a URL for this POI.
	 */
	protected String buildInfoLink(Poi p, String from,
			ServiceLocator services) {
		// With id 12 and from "s3" this gives "getInfoFoi?id=12&from=s3". The from parameter is
		// left out when from is null.
		return "getInfoFoi?id=" + p.getId()
				+ (from == null ? "" : "&from=" + from);
	}	

	/**
	 * Build information items from a list of pages.
	 * 
	 * @param selectedPages
	 *            the list of pages to display as information items.
	 * @param services
	 *            the services
	 * @return a list of information items
	 */
	protected List buildItems(PageSelection selectedPages, ServiceLocator services) {
		Catalog catalog = ((Portal) services.getService(Portal.class)).getCatalog();
		List items = new LinkedList();
		// Items keep the order of the selection.
		for (int i = 0; i < selectedPages.size(); i++) {
			Page page = (Page) selectedPages.get(i);
			// Pages whose first media type is 90 are not listed
			if (catalog.getTypes().get(page.getType()).getMediaTypes()[0] == 90)
				continue;
			// The selection's ID is passed as the link's source.
			InfoItem infoItem = new InfoItem(this, page.getId(), buildInfoLink(
					page.getPoi(), selectedPages.getId(), services), getItemIcon(page, services), page.getTitle(), null);

			items.add(infoItem);
			// Only the item built from index 0 gets the navigation link. If that page was skipped
			// above, no item gets it.
			if(i==0) {
				infoItem.setNavLink(getGeoNavLink(page, services));
			}
		}
		return items;
	}

	/**
	 * Checks whether the given list of items contains an audio item.
	 * 
	 * @param items
	 *            the list of items
	 * @return true if at least one item is an audio, false otherwise.
	 */
	protected boolean containsAudio(List items) {
		// items must not be null. In the two-list variant, parentItems is scanned only when items
		// has no audio.
		Iterator iter = items.listIterator();
		while (iter.hasNext()) {
			Item item = (Item) iter.next();
			if (item instanceof AudioItem)
				return true;
		}
		return false;
	}

	/**
	 * Checks whether one of the given list of items contains an audio item.
	 * 
	 * @param items
	 *            the list of items
	 * @param parentItems
	 *            the list of parent's items
	 * @return true if at least one item is an audio, false otherwise.
	 */
	protected boolean containsAudio(List items, List parentItems) {
		return containsAudio(items) || containsAudio(parentItems);
	}

	/**
	 * Builds a list of "media" items (audios, videos), that will be reused to
	 * build JS scripts later.
	 * 
	 * @param selectedPages
	 *            the pages to parse
	 * @param services
	 *            the services
	 * @return a list of items (audios, videos)
	 */
	protected List buildMediaItems(PageSelection selectedPages, ServiceLocator services) {
		Catalog catalog = ((Portal) services.getService(Portal.class)).getCatalog();
		UrlResolver resolver = (UrlResolver) services.getService(UrlResolver.class);
		VideoHelper videoHelper = (VideoHelper) services.getService(VideoHelper.class);
		List items = new LinkedList();
		// Audio and video players are numbered separately, from 0, in selection order. A dropped
		// media item does not use up a number.
		int audioPlayerId = 0;
		int videoPlayerId = 0;
		for (int i = 0; i < selectedPages.size(); i++) {
			boolean add = true;
			Item item = null;
			Page page = (Page) selectedPages
					.get(i);
			int displayedMediaType = catalog.getTypes().get(page.getType())
					.getMediaTypes()[0];
			// Type 600 is built as audio and 700 as video. Any other type becomes an information
			// item.
			if (displayedMediaType == 600) {
				Field name = page.getField(1);
				// Let's get a good label for this audio
				String audioName = name != null ? name.getText() : Messages
						.get("poi.audio");
				// Name could be 0-length in which case we must
				// display a default value
				audioName = audioName.length() == 0 ? Messages.get("poi.audio")
						: audioName;
				AudioMedia media = findAudioMedia(page, 1, false);
				if (media != null && media.url != null) {
					String mediaPath = resolver.resolve(media.url, true);
					item = new AudioItem(this, page.getId(), audioPlayerId++,
							media.url, mediaPath, media.autoPlay, media.delay,
							audioName);
				} else {
					// Audio pages without a media URL are left out of the list.
					add = false;
				}
			} else if (displayedMediaType == 700) {
				Field name = page.getField(1);
				// Let's get a good label for this video
				String videoName = name != null ? name.getText() : Messages
						.get("poi.video");
				// Name could be 0-length in which case we must
				// display a default value
				videoName = videoName.length() == 0 ? Messages.get("poi.video")
						: videoName;
				VideoMedia video = findVideoMedia(page, 1);
				if (video != null && video.url != null) {
					String mediaPath = resolver.resolve(video.url, true);
					String posterUrl = mediaPath;
					if (videoHelper != null) {
						// This value becomes the video's poster. It is "?" when no VideoHelper is
						// available.
						posterUrl = slugify(videoHelper.getThumbnail(mediaPath));
					} else {
						posterUrl = "?";
					}
					// The unresolved video URL is stored as the item's mediaPath and the resolved
					// path as its link.
					item = new VideoItem(this, page.getId(), videoPlayerId++,
							video.url, mediaPath, posterUrl,
							video.autoPlay, video.delay, videoName,
							video.width, video.height);
				} else {
					add = false;
				}
			} else {
				// Unlike buildItems, no page type is skipped here and no navigation link is set.
				item = new InfoItem(this, page.getId(), buildInfoLink(
						page.getPoi(), selectedPages.getId(), services), getItemIcon(page, services), page.getTitle(), null);
			}
			if (add) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Checks whether the given list of items contains a video item.
	 * 
	 * @param items
	 *            the list of items
	 * @return true if at least one item is an video, false otherwise.
	 */
	protected boolean containsVideo(List items) {
		Iterator iter = items.listIterator();
		while (iter.hasNext()) {
			Item item = (Item) iter.next();
			if (item instanceof VideoItem)
				return true;
		}
		return false;
	}

	/**
	 * Checks whether one of the given list of items contains a video item.
	 * 
	 * @param items
	 *            the list of items
	 * @param parentItems
	 *            the list of parent's items
	 * @return true if at least one item is an video, false otherwise.
	 */
	protected boolean containsVideo(List items, List parentItems) {
		return containsVideo(items) || containsVideo(parentItems);
	}

	/**
	 * Build an audio player script. Only the audio items of the list are
	 * used.
	 * 
	 * @param items
	 *            the list of items (we will only work with audios here).
	 * @return the JS script for this page.
	 */
	protected String buildAudioScript(List items) {
		// Gives "var audios = [];" for a list without audio, else entries like {"audioPlayerId" :
		// "audio_player_0", ...}.
		StringBuffer script = new StringBuffer();
		script.append("var audios = [");
		boolean firstElement = true;
		Iterator iterator = items.listIterator();
		while (iterator.hasNext()) {
			Item item = (Item) iterator.next();
			if (item instanceof AudioItem) {
				AudioItem audioItem = (AudioItem) item;
				if (firstElement)
					firstElement = false;
				else
					script.append(",");
				// Uses each item's own playerId, so IDs match those given in buildMediaItems.
				script.append("{\"audioPlayerId\" : \"audio_player_")
						.append(audioItem.playerId).append("\", \"audioUrl\" : \"")
						.append(audioItem.audioUrl)
						.append("\", \"autoplayAudio\" : ")
						.append((audioItem.autoplay) ? "true" : "false")
						.append(", \"autoplayDelay\" : ")
						.append(audioItem.autoplayDelay).append("}");
			}
		}
		script.append("];");
		return script.toString();
	}

	/**
	 * Build an audio player script. Only the audio items of the lists are
	 * used. This variant appends the POI's audios first and then the parent
	 * POI's, numbering the players in that order.
	 * 
	 * @param items
	 *            the list of items (we will only work with audios here).
	 * @param parentItems
	 *            the list of parent's items.
	 * @return the JS script for this page.
	 */
	protected String buildAudioScript(List items, List parentItems) {
		StringBuffer script = new StringBuffer();
		script.append("var audios = [");
		// Renumbers from 0 and ignores the items' playerId. Numbering runs on across both lists:
		// two own audios get 0 and 1, the parent's first gets 2.
		int audioPlayerId = 0;
		boolean firstElement = true;
		Iterator iterator = items.listIterator();
		while (iterator.hasNext()) {
			Item item = (Item) iterator.next();
			if (item instanceof AudioItem) {
				AudioItem audioItem = (AudioItem) item;
				if (firstElement)
					firstElement = false;
				else
					script.append(",");
				script.append("{\"audioPlayerId\" : \"audio_player_")
						.append(audioPlayerId++)
						.append("\", \"audioUrl\" : \"")
						.append(audioItem.audioUrl)
						.append("\", \"autoplayAudio\" : ")
						.append((audioItem.autoplay) ? "true" : "false")
						.append(", \"autoplayDelay\" : ")
						.append(audioItem.autoplayDelay).append("}");
			}
		}
		// parentItems must not be null. firstElement carries over, so the comma logic spans both
		// lists.
		iterator = parentItems.listIterator();
		while (iterator.hasNext()) {
			Item item = (Item) iterator.next();
			if (item instanceof AudioItem) {
				AudioItem audioItem = (AudioItem) item;
				if (firstElement)
					firstElement = false;
				else
					script.append(",");
				script.append("{\"audioPlayerId\" : \"audio_player_")
						.append(audioPlayerId++)
						.append("\", \"audioUrl\" : \"")
						.append(audioItem.audioUrl)
						.append("\", \"autoplayAudio\" : ")
						.append((audioItem.autoplay) ? "true" : "false")
						.append(", \"autoplayDelay\" : ")
						.append(audioItem.autoplayDelay).append("}");
			}
		}
		script.append("];");
		return script.toString();
	}

	/**
	 * Build an video player script. Only the video items of the list are
	 * used.
	 * 
	 * @param items
	 *            the list of items (we will only work with videos here).
	 * @return the JS script for this page.
	 */
	protected String buildVideoScript(List items) {
		StringBuffer script = new StringBuffer();
		script.append("var videosToPlay = [");
		boolean firstElement = true;
		Iterator iterator = items.listIterator();
		while (iterator.hasNext()) {
			Item item = (Item) iterator.next();
			if (item instanceof VideoItem) {
				VideoItem videoItem = (VideoItem) item;
				if (firstElement)
					firstElement = false;
				else
					script.append(",");
				// The player ID written is the item's mediaPath, i.e. the unresolved video URL,
				// not an index.
				script.append("{\"videoPlayerId\" : \"")
						.append(videoItem.mediaPath)
						.append("\", \"videoPlayerWidth\" : ")
						.append(videoItem.width)
						.append(", \"videoPlayerHeight\" : ")
						.append(videoItem.height).append("}");
			}
		}
		script.append("];");
		return script.toString();
	}

	/**
	 * Build an video player script. Only the video items of the lists are
	 * used. This variant appends the POI's videos first and then the parent
	 * POI's.
	 * 
	 * @param items
	 *            the list of items (we will only work with videos here).
	 * @param parentItems
	 *            the list of parent's items.
	 * @return the JS script for this page.
	 */
	protected String buildVideoScript(List items, List parentItems) {
		StringBuffer script = new StringBuffer();
		// Same content as the single-list variant but written without spaces, e.g. "var
		// videosToPlay=[{\"videoPlayerId\":...}];".
		script.append("var videosToPlay=[");
		boolean firstElement = true;
		Iterator iterator = items.listIterator();
		while (iterator.hasNext()) {
			Item item = (Item) iterator.next();
			if (item instanceof VideoItem) {
				VideoItem videoItem = (VideoItem) item;
				if (firstElement)
					firstElement = false;
				else
					script.append(",");
				script.append("{\"videoPlayerId\":\"")
						.append(videoItem.mediaPath)
						.append("\",\"videoPlayerWidth\":")
						.append(videoItem.width)
						.append(",\"videoPlayerHeight\":")
						.append(videoItem.height).append("}");
			}
		}
		iterator = parentItems.listIterator();
		while (iterator.hasNext()) {
			Item item = (Item) iterator.next();
			if (item instanceof VideoItem) {
				VideoItem videoItem = (VideoItem) item;
				if (firstElement)
					firstElement = false;
				else
					script.append(",");
				script.append("{\"videoPlayerId\":\"")
						.append(videoItem.mediaPath)
						.append("\",\"videoPlayerWidth\":")
						.append(videoItem.width)
						.append(",\"videoPlayerHeight\":")
						.append(videoItem.height).append("}");
			}
		}
		script.append("];");
		return script.toString();
	}
}
