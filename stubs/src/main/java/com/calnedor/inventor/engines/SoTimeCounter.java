/*
 * Stand-in for the calnedor toolkit's SoTimeCounter (the toolkit's own class cannot be had): an
 * engine whose output counts from 0 to max by steps of 1, the whole cycle frequency times a
 * second, from the time the engine was made (by default max 1, frequency 1). It runs on real
 * time: a javax.swing.Timer tells the fields connected from the output when the count changes.
 */
package com.calnedor.inventor.engines;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFShort;

public class SoTimeCounter extends SoEngine {

    private static final int MIN = 0;
    private static final int STEP = 1;

    public final SoSFShort max;
    public final SoSFFloat frequency;
    public final SoEngineOutput output;
    private final long start = System.nanoTime();

    protected SoTimeCounter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        max = ObjectManager.getManagedObjectFor(SoSFShort.class, getFieldHandle(getNativeResourceHandle(), "max"));
        frequency = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "frequency"));
        output = new TimedOutput(this, this::count, 1000 / 60);
    }

    public SoTimeCounter() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTimeCounter.class));
        max.setValue((short) 1);
        frequency.setValue(1f);
    }

    /** The count now: the cycle's positions MIN, MIN + STEP, ... up to max, each for as long. */
    private Object count() {
        int positions = max.getValue() >= MIN ? (max.getValue() - MIN) / STEP + 1 : 1;
        double seconds = (System.nanoTime() - start) / 1e9;
        long k = (long) Math.floor(seconds * Math.max(0f, frequency.getValue()) * positions) % positions;
        return (short) (MIN + k * STEP);
    }
}
