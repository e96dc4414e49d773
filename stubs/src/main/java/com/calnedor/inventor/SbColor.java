/*
 * Stand-in for the calnedor toolkit's SbColor (the toolkit's own class cannot be had): an RGB
 * colour (components in [0, 1]) kept in the public array that the engine's calls read and fill,
 * with its HSV form (all in [0, 1]) and its packed 0xRRGGBBAA form.
 */
package com.calnedor.inventor;

import java.awt.Color;

public class SbColor extends SbVec3f {

    public SbColor() {
    }

    public SbColor(float r, float g, float b) {
        super(r, g, b);
    }

    public SbColor(float[] rgb) {
        super(rgb[0], rgb[1], rgb[2]);
    }

    public SbColor(SbVec3f rgb) {
        super(rgb);
    }

    public SbColor(Color color) {
        this(color.getRGBColorComponents(null));
    }

    /**
     * count colours read from an array of the engine. The stand-in engine keeps no such array,
     * so they are black.
     */
    public static SbColor[] toArray(long nativeArray, int count) {
        SbColor[] colors = new SbColor[Math.max(0, count)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = new SbColor();
        }
        return colors;
    }

    @Override
    public SbColor setValue(float r, float g, float b) {
        super.setValue(r, g, b);
        return this;
    }

    public SbColor setValue(SbColor color) {
        return setValue(color.array[0], color.array[1], color.array[2]);
    }

    /** Hue, saturation and value, each in [0, 1]. */
    public float[] getHSVValue() {
        float r = array[0], g = array[1], b = array[2];
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float h = 0;
        float s = max != 0 ? (max - min) / max : 0;
        if (s != 0) {
            float d = max - min;
            float rc = (max - r) / d, gc = (max - g) / d, bc = (max - b) / d;
            if (r == max) {
                h = bc - gc;
            } else if (g == max) {
                h = 2 + rc - bc;
            } else {
                h = 4 + gc - rc;
            }
            h /= 6;
            if (h < 0) {
                h += 1;
            }
        }
        return new float[] { h, s, max };
    }

    public SbColor setHSVValue(float h, float s, float v) {
        if (s == 0) {
            return setValue(v, v, v);
        }
        float hue = (h >= 1 ? 0 : h) * 6;
        int i = (int) Math.floor(hue);
        float f = hue - i;
        float p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
        switch (i) {
        case 0: return setValue(v, t, p);
        case 1: return setValue(q, v, p);
        case 2: return setValue(p, v, t);
        case 3: return setValue(p, q, v);
        case 4: return setValue(t, p, v);
        default: return setValue(v, p, q);
        }
    }

    public SbColor setHSVValue(float[] hsv) {
        return setHSVValue(hsv[0], hsv[1], hsv[2]);
    }

    /** 0xRRGGBBAA, opaque. */
    public int getPackedValue() {
        return getPackedValue(0);
    }

    /** 0xRRGGBBAA, the alpha being 1 - transparency. */
    public int getPackedValue(float transparency) {
        return (toByte(array[0]) << 24) | (toByte(array[1]) << 16) | (toByte(array[2]) << 8) | toByte(1 - transparency);
    }

    /** Sets the colour from 0xRRGGBBAA; transparency[0], when given, gets 1 - alpha. */
    public SbColor setPackedValue(int orderedRGBA, float[] transparency) {
        setValue(((orderedRGBA >>> 24) & 0xFF) / 255f, ((orderedRGBA >>> 16) & 0xFF) / 255f,
                ((orderedRGBA >>> 8) & 0xFF) / 255f);
        if (transparency != null && transparency.length > 0) {
            transparency[0] = 1 - (orderedRGBA & 0xFF) / 255f;
        }
        return this;
    }

    public Color toAWTColor() {
        return new Color(clamp(array[0]), clamp(array[1]), clamp(array[2]));
    }

    private static float clamp(float c) {
        return Math.max(0, Math.min(1, c));
    }

    private static int toByte(float c) {
        return (int) (clamp(c) * 255 + 0.5f);
    }
}
