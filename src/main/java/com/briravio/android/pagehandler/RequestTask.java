/*
 * Runs one request: it decodes path and content type into a DecodedRequest, checks the path
 * against basePath, dispatches through the DirectContext into an in-memory buffer, and passes the
 * text to the callback. It runs on an executor thread for queued requests, otherwise on the
 * caller's thread.
 */
package com.briravio.android.pagehandler;

import com.briravio.android.ContentCallback;
import com.briravio.server.ContentDecoder;
import com.briravio.server.DecodedRequest;
import com.briravio.server.DirectContext;
import com.briravio.server.DirectRequest;
import com.briravio.server.SessionStore;
import com.briravio.server.log.Log;

import java.io.ByteArrayOutputStream;

/**
 * Request processing unit.
 */
class RequestTask
  implements Runnable
{
  private String basePath;
  private String path;
  private String contentType;
  private DirectContext context;
  private SessionStore store;
  private ContentCallback callback;

  public RequestTask(
                      final String basePath,
                      final String path,
                      final String contentType,
                      final DirectContext context,
                      final SessionStore store,
                      final ContentCallback callback )
  {
    this.basePath = basePath;
    this.path = path;
    this.contentType = contentType;
    this.context = context;
    this.store = store;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    ContentDecoder decoder =
      new ContentDecoder();

    DecodedRequest content =
      decoder.decode( this.path, this.contentType );
    // Undecodable input ends the task without calling the callback.
    if ( content == null ) {
      if ( Log.getInstance().isEnabled() ) {
        Log.getInstance().log( "cannot decode socket content", 1 );
      }

      return;
    }

    DirectContext extractedPathContext = null;
    if ( content.path.startsWith( this.basePath ) ) {
      extractedPathContext = this.context;
    }
    // Created before the prefix check so that an unmatched path can still close it through
    // closeWithLog; it starts at 2048 bytes and grows as needed.
    ByteArrayOutputStream processingStream =
      new ByteArrayOutputStream( 2048 );

    if ( extractedPathContext == null ) {
      ContentServer.closeWithLog( processingStream, content.path );
      return;
    }

    DirectRequest request =
      new DirectRequest( this.store, content, extractedPathContext.getRequestContext() );
    BufferedResponse buffer =
      new BufferedResponse( processingStream );
    // set the document content type
    extractedPathContext.setContentType( content.contentType );
    extractedPathContext.getDispatcher().dispatch( request, buffer,
                                                   content.path );

    // Only this path reaches the callback; toString() decodes the collected bytes with the
    // platform default charset.
    this.callback.onContent( processingStream.toString() );
  }
}
