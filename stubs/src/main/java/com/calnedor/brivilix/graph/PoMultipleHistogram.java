/*
 * Stand-in for the calnedor toolkit's PoMultipleHistogram (the toolkit's own class cannot be had):
 * numHistograms stacked bars, named name[i], each of numValuesByHistogram heights (named
 * heightName[j], coloured color[j]): value holds them bar after bar. The values, names and sums
 * are written with their own font sizes; valuePath is the direction of the value texts.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.fields.SoMFColor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoMFString;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;

import java.util.Arrays;

public class PoMultipleHistogram extends PoHistogram {

    public final SoMFFloat value;
    public final SoMFString name;
    public final SoMFString heightName;
    public final SoMFColor color;
    public final SoSFFloat valueFontSize;
    public final SoSFFloat nameFontSize;
    public final SoSFFloat sumFontSize;
    public final SoSFEnum<PoHistogram.TextPaths> valuePath;

    @SuppressWarnings("unchecked")
    protected PoMultipleHistogram(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        value = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "value"));
        name = ObjectManager.getManagedObjectFor(SoMFString.class, getFieldHandle(getNativeResourceHandle(), "name"));
        heightName = ObjectManager.getManagedObjectFor(SoMFString.class,
                getFieldHandle(getNativeResourceHandle(), "heightName"));
        color = ObjectManager.getManagedObjectFor(SoMFColor.class, getFieldHandle(getNativeResourceHandle(), "color"));
        valueFontSize = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "valueFontSize"));
        nameFontSize = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "nameFontSize"));
        sumFontSize = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "sumFontSize"));
        valuePath = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "valuePath"),
                PoHistogram.TextPaths.class);
    }

    public PoMultipleHistogram(SbVec2f start, float end, PoHistogram.Types type, int numHistograms,
            int numValuesByHistogram, float[] value, String[] name, String[] heightName) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMultipleHistogram.class));
        this.start.setValue(start);
        this.end.setValue(end);
        this.type.setValue(type);
        this.value.setValues(0, Arrays.copyOf(value, numHistograms * numValuesByHistogram));
        this.name.setValues(0, Arrays.copyOf(name, numHistograms));
        this.heightName.setValues(0, Arrays.copyOf(heightName, numValuesByHistogram));
    }
}
