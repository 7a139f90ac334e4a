/*
 * Shows one big picture that the user pans with a drag and zooms with a pinch, with the layout's
 * sprites, labels, entry group, back hotspot and slider drawn over it. onCreate only reads the
 * intent. setup builds every widget from the layout JSON and fits the picture. draw repaints
 * everything each frame in a fixed order, and surfaceTouchEvent sends each touch to the detector,
 * the slider, the pan or tap. The picture's placement lives in zoom, imageSize and imageOffset,
 * and clampImageOffset must follow every change to them. onDestroy frees the images and widgets.
 */
package com.briravio.android.bigImages;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import processing.a.a_2;
import processing.a.b;
import processing.core.PApplet;
import processing.core.i;
import processing.core.m;

/**
 * The big-images viewer: a POI's big picture, pinch-zoomed and panned, under the sprites, labels, entry
 * group, back button and slider that the site's layout places. A tap selects an entry of the group, a
 * tap on the selected entry opens its page (RESULT_OK, extra "targetIFOI"); the back button or the back
 * key goes back. Rotating rebuilds the activity, so the layout is built once, in setup().
 * <p>
 * Extras: "keys" (localized texts by key), "lfDir", "ncDir", "baseDir" (folders, no trailing slash),
 * "json" (the POI's content) and "BigImagesParameters.json" (the site's layout). Positions are fractions
 * placed by "position align" (see ImageSprite); an oriented key K is read as "K portrait" or
 * "K landscape"; colours are "#RRGGBB" or "#AARRGGBB"; radii and the font size are fractions of the
 * smaller screen side.
 * <pre>
 * json:   { "image": file, "overlay": file (optional, the slider fades it in over the image),
 *           "entries": [ { "label": text or key, "target": page id }, ... ] }
 * layout: { "scale": image scale, "font size": f,
 *           "sprites": [ ImageSprite elements ], "labels": [ TextLabel elements ],
 *           "info": TextLabel element (optional, shown until the first tap),
 *           "group": { "image", "radius", "position align", oriented "position" [x, y], "spacing" [x, y],
 *                      "text offset" [x, y], "pressed color", "normal color", "selected text color", "text color" },
 *           "back": { "image", "radius", "position align", oriented "position" [x, y], "pressed color", "normal color" },
 *           "slider": { "track", "cursor", "position align", oriented "position" [x, y],
 *                       oriented "arc" [centre x, centre y, radius, ring width, min angle, max angle],
 *                       "track color", "progress color",
 *                       oriented "labels" [min x, min y, max x, max y] (optional) with "min text", "max text" } }
 * </pre>
 * Images are files of the site's folder (layer 0); see loadImageForLayer.
 */
public class BigImages extends PApplet
{
	/** An HTML line break in texts, and what replaces it. */
	String htmlBrPattern = "(?i)<br\\s*/?>";
	String newline = "\n";
	/** Localized texts by key. */
	Map<String, String> keys;
	/** The intro text is shown: gestures wait, the first tap hides it. */
	boolean infoShown;
	/** The big picture is not there: zoom and pan wait. */
	boolean loading = true;
	/** A camera zoom has the gestures; this viewer has no camera view, so it stays false. */
	boolean cameraZoomed;
	/**
	 * Picture scale and its range; they stay 0 when the picture fails to load, which is also the
	 * only case where loading stays true.
	 */
	float zoom;
	float minZoom;
	float maxZoom;
	/** Size and top-left corner of the zoomed picture on screen, in pixels. */
	int[] imageSize = new int[2];
	int[] imageOffset = new int[2];
	/**
	 * Null when the site's file could not be loaded; draw then paints only the background under
	 * the widgets.
	 */
	m backgroundImage;

