package javax.a.a;

import java.util.Map;

/**
 * A request to the web app.
 */
public interface b
{
	/**
	 * @return the value of the query parameter, or null
	 */
	String a( String name );

	/**
	 * @return every query parameter, name to value, in the order of the query
	 */
	Map b();

	/**
	 * @return the requested URL relative to the web app, with its query: "getInfoFoi?id=5"
	 */
	String c();
}
