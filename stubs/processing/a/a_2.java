package processing.a;

import org.json.JSONArray;

/**
 * Stand-in: the JSON array of the drawing API (Processing's JSONArray), handing on to org.json.
 */
public class a_2
{
	private final JSONArray array;

	a_2( JSONArray array )
	{
		this.array = array;
	}

	/** The number at index as a float (getFloat). */
	public float b( int index )
	{
		// An index out of range or a value that is not a number gives NaN here, while Processing's
		// getFloat throws a RuntimeException.
		return (float) array.optDouble( index );
	}

	public int size()
	{
		return array.length();
	}

	/** The object at index, or null. */
	public b getJSONObject( int index )
	{
		return b.of( array.optJSONObject( index ) );
	}
}
