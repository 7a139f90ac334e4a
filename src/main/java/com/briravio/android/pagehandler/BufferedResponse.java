/*
 * Response whose body collects in the ByteArrayOutputStream that RequestTask later reads as the
 * page text.
 */
package com.briravio.android.pagehandler;

import com.briravio.server.BasicResponse;
import com.briravio.server.OutputStreamAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * Minimal implementation for back end output.
 */
class BufferedResponse
  extends BasicResponse
{
  public BufferedResponse( final ByteArrayOutputStream out_ )
  {
    super( out_ );
  }

  @Override
  public javax.a.g a()
    throws IOException
  {
    // The first call to either a or b sets outputUsed and wraps out directly; every later call, to
    // either method, goes to BasicResponse.
    if (!this.outputUsed) {
      this.outputUsed = true;
      return new OutputStreamAdapter( out );
    }
    return super.a();
  }

  @Override
  public PrintWriter b()
    throws IOException
  {
    if (!this.outputUsed) {
      this.outputUsed = true;
      // Text is encoded as UTF-8.
      return new PrintWriter(
                              new OutputStreamWriter( out, "UTF8" ) );
    }
    return super.b();
  }
}
