package com.briravio.portal.data.catalog;

import com.briravio.portal.data.item.LinkedElement;
import com.briravio.portal.model.poi.MediaFile;
import com.briravio.portal.model.poi.PoiMedia;
import com.briravio.portal.model.poi.SlideshowReference;

import org.json.JSONObject;

/**
 * A media slot of a catalog page: its file (a path under the site's folder, or "diaporama.swf" for a
 * slideshow), the slideshow's data and the playing parameters.
 */
public class CatalogMedia implements com.briravio.portal.content.page.Attachment, SlideshowReference, MediaFile, PoiMedia,
	LinkedElement, com.briravio.portal.data.content.FragmentReference, com.briravio.portal.data.content.E_Fragment
{
	private final JSONObject json;

	public CatalogMedia( JSONObject json )
	{
		this.json = json;
	}

	public String getFileName()
	{
		return json.optString( "file", null );
	}

	public String getName()
	{
		return getFileName();
	}

	public String getUrl()
	{
		return getFileName();
	}

	public String getPath()
	{
		return getFileName();
	}

	public String getTypeId()
	{
		return getFileName();
	}

	/**
	 * @return the slideshow's parameters (a JSON object), decoded by the slideshow documents
	 */
	public Object getData()
	{
		return json.opt( "data" );
	}

	public Object getContent()
	{
		return getData();
	}

	public Object getReference()
	{
		return getData();
	}

	/**
	 * @return the playing parameters as JSON text ({"autoPlay":true,"delay":2,"label":"...","size":[640,360]}), or null
	 */
	public String getParams()
	{
		JSONObject params = json.optJSONObject( "params" );
		return params != null ? params.toString() : null;
	}
}
