package com.briravio.portal.data.catalog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The site's catalog, read from lf/&lt;site id&gt;/catalog.json of the storage: its pages by id, the media types of
 * its page types ({"types": {"600": [600]}}; a template not listed shows itself), its properties ("config") and
 * its data version ("version").
 */
public class Catalog implements com.briravio.portal.model.catalog.Catalog
{
	public static final String FILE = "catalog.json";

	private final File directory;
	private final Map<String, CatalogPage> pages = new HashMap<String, CatalogPage>();
	private final Map<String, PageType> types = new HashMap<String, PageType>();
	private final JSONObject config;
	private final String version;

	/**
	 * Reads the catalog of the site whose folder is siteDir.
	 */
	public Catalog( File siteDir ) throws CatalogException
	{
		directory = siteDir;
		try
		{
			JSONObject root = new JSONObject( new String( Files.readAllBytes( new File( siteDir, FILE ).toPath() ), StandardCharsets.UTF_8 ) );
			JSONObject list = root.getJSONObject( "pages" );
			for( Iterator<String> ids = list.keys(); ids.hasNext(); )
			{
				String id = ids.next();
				pages.put( id, new CatalogPage( this, id, list.getJSONObject( id ) ) );
			}
			JSONObject typeList = root.optJSONObject( "types" );
			for( Iterator<String> ids = typeList != null ? typeList.keys() : new JSONObject().keys(); ids.hasNext(); )
			{
				String id = ids.next();
				JSONArray media = typeList.getJSONArray( id );
				int[] mediaTypes = new int[media.length()];
				for( int i = 0; i < mediaTypes.length; i++ )
				{
					mediaTypes[i] = media.getInt( i );
				}
				types.put( id, new PageType( mediaTypes ) );
			}
			for( CatalogPage page : pages.values() )
			{
				if( page.getType() != null && !types.containsKey( page.getType() ) )
				{
					types.put( page.getType(), new PageType( new int[] { Integer.parseInt( page.getType() ) } ) );
				}
			}
			config = root.optJSONObject( "config" ) != null ? root.getJSONObject( "config" ) : new JSONObject();
			version = root.optString( "version", "" );
		}
		catch( IOException | JSONException e )
		{
			throw new CatalogException( "cannot read the catalog of " + siteDir, e );
		}
	}

	public CatalogPage getPage( String id ) throws CatalogException
	{
		CatalogPage page = pages.get( id );
		if( page == null )
		{
			throw new CatalogException( "no page " + id );
		}
		return page;
	}

	/**
	 * @return the page, or null when the catalog has none of that id
	 */
	CatalogPage find( String id )
	{
		return pages.get( id );
	}

	public Map<String, PageType> getTypes()
	{
		return types;
	}

	/**
	 * @return the registry of the catalog's routes (templates): the catalog itself
	 */
	public Catalog getRouteRegistry()
	{
		return this;
	}

	/**
	 * @return the definition of the route (template), or null
	 */
	public PageType getDefinition( String routeId )
	{
		return getTypes().get( routeId );
	}

	/**
	 * @return the catalog's property key, or null
	 */
	public String getProperty( String key )
	{
		return config.optString( key, null );
	}

	/**
	 * @return the site's folder (lf/&lt;site id&gt;/ of the storage)
	 */
	public File getDirectory()
	{
		return directory;
	}

	public String getVersion()
	{
		return version;
	}
}
