package com.briravio.portal.render;

import com.briravio.portal.ConfigProvider;
import com.briravio.portal.ConfigurationService;
import com.briravio.portal.StateProvider;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.param.ParamDocument;
import com.briravio.portal.model.config.AppConfig;
import com.briravio.portal.model.config.Configuration;
import com.briravio.portal.model.state.NavigationState;
import com.briravio.portal.page.StorageProvider;
import com.briravio.portal.resource.ResourceManager;
import com.briravio.portal.resource.UrlProvider;
import com.briravio.portal.resource.sheet.SheetRepository;
import com.briravio.portal.storage.StorageResource;
import com.briravio.portal.url.UrlBuilder;
import com.briravio.portal.url.UrlGenerator;
import com.briravio.portal.url.UrlRewriter;
import com.briravio.portal.url.web.WebUrlBuilder;

import java.io.File;

/**
 * Searches the site's catalog for the renderers. It is also the site's resources every renderer looks up by class:
 * the URLs of the site's files (under lf/&lt;site id&gt;/, NC/ paths under the storage root), the slideshow documents
 * and the site's configuration (the catalog's properties).
 */
public class SearchService implements Cabinet, DataVersionProvider, PageResources, UrlGeneratorProvider,
	com.briravio.portal.engine.Portal, StorageProvider, StateProvider, ConfigurationService, ConfigProvider,
	com.briravio.portal.service.Configuration, UrlRewriter, UrlProvider, UrlBuilder, ResourceManager, UrlGenerator,
	com.briravio.portal.url.UrlResolver, StorageResource, SheetRepository, WebUrlBuilder, NavigationState, AppConfig,
	Configuration, com.briravio.portal.content.config.Settings, com.briravio.media.ResourceLocator,
	com.briravio.portal.handler.PageUtil, com.briravio.portal.web.UrlResolver, com.briravio.portal.web.pages.PageManager,
	com.briravio.portal.PortalSettings, com.briravio.portal.data.config.UiConfiguration, com.briravio.portal.page.PageFactory,
	com.briravio.portal.resource.ResourceResolver, com.briravio.portal.resource.provider.PageProvider,
	com.briravio.portal.request.ResourceManager, com.briravio.portal.resource.StaticFileResolver,
	com.briravio.portal.rendering.ResourceHost, com.briravio.portal.page.FragmentManager
{
	protected final Catalog catalog;

	public SearchService( Catalog catalog )
	{
		this.catalog = catalog;
	}

	/**
	 * @return the file URL (absolute) or the storage path of a path of the site ("/css/x.css", "img/a.jpg", "NC/v.mp4")
	 */
	public String getUrl( String path, boolean absolute )
	{
		File site = catalog.getDirectory();
		String name = path.startsWith( "/" ) ? path.substring( 1 ) : path;
		File file = name.startsWith( "NC/" ) ? new File( site.getParentFile().getParentFile(), name ) : new File( site, name );
		return absolute ? "file://" + file.getAbsolutePath() : file.getPath();
	}

	/**
	 * @return the file's URL with the scheme ("file://")
	 */
	public String locate( String path, String scheme, String pageId )
	{
		return scheme + new File( getUrl( path, false ) ).getAbsolutePath();
	}

	public String resolve( String path, boolean absolute )
	{
		return getUrl( path, absolute );
	}

	public String rewrite( String path, boolean absolute )
	{
		return getUrl( path, absolute );
	}

	public Object getRewriter()
	{
		return this;
	}

	public Object getRepository()
	{
		return this;
	}

	public Object getUrlBuilder()
	{
		return this;
	}

	public Object getUrlGenerator()
	{
		return this;
	}

	public Object getResourceManager()
	{
		return this;
	}

	public Object getStorageResource()
	{
		return this;
	}

	public Object getResolver()
	{
		return this;
	}

	public Object getResources()
	{
		return this;
	}

	public Object getProvider()
	{
		return this;
	}

	public Object getStaticFileResolver()
	{
		return this;
	}

	public Object getUrlResolver()
	{
		return this;
	}

	/**
	 * @return a new, empty slideshow document (decode gives it a media's data)
	 */
	public ParamDocument getSlideshow( String name )
	{
		return new ParamDocument();
	}

	public ParamDocument getSheet( String name )
	{
		return getSlideshow( name );
	}

	public ParamDocument loadDocument( String name )
	{
		return getSlideshow( name );
	}

	public ParamDocument getDiaporamaManager( String name )
	{
		return getSlideshow( name );
	}

	public ParamDocument getPool( String name )
	{
		return getSlideshow( name );
	}

	public ParamDocument loadResource( String name )
	{
		return getSlideshow( name );
	}

	public ParamDocument getDecoder( String name )
	{
		return getSlideshow( name );
	}

	public ParamDocument getFragment( String name )
	{
		return getSlideshow( name );
	}

	public ParamDocument createDiaporama( String name )
	{
		return getSlideshow( name );
	}

	/**
	 * @return the catalog's property prefix+id, else prefix+type, else prefix+mediaType, or null
	 */
	public String getProperty( String prefix, String id, String type, int mediaType )
	{
		String value = catalog.getProperty( prefix + id );
		if( value == null )
		{
			value = catalog.getProperty( prefix + type );
		}
		return value != null ? value : catalog.getProperty( prefix + mediaType );
	}

	public String getVersion()
	{
		return catalog.getVersion();
	}

	public String getPageId()
	{
		return getVersion();
	}

	public String getSheetForVersion( String version )
	{
		return "data version " + version + " of " + catalog.getDirectory().getName();
	}

	public String getPageUrl( String version )
	{
		return getSheetForVersion( version );
	}

	public String getCurrentPage()
	{
		return getPageId();
	}

	public String getPageKey()
	{
		return getPageId();
	}

	public String getPageLabel( Object version )
	{
		return getPageUrl( (String)version );
	}

	public String getLogMessage( Object version )
	{
		return getPageUrl( (String)version );
	}

	public SearchService getState()
	{
		return this;
	}

	public SearchService getConfiguration()
	{
		return this;
	}

	public SearchService getConfig()
	{
		return this;
	}

	public SearchService getUiConfiguration()
	{
		return this;
	}
}
