/*
 * Builds the script fragments and CSS class names that POI page renderers embed in their pages,
 * from map items, their linked elements and link lists, and the current session. Static helpers
 * turn parameter sets into slideshow and location data. Instance helpers read the session's
 * DATA_FOI_ID attribute through the PortalContext service for menus, home links and user checks.
 * Navigation state lives in the protected fields: loadNavigation or loadUserNavigation must run
 * before buildBaseScript, hasContinueButton, isNavigationTimer or getNavigationUrl read it.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalHelper;
import com.briravio.portal.data.item.Link;
import com.briravio.portal.data.item.LinkList;
import com.briravio.portal.data.item.LinkedElement;
import com.briravio.portal.data.item.MapItem;
import com.briravio.portal.data.item.geo.GridPosition;
import com.briravio.portal.data.param.ParamParser;
import com.briravio.portal.data.param.ParamSet;
import com.briravio.portal.data.param.types.IntParameter;
import com.briravio.portal.data.param.types.LocationParams;
import com.briravio.portal.data.param.types.SlideshowParams;
import com.briravio.portal.data.param.types.StringArrayParam;
import com.briravio.portal.data.param.types.StringListParam;
import com.briravio.portal.data.param.types.TimeListParam;
import com.briravio.portal.geotransform.IGeoTransformer;
import com.briravio.portal.media.MediaResolver;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.render.Renderer;
import com.briravio.session.SessionKeys;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base renderer for every POI page. Builds the script snippets (slideshow,
 * navigation timer, menu classes, map controls...) used by the embedded page.
 */
public abstract class PageRenderer implements Renderer {

	/**
	 * One PortalHelper instance, shared through this static field by every renderer.
	 */
	public static final PortalHelper sharedHelper = new PortalHelper();
	/**
	 * loadNavigation and loadUserNavigation set this to true when a navigation link exists and to
	 * false otherwise; hasContinueButton reads it.
	 */
	protected boolean continueButtonEnabled = false;
	/**
	 * Read by hasBackButton; no method in this class assigns it after its initial false.
	 */
	protected boolean backButtonEnabled = false;
	/**
	 * Holds the link built by the last loadNavigation or loadUserNavigation call, or null;
	 * buildBaseScript and getNavigationUrl read its url and delay.
	 */
	protected TimedLink navigationTimer = null;
	/**
	 * True only when loadNavigation found a link whose parsed delay is above 0; loadUserNavigation
	 * leaves it unchanged.
	 */
	protected boolean hasNavigationTimer = false;
	
	/**
	 * Types 30, 50, 60, 80 and 90 all give 1, and any other value gives -1.
	 */
	public static int getSlideshowAttachmentIndex(int mediaType) {
		switch(mediaType) {
		case 30:
		case 90:
			return 1;
		case 80:
		case 50:
			return 1;
		case 60:
			return 1;
		}
		return -1;
	}
	
	/**
	 * Returns 12 for 360, 3 for 250, 30 and 165, and -1 for any other type; every branch
	 * overwrites the starting value 3.
	 */
	public static int getImageAttachmentIndex(int mediaType) {
		int count = 3;
		switch (mediaType) {
		case 360:
			count = 12;
			break;
		case 250:
		case 30:
		case 165:
			count = 3;
			break;
		default:
			count = -1;
		}
		return count;
	} 
	
	/**
	 * Returns null when the item has no linked element for the category, or when that element's
	 * URL is null or empty. Otherwise it returns a Location whose autoplay, delay, label and size
	 * come from the element's parameter string.
	 */
	public static Location createLocation(MapItem mi, int categoryId) {
		LinkedElement linkedElement = mi.getLinkedElement(categoryId);
		if (linkedElement != null && linkedElement.getUrl() != null && linkedElement.getUrl().length() > 0) {
			String param = linkedElement.getParams();
			// With no parameter string, the location keeps its URL but has no autoplay, no delay,
			// no label and a 0 by 0 size.
			if (param == null || param.length() == 0) {
				return new Location(linkedElement.getUrl(), false, 0, null, 0, 0);
			}

			LocationParams params = new LocationParams();
			params.parse(param);
			int[] scale = params.getSize();
			// When the parsed parameters carry no size, they are ignored and the same plain
			// Location is returned as for an empty string.
			if (scale != null) {
				// Delays below 1000 are taken as seconds, so 5 becomes 5000, while 2500 stays
				// 2500.
				return new Location(linkedElement.getUrl(), params.isAutoPlay(),
						(params.getDelay() < 1000 ? params.getDelay() * 1000 : params.getDelay()), params.getLabel(), scale[0], scale[1]);
			}
			return new Location(linkedElement.getUrl(), false, 0, null, 0, 0);
		}
		return null;
	}
	
