package com.briravio.tracking;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: tracking. Records in memory which page each page was opened from (no tracking server).
 */
public class TrackingService
{
	private final List<String> referrers = new ArrayList<String>();

	public synchronized void trackReferrer( String referrer, String url )
	{
		referrers.add( referrer + " -> " + url );
	}
}
