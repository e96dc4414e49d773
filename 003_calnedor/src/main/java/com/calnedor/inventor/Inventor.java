package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.internal.ProcessReferenceQueueBounded;
import com.calnedor.inventor.errors.SoInternalError;
import com.calnedor.inventor.internal.JarInitializer;

import java.util.Vector;

/**
 * The base class for Inventor Java classes.
 */
public abstract class Inventor {

  private AbstractNativeResourceHandle nativeResourceHandle = null;

  static {
    /* Init Inventor */
    JarInitializer.checkInit();
    /* Set verbose level as early as possible. */
    VERBOSE_LEVEL = SoPreferences.getInteger("OIV_JAVA_VERBOSE_LEVEL", 0);

    // Either variable being defined, with any value, prints the package manifest attributes once
    // at class load.
    if (SoPreferences.getValue("VSG_LICENSE_DEBUG") != null
        || SoPreferences.getValue("OIV_LICENSE_DEBUG") != null) {

      // A null class loader means the bootstrap loader, so the system loader is asked instead.
      Package p = null;
      if (SoPreferences.class.getClassLoader() != null) {
        p = SoPreferences.class.getClassLoader().getDefinedPackage("com.calnedor.inventor");
      } else {
        p = ClassLoader.getSystemClassLoader().getDefinedPackage("com.calnedor.inventor");
      }
      if (p != null) {
        System.out.println("");
        System.out.println("************************** Jar manifest content **************************");
        System.out.println("Specification Title    : " + p.getSpecificationTitle());
        System.out.println("Specification vendor   : " + p.getSpecificationVendor());
        System.out.println("Specification version  : " + p.getSpecificationVersion());
        System.out.println("Implementation version : " + p.getImplementationVersion());
        System.out.println("**************************************************************************");
        System.out.println("");
      }
    }
  }

  /**
   * Do the static initializtion
   */
  static void doStaticInit() {
  }

  /**
   * Read once during static initialization; later changes to the preference have no effect.
   */
  public final static int VERBOSE_LEVEL;

  public final static long ZeroHandle = 0;

  /**
   * A null or empty handle array yields an empty vector, never null.
   */
  protected static <T extends Inventor> Vector<T> toVector(Class<T> objectClass, long[] nativeHandlers) {
    Vector<T> vect = new Vector<T>();
    if ((nativeHandlers == null) || (nativeHandlers.length == 0))
      return vect;
    for (int i = 0; i < nativeHandlers.length; ++i) {
      T object = (T) ObjectManager.getManagedObjectFor(objectClass, nativeHandlers[i]);
      vect.add(object);
    }
    return vect;
  }

  /**
   * When constructing the object, create a new native resource or reuse one.
   */
  public static enum ConstructorCommand {
    /**
     * Create the java <-> native objet binding.
     */
    CreateInstance,
    /**
     * WARNING : Do not create the binding between java object and native resource. <br>
     * USE ONLY IF IT IS EXPLICITLY SPECIFIED!!!!!
     */
    DontCreateInstance,
    /**
     * Create the java <-> native objet binding from an existing native resource.
     */
    CreateFromInstance,
  }

  /**
   * Only binds when no handle is set yet, so a second call is silently ignored rather than
   * throwing.
   */
  protected void initializeNativeHandle(long nativeHandle) {
    if (nativeResourceHandle == null) {
      setNativeResourceHandle(ConstructorCommand.CreateFromInstance, nativeHandle);
    }
  }

  /**
   * Returns the handle of the native resource held by this object.
   *
   * @return the native handle
   */
  public synchronized Long getNativeResourceHandle() {
    // Fails for objects built with DontCreateInstance, and after close or dispose, so every native
    // call made through this getter is rejected once disposed.
    if (nativeResourceHandle == null) {
      throw new IllegalStateException("Object does not hold any native resource.");
    }
    if (nativeResourceHandle.isClosed()) {
      throw new SoInternalError("Trying to use a native handle already closed.");
    }
    if (m_hasDispose) {
      throw new SoInternalError("Trying to use a native handle beeing closed.");
    }
    return nativeResourceHandle.getHandle();
  }

  /**
   * Unboxed access to the native handle.
   */
  private long getNativeResourceHandleInternal() {
    return getNativeResourceHandle();
  }

