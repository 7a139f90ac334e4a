package com.briravio.portal.transaction;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Brackets the catalog reads of one request: one request at a time between begin and end.
 */
public class TransactionManager
{
	private final ReentrantLock lock = new ReentrantLock();

	public void begin()
	{
		lock.lock();
	}

	public void end()
	{
		lock.unlock();
	}
}
