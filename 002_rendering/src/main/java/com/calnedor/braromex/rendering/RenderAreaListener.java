/*
 * Java-side proxy for a native render-area listener object. Each public on* callback turns its
 * arguments into native handles or int codes and forwards them, with this object's own handle
 * first, to the matching static native method. Results come back either as the native boolean or
 * through one-element arrays that the native side fills. Construction goes through
 * createNativeObject, which picks the plain or "Custom" native factory and binds subclasses to
 * their Java instance with initCustomClass. The nested handle class frees the native object, and
 * static initializers run before any native call.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.image.SbRasterImage;

public class RenderAreaListener extends com.calnedor.inventor.Inventor {
  /**
   * Every native here is static and takes handles as longs. The public wrappers below pass this
   * listener's handle first, then the render area's, then the connection's, in that order.
   */
  private static native void onRefusedEncoderImpl(long classHandle, long objectHandle, long connHandle, long encodersHandle);
  private static native long ctorImpl();
  private static native void nativeDerivedClassInit();
  private static native void onInitializedConnectionImpl(long classHandle, long objectHandle, long connHandle, long encodersHandle);
  private static native boolean onMouseLeaveImpl(long classHandle, long objectHandle, long connHandle, int x, int y);
  private static native boolean onMouseMoveImpl(long classHandle, long objectHandle, long connHandle, int x, int y);
  private static native boolean onTouchEndImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int pointerId);
  private static native boolean onKeyUpImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int key);
  private static native boolean onMouseDownImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int buttons);
  /**
   * ppArg2 is a one-element array that the native side writes into; onRequestedFrame reads its
   * slot back as the result.
   */
  private static native void onRequestedFrameImpl(long classHandle, long objectHandle, long connHandle, long imageHandle, boolean[] ppArg2);
  private static native boolean onMouseUpImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int buttons);
  private static native boolean onTouchMoveImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int pointerId);
  private static native boolean onMouseWheelImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int delta);
  /**
   * Both boolean arrays carry a value in and out, and the boolean return decides whether
   * onPreRender reports them at all.
   */
  private static native boolean onPreRenderImpl(long classHandle, long objectHandle, boolean[] ppArg1, boolean[] ppArg2);
  private static native boolean onTouchStartImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int pointerId);
  private static native void onRequestedSizeImpl(long classHandle, long objectHandle, long connHandle, int width, int height);
  /**
   * The byte-array variant serves the Collection<Byte> overload of onReceivedMessage; the String
   * variant on the next line serves the text overload.
   */
  private static native void onReceivedMessageImpl1(long classHandle, long objectHandle, long connHandle, byte[] buffer);
  private static native void onReceivedMessageImpl(long classHandle, long objectHandle, long connHandle, String buffer);
  private static native boolean onKeyDownImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int key);
  /**
   * Resolves strName to one of this class's declared static factory methods by reflection and
   * calls it with arrArgs. For example, "ctorImpl" on a plain RenderAreaListener calls ctorImpl
   * directly. On a subclass it becomes "ctorImplCustom", and the returned handle is then bound to
   * this Java object through initCustomClass. A zero handle, an unmatched name or a reflection
   * failure all end in the IllegalArgumentException at the bottom; reflection failures are printed
   * first.
   */
  protected long createNativeObject(String strName, Object ... arrArgs) {
    // Subclasses get the native "Custom" constructor so native callbacks reach the Java overrides
    boolean isCustomClass = !getClass().isAssignableFrom(RenderAreaListener.class);
    if (isCustomClass)
    strName += "Custom";
    try {
    long objHandle = 0;
    // The first declared method whose name matches wins, and overloads are not told apart, so a
    // second method with the same name could be picked instead.
    for(java.lang.reflect.Method method : RenderAreaListener.class.getDeclaredMethods()) {
    if(strName.equals(method.getName())) {
      // Static methods are invoked with a null receiver, and the Long cast unboxes the native long
      // result.
      objHandle = (Long)method.invoke(null, arrArgs);
      break;
    }
    }
    // A zero handle counts as failure: it is not returned and falls through to the exception.
    if(objHandle != 0) {
      // initCustomClass receives the new handle and this object, so it runs only once a nonzero
      // handle exists, and only for subclasses.
      if(isCustomClass)
        initCustomClass(objHandle, this);
      return objHandle;
    }
    }
    catch(IllegalArgumentException e) {
      e.printStackTrace();
    }
    catch(SecurityException e) {
      e.printStackTrace();
    }
    catch(IllegalAccessException e) {
      e.printStackTrace();
    }
    catch(java.lang.reflect.InvocationTargetException e) {
      e.printStackTrace();
    }
    // Reached when no name matched, when the call threw, or when it returned zero. In each case
    // the message names strName, including any "Custom" suffix.
    throw new IllegalArgumentException("Cannot create native object! Specified method not found: " + strName);
  }
  /**
   * Returns the nested deletable handle for every cmdCtor; that handle receives cmdCtor and
   * deletes through deleteNativeHandleImpl.
   */
  protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand cmdCtor, long hNativeInstance) {
    return new NativeResourceHandle(this, hNativeInstance, cmdCtor);
  }
  private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
    public NativeResourceHandle(Inventor owner, long hNativeInstance, ConstructorCommand cmdCtor) {
      super(owner, hNativeInstance, cmdCtor);
    }
    /**
     * Forwards the raw handle to the nested class's own native deleter.
     */
    protected void deleteNativeHandle(long hNativeInstance) {
      deleteNativeHandleImpl(hNativeInstance);
    }
    static {
      com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
    }
    private static native void deleteNativeHandleImpl(long hNativeInstance);
  }
  static {
    com.calnedor.braromex.rendering.internal.JarInitializer.checkInit();
    nativeDerivedClassInit();
  }
  private static native void initCustomClass(long classHandle, com.calnedor.inventor.Inventor newObj);
  private static native void onClosedConnectionImpl(long classHandle, long objectHandle, String id, boolean error);
  /**
   * initializeFields runs only after super construction completes; both protected constructors end
   * with it.
   */
  protected RenderAreaListener(ConstructorCommand cmdCtor, String strName, Object ... arrArgs) {
    super(cmdCtor, strName, arrArgs);
    initializeFields();
  }
  /**
   * Takes an existing native instance handle instead of a factory name and arguments.
   */
  protected RenderAreaListener(ConstructorCommand cmdCtor, long hNativeInstance) {
    super(cmdCtor, hNativeInstance);
    initializeFields();
  }
  private static native void onOpenedConnectionImpl(long classHandle, long objectHandle, long connHandle, long encodersHandle);
  private static native long ctorImplCustom();
  private static native void onPostRenderImpl(long classHandle, long objectHandle);
  private static native boolean onMouseDoubleClickImpl(long classHandle, long objectHandle, long connHandle, int x, int y, int buttons);
  private static native void onResizeImpl(long classHandle, long objectHandle, int width, int height);
  private static native void onSendingFrameImpl(long classHandle, long objectHandle, long connHandle, String[] ppArg1);
  private static native boolean onMouseEnterImpl(long classHandle, long objectHandle, long conn, int x, int y);
  /**
   * A null renderArea or connection is sent as ZeroHandle rather than rejected, and the native
   * boolean is returned unchanged. The wrappers below map renderArea, connection, image and
   * encoders arguments the same way.
   */
  public boolean onMouseLeave(RenderArea renderArea, Connection connection, int x, int y) {
    return onMouseLeaveImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y);
  }
  public boolean onMouseEnter(RenderArea renderArea, Connection connection, int x, int y) {
    return onMouseEnterImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y);
  }
  /**
   * arrData starts as {null}, and the native call may store a string in slot 0. Whatever is there
   * gets returned, so the result is null if nothing was written.
   */
  public java.lang.String onSendingFrame(RenderArea renderArea, Connection connection) {
    String[] arrData = new String[1];
    onSendingFrameImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, arrData);
    return arrData[0];
  }
  /**
   * Uses the same out-parameter pattern with a boolean slot, which stays false unless the native
   * side sets it.
   */
  public boolean onRequestedFrame(RenderArea renderArea, Connection connection, SbRasterImage image) {
    boolean[] arrData = new boolean[1];
    onRequestedFrameImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, image != null ? image.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, arrData);
    return arrData[0];
  }
  /**
   * Passes the encoders object as its handle; a null encoders becomes ZeroHandle like the other
   * object arguments.
   */
  public void onRefusedEncoder(RenderArea renderArea, Connection connection, FrameEncoders encoders) {
    onRefusedEncoderImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, encoders != null ? encoders.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
  }
  public boolean onMouseWheel(RenderArea renderArea, Connection connection, int x, int y, int delta) {
    return onMouseWheelImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, delta);
  }
  /**
   * Unlike the object arguments, button is not null-checked: a null button throws
   * NullPointerException on getValue() before any native call. Only the enum's int value reaches
   * the native side.
   */
  public boolean onMouseDown(RenderArea renderArea, Connection connection, int x, int y, SoMouseButtonEvent.Buttons button) {
    return onMouseDownImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, button.getValue());
  }
  public boolean onMouseUp(RenderArea renderArea, Connection connection, int x, int y, SoMouseButtonEvent.Buttons button) {
    return onMouseUpImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, button.getValue());
  }
  public RenderAreaListener() {
    this (ConstructorCommand.CreateInstance, "ctorImpl");
  }
  public boolean onMouseMove(RenderArea renderArea, Connection connection, int x, int y) {
    return onMouseMoveImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y);
  }
  /**
   * key follows the same rule: getValue() supplies the int code, and a null key throws
   * NullPointerException.
   */
  public boolean onKeyDown(RenderArea renderArea, Connection connection, int x, int y, SoKeyboardEvent.Keys key) {
    return onKeyDownImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, key.getValue());
  }
  public boolean onMouseDoubleClick(RenderArea renderArea, Connection connection, int x, int y, SoMouseButtonEvent.Buttons button) {
    return onMouseDoubleClickImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, button.getValue());
  }
  /**
   * pointerId is passed through unchanged, so touch start, move and end calls for one pointer
   * share the same id value.
   */
  public boolean onTouchEnd(RenderArea renderArea, Connection connection, int x, int y, int pointerId) {
    return onTouchEndImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, pointerId);
  }
  /**
   * When the native call returns true, the result is a new pair holding what the native side left
   * in the two arrays; when it returns false, the result is null. For example, with first=true and
   * second=false, if the native side clears the first flag and returns true, the result is {false,
   * false}.
   */
  public boolean[] onPreRender(RenderArea renderArea, boolean first, boolean second) {
    boolean[] ppArg1 = {first}, ppArg2 = {second};
    // Both flags are in/out values updated by the native call
    if (onPreRenderImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, ppArg1, ppArg2))
      return new boolean[]{ppArg1[0], ppArg2[0]};
    
    return null;
  }
  /**
   * Takes a connection id string instead of a Connection object, passed through as-is together
   * with the error flag.
   */
  public void onClosedConnection(RenderArea renderArea, java.lang.String id, boolean error) {
    onClosedConnectionImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, id, error);
  }
  public void onOpenedConnection(RenderArea renderArea, Connection connection, FrameEncoders encoders) {
    onOpenedConnectionImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, encoders != null ? encoders.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
  }
  /**
   * Text messages go to onReceivedMessageImpl; byte collections use the overload further down.
   */
  public void onReceivedMessage(RenderArea renderArea, Connection connection, java.lang.String message) {
    onReceivedMessageImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, message);
  }
  public boolean onTouchMove(RenderArea renderArea, Connection connection, int x, int y, int pointerId) {
    return onTouchMoveImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, pointerId);
  }
  public void onInitializedConnection(RenderArea renderArea, Connection connection, FrameEncoders encoders) {
    onInitializedConnectionImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, encoders != null ? encoders.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
  }
  public boolean onTouchStart(RenderArea renderArea, Connection connection, int x, int y, int pointerId) {
    return onTouchStartImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, pointerId);
  }
  public void onRequestedSize(RenderArea renderArea, Connection connection, int width, int height) {
    onRequestedSizeImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, width, height);
  }
  /**
   * A null buffer is rejected with IllegalArgumentException, unlike the null-tolerant handle
   * arguments. Elements are copied into a byte array in iteration order; for example, [1, 2, 3]
   * becomes byte[]{1, 2, 3}. An empty collection sends a zero-length array, and a null element
   * throws NullPointerException when unboxed.
   */
  public void onReceivedMessage(RenderArea renderArea, Connection connection, java.util.Collection<Byte> buffer) {
        if (null == buffer) {
            throw new IllegalArgumentException("buffer cannot be null");
        }

        byte[] arrData = new byte[buffer.size()];
        int idx = 0;
        for (byte byVal : buffer) {
            arrData[idx ++] = byVal;
        }
        onReceivedMessageImpl1(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, arrData);
  }
  public boolean onKeyUp(RenderArea renderArea, Connection connection, int x, int y, SoKeyboardEvent.Keys key) {
    return onKeyUpImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, connection != null ? connection.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, x, y, key.getValue());
  }
  /**
   * onPostRender and onResize take no connection. Only this listener's handle and the render area
   * handle (ZeroHandle when null) reach native code, plus the size for onResize.
   */
  public void onPostRender(RenderArea renderArea) {
    onPostRenderImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
  }
  /**
   * width and height are not checked, so zero or negative values reach the native side as given.
   */
  public void onResize(RenderArea renderArea, int width, int height) {
    onResizeImpl(getNativeResourceHandle(), renderArea != null ? renderArea.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, width, height);
  }

}
