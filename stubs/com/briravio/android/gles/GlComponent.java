package com.briravio.android.gles;

/**
 * A GL scene component: its SVG elements, and the listeners told when it is set up.
 */
public interface GlComponent
{
	void addInitDoneListener( InitDoneListener listener );

	SvgElement getElementById( String id );
}
