package com.briravio.portal.data.param.types;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The playing parameters of a linked media, parsed from their JSON text:
 * {"autoPlay": true, "delay": 2, "label": "...", "size": [640, 360]}.
 */
public class LocationParams
{
	private JSONObject params = new JSONObject();

	/**
	 * Reads the JSON text; null or unreadable text gives no parameters.
	 */
	public void parse( String text )
	{
		try
		{
			params = text != null ? new JSONObject( text ) : new JSONObject();
		}
		catch( JSONException e )
		{
			params = new JSONObject();
		}
	}

	/**
	 * @return [width, height], or null when no size is given
	 */
	public int[] getSize()
	{
		JSONArray size = params.optJSONArray( "size" );
		return size != null ? new int[] { size.optInt( 0 ), size.optInt( 1 ) } : null;
	}

	public boolean isAutoPlay()
	{
		return params.optBoolean( "autoPlay" );
	}

	public int getDelay()
	{
		return params.optInt( "delay" );
	}

	public String getLabel()
	{
		return params.optString( "label", null );
	}
}
