package processing.core;

import android.graphics.Typeface;

/**
 * Stand-in: the font of the drawing API (Processing's PFont), a typeface at a size in pixels.
 */
public class i
{
	final Typeface typeface;
	final float size;

	i( Typeface typeface, float size )
	{
		this.typeface = typeface;
		this.size = size;
	}
}
