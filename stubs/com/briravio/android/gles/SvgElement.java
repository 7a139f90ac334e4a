package com.briravio.android.gles;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of a GL scene's SVG document.
 */
public class SvgElement
{
	private final Element element;

	public SvgElement( Element element )
	{
		this.element = element;
	}

	/**
	 * @return the first child element, or null
	 */
	public SvgElement getFirstChild()
	{
		for( Node child = element.getFirstChild(); child != null; child = child.getNextSibling() )
		{
			if( child instanceof Element )
			{
				return new SvgElement( (Element)child );
			}
		}
		return null;
	}

	public String getAttribute( String name )
	{
		return element.getAttribute( name );
	}

	public void setAttribute( String name, String value )
	{
		element.setAttribute( name, value );
	}
}
