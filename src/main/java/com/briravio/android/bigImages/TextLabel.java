/*
 * Holds a piece of text and the pixel point where draw paints it, with matches of
 * owner.htmlBrPattern turned into owner.newline. One constructor takes a ready pixel point. The
 * other reads a layout record, adds an optional per-orientation text offset, and swaps the text
 * for its owner.keys entry when one exists. It then converts the fractional position with the same
 * align formulas as ImageSprite.
 */
package com.briravio.android.bigImages;

import processing.core.PApplet;

class TextLabel {
    TextLabel(BigImages owner, float x, float y, String text) {
        this.owner = owner;
        this.position = new int[2]; // assumed pixels
        this.scale = 1.0f;
        // replaceAll treats htmlBrPattern as a regular expression and newline as a replacement
        // string, in which $ and backslash are special.
        this.text = text.replaceAll(owner.htmlBrPattern, owner.newline);
        // x and y are already pixels here, so no align step applies.
        position[0] = PApplet.j(x);
        position[1] = PApplet.j(y);
    }

    TextLabel(BigImages owner, processing.a.b ixml, boolean portrait,
              float scale) {
        this.owner = owner;
        position = new int[2];
        this.scale = 1.0f;
        processing.a.a_2 pos;
        processing.a.a_2 textOffset = null;
        if (portrait) {
            pos = ixml.g("position portrait");
            // The offset is added to the fractional position before alignment, so it uses the same
            // units: position x 0.1 with offset 0.05 is aligned as 0.15.
            if (ixml.i("text offset portrait")) {
                textOffset = ixml.g("text offset portrait");
            }
        }
        else {
            pos = ixml.g("position landscape");
            if (ixml.i("text offset landscape")) {
                textOffset = ixml.g("text offset landscape");
            }
        }
        float x = pos.b(0), y = pos.b(1);
        if (textOffset != null) {
            x += textOffset.b(0);
            y += textOffset.b(1);
        }
        text = ixml.b("text").replaceAll(owner.htmlBrPattern, owner.newline);
        // The key lookup uses the text after the break replacement, and the value found gets the
        // same replacement.
        if (owner.keys.containsKey(text)) {
            text = owner.keys
                    .get(text).replaceAll(
                    owner.htmlBrPattern, owner.newline);
        }
        String align = ixml.b("position align");
        if (align.equals("CENTER")) {
            int size;
            if (owner.bj < owner.bk) {
                size = owner.bj;
            } else {
                size = owner.bk;
            }
            position[0] = PApplet.j(0.5f*owner.bj + x*size);
            position[1] = PApplet.j(0.5f*owner.bk + y*size);
        } else if (align.equals("TOP_LEFT")) {
            position[0] = PApplet.j(x*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        } else if (align.equals("TOP_RIGHT")) {
            position[0] = PApplet.j((1.0f - x)*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        } else if (align.equals("BOTTOM_LEFT")) {
            position[0] = PApplet.j(x*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("BOTTOM_RIGHT")) {
            position[0] = PApplet.j((1.0f - x)*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("BOTTOM_CENTER")) {
            position[0] = PApplet.j((0.5f + x)*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("TOP_CENTER")) {
            position[0] = PApplet.j((0.5f + x)*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        }
        this.scale = scale;
    }

    public void draw() {
        owner.d( PApplet.CENTER, PApplet.CENTER);
        owner.f(255);
        owner.a(text, position[0], position[1]);
    }        

    /**
     * Same as draw except that owner.g(color) runs after owner.f(255).
     */
    public void drawInColor(int color) {
        owner.d(PApplet.CENTER, PApplet.CENTER);
        owner.f(255);
        owner.g(color);
        owner.a(text, position[0], position[1]);
    }

    final BigImages owner;
    String text;
    int[] position; // measured in pixels (x,y)
                                    // (0,0) is upper left!
    float scale; // default 1.0f
}