	/**
	 * Reads the nPauseImage integer parameter and returns milliseconds, or returns 0 with a
	 * console message when the parameter is absent.
	 */
	protected int getPauseTime(ParamSet params) { 
		IntParameter duree = (IntParameter) params.getParam("nPauseImage");

		if (duree == null) {
			System.err.println("WTF diaporama sans param IntParameter time");
			return 0;
		}

		// Values above 1000 are kept as milliseconds and smaller ones are multiplied, so 4 gives
		// 4000 and 1500 stays 1500.
		return (duree.getValue() > 1000 ? duree.getValue() : duree.getValue() * 1000) ;
	}

	/**
	 * Turns the imageFlash list into SlideImage entries, each with a resolved URL, an optional
	 * legend from the legends parameter and the set's common size. Returns null when the list is
	 * missing or empty, or when no URL resolves.
	 */
	public static List loadSlideshowImages(ParamSet params, MediaResolver resolver) {
		List imgs = new LinkedList();
		StringListParam listImg = (StringListParam) params.getParam("imageFlash");

		if (listImg == null) {
			System.err.println("WTF diaporama sans param listImg imageFlash");
			return null;
		}

		if (listImg.size() == 0) {
			System.err.println("WTF diaporama param listImg imageFlash vide");
			return null;
		}
		
		int[] size = params.getSize();

		StringArrayParam legends = (StringArrayParam) params.getParam("legends");
		TimeListParam times =  (TimeListParam) params.getParam("times");

		Iterator images = listImg.iterator();
		int count = 1;
		while(images.hasNext()) {
			SlideImage slideImage = new SlideImage();
			// Resolution can yield null, and such images are skipped below, but count still
			// advances, so the numbers of kept images can have gaps such as 1 and 3.
			slideImage.url = resolver.resolve((String) images.next(), true);
			// Legends are matched by position: image n takes legends.get(n-1).
			if (legends != null && legends.size()!=0) {
				slideImage.legend = legends.get(count-1);
			}
			slideImage.number = count++;
			// getSize() gives [width, height], and every image gets the same pair.
			slideImage.height = size[1];
			slideImage.width = size[0];
			if(slideImage.url != null) {
				imgs.add(slideImage);
			}
		}
		// If every image was dropped, the result becomes null, so callers see the same result as
		// for missing input.
		if(imgs.size() == 0) {
			imgs = null;
		}
		return imgs;
	}
	
	/**
	 * Works like loadSlideshowImages but keeps each URL as written, without a resolver, and keeps
	 * every entry, so once past the two null checks the list has at least one image.
	 */
	public static List loadSlideshowLocal(ParamSet params) {
		List imgs = new LinkedList();
		StringListParam listImg = (StringListParam) params.getParam("imageFlash");
		
		if (listImg == null) {
			System.err.println("WTF diaporama sans param listImg imageFlash");
			return null;
		}
		
		if (listImg.size() == 0) {
			System.err.println("WTF diaporama param listImg imageFlash vide");
			return null;
		}

		int[] size = params.getSize();
		
		StringArrayParam legends = (StringArrayParam) params.getParam("legends");
		TimeListParam times =  (TimeListParam) params.getParam("times");
		
		Iterator images = listImg.iterator();
		int count = 1;
		while(images.hasNext()) {
			SlideImage slideImage = new SlideImage();
			slideImage.url = (String) images.next();
			if (legends != null && legends.size()!=0) {
				slideImage.legend = legends.get(count-1);
			}
			slideImage.number = count++;
			slideImage.height = size[1];
			slideImage.width = size[0];
			imgs.add(slideImage);
		}
		return imgs;
	}
	
