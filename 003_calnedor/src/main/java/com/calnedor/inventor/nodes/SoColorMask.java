package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;

/**
 * Node specifying if color components are changed during rendering
 */
public class SoColorMask extends com.calnedor.inventor.nodes.SoNode {

    static native String getClassTypeId();

    /**
     * @exclude
     */
    protected SoColorMask(Inventor.ConstructorCommand command, long handle){
        super(command, handle);
        // Fields must be initialized before the four channel wrappers below are bound by name.
        initializeFields();

        red = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "red"));
        green = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "green"));
        blue = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "blue"));
        alpha = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "alpha"));
        
    }

    /**
     * True if writes in the red framebuffer component(s) are enabled.
     */
    final public com.calnedor.inventor.fields.SoSFBool red;
    /**
     * True if writes in the green framebuffer component(s) are enabled.
     */
    final public com.calnedor.inventor.fields.SoSFBool green;
    /**
     * True if writes in the blue framebuffer component(s) are enabled.
     */
    final public com.calnedor.inventor.fields.SoSFBool blue;
    /**
     * True if writes in the alpha framebuffer component(s) are enabled.
     */
    final public com.calnedor.inventor.fields.SoSFBool alpha;

    private static native long ctorImpl();
    /**
     * SoColorMask instances are used to filter framebuffer component write operations.
     */
    public SoColorMask() {
        // Creates the native node first, then passes its handle to the protected constructor,
        // which binds the field wrappers.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

}
