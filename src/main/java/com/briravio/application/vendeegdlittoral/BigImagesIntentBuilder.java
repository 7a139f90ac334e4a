/*
 * Handles the home route for a POI. It checks camera permission, then builds an intent for the
 * big-images activity with localized texts, storage paths, the POI's JSON and the site's parameter
 * file. The activity is started half a second later on the UI handler. The method itself answers
 * at once with a blank black page, or with null when permission has to be asked for.
 */
package com.briravio.application.vendeegdlittoral;

import android.Manifest;
import android.content.Intent;

import com.briravio.localization.Localization;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.content.ContentItem;
import com.briravio.portal.content.items.PoiItem;
import com.briravio.portal.site.HtmlResponse;
import com.briravio.portal.site.PageHandler;
import com.briravio.portal.site.Request;
import com.briravio.portal.site.Response;
import com.briravio.portal.site.ScopedRequest;
import com.briravio.portal.site.Site;

import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

class BigImagesIntentBuilder implements PageHandler {

	final PortalStateHandler outer;

	BigImagesIntentBuilder(PortalStateHandler outer) {
		this.outer = outer;
	}

	@Override
	public Response handle(ContentItem item, Request request) {
		PortalContext portalContext = (PortalContext) ((ScopedRequest) request).lookup(PortalContext.class);
		Site site = (Site) portalContext.get(PortalKeys.SITE);
		PoiItem poi = (PoiItem) item;
		// A null item skips the launch but still gets the blank page.
		if (poi != null) {
			if (!this.outer.controller.impl.hasCameraPermission()) {
				// Request code 1 stands for the camera request; the progress indicator is hidden
				// and null is returned instead of the blank page.
				EasyPermissions.requestPermissions(this.outer.controller.impl, this.outer.controller.impl.getString(this.outer.controller.impl.getCameraRationaleId()), 1, new String[] { Manifest.permission.CAMERA });
				APlayerImpl.progressController.hide();
				return null;
			} else {
				Intent intent = new Intent(this.outer.controller.impl, this.outer.controller.impl.getBigImagesActivityClass());
				// Each key maps to the localized string of the same name, so the activity receives
				// ready-made text.
				HashMap keys = new HashMap();
				keys.put("bigimages.intro.infotext", Localization.getString("bigimages.intro.infotext"));
				keys.put("bigimages.virtualvisit.buttontext", Localization.getString("bigimages.virtualvisit.buttontext"));
				keys.put("bigimages.imhere.buttontext", Localization.getString("bigimages.imhere.buttontext"));
				keys.put("bigimages.back.buttontext", Localization.getString("bigimages.back.buttontext"));
				keys.put("bigimages.back.infotext", Localization.getString("bigimages.back.infotext"));
				keys.put("bigimages.camera.infotext", Localization.getString("bigimages.camera.infotext"));
				keys.put("bigimages.compass.infotext", Localization.getString("bigimages.compass.infotext"));
				keys.put("bigimages.slider.infotext", Localization.getString("bigimages.slider.infotext"));
				keys.put("bigimages.zoomAR.infotext", Localization.getString("bigimages.zoomAR.infotext"));
				keys.put("bigimages.zoomVR.infotext", Localization.getString("bigimages.zoomVR.infotext"));
				keys.put("bigimages.select.infotext", Localization.getString("bigimages.select.infotext"));
				intent.putExtra("keys", keys);
				intent.putExtra("baseDir", APlayerImpl.fileStorage.getBasePath());
				// These paths have no trailing slash: with base path "/sd/app" and site id "s1",
				// ncDir is "/sd/app/NC" and lfDir is "/sd/app/lf/s1".
				intent.putExtra("ncDir", (new StringBuilder(String.valueOf(APlayerImpl.fileStorage.getBasePath()))).append("/NC").toString());
				intent.putExtra("lfDir", (new StringBuilder(String.valueOf(APlayerImpl.fileStorage.getBasePath()))).append("/lf/").append(site.getId()).toString());
				// The text of POI field 5 is passed as json, and the parameters file is read from
				// the site on every call.
				intent.putExtra("json", poi.getField(5).getText());
				intent.putExtra("BigImagesParameters.json", site.readFile("BigImagesParameters.json"));
				// Posted with a 500 ms delay, so the blank page below is returned first and the
				// activity starts at least 500 ms later.
				this.outer.controller.impl.uiHandler.postDelayed(new StartBigImagesRunnable(this, intent), 500L);
			}
		}
		// Blank black page shown behind the launched activity
		return new HtmlResponse("<!doctype html>\n" + "<html>\n" + "<head>\n" + "<meta charset=\"UTF-8\">\n" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" + "</head>\n" + "<body bgcolor=\"#000000\">\n" + "</body>\n" + "</html>\n", item);
	}
}