	/**
	 * Returns null when the item has no linked element with a non-empty URL for the category. When
	 * forceAnimation is set, it overrides the parameters: autoplay is on and the delay is 3000 ms.
	 */
	protected Slideshow createSlideshow(MapItem mi,int categoryId, boolean forceAnimation) {
		LinkedElement linkedElement = mi.getLinkedElement(categoryId);
		if (linkedElement != null && linkedElement.getUrl() != null && linkedElement.getUrl().length() > 0) {
			String params = linkedElement.getParams();
			if (params == null || params.length() == 0) {
				// Without parameters, autoplay and the 3000 ms delay apply only when
				// forceAnimation is set; otherwise the delay is 0.
				return new Slideshow(this, linkedElement.getUrl(), forceAnimation, (forceAnimation ? 3000 : 0), null);
			}
			SlideshowParams slideshowParams= ParamParser.parseSlideshow(params);
			if (slideshowParams != null) {
				String slideshowUrl = linkedElement.getUrl();
				boolean autoPlay = (forceAnimation ? true : slideshowParams.autoPlay);
				// Parameter delays under 1000 are read as seconds, so 4 gives 4000.
				int animDelay = (forceAnimation ? 3000 : (slideshowParams.delay < 1000 ? slideshowParams.delay*1000 : slideshowParams.delay)); 
				String slideshowLabel = slideshowParams.label;

				return new Slideshow(this, slideshowUrl, autoPlay, animDelay, slideshowLabel);
			}
			// cannot find the parameters, default
			return new Slideshow(this, linkedElement.getUrl(), forceAnimation, (forceAnimation ? 3000 : 0), null);
		}
		return null;
	}
	
	/**
	 * Joins every link id of the category into one getInfoFoi request, the first as id and later
	 * ones as id1, id2 and so on: ids A, B, C give getInfoFoi?id=A&id1=B&id2=C&TS=<current
	 * millis>. The link list's delay string goes to TimedLink. Returns null when the list is null
	 * or empty, or when its first link is null.
	 */
	protected TimedLink createNavigation(MapItem mi,int qui, int categoryId) {
		LinkList links = mi.getLinks(categoryId);

		if(links==null || links.size()==0) {
			return null;
		}

		Link link = links.get(0);
		if (link != null) {

			String url = link.getId();

			if (links.size() > 1) {
				for (int i = 1 ; i < links.size() ; i++) {
					 link = links.get(i);
					 url = url +"&id"+i+"="+ link.getId();
				}
			}
			
			// The TS timestamp differs on each call, so every URL this builds is distinct.
			url = "getInfoFoi?id="+url+"&TS="+System.currentTimeMillis();
			
			return new TimedLink(this, url, links.getDelay());
		}
		
		return null;
	}
	
	/**
	 * Stores the link from createNavigation and updates the button and timer flags; returns 1 when
	 * a link exists and 0 otherwise.
	 */
	protected int loadNavigation(MapItem mi, int categoryId) {
		navigationTimer = createNavigation(mi, 0, categoryId);
		if (navigationTimer != null) {
			continueButtonEnabled = true;
			// TimedLink stores a missing or unparsable delay as -1, so only a positive delay turns
			// the timer on.
			hasNavigationTimer = (navigationTimer != null && navigationTimer.delay > 0);
			return 1;
		} 
		continueButtonEnabled = false;
		hasNavigationTimer = false;
		return 0;
	}
	
	/**
	 * Works like loadNavigation but builds the link with createUserNavigation and sets only
	 * continueButtonEnabled, leaving hasNavigationTimer as it was.
	 */
	protected int loadUserNavigation(MapItem mi, int categoryId, RenderContext context) {
		navigationTimer = createUserNavigation(mi, categoryId, context);
		if (navigationTimer != null) {
			continueButtonEnabled = true;
			return 1;
		} 
		continueButtonEnabled = false;
		return 0;
	}
	
