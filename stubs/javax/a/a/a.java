package javax.a.a;

import java.io.IOException;

/**
 * Base of every servlet of the web app: instantiated by class name, given the web app's
 * container once, then serves requests one call at a time.
 */
public abstract class a
{
	private javax.a.c context;

	/**
	 * Called once by the web app, before any request.
	 */
	public void a( javax.a.c context_ )
	{
		this.context = context_;
	}

	/**
	 * @return the web app's container (its services, and the player's session)
	 */
	public javax.a.c b_()
	{
		return this.context;
	}

	/**
	 * Entry of the dispatcher.
	 */
	public void b( b request, c response )
		throws IOException
	{
		a( request, response );
	}

	/**
	 * Serves one request.
	 */
	protected abstract void a( b request, c response )
		throws IOException;
}
