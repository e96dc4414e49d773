/*
 * Exposes a native one-axis translate dragger for ortho slices to Java. Construction first obtains
 * a native handle. The handle-taking constructor then binds each public field wrapper to the
 * native field of the same name, through ObjectManager and getFieldHandle.
 */
package com.calnedor.velmeto.draggers;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.draggers.SoTranslate1Dragger;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFBox3f;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFPath;
import com.calnedor.inventor.fields.SoSFVec3i32;
import com.calnedor.inventor.nodekits.SoNodekitCatalog;
import com.calnedor.velmeto.internal.JarInitializer;

public class SoOrthoSliceDragger extends SoTranslate1Dragger {

    private static native long getClassNodekitCatalogImpl();

    /**
     * Returns the nodekit catalog of this class.
     * 
     * @return the nodekit catalog
     */
    public static SoNodekitCatalog getClassNodekitCatalog() {
        // Static, so it needs no instance; the native catalog handle is mapped to a managed
        // SoNodekitCatalog.
        return (SoNodekitCatalog) ObjectManager
                .getManagedObjectFor(SoNodekitCatalog.class, getClassNodekitCatalogImpl());
    }

    private static native long ctorImpl();

    static {
        // Runs the initialization check when the class loads, ahead of any native call made
        // through this class.
        JarInitializer.checkInit();
    }

    static native String getClassTypeId();

    protected SoOrthoSliceDragger(Inventor.ConstructorCommand arg0, long arg1) {
        super(arg0, arg1);
        initializeFields();

        // Fields are bound only after super has set the native handle. Each string must match the
        // native field name exactly, and because all five fields are final, this binding happens
        // once per instance.
        orthoSlicePath = (SoSFPath) ObjectManager.getManagedObjectFor(SoSFPath.class,
                getFieldHandle(getNativeResourceHandle(), "orthoSlicePath"));
        volumeDimension = (SoSFVec3i32) ObjectManager.getManagedObjectFor(SoSFVec3i32.class,
                getFieldHandle(getNativeResourceHandle(), "volumeDimension"));
        volumeExtent = (SoSFBox3f) ObjectManager.getManagedObjectFor(SoSFBox3f.class,
                getFieldHandle(getNativeResourceHandle(), "volumeExtent"));
        highlightColor = (SoSFColor) ObjectManager.getManagedObjectFor(SoSFColor.class,
                getFieldHandle(getNativeResourceHandle(), "highlightColor"));
        enableHighlight = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "enableHighlight"));

    }

    /**
     * Creates a new instance of the SoOrthoSliceDragger object.
     */
    public SoOrthoSliceDragger() {
        // ctorImpl creates the native dragger, and its handle goes to the constructor above, which
        // binds the fields.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * Path to the ortho slice node driven by the dragger.
     */
    public final SoSFPath orthoSlicePath;

    /**
     * Volume dimension.
     */
    @Deprecated
    public final SoSFVec3i32 volumeDimension;

    /**
     * Volume extent.
     */
    @Deprecated
    public final SoSFBox3f volumeExtent;

    /**
     * Color of the dragger in highlight mode.
     */
    public final SoSFColor highlightColor;

    /**
     * Switch for the highlighting.
     */
    public final SoSFBool enableHighlight;

}
