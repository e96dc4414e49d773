/*
 * Stand-in for the calnedor toolkit's SoMaterial (the toolkit's own class cannot be had): the
 * surface material of the shapes that follow. A new one holds the engine's defaults: ambient 0.2,
 * diffuse 0.8 grey, specular and emissive black, shininess 0.2, transparency 0.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoMFColor;
import com.calnedor.inventor.fields.SoMFFloat;

import java.util.Map;

public class SoMaterial extends SoNode {

    public final SoMFColor ambientColor;
    public final SoMFColor diffuseColor;
    public final SoMFColor specularColor;
    public final SoMFColor emissiveColor;
    public final SoMFFloat shininess;
    public final SoMFFloat transparency;

    protected SoMaterial(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        ambientColor = ObjectManager.getManagedObjectFor(SoMFColor.class,
                getFieldHandle(getNativeResourceHandle(), "ambientColor"));
        diffuseColor = ObjectManager.getManagedObjectFor(SoMFColor.class,
                getFieldHandle(getNativeResourceHandle(), "diffuseColor"));
        specularColor = ObjectManager.getManagedObjectFor(SoMFColor.class,
                getFieldHandle(getNativeResourceHandle(), "specularColor"));
        emissiveColor = ObjectManager.getManagedObjectFor(SoMFColor.class,
                getFieldHandle(getNativeResourceHandle(), "emissiveColor"));
        shininess = ObjectManager.getManagedObjectFor(SoMFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "shininess"));
        transparency = ObjectManager.getManagedObjectFor(SoMFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "transparency"));
    }

    public SoMaterial() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMaterial.class));
        ambientColor.setValue(0.2f, 0.2f, 0.2f);
        diffuseColor.setValue(0.8f, 0.8f, 0.8f);
        specularColor.setValue(0f, 0f, 0f);
        emissiveColor.setValue(0f, 0f, 0f);
        shininess.setValues(0, new float[] { 0.2f });
        transparency.setValues(0, new float[] { 0f });
    }

    /** Copies the values of the other material's fields into this one's. */
    public void copyFieldValues(SoFieldContainer other) {
        if (!(other instanceof SoMaterial) || other == this) {
            return;
        }
        SoMaterial from = (SoMaterial) other;
        copy(ambientColor, from.ambientColor);
        copy(diffuseColor, from.diffuseColor);
        copy(specularColor, from.specularColor);
        copy(emissiveColor, from.emissiveColor);
        copy(shininess, from.shininess);
        copy(transparency, from.transparency);
    }

    /** The repo's SoMFColor keeps its values in the engine: the engine's record of them is copied. */
    private static void copy(SoMFColor to, SoMFColor from) {
        NativeStandIn.EngineObject src = NativeStandIn.object(from.getNativeResourceHandle());
        NativeStandIn.EngineObject dst = NativeStandIn.object(to.getNativeResourceHandle());
        if (src != null && dst != null) {
            Object container = dst.props.get("container");
            dst.props.clear();
            for (Map.Entry<String, Object> e : src.props.entrySet()) {
                if (!e.getKey().equals("container")) {
                    dst.props.put(e.getKey(), e.getValue());
                }
            }
            if (container != null) {
                dst.props.put("container", container);
            }
        }
        to.setNum(from.getNum());
    }

    private static void copy(SoMFFloat to, SoMFFloat from) {
        float[] values = from.getValues(0);
        to.setNum(0);
        if (values != null) {
            to.setValues(0, values);
        }
    }
}
