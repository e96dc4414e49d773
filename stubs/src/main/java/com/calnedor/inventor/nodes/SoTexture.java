/*
 * Stand-in for the calnedor toolkit's SoTexture (the toolkit's own class cannot be had): the base
 * of the texture nodes, with the constants of their fields (each enum starts with the engine's
 * default). Loading and binding textures is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public abstract class SoTexture extends SoNode {

    public enum Filters implements IntegerValuedEnum {
        AUTO, LINEAR;

        public int getValue() {
            return ordinal();
        }
    }

    public enum WrapType implements IntegerValuedEnum {
        REPEAT, CLAMP_TO_EDGE;

        public int getValue() {
            return ordinal();
        }
    }

    public enum InternalFormats implements IntegerValuedEnum {
        AUTO_INTERNAL_FORMAT, RGBA8, RGBA_FLOAT32;

        public int getValue() {
            return ordinal();
        }
    }

    public enum Models implements IntegerValuedEnum {
        MODULATE, DECAL;

        public int getValue() {
            return ordinal();
        }
    }

    protected SoTexture(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}
