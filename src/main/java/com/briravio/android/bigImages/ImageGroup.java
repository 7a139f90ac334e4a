/*
 * Runs a set of image hotspots that behave like radio buttons, each paired with a text label. The
 * constructor lays the hotspots out along a line through x,y. layoutTexts then turns the same
 * spacing into pixel positions and builds the labels, and draw paints each hotspot followed by its
 * label, coloring the selected one. indexAt and select link touches to the selection, and enabled
 * gates hit testing and drawing.
 */
package com.briravio.android.bigImages;

import processing.core.PApplet;
import processing.core.i;

class ImageGroup {
    // radio behaved set of hotspots 
    ImageGroup(BigImages owner, int count, String baseFileName,
               float radius, int pressedColor, int releasedColor,
               float x, float y, String align, float spacingX,
               float spacingY, float imageScale) {
        this.owner = owner;
        positions = new int[count][2];
        this.count = count;
        hotspots = new ImageHotspot[count];
        for (int i = 0; i < count; ++i) {
            // The centering term does not depend on i, so neighbouring items differ by exactly
            // spacingX and spacingY; with spacingX 0.2, item 2 sits 0.4 past item 0 along x.
            float iOffsetX = x + spacingX*(i - 0.5f*(PApplet.b(count) - 1.0f));
            float iOffsetY = y + spacingY*(i - 0.5f*(PApplet.b(count) - 1.0f));
            hotspots[i] = new ImageHotspot(owner, baseFileName, radius,
                                         pressedColor, releasedColor,
                                         iOffsetX, iOffsetY, align, imageScale);
        }
        selected = 0;
        enabled = true;
    }
    
    /**
     * Returns the first hotspot whose contains check passes, so the lowest index wins where
     * hotspots overlap; -1 means the group is disabled or nothing was hit.
     */
    public int indexAt(float x, float y) {
        if ( ! enabled) {
            return -1;            
        }
        for (int i = 0; i < count; ++i) {
            if (hotspots[i].contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    public void dispose() {
        if (hotspots != null) {
            // After this, hotspots is null, so a second call does nothing.
            for (int i = count - 1; i >= 0; --i) {
                hotspots[i].dispose();
            }
            hotspots = null;
        }
    }

    /**
     * index must lie in 0..count-1. This ignores enabled, and because selected starts at 0 without
     * hotspot 0 being pressed, the first call releases hotspot 0.
     */
    public void select(int index) {
        hotspots[selected].release();
        selected = index;
        hotspots[selected].press();
    }

    /**
     * labels needs at least count entries. This must run before draw(), which reads labels and
     * font. It also re-enables a disabled group.
     */
    public void layoutTexts(String[] labels, int selectedColor, 
                            int unselectedColor, i font, 
                            float x, float y, String align, 
                            float spacingX, float spacingY) {
        this.labels = new TextLabel[count];            
        this.selectedColor = selectedColor;
        this.normalColor = unselectedColor;
        this.font = font;

        for (int i = 0; i < count; ++i) {
            float iOffsetX = x + spacingX*(i - 0.5f*(PApplet.b(count) - 1.0f));
            float iOffsetY = y + spacingY*(i - 0.5f*(PApplet.b(count) - 1.0f));
            // Label pixel positions are computed here with the same formulas ImageSprite uses; an
            // align matching no branch leaves positions[i] as it was, which is 0,0 on the first
            // layout.
            if (align.equals("CENTER")) {
                int size;
                if (owner.bj < owner.bk) {
                    size = owner.bj;
                } else {
                    size = owner.bk;
                }
                // CENTER scales both offsets by the smaller of bj and bk so the two axes share one
                // factor: bj 800, bk 600 and iOffsetX 0.1 give 400 + 60 = 460 before PApplet.j.
                positions[i][0] = PApplet.j(0.5f*owner.bj + iOffsetX*size);
                positions[i][1] = PApplet.j(0.5f*owner.bk + iOffsetY*size);
            } else if (align.equals("TOP_LEFT")) {
                positions[i][0] = PApplet.j(iOffsetX*owner.bj);
                positions[i][1] = PApplet.j(iOffsetY*owner.bk);
            } else if (align.equals("TOP_RIGHT")) {
                positions[i][0] = PApplet.j((1.0f - iOffsetX)*owner.bj);
                positions[i][1] = PApplet.j(iOffsetY*owner.bk);
            } else if (align.equals("BOTTOM_LEFT")) {
                positions[i][0] = PApplet.j(iOffsetX*owner.bj);
                positions[i][1] = PApplet.j((1.0f - iOffsetY)*owner.bk);
            } else if (align.equals("BOTTOM_RIGHT")) {
                positions[i][0] = PApplet.j((1.0f - iOffsetX)*owner.bj);
                positions[i][1] = PApplet.j((1.0f - iOffsetY)*owner.bk);
            } else if (align.equals("BOTTOM_CENTER")) {
                positions[i][0] = PApplet.j((0.5f + iOffsetX)*owner.bj);
                positions[i][1] = PApplet.j((1.0f - iOffsetY)*owner.bk);
            }
            this.labels[i] = new TextLabel(owner, 
                                      positions[i][0], positions[i][1], 
                                      labels[i]);
        }
        enabled = true;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    /**
     * Each hotspot draws before its label, and only the item at selected gets selectedColor.
     */
    public void draw() {
        if (enabled) {
            for (int i = 0; i < count; ++i) {
                hotspots[i].draw();
                owner.a(font);
                owner.d(PApplet.CENTER, PApplet.CENTER);
                if (i == selected) {
                    owner.g(selectedColor);
                    labels[i].drawInColor(selectedColor);
                } else {
                    owner.g(normalColor);
                    labels[i].drawInColor(normalColor);
                }
            }
        }
        
    }

    i font;
    int normalColor;
    int selectedColor; // color to shift selected label to
    ImageHotspot[] hotspots;
    TextLabel[] labels;
    final BigImages owner;
    int[][] positions; // measured in pixels
    int count;
    int selected;
    /**
     * layoutTexts sets this back to true; select does not check it.
     */
    boolean enabled;
}
