/*
 * Stand-in for the calnedor toolkit's SoMarkerSet (the toolkit's own class cannot be had): a point
 * set drawn with a bitmap marker at each point. The 90 predefined markers are numbered 0-89 in
 * MarkerTypes order; addMarker defines a marker of the application's own under a further index
 * (kept here: drawing is the renderer's).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.fields.SoMFInt32;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoMarkerSet extends SoPointSet {

    public enum MarkerTypes implements IntegerValuedEnum {
        CROSS_5_5, PLUS_5_5, MINUS_5_5, SLASH_5_5, BACKSLASH_5_5,
        BAR_5_5, STAR_5_5, Y_5_5, LIGHTNING_5_5, WELL_5_5,
        CIRCLE_LINE_5_5, SQUARE_LINE_5_5, DIAMOND_LINE_5_5, TRIANGLE_LINE_5_5, RHOMBUS_LINE_5_5,
        HOURGLASS_LINE_5_5, SATELLITE_LINE_5_5, PINE_TREE_LINE_5_5, CAUTION_LINE_5_5, SHIP_LINE_5_5,
        CIRCLE_FILLED_5_5, SQUARE_FILLED_5_5, DIAMOND_FILLED_5_5, TRIANGLE_FILLED_5_5, RHOMBUS_FILLED_5_5,
        HOURGLASS_FILLED_5_5, SATELLITE_FILLED_5_5, PINE_TREE_FILLED_5_5, CAUTION_FILLED_5_5, SHIP_FILLED_5_5,
        CROSS_7_7, PLUS_7_7, MINUS_7_7, SLASH_7_7, BACKSLASH_7_7,
        BAR_7_7, STAR_7_7, Y_7_7, LIGHTNING_7_7, WELL_7_7,
        CIRCLE_LINE_7_7, SQUARE_LINE_7_7, DIAMOND_LINE_7_7, TRIANGLE_LINE_7_7, RHOMBUS_LINE_7_7,
        HOURGLASS_LINE_7_7, SATELLITE_LINE_7_7, PINE_TREE_LINE_7_7, CAUTION_LINE_7_7, SHIP_LINE_7_7,
        CIRCLE_FILLED_7_7, SQUARE_FILLED_7_7, DIAMOND_FILLED_7_7, TRIANGLE_FILLED_7_7, RHOMBUS_FILLED_7_7,
        HOURGLASS_FILLED_7_7, SATELLITE_FILLED_7_7, PINE_TREE_FILLED_7_7, CAUTION_FILLED_7_7, SHIP_FILLED_7_7,
        CROSS_9_9, PLUS_9_9, MINUS_9_9, SLASH_9_9, BACKSLASH_9_9,
        BAR_9_9, STAR_9_9, Y_9_9, LIGHTNING_9_9, WELL_9_9,
        CIRCLE_LINE_9_9, SQUARE_LINE_9_9, DIAMOND_LINE_9_9, TRIANGLE_LINE_9_9, RHOMBUS_LINE_9_9,
        HOURGLASS_LINE_9_9, SATELLITE_LINE_9_9, PINE_TREE_LINE_9_9, CAUTION_LINE_9_9, SHIP_LINE_9_9,
        CIRCLE_FILLED_9_9, SQUARE_FILLED_9_9, DIAMOND_FILLED_9_9, TRIANGLE_FILLED_9_9, RHOMBUS_FILLED_9_9,
        HOURGLASS_FILLED_9_9, SATELLITE_FILLED_9_9, PINE_TREE_FILLED_9_9, CAUTION_FILLED_9_9, SHIP_FILLED_9_9;

        public int getValue() {
            return ordinal();
        }
    }

    /** A marker of the application's own: its size in pixels and its bitmap, one bit per pixel. */
    private static final class Marker {
        final SbVec2s size;
        final byte[] bytes;
        final boolean isLSBFirst;
        final boolean isUpToDown;

        Marker(SbVec2s size, byte[] bytes, boolean isLSBFirst, boolean isUpToDown) {
            this.size = size;
            this.bytes = bytes;
            this.isLSBFirst = isLSBFirst;
            this.isUpToDown = isUpToDown;
        }
    }

    private static final Map<Integer, Marker> markers = new ConcurrentHashMap<>();

    public final SoMFInt32 markerIndex;

    protected SoMarkerSet(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        markerIndex = ObjectManager.getManagedObjectFor(SoMFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "markerIndex"));
    }

    public SoMarkerSet() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMarkerSet.class));
        markerIndex.setValue(0);
    }

    /** Defines (or redefines) the marker of that index. */
    public static void addMarker(int markerIndex, SbVec2s size, byte[] bytes, boolean isLSBFirst, boolean isUpToDown) {
        SbVec2s s = new SbVec2s(size.getX(), size.getY());
        markers.put(markerIndex, new Marker(s, bytes.clone(), isLSBFirst, isUpToDown));
    }
}