	/**
	 * Returns a nav: link only for items whose position is a GridPosition and only when the
	 * PortalContext supplies a geo transformer; otherwise returns null.
	 */
	protected String getGeoNavLink(MapItem mi, RenderContext context) {
		if(mi.hasPosition() && mi.getPosition() instanceof GridPosition) {
			GridPosition swissGridPos = (GridPosition) mi.getPosition();
			
			IGeoTransformer transformer = ((PortalContext)context.getService(PortalContext.class)).getGeoTransformer(); 

			if(transformer != null) {
				double[] crs84Pos = transformer.transform(swissGridPos.getX(), swissGridPos.getY(), swissGridPos.getZ());
				// The transformed pair is written second component first, so a result [a, b] gives
				// nav:b,a.
				return "nav:"+crs84Pos[1]+","+crs84Pos[0];
			}
		
		}
		return null;
	}

	/**
	 * The output depends only on timer: it declares the swiper variable, the delay and two fixed
	 * ratio thresholds.
	 */
	protected String buildSwiperScript(List slideImages, int timer) {

		StringBuffer sb = new StringBuffer();

		sb.append("var swiperThumb;");
		sb.append("var diapoDelai = "+timer+";");
		sb.append("var contain_img_if_ratio_under = 1.33;");
		sb.append("var contain_img_if_ratio_above = 2;");
		
		
		return sb.toString();
	}
	
	/**
	 * Emits new Array([urls],[legends],[[width,height],…]). Null legends become "" so the three
	 * arrays stay the same length.
	 */
	protected String buildSlideshowScript(List slideImages) {
		// Two images a and b, each 800 by 600 with no legends, give new
		// Array(["a","b"],["",""],[[800,600],[800,600]]);.
		StringBuffer sb = new StringBuffer();

		sb.append("var buttonLegendeText = \"Légende\";");

		sb.append("var img_fullscreen = new Array([\"");
		for (Iterator i = slideImages.iterator() ; i.hasNext() ; ) {
			SlideImage im = (SlideImage)i.next();
			sb.append(im.url);
			if (i.hasNext()) {
				sb.append("\",\"");
			}
		}
		// Separators are written only between items, so an empty list gives [""] for the URL and
		// legend arrays and [] for sizes.
		sb.append("\"],[\"");
		for (Iterator i = slideImages.iterator() ; i.hasNext() ; ) {
			SlideImage im = (SlideImage)i.next();
			String legend = im.legend;
			if (legend == null) {
				legend = "";
			}
			sb.append(legend);
			if (i.hasNext()) {
				sb.append("\",\"");
			}
		}
		sb.append("\"],");
		sb.append("[");
		for (Iterator i = slideImages.iterator() ; i.hasNext() ; ) {
			sb.append("[");
			SlideImage im = (SlideImage)i.next();
			sb.append(im.width);
			sb.append(",");
			sb.append(im.height);
			sb.append("]");
			if (i.hasNext()) {
				sb.append(",");
			}
		}
		sb.append("]");
		sb.append(");");
		return sb.toString();
	}
	
	/**
	 * Declares the hasFS, hasDiapo and hasNavigationTimer flags for the page script. navTimer and
	 * goToURL are added only when hasNavigationTimer is true, and loadNavigation sets that flag
	 * together with a non-null navigationTimer, so navigation must be loaded first.
	 */
	protected String buildBaseScript(boolean slideshow, boolean fullscreen) {
		
		StringBuffer sb = new StringBuffer(); 
		sb.append("var hasFS = "); sb.append(fullscreen ? "true" : "false"); sb.append(";");
		sb.append("var hasDiapo = "); sb.append(slideshow ? "true" : "false"); sb.append(";");
		sb.append("var hasNavigationTimer = "); sb.append(hasNavigationTimer ? "true" : "false"); sb.append(";");
		
		if (hasNavigationTimer) {
			sb.append("var navTimer = "); sb.append(navigationTimer.delay); sb.append(";");
			sb.append("function goToURL(){ jsGo.go('"); sb.append(navigationTimer.url); sb.append("'); }");
		}

		return sb.toString();
	}

