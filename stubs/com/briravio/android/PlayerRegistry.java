package com.briravio.android;

import java.util.HashSet;
import java.util.Set;

/**
 * The kinds of media players that have streamed from the network.
 */
public class PlayerRegistry
{
	private final Set<Class> players = new HashSet<Class>();

	public synchronized void register( Class player )
	{
		players.add( player );
	}
}
