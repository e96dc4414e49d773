/*
 * Stand-in for the calnedor toolkit's SoBase (the toolkit's own class cannot be had): the base of
 * named, notifying engine objects. Its name is kept in the engine object, where
 * SoNode.getByName finds it; its auditors (sensors, engines, parents) are told of changes.
 */
package com.calnedor.inventor.misc;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.RefCountedNativeResourceHandle;
import com.calnedor.inventor.Inventor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SoBase extends Inventor {

    private final List<Runnable> auditors = new CopyOnWriteArrayList<>();
    private boolean notifyEnabled = true;

    protected SoBase(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoBase(Inventor.ConstructorCommand command, String identification, Object... args) {
        super(command, identification, args);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new RefCountedNativeResourceHandle(this, handle, command);
    }

    public void setName(String name) {
        NativeStandIn.EngineObject o = NativeStandIn.object(getNativeResourceHandle());
        if (o != null) {
            o.props.put("Name", name);
        }
    }

    public String getName() {
        NativeStandIn.EngineObject o = NativeStandIn.object(getNativeResourceHandle());
        Object name = o != null ? o.props.get("Name") : null;
        return name != null ? name.toString() : "";
    }

    /** Whether disposing a parent may dispose this object too: not when it may be shared. */
    public boolean isDisposable() {
        return false;
    }

    public boolean enableNotify(boolean flag) {
        boolean old = notifyEnabled;
        notifyEnabled = flag;
        return old;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void touch() {
        notifyAuditors();
    }

    /** Stand-in plumbing: tells the auditors of this object that it changed. */
    public void notifyAuditors() {
        if (notifyEnabled) {
            for (Runnable auditor : auditors) {
                auditor.run();
            }
        }
    }

    /** Stand-in plumbing: called on each change of this object. */
    public void addAuditor(Runnable auditor) {
        auditors.add(auditor);
    }

    public void removeAuditor(Runnable auditor) {
        auditors.remove(auditor);
    }
}