	/**
	 * Appends a hasAudio flag after the base script's declarations.
	 */
	protected String buildScriptWithAudio(boolean slideshow, boolean fullscreen, boolean audio) {

		StringBuffer sb = new StringBuffer();
		sb.append(buildBaseScript(slideshow, fullscreen));
		sb.append("var hasAudio = "); sb.append(audio ? "true" : "false"); sb.append(";");
		return sb.toString();
	}

	protected boolean isAvailable(RenderContext context) {
		return true;
	}
	

	
	/**
	 * Builds the link exactly as createNavigation does: ids A, B give
	 * getInfoFoi?id=A&id1=B&TS=<current millis>.
	 */
	protected TimedLink createUserNavigation(MapItem mi,int categoryId, RenderContext context) {
		LinkList links = mi.getLinks(categoryId);

		if(links==null || links.size()==0) {
			return null;
		}
		
		Link link = links.get(0);
		if (link != null) {

			String url = link.getId();

			if (links.size() > 1) {
				for (int i = 1 ; i < links.size() ; i++) {
					 link = links.get(i);
					 url = url +"&id"+i+"="+ link.getId();
				}
			}
			
			url = "getInfoFoi?id="+url+"&TS="+System.currentTimeMillis();
			
			return new TimedLink(this, url, links.getDelay());
		}
		
		return null;
		}
	
