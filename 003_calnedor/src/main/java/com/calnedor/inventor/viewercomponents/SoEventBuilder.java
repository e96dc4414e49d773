/*
 * Wraps a native event builder that turns raw input values into managed event objects: positions,
 * key codes, buttons, wheel deltas, modifier flags and touch ids. Each getter passes this
 * builder's handle and the values to a static native method, then resolves the returned native
 * handle, or array of handles for touch, through ObjectManager.getManagedObjectFor. Builders
 * created here own a deletable handle whose release calls the native delete, while handles wrapped
 * under any other command get the library's plain NativeResourceHandle. Copies and bulk arrays
 * work by first creating fresh native builders and then having native code write into them.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.internal.JniInitializer;

import java.util.ArrayList;

public class SoEventBuilder extends com.calnedor.inventor.Inventor {

    /**
     * Owning handle used only for builders created with CreateInstance; releasing it deletes the
     * native builder through deleteNativeHandleImpl.
     */
    private static final class NativeResourceHandle extends com.calnedor.internal.DeletableNativeResourceHandle {
        static {
            // Runs JniInitializer.checkInit when this nested class is first initialized, before
            // any of its native methods are used.
            JniInitializer.checkInit();
        }

        public NativeResourceHandle(Inventor owner, long handle, ConstructorCommand command) {
            super(owner, handle, command);
        }

        @Override
        protected void deleteNativeHandle(long handle) {
            deleteNativeHandleImpl(handle);
        }

        private static native void deleteNativeHandleImpl(long handle);
    }

    /**
     * Used by the no-argument constructor with CreateInstance and the handle that ctorImpl
     * returns.
     */
    protected SoEventBuilder(ConstructorCommand command, long handle) {
        super(command, handle);
        initializeFields();
    }


    public SoEventBuilder(SoEventBuilder builder) {
        // A new native builder is created first and then overwritten with the source's state; a
        // null builder throws NullPointerException inside setValue.
        this();
        setValue(builder);
    }

    @Override
    protected com.calnedor.internal.AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long handle) {
        // Inside this class the unqualified name NativeResourceHandle means the nested deletable
        // one, so only CreateInstance gets a handle that deletes the native object; every other
        // command gets com.calnedor.internal.NativeResourceHandle.
        if (command != ConstructorCommand.CreateInstance) {
            return new com.calnedor.internal.NativeResourceHandle(this, handle, command);
        }
        return new NativeResourceHandle(this, handle, command);
    }

    private static native void setValueImpl(long handle, long builder);

    private static native void toArrayImpl(long handle, long[] ptr);

    public void setValue(SoEventBuilder builder) {
        // Both handles are unwrapped with longValue, so the source builder must not be null.
        setValueImpl(getNativeResourceHandle().longValue(), builder.getNativeResourceHandle().longValue());
    }

    public static SoEventBuilder[] toArray(long handleApple, long size)
    {
        // size is narrowed to int for both arrays, so it must fit in an int; a negative result
        // makes array creation throw.
        SoEventBuilder[] builders = new SoEventBuilder[(int)size];

        long handles[] = new long[(int)size];

        // Each slot gets its own new native builder before the native call, so toArrayImpl
        // receives handles to objects that already exist; a size of 3, for example, makes three
        // builders and a handles array of length 3.
        for(int i=0; i<size; ++i){
            builders[i] = new SoEventBuilder();
            handles[i] = builders[i].getNativeResourceHandle().longValue();
        }

        // handleApple is passed straight through, and the returned array holds the wrappers whose
        // handles were given to native code, in the same order.
        toArrayImpl(handleApple, handles);
        return builders;
    }


    public SoEventBuilder()
    {
        // The command is CreateInstance, so this builder owns its native object through the nested
        // deletable handle.
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

    private static native long ctorImpl();



    /**
     * Gets a mouse leave event.
     *
     * 
     * @return SoLocation2Event
     */
    public
    com.calnedor.inventor.events.SoLocation2Event getMouseLeaveEvent(int posX, int posY, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        // The event's native handle is resolved through ObjectManager; posX, posY and the three
        // modifier flags are forwarded unchanged, and the enter, move and wheel getters below
        // follow the same pattern.
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoLocation2Event.class, getMouseLeaveEventImpl(getNativeResourceHandle().longValue(), posX, posY, shiftDown, ctrlDown, altDown));
    }

    private static native long getMouseLeaveEventImpl(long handle, int posX, int posY, boolean shiftDown, boolean ctrlDown, boolean altDown);



    /**
     * Gets a mouse enter event.
     *
     * 
     * @return SoLocation2Event
     */
    public
    com.calnedor.inventor.events.SoLocation2Event getMouseEnterEvent(int posX, int posY, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoLocation2Event.class, getMouseEnterEventImpl(getNativeResourceHandle().longValue(), posX, posY, shiftDown, ctrlDown, altDown));
    }

    private static native long getMouseEnterEventImpl(long handle, int posX, int posY, boolean shiftDown, boolean ctrlDown, boolean altDown);



    /**
     * Gets SoMouseWheelEvent.
     *
     * 
     * @return SoMouseWheelEvent
     */
    public
    com.calnedor.inventor.events.SoMouseWheelEvent getMouseWheelEvent(int wheelDelta, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        // Only the wheel delta and the modifiers are sent; this getter takes no position.
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoMouseWheelEvent.class, getMouseWheelEventImpl(getNativeResourceHandle().longValue(), wheelDelta, shiftDown, ctrlDown, altDown));
    }

    private static native long getMouseWheelEventImpl(long handle, int wheelDelta, boolean shiftDown, boolean ctrlDown, boolean altDown);



    /**
     * Gets SoLocation2Event for a mouse move.
     *
     * 
     * @return SoLocation2Event
     */
    public
    com.calnedor.inventor.events.SoLocation2Event getMouseMoveEvent(int posX, int posY, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoLocation2Event.class, getMouseMoveEventImpl(getNativeResourceHandle().longValue(), posX, posY, shiftDown, ctrlDown, altDown));
    }

    private static native long getMouseMoveEventImpl(long handle, int posX, int posY, boolean shiftDown, boolean ctrlDown, boolean altDown);



    /**
     * Gets a key press event.
     *
     * 
     * @return SoKeyboardEvent
     */
    public
    com.calnedor.inventor.events.SoKeyboardEvent getKeyPressEvent(com.calnedor.inventor.events.SoKeyboardEvent.Keys keyCode, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        // keyCode is converted with getValue(), so a null key throws NullPointerException before
        // native code runs; getKeyReleaseEvent behaves the same way.
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoKeyboardEvent.class, getKeyPressEventImpl(getNativeResourceHandle().longValue(), keyCode.getValue(), shiftDown, ctrlDown, altDown));
    }

    private static native long getKeyPressEventImpl(long handle, int keyCode, boolean shiftDown, boolean ctrlDown, boolean altDown);



    /**
     * Gets a key release event.
     *
     * 
     * @return SoKeyboardEvent
     */
    public
    com.calnedor.inventor.events.SoKeyboardEvent getKeyReleaseEvent(com.calnedor.inventor.events.SoKeyboardEvent.Keys keyCode, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoKeyboardEvent.class, getKeyReleaseEventImpl(getNativeResourceHandle().longValue(), keyCode.getValue(), shiftDown, ctrlDown, altDown));
    }

    private static native long getKeyReleaseEventImpl(long handle, int keyCode, boolean shiftDown, boolean ctrlDown, boolean altDown);



    /**
     * Gets SoMouseButtonEvent for a press of the given button.
     *
     * 
     * @return SoMouseButtonEvent
     */
    public
    com.calnedor.inventor.events.SoMouseButtonEvent getMousePressEvent(int posX, int posY, com.calnedor.inventor.events.SoMouseButtonEvent.Buttons pressedButtonUp, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        // The button enum is converted with getValue(), so a null button throws
        // NullPointerException; the parameter name pressedButtonUp is used here and in the
        // double-click getter alike.
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoMouseButtonEvent.class, getMousePressEventImpl(getNativeResourceHandle().longValue(), posX, posY, pressedButtonUp.getValue(), shiftDown, ctrlDown, altDown));
    }

    private static native long getMousePressEventImpl(long handle, int posX, int posY, int pressedButtonUp, boolean shiftDown, boolean ctrlDown, boolean altDown);



    /**
     * Gets SoMouseButtonEvent for a double click of the given button.
     *
     * 
     * @return SoMouseButtonEvent
     */
    public
    com.calnedor.inventor.events.SoMouseButtonEvent getMouseDoubleClickEvent(int posX, int posY, com.calnedor.inventor.events.SoMouseButtonEvent.Buttons pressedButtonUp, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoMouseButtonEvent.class, getMouseDoubleClickEventImpl(getNativeResourceHandle().longValue(), posX, posY, pressedButtonUp.getValue(), shiftDown, ctrlDown, altDown));
    }

    private static native long getMouseDoubleClickEventImpl(long handle, int posX, int posY, int pressedButtonUp, boolean shiftDown, boolean ctrlDown, boolean altDown);



    /**
     * Gets SoMouseButtonEvent for a release of the given button.
     *
     * 
     * @return SoMouseButtonEvent
     */
    public
    com.calnedor.inventor.events.SoMouseButtonEvent getMouseReleaseEvent(int posX, int posY, com.calnedor.inventor.events.SoMouseButtonEvent.Buttons releasedButtonDown, boolean shiftDown, boolean ctrlDown, boolean altDown)
    {
        // The release getter uses releasedButtonDown but otherwise matches the press getter.
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoMouseButtonEvent.class, getMouseReleaseEventImpl(getNativeResourceHandle().longValue(), posX, posY, releasedButtonDown.getValue(), shiftDown, ctrlDown, altDown));
    }

    private static native long getMouseReleaseEventImpl(long handle, int posX, int posY, int releasedButtonDown, boolean shiftDown, boolean ctrlDown, boolean altDown);



    public
    ArrayList<com.calnedor.inventor.events.SoEvent> getTouchDownEvent(int posX, int posY, long id)
    {
        ArrayList<com.calnedor.inventor.events.SoEvent> eventArrayList = null;
        // Native code returns an array of event handles, and a null or empty array yields null
        // rather than an empty list, so callers must check for null.
        long[] handles = getTouchDownEventImpl(getNativeResourceHandle(), posX, posY, id);
        if(handles ==null || handles.length ==0)
            return null;
        else{

            eventArrayList = new ArrayList<com.calnedor.inventor.events.SoEvent>(handles.length);
            // Each handle is wrapped as a base SoEvent in array order, so two handles give a list
            // of two events.
            for(long l: handles){
                eventArrayList.add(
                        com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoEvent.class,
                                l));
            }

            return eventArrayList;
        }

    }

    private static native long[] getTouchDownEventImpl(long handle, int posX, int posY, long id);



    public
    ArrayList<com.calnedor.inventor.events.SoEvent> getTouchMoveEvent(int posX, int posY, long id)
    {
        ArrayList<com.calnedor.inventor.events.SoEvent> eventArrayList = null;
        long[] handles = getTouchMoveEventImpl(getNativeResourceHandle(), posX, posY, id);
        // Same handling as getTouchDownEvent: null when there are no handles, otherwise one
        // SoEvent per handle, in order.
        if(handles ==null || handles.length ==0)
            return null;
        else{

            eventArrayList = new ArrayList<com.calnedor.inventor.events.SoEvent>(handles.length);
            for(long l: handles){
                eventArrayList.add(
                        com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoEvent.class,
                                l));
            }

            return eventArrayList;
        }
    }

    private static native long[] getTouchMoveEventImpl(long handle, int posX, int posY, long id);


    public
    ArrayList<com.calnedor.inventor.events.SoEvent> getTouchUpEvent(int posX, int posY, long id)
    {
        ArrayList<com.calnedor.inventor.events.SoEvent> eventArrayList = null;
        long[] handles = getTouchUpEventImpl(getNativeResourceHandle(), posX, posY, id);
        // Same handling as the other touch getters: null when there are no handles, otherwise one
        // SoEvent per handle, in order.
        if(handles ==null || handles.length ==0)
            return null;
        else{

            eventArrayList = new ArrayList<com.calnedor.inventor.events.SoEvent>(handles.length);
            for(long l: handles){
                eventArrayList.add(
                        com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.events.SoEvent.class,
                                l));
            }

            return eventArrayList;
        }
    }

    private static native long[] getTouchUpEventImpl(long handle, int posX, int posY, long id);



    /**
     * Gets the touch manager.
     *
     * 
     * @return The touch manager
     */
    public
    com.calnedor.inventor.touch.SoTouchManager getTouchManager()
    {
        // The touch manager is resolved from the returned native handle through ObjectManager.
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.touch.SoTouchManager.class, getTouchManagerImpl(getNativeResourceHandle().longValue()));
    }

    private static native long getTouchManagerImpl(long handle);


}