  /**
   * A handle may be set only once per object; the new handle receives one added reference for this
   * owner.
   */
  protected void setNativeResourceHandle(ConstructorCommand cmd, Long handle) {
    if (nativeResourceHandle != null) {
      throw new SoInternalError("Trying to set twice native resource handle for the same object.");
    }

    nativeResourceHandle = createHandleForNativeResource(cmd, handle);
    nativeResourceHandle.DangerousAddRef();
  }

  /**
   * Subclasses choose the handle type; it decides whether the native object is deleted on release.
   */
  protected abstract AbstractNativeResourceHandle createHandleForNativeResource(final ConstructorCommand cmd,
          final long handle);

  /**
   * Must be called after constructor.
   */
  protected void initializeFields() {

  }

  /**
   * Must be overriden only if CreateInstance is used.
   *
   * @param cmd
   * @param argv
   * @return native handle
   */
  protected long createNativeObject(String cmd, Object... argv) {
    throw new UnsupportedOperationException("Cannot create native object! createNativeObject method must be overridden.");
  }

  /**
   * DontCreateInstance leaves the object without any native handle, so later calls to
   * getNativeResourceHandle throw IllegalStateException.
   */
  protected Inventor(final ConstructorCommand constructorCommand, final String cmd, final Object... argv) {
    if (constructorCommand == ConstructorCommand.DontCreateInstance) {
      return;
    }

    /* Link the resource with a cleaner */
    setNativeResourceHandle(constructorCommand, createNativeObject(cmd, argv));
    // Processes a bounded part of the reference queue so resources of collected objects are
    // released over time as new objects are built.
    ProcessReferenceQueueBounded.run();
  }

  protected Inventor(final ConstructorCommand constructorCommand, final long nativeHandle) {
    if (constructorCommand == ConstructorCommand.DontCreateInstance) {
      return;
    }

    /* Link the resource with a cleaner */
    setNativeResourceHandle(constructorCommand, nativeHandle);
    ProcessReferenceQueueBounded.run();
  }

  private boolean m_hasDispose = false;

  protected synchronized boolean hasDispose() {
    return m_hasDispose;
  }

  /**
   * Returns the reference count of the native resource handle.
   *
   * @return the reference count
   */
  protected int getRefCount() {
    return nativeResourceHandle.DangerousRefCounter();
  }

  /**
   * Returns false when the object was already disposed, has no handle, or is already closed or
   * queued; otherwise disposes and returns true.
   */
  @Deprecated
  public boolean dispose() {
    if (m_hasDispose) {
      return false;
    }

    boolean willDispose = true;
    if ((nativeResourceHandle == null) || (nativeResourceHandle.isInvalid()) || (nativeResourceHandle.isClosed())
            || (nativeResourceHandle.isEnqueued())) {
      willDispose = false; // Already disposed or queued for disposal.
    } else {
      internalDispose();
    }
    return willDispose;

  }

  /**
   * Enqueues the native handle for release, marks this object as disposed and processes the reference queue.
   */
  protected synchronized void internalDispose() {
    // This logging reads the handle before the checks below, so at this level a handle-less or
    // closed object fails with the getter's exception instead.
    if (Inventor.VERBOSE_LEVEL > 1) {
      System.out.println("Dispose object of class " + this.getClass() + " with handle=" + getNativeResourceHandle());
    }

    if (nativeResourceHandle == null) {
      throw new IllegalStateException("Object does not hold any native resource.");
    }
    if ((m_hasDispose) || (nativeResourceHandle.isInvalid()) || (nativeResourceHandle.isClosed())) {
      throw new IllegalStateException("Object already disposed.");
    }

    if (nativeResourceHandle.isEnqueued()) {
      throw new SoInternalError("Object already registered to be disposed.");
    } else {
      // Subclass cleanup must run while the handle is still valid, before it is enqueued.
      preMortenClean();
      // Enqueue is expected to succeed since isEnqueued was false just above; the flag is set only
      // after that.
      boolean noOtherPut = nativeResourceHandle.enqueue();
      assert noOtherPut;
      m_hasDispose = true;
      // Run the garbageQueue & clean the newly added
      ProcessReferenceQueueBounded.run();
    }
  }

  protected void preMortenClean() {
    /* Hook for subclasses, called before the native handle is enqueued for release. */
  }

  private static void printErrorMessage(String message) {
    System.err.println(message);
  }
}
