/*
 * Stand-in for the calnedor toolkit's SoEventCallback (the toolkit's own class cannot be had): a
 * node that calls the application's callbacks for the events of the classes they were added for,
 * as an SoHandleEventAction passes it the event. Picking finds nothing here: there is no picked
 * point.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoEventCallback extends SoNode {

    /** A callback and the event class (or class name) it was added for. */
    private static final class Registration {
        final Class<?> eventClass;
        final String eventClassName;
        final SoEventCallbackCB callback;

        Registration(Class<?> eventClass, String eventClassName, SoEventCallbackCB callback) {
            this.eventClass = eventClass;
            this.eventClassName = eventClassName;
            this.callback = callback;
        }

        boolean matches(SoEvent event) {
            if (eventClass != null) {
                return eventClass.isInstance(event);
            }
            for (Class<?> c = event.getClass(); c != null; c = c.getSuperclass()) {
                if (c.getName().equals(eventClassName) || c.getSimpleName().equals(eventClassName)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final List<Registration> callbacks = new CopyOnWriteArrayList<>();
    private SoHandleEventAction action;

    protected SoEventCallback(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoEventCallback() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoEventCallback.class));
    }

    public void addEventCallback(Class<? extends SoEvent> eventClass, SoEventCallbackCB callback) {
        callbacks.add(new Registration(eventClass, null, callback));
    }

    public void addEventCallback(Class<? extends SoEvent> eventClass, SoEventCallbackCB callback, Object userData) {
        callbacks.add(new Registration(eventClass, null, callback));
        setUserData(callback, userData);
    }

    /** Adds a callback for the events of the class of that name (full or simple). */
    public void addEventCallback(String eventClassName, SoEventCallbackCB callback, Object userData) {
        callbacks.add(new Registration(null, eventClassName, callback));
        setUserData(callback, userData);
    }

    /** Gives the callback its userData field (declared by the callback class), where it has one. */
    private static void setUserData(SoEventCallbackCB callback, Object userData) {
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("userData");
                f.setAccessible(true);
                f.set(callback, userData);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (ReflectiveOperationException | RuntimeException e) {
                return;
            }
        }
    }

    /** Calls, in the order they were added, the callbacks added for the class of the action's event. */
    @Override
    public void handleEvent(SoHandleEventAction action) {
        SoEvent event = action.getEvent();
        if (event == null) {
            return;
        }
        this.action = action;
        for (Registration r : callbacks) {
            if (r.matches(event)) {
                r.callback.invoke(this);
            }
        }
    }

    /** The action handling the current (or last) event. */
    public SoHandleEventAction getAction() {
        return action;
    }

    public SoEvent getEvent() {
        return action != null ? action.getEvent() : null;
    }

    /** The object under the event's position: none, since picking finds nothing here. */
    public SoPickedPoint getPickedPoint() {
        return null;
    }

    public void setHandled() {
        if (action != null) {
            action.setHandled();
        }
    }
}
