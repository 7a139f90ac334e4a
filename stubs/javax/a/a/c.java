package javax.a.a;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * The answer to a request: a byte stream or a text writer over the same output.
 */
public interface c
{
	javax.a.g a()
		throws IOException;

	/**
	 * Text is UTF-8. Flush or close the writer before the servlet returns.
	 */
	PrintWriter b()
		throws IOException;
}