	/**
	 * Formats milliseconds as mm:ss, or returns "?" for -1. For example, 125000 gives 2 minutes
	 * and 125-120 = 5 seconds, so "02:05". Minutes are not wrapped into hours, so 3725000 gives
	 * "62:05".
	 */
	protected String formatTime(int time)
	{
		if (time == -1)
		{
			return "?";
		} 
		else 
		{
			DecimalFormat f = new DecimalFormat("00");
			long minutes = TimeUnit.MILLISECONDS.toMinutes(time) ;
			long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - 
					TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time));
			return ""+f.format(minutes)+":"+f.format(seconds);
		}
	}
	
	/**
	 * Returns the plain menu class when the session holds a DATA_FOI_ID and adds the disabled
	 * class when it does not.
	 */
	protected String getMenuItemClassForUser(final RenderContext context) {
		final String idDataFoi;
		idDataFoi = (String) ((PortalContext) context.getService(PortalContext.class)).getAttribute(SessionKeys.DATA_FOI_ID);
		// actif
		if(idDataFoi != null) {
			return "main_menu_item";		
		}
		// inactif
		return "main_menu_item main_menu_item_disabled";		
	}

	/**
	 * True when the session's DATA_FOI_ID attribute is set.
	 */
	protected boolean hasUser(final RenderContext context) {
		return (((String) ((PortalContext) context.getService(PortalContext.class)).getAttribute(SessionKeys.DATA_FOI_ID)) != null);	
	}
	
	/**
	 * Returns false when the session has no DATA_FOI_ID; otherwise returns true when sourceId is
	 * null or differs from it.
	 */
	protected boolean isDifferentFromUser(String sourceId, RenderContext context) {
		String currentId = (String) ((PortalContext) context.getService(PortalContext.class)).getAttribute(SessionKeys.DATA_FOI_ID);
		if (currentId == null) {
			return false;
		}
		return (sourceId == null || !currentId.equals(sourceId));
	}
	
	/**
	 * Points the home link at the session's current item through getInfoFoi when one is stored,
	 * and at getHomePage otherwise.
	 */
	protected String getHomeLink(final RenderContext context) {
		String data = (String) ((PortalContext) context.getService(PortalContext.class) ).getAttribute(SessionKeys.DATA_FOI_ID);
		if(data != null) {
			return "javascript:jsGo.go('getInfoFoi?id="+ data +"')";
		}
		return "javascript:jsGo.go('getHomePage')";
	}

	protected String getMenuItemClass(final RenderContext context) {
		return "main_menu_item";
	}
	
	/**
	 * There are three outcomes: the active class when id equals the session's DATA_FOI_ID, the
	 * disabled class when the session has none, and the plain class for any other id.
	 */
	protected String getActiveMenuItemClass(String id, RenderContext context) {
		String activePoiId = (String) ((PortalContext) context.getService(PortalContext.class)).getAttribute(SessionKeys.DATA_FOI_ID);
		if (activePoiId == null || id == null || !activePoiId.equals(id)) {
			return "main_menu_item" +(activePoiId==null ? " main_menu_item_disabled" : "");
		}
		return "main_menu_item main_menu_item_active";
	}	
	
	protected String toHttpUrl(String nakedUrl) {
		nakedUrl = nakedUrl.trim();
		String lower = nakedUrl.toLowerCase();
		if(!(lower.startsWith("http://")||lower.startsWith("https://")))
		{
			nakedUrl = "http://"+nakedUrl;
		}
		
		return nakedUrl;
	}

	/**
	 * These are the same types for which getImageAttachmentIndex returns a non-negative value:
	 * 360, 250, 30 and 165.
	 */
	protected boolean isMapType(int idTemplate) {
		if(idTemplate == 360 || idTemplate ==250 || idTemplate ==30 || idTemplate ==165) {
			return true;
		}
		return false;
	}

	/**
	 * These are the types for which getSlideshowAttachmentIndex gives 1, plus 165.
	 */
	protected boolean isSlideshowType(int idTemplate) {
		if (idTemplate == 30 || idTemplate ==50 || idTemplate == 80 || idTemplate ==90 || idTemplate ==60 || idTemplate ==165) {
			return true;
		}
		return false;
	}
	
	protected boolean hasContinueButton() {
		return this.continueButtonEnabled;
	}
	
	protected boolean hasBackButton() {
		return this.backButtonEnabled;
	}

	protected boolean isNavigationTimer() {
		return this.hasNavigationTimer;
	}
	
	/**
	 * Returns an empty string rather than null when no navigation link was loaded.
	 */
	protected String getNavigationUrl() {
		return (this.navigationTimer != null ? this.navigationTimer.url : "");
	}
	
	/**
	 * Trims the string and replaces only space characters, so " Le Port " gives "Le-Port"; any
	 * other whitespace inside is kept.
	 */
	protected String slugify(String s) {
		return s.trim().replace(' ','-');
	}
	
	protected String trimValue(String s) {
		return s.trim();
	}
	
	/**
	 * A null or empty id gives hasElementToScrollTo = false and an empty elementIdToScrollTo.
	 */
	protected String buildScrollScript(String id) {
		StringBuffer buf =  new StringBuffer()
		.append("var hasElementToScrollTo = ").append(id != null && id.length() != 0? "true" : "false").append("; ")
		.append("var elementIdToScrollTo = '").append((id == null ||id.length() == 0? "" : id)).append("';");
		return buf.toString();
	}
	
	/**
	 * Reads only the first image, with integer division: height 3 of width 12 gives 25. An empty
	 * list or a width of 0 throws.
	 */
	protected int getHeightPercent(List diaporamaImages) {
		return ((SlideImage)diaporamaImages.get(0)).height*100/((SlideImage)diaporamaImages.get(0)).width; 
	}
	
	/**
	 * The emitted function calls the M setter for fontSize_M, the L setter for fontSize_L and the
	 * XL setter for any other value, then returns the value it received.
	 */
	protected String buildFontSizeScript() {

		return (new StringBuffer()
			.append("\n")
			.append("function camOut_setBodyFontSize(fontSize)\t{ ")
			.append("if (fontSize == 'fontSize_M' ) { fontManager.setFontSizeM(); } else if (fontSize == 'fontSize_L' ) { fontManager.setFontSizeL(); } else { fontManager.setFontSizeXL(); } ")
			.append("return fontSize; ")
			.append("}\n")
			.toString());

	}
	
	/**
	 * Declares four global functions, each delegating to one mapManager call: change orientation,
	 * refocus, zoom out and zoom in.
	 */
	protected String buildMapControlScript() {
		return (new StringBuffer()
			.append("function camOut_carteOrienter() { mapManager.changeOrientation(); }")
			.append("function camOut_carteRecentrer() { mapManager.refocus(); }")
			.append("function camOut_carteZoomMoins() { mapManager.zoomOut(); }")
			.append("function camOut_carteZoomPlus() { mapManager.zoomIn(); }")
			.toString());
	}
}
