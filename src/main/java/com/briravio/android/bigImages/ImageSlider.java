/*
 * Draws an arc-shaped slider whose state is currentAngle, kept in degrees between minAngle and
 * maxAngle; setProgress and drag move it, while getProgress and getAlpha read it back as a
 * fraction. Setup runs in stages: the constructor places the track image, setArc sets center,
 * radii, colors and angle range, and setPositions followed by initLabels places the end labels.
 * Images load on the first visible draw, which paints the track image, a full-range arc, a
 * progress arc up to currentAngle, the cursor on the arc and, once labels are set, both labels.
 */
package com.briravio.android.bigImages;

import processing.core.PApplet;
import processing.core.i;
import processing.core.m;

/**
 * Slider drawn as an arc between two angles, with a track image, a cursor
 * image moving along the arc and optional labels at both ends of the range.
 */
class ImageSlider
{
  final BigImages images;

  i font;

  float minAngle;
  float maxAngle;
  /**
   * Degrees throughout; values are converted with BigImages.radians only at the moment they are
   * passed to the drawing calls.
   */
  float currentAngle;

  int innerRadius;
  int outerRadius;

  int[] minPos;
  int[] maxPos;
  boolean labelsSet;

  TextLabel minLabel;
  TextLabel maxLabel;

  m trackImage;
  int[] trackPos;
  /**
   * Fraction of the scaled track image size added to trackPos in draw: on TOP_LEFT, a 200 by 100
   * image at scale 1 is shifted by +100 and +50; CENTER uses 0, 0.
   */
  float[] trackOffset;
  m cursorImage;
  float imageScale;

  String trackFileName;
  String cursorFileName;
  boolean loaded;

  boolean visible;

  int[] center;

  int trackColor;
  int progressColor;

  ImageSlider( BigImages images_, final String trackFileName_,
                final String cursorFileName_, float x_, float y_,
                final String alignment,
                float scale_ )
  {
    images = images_;

    trackPos = new int[2];
    trackOffset = new float[2];
    imageScale = 1.f;

    center = new int[2];

    minPos = new int[2];
    maxPos = new int[2];
    labelsSet = false;

    trackFileName = trackFileName_;
    cursorFileName = cursorFileName_;
    loaded = false;

    // Same placement rules as setPositions and setArc, but with no BOTTOM_CENTER; an unmatched
    // string leaves trackPos at (0, 0) and trackOffset at zero.
    if ( alignment.equals( "CENTER" ) ) {
      int minDim = (images.bj < images.bk) ? images.bj : images.bk;
      trackPos[0] = PApplet.j( images.bj * 0.5f +
                               minDim * x_ );
      trackPos[1] = PApplet.j( images.bk * 0.5f +
                               minDim * y_ );
      trackOffset[0] = 0.f;
      trackOffset[1] = 0.f;
    }
    else if ( alignment.equals( "TOP_LEFT" ) ) {
      trackPos[0] = PApplet.j( images.bj * x_ );
      trackPos[1] = PApplet.j( images.bk * y_ );
      trackOffset[0] = 0.5f;
      trackOffset[1] = 0.5f;
    }
    else if ( alignment.equals( "TOP_RIGHT" ) ) {
      trackPos[0] = PApplet.j( images.bj * (1.f - x_) );
      trackPos[1] = PApplet.j( images.bk * y_ );
      trackOffset[0] = -0.5f;
      trackOffset[1] = 0.5f;
    }
    else if ( alignment.equals( "BOTTOM_LEFT" ) ) {
      trackPos[0] = PApplet.j( images.bj * x_ );
      trackPos[1] = PApplet.j( images.bk * (1.f - y_) );
      trackOffset[0] = 0.5f;
      trackOffset[1] = -0.5f;
    }
    else if ( alignment.equals( "BOTTOM_RIGHT" ) ) {
      trackPos[0] = PApplet.j( images.bj * (1.f - x_) );
      trackPos[1] = PApplet.j( images.bk * (1.f - y_) );
      trackOffset[0] = -0.5f;
      trackOffset[1] = -0.5f;
    }

    imageScale = scale_;
    visible = true;

    BigImages.log( "BigImages : slider : (" + trackPos[0] + ", " +
               trackPos[1] + ")" );
  }

  public void dispose()
  {
    if ( this.trackImage != null ) {
      this.images.bi.b( this.trackImage );
      this.trackImage.b();
      this.trackImage = null;
    }
    if ( this.cursorImage != null ) {
      this.images.bi.b( this.cursorImage );
      this.cursorImage.b();
      this.cursorImage = null;
    }
  }

