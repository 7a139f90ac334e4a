package com.briravio.server;

import com.briravio.server.log.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Task queue of fixed capacity, run one task after the other by its own worker thread.
 */
public class BoundedTaskQueue
	implements TaskQueue, Runnable
{
	private final BlockingQueue<Runnable> tasks;

	public BoundedTaskQueue( final int capacity )
	{
		this.tasks = new ArrayBlockingQueue<Runnable>( capacity );
		Thread worker = new Thread( this, "server-tasks" );
		worker.setDaemon( true );
		worker.start();
	}

	public void put( final Runnable task )
		throws InterruptedException
	{
		this.tasks.put( task );
	}

	/**
	 * The worker: a failing task is logged and the next one runs.
	 */
	public void run()
	{
		while( true )
		{
			Runnable task;
			try
			{
				task = this.tasks.take();
			}
			catch( InterruptedException e )
			{
				return;
			}
			try
			{
				task.run();
			}
			catch( RuntimeException e )
			{
				Log.getInstance().logError( e );
			}
		}
	}
}
