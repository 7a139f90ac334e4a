package com.briravio.server;

/**
 * Queue of tasks run in the background, in order.
 */
public interface TaskQueue
{
	/**
	 * Queues the task; waits while the queue is full.
	 */
	void put( Runnable task )
		throws InterruptedException;
}