  public void setProgress( float progress_ )
  {
    // Only values strictly between 0 and 1 move the cursor; anything else leaves currentAngle
    // unchanged. With min 30 and max 150, progress 0.25 gives 30 + 0.25 * 120 = 60.
    if ( progress_ <= 0.f || progress_ >= 1.f ) {
      return;
    }

    currentAngle = minAngle + progress_ * (maxAngle - minAngle);
  }

  /**
   * Must run before initLabels, which builds the labels from minPos and maxPos; because it sets
   * labelsSet, draw will dereference minLabel and maxLabel, so initLabels must also have run
   * before the next visible draw.
   */
  public void setPositions( float minX_, float minY_,
                            float maxX_, float maxY_,
                            final String alignment )
  {
    int minDim;
    minDim = (images.bj < images.bk) ? images.bj : images.bk;

    if ( alignment.equals( "CENTER" ) ) {
      minPos[0] = PApplet.j( images.bj * 0.5f +
                             minDim * minX_ );
      minPos[1] = PApplet.j( images.bk * 0.5f +
                             minDim * minY_ );
      maxPos[0] = PApplet.j( images.bj * 0.5f +
                             minDim * maxX_ );
      maxPos[1] = PApplet.j( images.bk * 0.5f +
                             minDim * maxY_ );
    }
    else if ( alignment.equals( "TOP_LEFT" ) ) {
      minPos[0] = PApplet.j( images.bj * minX_ );
      minPos[1] = PApplet.j( images.bk * minY_ );
      maxPos[0] = PApplet.j( images.bj * maxX_ );
      maxPos[1] = PApplet.j( images.bk * maxY_ );
    }
    else if ( alignment.equals( "TOP_RIGHT" ) ) {
      minPos[0] = PApplet.j( images.bj * (1.f - minX_) );
      minPos[1] = PApplet.j( images.bk * minY_ );
      maxPos[0] = PApplet.j( images.bj * (1.f - maxX_) );
      maxPos[1] = PApplet.j( images.bk * maxY_ );
    }
    else if ( alignment.equals( "BOTTOM_LEFT" ) ) {
      minPos[0] = PApplet.j( images.bj * minX_ );
      minPos[1] = PApplet.j( images.bk * (1.f - minY_) );
      maxPos[0] = PApplet.j( images.bj * maxX_ );
      maxPos[1] = PApplet.j( images.bk * (1.f - maxY_) );
    }
    else if ( alignment.equals( "BOTTOM_RIGHT" ) ) {
      minPos[0] = PApplet.j( images.bj * (1.f - minX_) );
      minPos[1] = PApplet.j( images.bk * (1.f - minY_) );
      maxPos[0] = PApplet.j( images.bj * (1.f - maxX_) );
      maxPos[1] = PApplet.j( images.bk * (1.f - maxY_) );
    }

    BigImages.log( "BigImages : positions indications :" +
               "    min : (" + minPos[0] + ", " + minPos[1] + ")" +
               "    max : (" + maxPos[0] + ", " + maxPos[1] + ")" );

    labelsSet = true;
  }

  /**
   * Resets currentAngle to minAngle, so any progress set earlier is lost; call it before
   * setProgress or drag.
   */
  public void setArc( float centerX_, float centerY_,
                      float innerRadius_,
                      final String alignment,
                      int trackColor_,
                      int progressColor_,
                      float outerRadius_,
                      float minAngle_, float maxAngle_ )
  {
    minAngle = minAngle_;
    maxAngle = maxAngle_;
    currentAngle = minAngle;

    int minDim;
    minDim = (images.bj < images.bk) ? images.bj : images.bk;

    if ( alignment.equals( "CENTER" ) ) {
      center[0] = PApplet.j( 0.5f * images.bj +
                             minDim * centerX_ );
      center[1] = PApplet.j( 0.5f * images.bk +
                             minDim * centerY_ );
    }
    else if ( alignment.equals( "TOP_LEFT" ) ) {
      center[0] = PApplet.j( images.bj * centerX_ );
      center[1] = PApplet.j( images.bk * centerY_ );
    }
    else if ( alignment.equals( "TOP_RIGHT" ) ) {
      center[0] = PApplet.j( images.bj * (1.f - centerX_) );
      center[1] = PApplet.j( images.bk * centerY_ );
    }
    else if ( alignment.equals( "BOTTOM_LEFT" ) ) {
      center[0] = PApplet.j( images.bj * centerX_ );
      center[1] = PApplet.j( images.bk * (1.f - centerY_) );
    }
    else if ( alignment.equals( "BOTTOM_RIGHT" ) ) {
      center[0] = PApplet.j( images.bj * (1.f - centerX_) );
      center[1] = PApplet.j( images.bk * (1.f - centerY_) );
    }

    // Both radii are fractions of the smaller of bj and bk whatever the alignment: minDim 600 and
    // innerRadius_ 0.3 give 180 before PApplet.j.
    innerRadius = PApplet.j( minDim * innerRadius_ );
    outerRadius = PApplet.j( minDim * outerRadius_ );

    trackColor = trackColor_;
    progressColor = progressColor_;

    BigImages.log( "BigImages : centre : (" + center[0] + ", " +
               center[1] + ")   rayon : " + innerRadius +
               "   angles : (" + minAngle + "°, " +
               maxAngle + "°)" );
  }