	/**
	 * Folders indexed by content layer, filled once in onCreate.
	 */
	private String[] dirs;
	/**
	 * Parsed in onCreate and read only in setup.
	 */
	private b content;
	private b layout;
	/**
	 * Built at the end of setup; surfaceTouchEvent hands it every event before anything else.
	 */
	private ScaleGestureDetector detector;
	/**
	 * One font for the labels, the group's texts, the slider's end labels and the intro text.
	 */
	private i font;
	private m overlayImage;
	private final List<ImageSprite> sprites = new ArrayList<>();
	private final List<TextLabel> labels = new ArrayList<>();
	/**
	 * Non-null only when the layout has "info"; infoShown is set together with it, and draw reads
	 * it only while infoShown.
	 */
	private TextLabel info;
	private ImageGroup group;
	/**
	 * Page ids in entry order, index-aligned with the group's hotspots, so tap maps group.indexAt
	 * straight to a target.
	 */
	private String[] targets;
	private ImageHotspot back;
	private ImageSlider slider;
	/**
	 * Where the current touch went down; ACTION_UP measures the tap distance from here.
	 */
	private float downX;
	private float downY;
	/**
	 * The previous event's point, used for the pan delta and the slider turn; updated after every
	 * event.
	 */
	private float lastX;
	private float lastY;
	/**
	 * Decided on ACTION_DOWN, so a drag that starts on the slider keeps turning it for the whole
	 * gesture, even after the finger leaves it.
	 */
	private boolean sliding;
	/**
	 * Set by a second finger and cleared only on the next ACTION_DOWN, so after a pinch neither
	 * pan nor tap happens until a new touch starts.
	 */
	private boolean pinched;

