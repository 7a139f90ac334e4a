package javax.a;

/**
 * A module (filter) of the web app, run once at start over the service container.
 */
public interface e
{
	void a( d binder );
}
