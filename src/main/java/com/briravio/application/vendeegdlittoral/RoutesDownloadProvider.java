/*
 * Configures APlayerImpl's shared static routes downloader from the portal config and the impl,
 * then returns it, so every call configures again and hands out the same instance.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.application.limousin.routesDL.IRoutesDownloadManager;
import com.briravio.application.limousin.routesDL.RoutesDownloadModule;
import com.briravio.portal.PortalConfig;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;

import java.io.File;

import javax.a.c;

class RoutesDownloadProvider extends RoutesDownloadModule {

	final APlayerImpl impl;

	RoutesDownloadProvider(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	protected IRoutesDownloadManager createManager(c container) {
		PortalConfig config = (PortalConfig) ((PortalContext) container.a(PortalKeys.CONTEXT)).get(PortalKeys.CONFIG);
		// Both directories sit under the config data path and end with a separator; for example,
		// data path "/d" on Android gives "/d/routes2beDL/" and "/d/routesDLed/".
		String pendingDir = (new StringBuilder(String.valueOf(config.getDataPath()))).append(File.separator).append("routes2beDL").append(File.separator).toString();
		String downloadedDir = (new StringBuilder(String.valueOf(config.getDataPath()))).append(File.separator).append("routesDLed").append(File.separator).toString();
		String baseUrl = this.impl.getBaseUrl();
		// The app id is placed before the base URL, with nothing between them.
		String appUrl = (new StringBuilder(String.valueOf(this.impl.getAppId()))).append(baseUrl).toString();
		String identifier = config.getIdentifier();
		String packageName = this.impl.getPackageName();
		String defaultUrl = this.impl.getDefaultUrl();
		String homeUrl = this.impl.getHomeUrl();
		// Receives the impl, its web view, handler and version code, plus the shared progress
		// controller and a callback built for this impl.
		APlayerImpl.routesDownloader.configure(pendingDir, downloadedDir, appUrl, identifier, baseUrl, defaultUrl, homeUrl, this.impl, packageName, this.impl.webView, APlayerImpl.progressController, this.impl.getVersionCode(), this.impl.handler, APlayerImpl.getRoutesDownloadCallback(this.impl));
		return APlayerImpl.routesDownloader;
	}
}
