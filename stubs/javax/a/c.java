package javax.a;

/**
 * Container of attributes: the web app's services, the session, a module's registry.
 */
public interface c
{
	/**
	 * @return the value stored under the key, or null
	 */
	Object a( Object key );

	/**
	 * Stores the value under the key.
	 */
	void a( Object key, Object value );
}
