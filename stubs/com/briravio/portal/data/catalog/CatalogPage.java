package com.briravio.portal.data.catalog;

import com.briravio.core.map.MapContext;
import com.briravio.portal.data.item.Link;
import com.briravio.portal.data.item.geo.GridPosition;
import com.briravio.portal.model.PageContent;
import com.briravio.portal.model.PageContext;
import com.briravio.portal.model.PortalObject;
import com.briravio.portal.model.game.FouilleGame;
import com.briravio.portal.model.game.GameContext;
import com.briravio.portal.model.page.PoiPage;
import com.briravio.portal.model.poi.Poi;
import com.briravio.portal.model.poi.PoiContent;
import com.briravio.portal.model.settings.SettingsPageModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the site's catalog, read from its JSON object; every page view the renderers use is this class.
 * Keys (all optional): template (int), title, text, name, section, fields {n: text}, lists {n: [page id...]},
 * links {n: {pages: [page id...], delay}}, media {n: {file, data, params}}, position [x, y, z], mvdId, layer, mpp.
 */
public class CatalogPage implements com.briravio.portal.data.model.Page, Poi, com.briravio.portal.model.poi.PoiPage, PoiPage,
	com.briravio.portal.content.page.Page, com.briravio.portal.content.items.PoiItem, PageContext, PortalObject, PageContent, PoiContent, FouilleGame, GameContext,
	SettingsPageModel, MapContext, Link, com.briravio.portal.model.page.Poi, com.briravio.portal.data.content.ContentPage,
	com.briravio.portal.data.content.Poi, com.briravio.portal.model.bean.DragDropBean, com.briravio.portal.data.route.RouteInfo
{
	private final Catalog catalog;
	private final String id;
	private final JSONObject json;

	public CatalogPage( Catalog catalog, String id, JSONObject json )
	{
		this.catalog = catalog;
		this.id = id;
		this.json = json;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * @return the page's template: the route that renders it, and its type in the catalog
	 */
	public String getType()
	{
		return json.optString( "template", null );
	}

	public String getRouteId()
	{
		return getType();
	}

	public String getTitle()
	{
		return json.optString( "title", null );
	}

	public String getText()
	{
		return json.optString( "text", null );
	}

	public String getDescription()
	{
		return getText();
	}

	public String getHelpText()
	{
		return getText();
	}

	public String getName()
	{
		return json.optString( "name", null );
	}

	/**
	 * @return the id of the section the page belongs to (its lists' and menu's id)
	 */
	public String getSection()
	{
		return json.optString( "section", null );
	}

	public String getParent()
	{
		return getSection();
	}

	public String getPageName()
	{
		return getSection();
	}

	public String getPageClass()
	{
		return getSection();
	}

	public String getKey()
	{
		return getSection();
	}

	private JSONObject slot( String map, int index )
	{
		JSONObject slots = json.optJSONObject( map );
		return slots != null ? slots.optJSONObject( String.valueOf( index ) ) : null;
	}

	private List<CatalogPage> pages( JSONArray ids )
	{
		List<CatalogPage> pages = new ArrayList<CatalogPage>();
		for( int i = 0; ids != null && i < ids.length(); i++ )
		{
			CatalogPage page = catalog.find( ids.optString( i ) );
			if( page != null )
			{
				pages.add( page );
			}
		}
		return pages;
	}

	/**
	 * @return the pages of list slot index (empty when the page has no such list)
	 */
	public CatalogList getList( int index )
	{
		JSONObject lists = json.optJSONObject( "lists" );
		return new CatalogList( pages( lists != null ? lists.optJSONArray( String.valueOf( index ) ) : null ), null );
	}

	public CatalogList getSection( int index )
	{
		return getList( index );
	}

	public CatalogList getItems( int index )
	{
		return getList( index );
	}

	public CatalogList getNetworkNode( int index )
	{
		return getList( index );
	}

	public CatalogList getAttribute( int index )
	{
		return getList( index );
	}

	public CatalogList getBlock( int index )
	{
		return getList( index );
	}

	public CatalogList getFragmentContent( int index )
	{
		return getList( index );
	}

	/**
	 * @return the navigation links of category, or null when the page has none
	 */
	public CatalogList getLinks( int category )
	{
		JSONObject links = slot( "links", category );
		return links != null ? new CatalogList( pages( links.optJSONArray( "pages" ) ), links.optString( "delay", null ) ) : null;
	}

	/**
	 * @return text field index, or null
	 */
	public CatalogField getField( int index )
	{
		JSONObject fields = json.optJSONObject( "fields" );
		String key = String.valueOf( index );
		return fields != null && fields.has( key ) ? new CatalogField( fields.optString( key ) ) : null;
	}

	public CatalogField getLabel( int index )
	{
		return getField( index );
	}

	public CatalogField getInfo( int index )
	{
		return getField( index );
	}

	public CatalogField getProperty( int index )
	{
		return getField( index );
	}

	/**
	 * @return media slot index, or null
	 */
	public CatalogMedia getAttachment( int index )
	{
		JSONObject media = slot( "media", index );
		return media != null ? new CatalogMedia( media ) : null;
	}

	public CatalogMedia getSlideshow( int index )
	{
		return getAttachment( index );
	}

	public CatalogMedia getMedia( int index )
	{
		return getAttachment( index );
	}

	public CatalogMedia getImage( int index )
	{
		return getAttachment( index );
	}

	public CatalogMedia getLinkedElement( int index )
	{
		return getAttachment( index );
	}

	public CatalogMedia getFragmentReference( int index )
	{
		return getAttachment( index );
	}

	public CatalogMedia getFragment( int index )
	{
		return getAttachment( index );
	}

	public CatalogPage getPoi()
	{
		return this;
	}

	public Object getContent()
	{
		return this;
	}

	public Object getData()
	{
		return getContent();
	}

	public Object getDetails()
	{
		return getContent();
	}

	public boolean hasPosition()
	{
		return json.optJSONArray( "position" ) != null;
	}

	/**
	 * @return the page's position in grid coordinates, or null
	 */
	public Object getPosition()
	{
		final JSONArray xyz = json.optJSONArray( "position" );
		if( xyz == null )
		{
			return null;
		}
		return new GridPosition()
		{
			public double getX()
			{
				return xyz.optDouble( 0 );
			}

			public double getY()
			{
				return xyz.optDouble( 1 );
			}

			public double getZ()
			{
				return xyz.optDouble( 2, 0 );
			}
		};
	}

	public String getMvdId()
	{
		return json.optString( "mvdId", null );
	}

	public String getLayer()
	{
		return json.optString( "layer", null );
	}

	public String getMpp()
	{
		return json.optString( "mpp", null );
	}
}
