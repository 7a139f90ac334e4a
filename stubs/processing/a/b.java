package processing.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in: the JSON object of the drawing API (Processing's JSONObject), handing on to org.json. A
 * missing key reads as null (NaN for a number).
 */
public class b
{
	private final JSONObject object;

	b( JSONObject object )
	{
		this.object = object;
	}

	static b of( JSONObject object )
	{
		return object == null ? null : new b( object );
	}

	/** Parses JSON text (PApplet.parseJSONObject). */
	public static b parse( String text )
	{
		try {
			return new b( new JSONObject( text ) );
		}
		catch ( JSONException e ) {
			throw new RuntimeException( e );
		}
	}

	/** The array under key (getJSONArray). */
	public a_2 g( String key )
	{
		JSONArray array = object.optJSONArray( key );
		return array == null ? null : new a_2( array );
	}

	/** The string under key (getString). */
	public String b( String key )
	{
		return object.optString( key, null );
	}

	/** Whether key is present (hasKey). */
	public boolean i( String key )
	{
		return object.has( key );
	}

	/** The object under key, or null. */
	public b getJSONObject( String key )
	{
		return of( object.optJSONObject( key ) );
	}

	public float getFloat( String key )
	{
		return (float) object.optDouble( key );
	}
}
