package com.briravio.portal.keys;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the keys of the service container: each call gives a new one.
 */
public final class KeyFactory
{
	private static final AtomicInteger next = new AtomicInteger();

	private KeyFactory()
	{
	}

	public static String createKey()
	{
		return "key-" + next.incrementAndGet();
	}
}
