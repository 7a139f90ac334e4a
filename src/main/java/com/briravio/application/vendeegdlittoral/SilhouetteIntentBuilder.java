/*
 * Handles the info route for a POI. It needs both camera and storage permission, then builds an
 * intent for the silhouette activity with storage paths, the POI's JSON, the site's parameter file
 * and a photo prefix. The activity is started half a second later on the UI handler. The method
 * answers with a blank black page, or with null while permissions are being asked for.
 */
package com.briravio.application.vendeegdlittoral;

import android.Manifest;
import android.content.Intent;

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

import pub.devrel.easypermissions.EasyPermissions;

class SilhouetteIntentBuilder implements PageHandler {

	final PortalStateHandler outer;

	SilhouetteIntentBuilder(PortalStateHandler outer) {
		this.outer = outer;
	}

	@Override
	public Response handle(ContentItem item, Request request) {
		PortalContext portalContext = (PortalContext) ((ScopedRequest) request).lookup(PortalContext.class);
		Site site = (Site) portalContext.get(PortalKeys.SITE);
		PoiItem poi = (PoiItem) item;
		// A null item means no permission checks and no launch, only the blank page.
		if (poi != null) {
			// Entered when either permission is missing: the camera request (code 1) is made only
			// if the camera permission is missing, the storage request (code 4) in both cases, and
			// then null is returned.
			if ((!this.outer.controller.impl.hasCameraPermission()) || (!this.outer.controller.impl.hasStoragePermission())) {
				if (!this.outer.controller.impl.hasCameraPermission()) {
					EasyPermissions.requestPermissions(this.outer.controller.impl, this.outer.controller.impl.getString(this.outer.controller.impl.getCameraRationaleId()), 1, new String[] { Manifest.permission.CAMERA });
					APlayerImpl.progressController.hide();
				}
				EasyPermissions.requestPermissions(this.outer.controller.impl, this.outer.controller.impl.getString(this.outer.controller.impl.getStorageRationaleId()), 4, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
				APlayerImpl.progressController.hide();
				return null;
			}
			Intent intent = new Intent(this.outer.controller.impl, this.outer.controller.impl.getSilhouetteActivityClass());
			// Unlike the big-images paths, these end with "/": base "/sd/app" and site id "s1"
			// give "/sd/app/", "/sd/app/NC/" and "/sd/app/lf/s1/".
			intent.putExtra("baseDir", (new StringBuilder(String.valueOf(APlayerImpl.fileStorage.getBasePath()))).append("/").toString());
			intent.putExtra("ncDir", (new StringBuilder(String.valueOf(APlayerImpl.fileStorage.getBasePath()))).append("/NC/").toString());
			intent.putExtra("lfDir", (new StringBuilder(String.valueOf(APlayerImpl.fileStorage.getBasePath()))).append("/lf/").append(site.getId()).append("/").toString());
			intent.putExtra("json", poi.getField(5).getText());
			intent.putExtra("SilhouettePictureParameters.json", site.readFile("SilhouettePictureParameters.json"));
			intent.putExtra("photoPrefix", "ExamplePhotos");
			// Same 500 ms delay as the big-images launch, so the blank page is returned first.
			this.outer.controller.impl.uiHandler.postDelayed(new StartActivityRunnable(this, intent), 500L);
		}
		// Blank black page shown behind the launched activity
		return new HtmlResponse("<!doctype html>\n" + "<html>\n" + "<head>\n" + "<meta charset=\"UTF-8\">\n" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" + "</head>\n" + "<body bgcolor=\"#000000\">\n" + "</body>\n" + "</html>\n", item);
	}
}
