package com.briravio.portal.data.param;

import com.briravio.portal.data.media.Diaporama;
import com.briravio.portal.data.param.types.ParamValue;
import com.briravio.portal.model.document.MediaDocument;
import com.briravio.portal.model.media.DiaporamaManager;
import com.briravio.portal.model.media.MediaDecoder;
import com.briravio.portal.model.media.MediaPool;
import com.briravio.portal.model.resource.ResourceFile;
import com.briravio.portal.model.sheet.Sheet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A slideshow document ("diaporama.swf"), decoded from a media's data (a JSON object:
 * {"nPauseImage": 4, "imageFlash": ["img/a.jpg"], "legends": ["..."], "times": [...], "size": [w, h]}).
 */
public class ParamDocument implements com.briravio.portal.content.media.Slideshow, Sheet, MediaDocument, DiaporamaManager,
	MediaPool, MediaDecoder, ResourceFile, Diaporama, com.briravio.portal.data.fragment.Fragment
{
	private JSONObject params;

	/**
	 * @return whether data is a slideshow's parameters
	 */
	public boolean decode( Object data )
	{
		params = data instanceof JSONObject ? (JSONObject) data : null;
		return params != null;
	}

	public boolean contains( Object reference )
	{
		return decode( reference );
	}

	/**
	 * @return the parameter, or null
	 */
	public Object getParam( String name )
	{
		Object value = params.opt( name );
		return value != null ? new ParamValue( value ) : null;
	}

	/**
	 * @return [width, height] of the slideshow's frame, or null
	 */
	public int[] getSize()
	{
		JSONArray size = params.optJSONArray( "size" );
		return size != null ? new int[] { size.optInt( 0 ), size.optInt( 1 ) } : null;
	}
}
