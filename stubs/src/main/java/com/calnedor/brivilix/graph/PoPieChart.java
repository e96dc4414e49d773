/*
 * Stand-in for the calnedor toolkit's PoPieChart (the toolkit's own class cannot be had): the base
 * of the pie charts about center, of the given radius, one slice per value (named name[i],
 * coloured color[i]). Slices smaller than sliceGroupMinValue (a percentage, or with ABSOLUTE a
 * value) are grouped; the slice numbered sliceToTranslateNumber[i] is pulled out by
 * sliceToTranslateValue[i]. The engine builds the slices: here each is an empty part of the
 * chart, its child of that number, so that a path through the chart to a slice names the slice.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.fields.SoMFColor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoMFShort;
import com.calnedor.inventor.fields.SoMFString;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFVec2f;
import com.calnedor.inventor.nodes.SoSeparator;

public abstract class PoPieChart extends PoBase {

    public enum PercentStatus implements IntegerValuedEnum {
        ABSOLUTE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFVec2f center;
    public final SoSFFloat radius;
    public final SoMFString name;
    public final SoMFFloat value;
    public final SoMFColor color;
    public final SoSFFloat sliceGroupMinValue;
    public final SoSFEnum<PercentStatus> sliceGroupFlagMin;
    public final SoMFShort sliceToTranslateNumber;
    public final SoMFFloat sliceToTranslateValue;

    @SuppressWarnings("unchecked")
    protected PoPieChart(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        center = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "center"));
        radius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radius"));
        name = ObjectManager.getManagedObjectFor(SoMFString.class, getFieldHandle(getNativeResourceHandle(), "name"));
        value = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "value"));
        color = ObjectManager.getManagedObjectFor(SoMFColor.class, getFieldHandle(getNativeResourceHandle(), "color"));
        sliceGroupMinValue = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "sliceGroupMinValue"));
        sliceGroupFlagMin = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "sliceGroupFlagMin"), PercentStatus.class);
        sliceToTranslateNumber = ObjectManager.getManagedObjectFor(SoMFShort.class,
                getFieldHandle(getNativeResourceHandle(), "sliceToTranslateNumber"));
        sliceToTranslateValue = ObjectManager.getManagedObjectFor(SoMFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "sliceToTranslateValue"));
    }

    protected void setValues(SbVec2f center, float radius, String[] name, float[] value, SbColor[] color) {
        this.center.setValue(center);
        this.radius.setValue(radius);
        this.name.setValues(0, name);
        this.value.setValues(0, value);
        this.color.setValues(0, color);
        NativeStandIn.EngineObject chart = NativeStandIn.object(getNativeResourceHandle());
        chart.children.clear();
        for (int i = 0; i < value.length; i++) {
            chart.children.add(NativeStandIn.create(SoSeparator.class));
        }
    }

    /** The number of the slice that the path goes through, or -1 if it goes through none. */
    public int getPickedSliceNumber(SoPath path) {
        for (int i = 0; i + 1 < path.regular.getLength(); i++) {
            if (path.regular.getNode(i).getNativeResourceHandle().equals(getNativeResourceHandle())) {
                return path.regular.getIndex(i + 1);
            }
        }
        return -1;
    }

    /** How far that slice is pulled out; 0 if it is not. */
    public float getSliceToTranslate(int slice) {
        int i = indexOfSlice(slice);
        return i < sliceToTranslateNumber.getNum() ? sliceToTranslateValue.getValueAt(i) : 0f;
    }

    /** Pulls that slice out by value (0 puts it back); a negative number names no slice. */
    public void setSliceToTranslate(int slice, float value) {
        if (slice < 0) {
            return;
        }
        int i = indexOfSlice(slice);
        sliceToTranslateNumber.set1Value(i, (short) slice);
        sliceToTranslateValue.set1Value(i, value);
    }

    /** The index of that slice in sliceToTranslateNumber, or the number of entries. */
    private int indexOfSlice(int slice) {
        int num = sliceToTranslateNumber.getNum();
        for (int i = 0; i < num; i++) {
            if (sliceToTranslateNumber.getValueAt(i) == slice) {
                return i;
            }
        }
        return num;
    }
}
