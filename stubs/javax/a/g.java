package javax.a;

import java.io.OutputStream;

/**
 * The byte stream a servlet writes its answer into.
 */
public abstract class g
	extends OutputStream
{
}
