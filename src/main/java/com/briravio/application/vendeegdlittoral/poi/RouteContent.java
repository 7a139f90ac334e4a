/*
 * Turns a route item's information into display text and page script for route renderers.
 * Duration, ascent and name are read with InfoFinder at indexes 1, 2 and 4 of group 80. Durations
 * are formatted as hours with minutes and distances as kilometres with metres. The script builders
 * emit functions that call routesDownloadManager and jsGo with the route id.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.portal.data.context.DataContext;
import com.briravio.portal.data.item.InfoFinder;
import com.briravio.portal.data.item.InfoValue;
import com.briravio.portal.data.item.MapItem;
import com.briravio.portal.web.UrlConstants;

/**
 * Shared helpers for renderers that describe (or download) a route.
 */
public abstract class RouteContent extends ItemRenderer {
	
	/**
	 * Minutes are not zero-padded, so 135 gives 2h15, 120 gives 2h and 65 gives 1h5.
	 */
	private String formatMinutes(int durationMinutes) {
		int hours = durationMinutes/60;
		int minutes = durationMinutes-(hours*60);
		String time = Integer.toString(hours)+"h";
		if (minutes > 0) {
			time += Integer.toString(minutes);
		}
		return time; 
	}
	
	/**
	 * Missing information counts as 0 minutes, and a non-numeric value throws
	 * NumberFormatException.
	 */
	private int readDuration(MapItem mi, DataContext tl) {
		InfoValue info = InfoFinder.find(mi, tl, 80, 1);
		if (info == null) {
			return 0;
		} 
		return Integer.parseInt(info.getValue());
	}
	
	/**
	 * Returns null when the duration is missing or 0.
	 */
	protected String getDurationText(MapItem mi, DataContext tl) {
		int duree = readDuration(mi, tl);
		if (duree != 0) {
			return formatMinutes(duree);
		}
		return null;
	}
	
	/**
	 * The string is parsed as metres, so "12350" gives 12km350 and "2005" gives 2km5; a
	 * non-numeric string throws NumberFormatException.
	 */
	protected String formatDistance(String distance) {
		int distanceInt = Integer.valueOf(distance);
		int kms = distanceInt/1000;
		int meters = distanceInt-(kms*1000);
		
		String km = Integer.toString(kms)+"km";
		
		if (meters > 0) {
			km += Integer.toString(meters);
		}
		return km;
	}
	
	/**
	 * Each function passes routeId to routesDownloadManager. refreshPage reloads the route page
	 * with a TS timestamp that is fixed when this script is built, followed by the common query
	 * string.
	 */
	protected String buildDownloadScript(String routeId, String title) {
		return new StringBuffer()
		.append("function getDownloadProgressInPercentRouteContent() {")
		.append("return routesDownloadManager.getDownloadProgressPercent('"+ routeId+"');")
		.append("}")
		
		.append("function getDownloadProgressInMoRouteContent() {")
		.append("return routesDownloadManager.getDownloadProgressMega('" + routeId +"');")
		.append("}")
		
		.append("function startDownloadRouteContent() {")
		.append("routesDownloadManager.startDownload('"+routeId+"', '" + title + "');")
		.append("}")
		
		.append("function isRouteDownloaded() {")
		.append("return routesDownloadManager.isRouteDownloaded('"+routeId+"');")
		.append("}")
		
		.append("function refreshPage() {")
		.append("javascript:jsGo.go('getInfoFoi?id="+routeId+"&TS="+System.currentTimeMillis()+"&"+UrlConstants.COMMON_QUERY+"')")
		.append("}")

		.toString();
	}
	
	/**
	 * Returns null when the ascent is missing or 0; otherwise returns the value formatted like a
	 * distance, so "350" gives 0km350.
	 */
	protected String getAscentText(MapItem mi, DataContext tl) {
		InfoValue info = InfoFinder.find(mi, tl, 80, 2);
		if (info == null) {
			return null;
		} 
		int dplus = Integer.parseInt(info.getValue());
		if (dplus != 0) {
			return formatDistance(info.getValue());
		}
		return null;
	}
	
	/**
	 * The emitted function asks jsGo to open selectRoute for the given id.
	 */
	protected String buildRouteSelectScript(String idRoute) {
		return new StringBuffer()
		.append("function camOut_startRoute() {")
		.append("jsGo.go('selectRoute?id="+ idRoute+"')")
		.append("}")
		.toString();
	}

	/**
	 * Returns null when the name information is missing or empty.
	 */
	protected String getNameText(MapItem mi, DataContext tl) {
		InfoValue info = InfoFinder.find(mi, tl, 80, 4);
		if (info == null || info.getValue().length() == 0) {
			return null;
		} 
		return info.getValue();
	}

}
