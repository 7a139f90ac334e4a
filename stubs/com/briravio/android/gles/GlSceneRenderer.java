package com.briravio.android.gles;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in: the AR view's scene renderer without native code. Its scene is the SVG document NC/ar.svg of the
 * view's map storage (empty when there is none); init sets it up and tells the listeners.
 */
public class GlSceneRenderer
	implements GlComponent
{
	protected final AugmentedRealityGlView view;

	/** Handle of the scene (stand-in for the native object's pointer), 0 before init. */
	protected int _cppPointer;

	private final List<InitDoneListener> listeners = new ArrayList<InitDoneListener>();

	private Document scene;

	public GlSceneRenderer( AugmentedRealityGlView view )
	{
		this.view = view;
	}

	/**
	 * Loads the scene.
	 *
	 * @return the scene's handle
	 */
	protected int initCppObject()
	{
		File file = new File( view.map.getRootPath(), "NC/ar.svg" );
		try
		{
			scene = file.exists() ? DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( file ) : null;
		}
		catch( Exception e )
		{
			scene = null;
		}
		return System.identityHashCode( this );
	}

	public void init()
	{
		_cppPointer = initCppObject();
		for( InitDoneListener listener : listeners )
		{
			listener.onInitDone();
		}
	}

	@Override
	public void addInitDoneListener( InitDoneListener listener )
	{
		listeners.add( listener );
	}

	@Override
	public SvgElement getElementById( String id )
	{
		if( scene == null )
		{
			return null;
		}
		NodeList elements = scene.getElementsByTagName( "*" );
		for( int i = 0; i < elements.getLength(); i++ )
		{
			if( id.equals( ((Element)elements.item( i )).getAttribute( "id" ) ) )
			{
				return new SvgElement( (Element)elements.item( i ) );
			}
		}
		return null;
	}
}
