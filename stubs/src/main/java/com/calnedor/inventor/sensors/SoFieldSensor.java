/*
 * Stand-in for the calnedor toolkit's SoFieldSensor (the toolkit's own class cannot be had): a
 * sensor that fires when the field it is attached to changes.
 */
package com.calnedor.inventor.sensors;

import com.calnedor.inventor.fields.SoField;

public class SoFieldSensor extends SoDataSensor {

    private SoField field;

    public SoFieldSensor() {
    }

    public SoFieldSensor(Runnable task) {
        super(task);
    }

    public void attach(SoField field) {
        detach();
        this.field = field;
        field.addAuditor(auditor);
    }

    @Override
    public void detach() {
        if (field != null) {
            field.removeAuditor(auditor);
            field = null;
        }
        unschedule();
    }

    public SoField getAttachedField() {
        return field;
    }
}
