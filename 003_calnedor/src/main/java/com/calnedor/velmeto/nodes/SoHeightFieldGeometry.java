/*
 * Wraps a native node that extends the volume-data wrapper and picks one of two native
 * constructors by whether the instance is exactly this class or a subclass. createNativeObject
 * finds the static method by name through reflection and invokes it. For a subclass it uses the
 * Custom variant and registers the new handle with the subclass's native type name. The static
 * block initializes the jar and then the native derived-class support, all before any instance is
 * built.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.velmeto.internal.JarInitializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SoHeightFieldGeometry extends SoVolumeData {
    protected SoHeightFieldGeometry(ConstructorCommand cmd, String ctor, Object... args) {
        super(cmd, ctor, args);
        initializeFields();
    }

    @Override
    protected long createNativeObject(String ctor, Object... args) {
        java.lang.String substituteName = ctor;
        // This is true only for a subclass, because isAssignableFrom returns true when the runtime
        // class is SoHeightFieldGeometry itself. For example, a subclass that asks for "ctorImpl"
        // gets "ctorImplCustom".
        boolean isCustomClass = !this.getClass().isAssignableFrom(SoHeightFieldGeometry.class);
        if(isCustomClass) {
            substituteName += "Custom";
        }

        try {
            long nativeHandle = 0;
            Method[] declaredMethods = SoHeightFieldGeometry.class.getDeclaredMethods();
            for (Method decl : declaredMethods) {
                if (substituteName.equals(decl.getName())) {
                    nativeHandle = (long) decl.invoke(null, args);
                    break;
                }
            }
            // All of these end at the IllegalArgumentException below: a zero handle, a name with
            // no matching declared method, or a reflection failure, whose stack trace is printed
            // first.
            if (nativeHandle != 0) {
                if (isCustomClass) {
                    initCustomClass(nativeHandle, this, NativeTypeMap.processCustomClass(this.getClass()), NativeTypeMap.getNativeTypeName(this.getClass()));
                }
                return nativeHandle;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        throw new IllegalArgumentException("Cannot create native object! Specified method not found: " + substituteName);
    }

    protected SoHeightFieldGeometry(ConstructorCommand cmd, long nativeHandle) {
        super(cmd, nativeHandle);
        initializeFields();
    }

    public SoHeightFieldGeometry()
    {
        this(ConstructorCommand.CreateInstance, "ctorImpl");
        // This uses the same subclass test as createNativeObject, so only subclasses get the
        // custom render engine mode set on their native object.
        if(!this.getClass().isAssignableFrom(SoHeightFieldGeometry.class)) {
            initCustomRenderEngineMode(this.getNativeResourceHandle());
        }
    }


    private static native void nativeDerivedClassInit();

    private static native void initCustomClass(long handle, Inventor owner, boolean forceRegistration, java.lang.String nativeClassTypeName);

    static {
        JarInitializer.checkInit();
        nativeDerivedClassInit();
    }

    static native String getClassTypeId();

    private static native long ctorImpl();

    private static native long ctorImplCustom();

    private static native void initCustomRenderEngineMode(long jInstance);
}