	@Override
	@SuppressWarnings( "unchecked" )
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		Intent intent = getIntent();
		// The "keys" extra must be a serialized map of strings; text() reads it for every label
		// and entry.
		keys = (Map<String, String>) intent.getSerializableExtra( "keys" );
		// The array order fixes the layer numbers loadImageForLayer uses: 0 lfDir, 1 ncDir, 2
		// baseDir.
		dirs = new String[] { intent.getStringExtra( "lfDir" ), intent.getStringExtra( "ncDir" ), intent.getStringExtra( "baseDir" ) };
		content = b.parse( intent.getStringExtra( "json" ) );
		layout = b.parse( intent.getStringExtra( "BigImagesParameters.json" ) );
	}

	@Override
	public void setup()
	{
		// portrait picks which oriented keys ("... portrait" or "... landscape") every widget
		// below reads.
		boolean portrait = bj < bk;
		// Example: with a size of 1080, a "font size" of 0.04 gives a 43.2 font and a "radius" of
		// 0.05 a radius of 54.
		int size = Math.min( bj, bk );
		float scale = layout.getFloat( "scale" );
		font = createFont( "sans-serif", layout.getFloat( "font size" ) * size );
		a_2 elements = layout.g( "sprites" );
		// The null test sits in the loop condition, so a layout without "sprites" leaves the list
		// empty.
		for ( int k = 0; elements != null && k < elements.size(); ++k ) {
			sprites.add( new ImageSprite( this, elements.getJSONObject( k ), portrait, scale ) );
		}
		elements = layout.g( "labels" );
		for ( int k = 0; elements != null && k < elements.size(); ++k ) {
			labels.add( new TextLabel( this, elements.getJSONObject( k ), portrait, scale ) );
		}
		// The intro text and infoShown come together, so a layout without "info" never blocks
		// gestures.
		if ( layout.i( "info" ) ) {
			info = new TextLabel( this, layout.getJSONObject( "info" ), portrait, scale );
			infoShown = true;
		}

		b element = layout.getJSONObject( "group" );
		a_2 entries = content.g( "entries" );
		// The group is built only when there is a "group" layout and at least one entry; otherwise
		// group and targets stay null and taps on entries do nothing.
		if ( element != null && entries != null && entries.size() > 0 ) {
			int count = entries.size();
			String[] texts = new String[count];
			targets = new String[count];
			for ( int k = 0; k < count; ++k ) {
				// A label may be a key of keys; a target is kept exactly as written.
				texts[k] = text( entries.getJSONObject( k ).b( "label" ) );
				targets[k] = entries.getJSONObject( k ).b( "target" );
			}
			String align = element.b( "position align" );
			a_2 position = oriented( element, "position", portrait );
			a_2 spacing = oriented( element, "spacing", portrait );
			a_2 textOffset = oriented( element, "text offset", portrait );
			// The group's radius, colours and scale go to its hotspots.
			group = new ImageGroup( this, count, element.b( "image" ), element.getFloat( "radius" ) * size,
					color( element, "pressed color" ), color( element, "normal color" ),
					position.b( 0 ), position.b( 1 ), align, spacing.b( 0 ), spacing.b( 1 ), scale );
			// Texts start at the group position plus "text offset" and step by the same spacing as
			// the hotspots, so text k lines up with hotspot k; e.g. position 0.1 and offset 0.05
			// put the first text at 0.15.
			group.layoutTexts( texts, color( element, "selected text color" ), color( element, "text color" ), font,
					position.b( 0 ) + textOffset.b( 0 ), position.b( 1 ) + textOffset.b( 1 ), align,
					spacing.b( 0 ), spacing.b( 1 ) );
			// Entry 0 starts selected, so a first tap on it opens its page at once, while a tap on
			// any other entry only selects that entry.
			group.select( 0 );
		}

		element = layout.getJSONObject( "back" );
		if ( element != null ) {
			a_2 position = oriented( element, "position", portrait );
			back = new ImageHotspot( this, element.b( "image" ), element.getFloat( "radius" ) * size,
					color( element, "pressed color" ), color( element, "normal color" ),
					position.b( 0 ), position.b( 1 ), element.b( "position align" ), scale );
		}

		element = layout.getJSONObject( "slider" );
		if ( element != null ) {
			String align = element.b( "position align" );
			a_2 position = oriented( element, "position", portrait );
			a_2 arc = oriented( element, "arc", portrait );
			slider = new ImageSlider( this, element.b( "track" ), element.b( "cursor" ), position.b( 0 ), position.b( 1 ), align, scale );
			slider.setArc( arc.b( 0 ), arc.b( 1 ), arc.b( 2 ), align, color( element, "track color" ),
					color( element, "progress color" ), arc.b( 3 ), arc.b( 4 ), arc.b( 5 ) );
			slider.setFont( font );
			// Without the oriented "labels" array the slider gets no end positions and no end
			// texts.
			a_2 ends = oriented( element, "labels", portrait );
			if ( ends != null ) {
				slider.setPositions( ends.b( 0 ), ends.b( 1 ), ends.b( 2 ), ends.b( 3 ), align );
				slider.initLabels( text( element.b( "min text" ) ), text( element.b( "max text" ) ) );
			}
		}

		backgroundImage = loadPrefixedImage( content.b( "image" ) );
		// The overlay is loaded only when content has "overlay", and draw shows it only when a
		// slider exists too.
		if ( content.i( "overlay" ) ) {
			overlayImage = loadPrefixedImage( content.b( "overlay" ) );
		}
		if ( backgroundImage != null ) {
			// At first the picture covers the screen; it zooms out until it shows whole, and in to 4 times.
			zoom = Math.max( b( bj ) / backgroundImage.bL, b( bk ) / backgroundImage.bM );
			// Example: with ratios 1.5 and 2.0, zoom starts at 2.0 (the larger ratio), minZoom is
			// 1.5 and maxZoom is 8.0.
			minZoom = Math.min( b( bj ) / backgroundImage.bL, b( bk ) / backgroundImage.bM );
			maxZoom = 4 * zoom;
			imageSize[0] = j( zoom * backgroundImage.bL );
			imageSize[1] = j( zoom * backgroundImage.bM );
			// Centring comes first and clamping second; on an axis where the picture is larger,
			// the centred offset is negative and clamp keeps it.
			imageOffset[0] = ( bj - imageSize[0] ) / 2;
			imageOffset[1] = ( bk - imageSize[1] ) / 2;
			clampImageOffset();
			// loading clears only here, so without a picture zoom and pan never start.
			loading = false;
		}
		// setup() runs on the UI thread, where the detector finds its Looper.
		detector = new ScaleGestureDetector( this, new ScaleListener( this ) );
	}

	@Override
	public void draw()
	{
		// Layers are painted in this order each frame, so later ones cover earlier ones: picture,
		// overlay, sprites, labels, group, back, slider, intro.
		background( 0 );
		if ( backgroundImage != null ) {
			d( CORNER );
			a( backgroundImage, imageOffset[0], imageOffset[1], imageSize[0], imageSize[1] );
			// The overlay uses the same offset and size as the picture, so both stay aligned while
			// zoomed and panned.
			if ( overlayImage != null && slider != null ) {
				tint( 255, slider.getAlpha() );
				a( overlayImage, imageOffset[0], imageOffset[1], imageSize[0], imageSize[1] );
				f( 255 );
			}
		}
		for ( ImageSprite sprite : sprites ) {
			sprite.draw();
		}
		a( font );
		g( Color.WHITE );
		for ( TextLabel label : labels ) {
			label.draw();
		}
		if ( group != null ) {
			group.draw();
		}
		if ( back != null ) {
			back.draw();
		}
		if ( slider != null ) {
			slider.draw();
		}
		if ( infoShown ) {
			// Drawn last, so the intro lies above every widget until the first tap clears
			// infoShown.
			background( 0xb0000000 );
			a( font );
			g( Color.WHITE );
			info.draw();
		}
	}

	/**
	 * Pinches go to the detector (ScaleListener zooms); a drag turns the slider when it starts on it and
	 * pans the picture otherwise; a tap hides the intro text, goes back or selects / opens an entry.
	 */
	@Override
	public boolean surfaceTouchEvent( MotionEvent event )
	{
		// The detector sees every event first, including ones the switch ignores, so a pinch is
		// tracked from its first finger.
		detector.onTouchEvent( event );
		float x = event.getX();
		float y = event.getY();
		switch ( event.getActionMasked() ) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				pinched = false;
				// While the intro shows, neither the slider nor the back button reacts; the first
				// tap only hides the intro.
				sliding = !infoShown && slider != null && slider.contains( x, y );
				if ( !infoShown && back != null && back.contains( x, y ) ) {
					back.press();
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				pinched = true;
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves during a pinch neither pan nor turn, so the picture does not jump while
				// the scale listener works.
				if ( pinched ) {
					break;
				}
				if ( sliding ) {
					// The turn is passed as a share of the slider's angular span; e.g. a 9 degree
					// turn on an arc from 0 to 90 passes 0.1.
					slider.drag( turn( lastX, lastY, x, y ) / ( slider.maxAngle - slider.minAngle ) );
				}
				else if ( !infoShown && !loading ) {
					// Whole pixels only; the rest of the move counts in the next event.
					int dx = j( x - lastX );
					int dy = j( y - lastY );
					imageOffset[0] += dx;
					imageOffset[1] += dy;
					clampImageOffset();
					x = lastX + dx;
					y = lastY + dy;
				}
				break;
			case MotionEvent.ACTION_UP:
				if ( back != null ) {
					back.release();
				}
				// A tap is an up with no pinch whose Manhattan distance from the down point is
				// under the system touch slop; e.g. with a slop of 16, a move of 10 across and 5
				// down (15) still counts as a tap.
				if ( !pinched && Math.abs( x - downX ) + Math.abs( y - downY ) < ViewConfiguration.get( this ).getScaledTouchSlop() ) {
					tap( x, y );
				}
				break;
		}
		// Stored on every event, ACTION_DOWN included, so the first move measures from the down
		// point.
		lastX = x;
		lastY = y;
		return true;
	}

	private void tap( float x, float y )
	{
		// Checks run in priority order (intro, back button, group), and at most one of them acts
		// per tap.
		if ( infoShown ) {
			infoShown = false;
		}
		else if ( back != null && back.contains( x, y ) ) {
			// RESULT_CANCELED without data tells the caller that no entry was chosen.
			setResult( RESULT_CANCELED );
			finish();
		}
		else if ( group != null ) {
			int index = group.indexAt( x, y );
			// indexAt gives a negative index on a miss, and then nothing happens; a hit on the
			// selected entry opens it, and a hit on another entry selects it.
			if ( index >= 0 && index == group.selected ) {
				setResult( RESULT_OK, new Intent().putExtra( "targetIFOI", targets[index] ) );
				finish();
			}
			else if ( index >= 0 ) {
				group.select( index );
			}
		}
	}

	/** Degrees turned around the slider's centre from (x0, y0) to (x1, y1), clockwise positive. */
	private float turn( float x0, float y0, float x1, float y1 )
	{
		double from = Math.atan2( y0 - slider.center[1], x0 - slider.center[0] );
		double to = Math.atan2( y1 - slider.center[1], x1 - slider.center[0] );
		// Example: from 170 to -170 degrees the raw difference is -340; adding 540 gives 200,
		// modulo 360 still 200, minus 180 gives 20. A short turn across the ±180 seam therefore
		// stays small, and results lie in [-180, 180).
		return (float) ( ( Math.toDegrees( to - from ) + 540 ) % 360 - 180 );
	}

	/** Keeps the picture over the whole screen, or centred on an axis where it is smaller. */
	void clampImageOffset()
	{
		imageOffset[0] = clamp( imageOffset[0], bj - imageSize[0] );
		imageOffset[1] = clamp( imageOffset[1], bk - imageSize[1] );
	}

	private static int clamp( int offset, int room )
	{
		// Example: with room -200, an offset of 50 becomes 0, -300 becomes -200 and -80 stays;
		// with room 100 the offset is always 50.
		return room >= 0 ? room / 2 : Math.max( room, Math.min( offset, 0 ) );
	}

	/** An image of the site's folder. */
	m loadPrefixedImage( String fileName )
	{
		return loadImageForLayer( fileName, 0 );
	}

	/** An image of a content layer: 0 the site's folder, 1 the shared media, 2 the content root; null if unreadable. */
	m loadImageForLayer( String fileName, int layer )
	{
		return loadImage( dirs[layer] + "/" + fileName );
	}

	static void log( String message )
	{
		Log.d( "BigImages", message );
	}

	/** A JSON text, or its localized text when it is a key. */
	private String text( String text )
	{
		// Texts that are not keys pass through as written.
		return keys.containsKey( text ) ? keys.get( text ) : text;
	}

	private static int color( b element, String key )
	{
		// Color.parseColor throws IllegalArgumentException on an unknown string, so one bad colour
		// stops setup.
		return Color.parseColor( element.b( key ) );
	}

	private static a_2 oriented( b element, String key, boolean portrait )
	{
		// Example: key "position" in landscape reads "position landscape".
		return element.g( key + ( portrait ? " portrait" : " landscape" ) );
	}

	@Override
	protected void onDestroy()
	{
		for ( ImageSprite sprite : sprites ) {
			sprite.unload();
		}
		if ( group != null ) {
			group.dispose();
		}
		if ( back != null ) {
			back.dispose();
		}
		if ( slider != null ) {
			slider.dispose();
		}
		release( backgroundImage );
		release( overlayImage );
		backgroundImage = null;
		overlayImage = null;
		// Set again so that any gesture after destruction skips the pan.
		loading = true;
		super.onDestroy();
	}

	private void release( m image )
	{
		if ( image != null ) {
			bi.b( image );
			image.b();
		}
	}
}
