package processing.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in: the sketch of the drawing API (Processing for Android, obfuscated build), an Activity whose
 * content is a View drawn with android.graphics. setup() runs once, when the View first has its size
 * (bj, bk), and draw() every frame. A frame is drawn when the View shows and after each touch event,
 * which goes to surfaceTouchEvent first.
 */
public class PApplet extends Activity
{
	public static final int CORNER = 0;
	public static final int CENTER = 3;

	/** The renderer (Processing's g). */
	public PGraphics bi = new PGraphics();
	/** Width of the drawing surface in pixels. */
	public int bj;
	/** Height of the drawing surface in pixels. */
	public int bk;

	private View surface;
	private boolean setupDone;
	private final Paint fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final Paint strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final Paint imagePaint = new Paint( Paint.FILTER_BITMAP_FLAG );
	private boolean fill = true;
	private boolean stroke = true;
	private int imageMode = CORNER;
	private boolean textCenterY;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		fillPaint.setColor( Color.WHITE );
		strokePaint.setColor( Color.BLACK );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeCap( Paint.Cap.ROUND );
		surface = new View( this )
		{
			@Override
			protected void onSizeChanged( int w, int h, int oldw, int oldh )
			{
				bj = w;
				bk = h;
				if ( !setupDone && w > 0 && h > 0 ) {
					setupDone = true;
					setup();
				}
			}

			@Override
			protected void onDraw( Canvas canvas )
			{
				if ( setupDone ) {
					bi.canvas = canvas;
					PApplet.this.draw();
				}
			}

			@Override
			public boolean onTouchEvent( MotionEvent event )
			{
				boolean handled = surfaceTouchEvent( event );
				// Frames come only from showing the View and from this call, while Processing
				// calls draw() in a loop at its frame rate until noLoop().
				invalidate();
				return handled;
			}
		};
		setContentView( surface );
	}

	/** Runs once, before the first frame, with the size known. */
	public void setup()
	{
	}

	/** Draws one frame. */
	public void draw()
	{
	}

	/** Every touch event of the surface. */
	public boolean surfaceTouchEvent( MotionEvent event )
	{
		// This returns true without reading the event, while Processing's version also updates
		// mouseX, mouseY and mousePressed from it.
		return true;
	}

	/** Float to int, truncating (parseInt). */
	public static int j( float value )
	{
		return (int) value;
	}

	/** Int to float (parseFloat). */
	public static float b( int value )
	{
		return value;
	}

	public static float radians( float degrees )
	{
		return (float) Math.toRadians( degrees );
	}

	public static float sin( float angle )
	{
		return (float) Math.sin( angle );
	}

	public static float cos( float angle )
	{
		return (float) Math.cos( angle );
	}

	/** A colour as Processing reads an int: 0..255 without alpha is a grey level. */
	private static int color( int c )
	{
		return ( c & 0xff000000 ) == 0 && c >= 0 && c <= 255 ? Color.rgb( c, c, c ) : c;
	}

	/** Loads an image file; null when it cannot be read. */
	public m loadImage( String path )
	{
		// Only a file path is read here, while Processing for Android also finds a bare name among
		// the sketch's assets.
		Bitmap bitmap = BitmapFactory.decodeFile( path );
		return bitmap == null ? null : new m( bitmap );
	}

	public i createFont( String name, float size )
	{
		return new i( Typeface.create( name, Typeface.NORMAL ), size );
	}

	/** Fills the whole frame (an alpha colour dims it). */
	public void background( int c )
	{
		// drawColor blends an alpha colour over the frame, while Processing ignores the alpha of
		// background() on the main surface.
		bi.canvas.drawColor( color( c ) );
	}

	/** textFont. */
	public void a( i font )
	{
		fillPaint.setTypeface( font.typeface );
		fillPaint.setTextSize( font.size );
	}

	/** image: at (x, y) as corner or centre (imageMode), w by h pixels, through the tint. */
	public void a( m image, float x, float y, float w, float h )
	{
		if ( image.bitmap == null ) {
			return;
		}
		if ( imageMode == CENTER ) {
			x -= w / 2;
			y -= h / 2;
		}
		bi.canvas.drawBitmap( image.bitmap, null, new RectF( x, y, x + w, y + h ), imagePaint );
	}

	/** text: lines split at "\n", centred on x; on y too after textAlign(CENTER, CENTER), else y is the baseline. */
	public void a( String text, float x, float y )
	{
		String[] lines = text.split( "\n" );
		Paint.FontMetrics metrics = fillPaint.getFontMetrics();
		float leading = fillPaint.getFontSpacing();
		if ( textCenterY ) {
			y += ( -metrics.ascent - metrics.descent ) / 2 - ( lines.length - 1 ) * leading / 2;
		}
		for ( String line : lines ) {
			bi.canvas.drawText( line, x, y, fillPaint );
			y += leading;
		}
	}

	/** arc of the ellipse centred on (x, y), from start to stop radians, clockwise. */
	public void a( float x, float y, float w, float h, float start, float stop )
	{
		RectF oval = new RectF( x - w / 2, y - h / 2, x + w / 2, y + h / 2 );
		float from = (float) Math.toDegrees( start );
		float sweep = (float) Math.toDegrees( stop - start );
		if ( fill ) {
			bi.canvas.drawArc( oval, from, sweep, true, fillPaint );
		}
		if ( stroke ) {
			bi.canvas.drawArc( oval, from, sweep, false, strokePaint );
		}
	}

	/** ellipse centred on (x, y). */
	public void c( float x, float y, float w, float h )
	{
		RectF oval = new RectF( x - w / 2, y - h / 2, x + w / 2, y + h / 2 );
		if ( fill ) {
			bi.canvas.drawOval( oval, fillPaint );
		}
		if ( stroke ) {
			bi.canvas.drawOval( oval, strokePaint );
		}
	}

	/** imageMode (CORNER or CENTER). */
	public void d( int mode )
	{
		imageMode = mode;
	}

	/** textAlign: CENTER centres the text on x and, as alignY, on y. */
	public void d( int alignX, int alignY )
	{
		// Any alignX but CENTER gives LEFT and any alignY but CENTER gives the baseline, so
		// Processing's RIGHT, TOP and BOTTOM are not kept.
		fillPaint.setTextAlign( alignX == CENTER ? Paint.Align.CENTER : Paint.Align.LEFT );
		textCenterY = alignY == CENTER;
	}

	/** stroke. */
	public void e( int c )
	{
		stroke = true;
		strokePaint.setColor( color( c ) );
	}

	/** tint: images are multiplied by the colour; 255 draws them as they are. */
	public void f( int c )
	{
		tint( c, Color.alpha( color( c ) ) );
	}

	/** tint with an alpha of 0..255. */
	public void tint( int c, float alpha )
	{
		c = color( c ) | 0xff000000;
		imagePaint.setAlpha( (int) alpha );
		imagePaint.setColorFilter( c == Color.WHITE ? null : new PorterDuffColorFilter( c, PorterDuff.Mode.MULTIPLY ) );
	}

	/** fill. */
	public void g( int c )
	{
		fill = true;
		fillPaint.setColor( color( c ) );
	}

	/** strokeWeight. */
	public void k( float weight )
	{
		strokePaint.setStrokeWidth( weight );
	}

	/** noStroke. */
	public void O()
	{
		stroke = false;
	}

	/** noFill. */
	public void P()
	{
		fill = false;
	}
}
