package com.briravio.portal.usage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: usage tracking. Counts each user's events in memory (no tracking server); one tracker per
 * service container.
 */
public class UsageTracker
{
	private static final Map<javax.a.c, UsageTracker> trackers = new HashMap<javax.a.c, UsageTracker>();

	private final Map<String, Integer> counts = new HashMap<String, Integer>();

	public static synchronized UsageTracker get( javax.a.c services )
	{
		UsageTracker tracker = trackers.get( services );
		if( tracker == null )
		{
			tracker = new UsageTracker();
			trackers.put( services, tracker );
		}
		return tracker;
	}

	/**
	 * @return the id of the app's user: the one local user
	 */
	public static String getUserId( javax.a.c services )
	{
		return "local";
	}

	public synchronized void track( String userId, int event )
	{
		String key = userId + "/" + event;
		Integer count = counts.get( key );
		counts.put( key, count == null ? 1 : count + 1 );
	}
}
