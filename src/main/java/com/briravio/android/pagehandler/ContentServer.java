/*
 * Turns page and image requests into RequestTask objects that share one DirectContext and one
 * SessionStore, both built in the constructor. requestPage and requestImage queue their task on
 * executor, while requestImageNow runs it on the calling thread. shutdown only clears enabled,
 * after which dispatch discards new requests.
 */
package com.briravio.android.pagehandler;

import com.briravio.android.ContentCallback;
import com.briravio.android.ContentSource;
import com.briravio.server.BoundedTaskQueue;
import com.briravio.server.DirectContext;
import com.briravio.server.Server;
import com.briravio.server.ServerConfig;
import com.briravio.server.ServerException;
import com.briravio.server.SessionStore;
import com.briravio.server.TaskQueue;
import com.briravio.server.log.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Serves page and image content through an in-process context, running
 * asynchronous requests on a task queue.
 */
public class ContentServer
  implements ContentSource, Server
{
  /**
   * Background queue request manager.
   */
  protected TaskQueue executor;
  /**
   * Path prefix handled by the context.
   */
  private String basePath;

  private DirectContext context;

  private SessionStore store;

  private boolean enabled;

  public ContentServer( final ServerConfig configurator, final javax.a.e[] initializers )
    throws ServerException
  {
    this.enabled = true;

    this.executor = new BoundedTaskQueue( 5 );
    // Prefix that RequestTask requires on decoded paths, for example "/portal" when contextName is
    // "portal".
    this.basePath = "/" + configurator.contextName;

    this.context = new DirectContext( configurator, initializers, null );

    this.store = new SessionStore();
  }

  private void dispatch(
                        final String requestedPath,
                        final String contentType,
                        final ContentCallback consumer,
                        final boolean async )
  {

    // A disabled server drops the request silently: no task is built and the callback never runs.
    if (!this.enabled) {
      return;
    }

    RequestTask task =
      new RequestTask( this.basePath, requestedPath, contentType,
                       this.context, this.store, consumer );
    if (async) {
      try {
        // If put is interrupted, the task is discarded and its callback never runs; the exception
        // is not propagated.
        executor.put( task );
      }
      catch (InterruptedException exception) {
      }
    }
    else {
      task.run();
    }
  }

  /**
   * Closes the specified stream and logs the unknown path.
   * 
   * @param out_
   *          Stream to close.
   * @param inputInfo_
   *          Information used in the log.
   */
  static void closeWithLog( final OutputStream out_, final String inputInfo_ )
  {
    // Logging comes before the close, at level 4 and only when the log is enabled; a failing close
    // is logged, not rethrown.
    if (Log.getInstance().isEnabled()) {
      Log.getInstance().log( "unknown : " + inputInfo_, 4 );
    }

    try {
      out_.close();
    }
    catch (IOException e) {
      if (Log.getInstance().isEnabled()) {
        Log.getInstance().logError( e );
      }
    }
  }

  @Override
  public void requestPage( final String path_, final ContentCallback callback_ )
  {
    dispatch( path_, "text/html", callback_, true );
  }

  @Override
  public void requestImage( final String name_, final ContentCallback callback_ )
  {
    dispatch( name_, "image/svg+xml", callback_, true );
  }

  @Override
  public void requestImageNow( final String path_, final ContentCallback callback_ )
  {
    dispatch( path_, "image/svg+xml", callback_, false );
  }

  @Override
  public void init()
  {
    // nothing
  }

  @Override
  public void onReady()
  {
    if (Log.getInstance().isEnabled()) {
      Log.getInstance().log( "direct server ready", 1 );
    }
  }

  @Override
  public void shutdown()
  {
    // Tasks already queued still run; only later dispatch calls see the flag.
    this.enabled = false;
  }

  @Override
  public javax.a.c getContext()
  {
    return this.context;
  }

}
