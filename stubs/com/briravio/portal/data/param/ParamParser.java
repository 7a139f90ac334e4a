package com.briravio.portal.data.param;

import com.briravio.portal.data.param.types.SlideshowParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the parameters of linked media (JSON text: {"autoPlay": true, "delay": 3, "label": "..."}).
 */
public class ParamParser
{
	/**
	 * @return the slideshow parameters, or null when the text is not a JSON object
	 */
	public static SlideshowParams parseSlideshow( String text )
	{
		try
		{
			JSONObject json = new JSONObject( text );
			SlideshowParams params = new SlideshowParams();
			params.autoPlay = json.optBoolean( "autoPlay" );
			params.delay = json.optInt( "delay" );
			params.label = json.optString( "label", null );
			return params;
		}
		catch( JSONException e )
		{
			return null;
		}
	}
}