  public void initLabels( final String minLabel_, final String maxLabel_ )
  {
    minLabel = new TextLabel( images, minPos[0], minPos[1],
                              minLabel_ );
    maxLabel = new TextLabel( images, maxPos[0], maxPos[1],
                              maxLabel_ );
  }

  public void setFont( i font_ )
  {
    font = font_;
  }

  public boolean contains( float x_, float y_ )
  {
    if ( !visible ) {
      return false;
    }
    else {
      // The hit area is a full disc of radius innerRadius + outerRadius around center, not just
      // the arc band: with 180 and 20, any touch within 200 counts.
      return (center[0] - x_) * (center[0] - x_) +
             (center[1] - y_) * (center[1] - y_) < (innerRadius + outerRadius) *
                                                   (innerRadius + outerRadius);
    }
  }

  public float getProgress()
  {
    // Inverse of setProgress: angle 60 in the range 30 to 150 gives 30 / 120 = 0.25.
    return (currentAngle - minAngle) / (maxAngle - minAngle);
  }

  public void drag( float dProgress_ )
  {
    // dProgress_ is a fraction of the whole range: with 0 to 180 and angle 90, 0.25 adds 45, while
    // 0.7 would reach 216 and is clamped to 180.
    currentAngle += dProgress_ * (maxAngle - minAngle);
    if ( currentAngle < minAngle ) {
      currentAngle = minAngle;
    }
    else if ( currentAngle > maxAngle ) {
      currentAngle = maxAngle;
    }
  }

  public int getAlpha()
  {
    // Maps progress onto 0 to 255: progress 0.5 passes 127.5 to PApplet.j.
    return PApplet.j( 255.f * getProgress() );
  }

  public void load()
  {
    if ( !loaded ) {
      // Both images load together; loaded is set even if either comes back null, and draw then
      // skips that image on every later call.
      trackImage = images.loadPrefixedImage( trackFileName );
      cursorImage = images.loadPrefixedImage( cursorFileName );
      loaded = true;
    }
  }

  public void show()
  {
    visible = true;
  }

  public void hide()
  {
    visible = false;
  }

  public void draw()
  {
    if ( !visible ) {
      return;
    }

    images.d( PApplet.CENTER );

    load();

    if ( trackImage != null ) {
      // The position is trackPos plus trackOffset times the scaled size, so a 200-wide image at
      // scale 1.5 with offset 0.5 moves 150 along x.
      images.a(
                  trackImage,
                  trackPos[0] + trackOffset[0] * imageScale *
                                trackImage.bL,
                  trackPos[1] + trackOffset[1] * imageScale *
                                trackImage.bM,
                  imageScale * trackImage.bL,
                  imageScale * trackImage.bM );
    }

    // background arc over the whole range
    images.P();
    images.e( trackColor );
    images.k( outerRadius );
    // innerRadius << 1 doubles the radius into the width and height arguments, so 180 becomes 360;
    // the arc runs from minAngle to maxAngle.
    images.a( center[0],
                center[1],
                innerRadius << 1, innerRadius << 1,
                BigImages.radians( minAngle ),
                BigImages.radians( maxAngle ) );

    // arc up to the current progress
    images.e( progressColor );
    images.k( 0.8f * outerRadius );
    // Same center and size as the full arc but ending at currentAngle, with 0.8 * outerRadius
    // passed to images.k; at minAngle its start and end angles coincide.
    images.a( center[0],
                center[1],
                innerRadius << 1, innerRadius << 1,
                BigImages.radians( minAngle ),
                BigImages.radians( currentAngle ) );

    if ( cursorImage != null ) {
      // The cursor sits on the circle of radius innerRadius at currentAngle: center (400, 300),
      // radius 180 and 90 degrees put it near (400, 480).
      images.a(
                  cursorImage,
                  center[0] +
                     innerRadius * BigImages.cos( BigImages.radians( currentAngle ) ),
                  center[1] +
                     innerRadius *
                           BigImages.sin( BigImages.radians( currentAngle ) ),
                  imageScale * cursorImage.bL,
                  imageScale * cursorImage.bM );
    }

    if ( labelsSet ) {
      // Both labels use trackColor and the font given to setFont.
      images.g( trackColor );
      images.a( font );
      images.d( PApplet.CENTER, PApplet.CENTER );
      minLabel.drawInColor( trackColor );
      maxLabel.drawInColor( trackColor );
    }
  }
}
