/*
 * Stand-in for the calnedor toolkit's SoVolumeShader (the toolkit's own class cannot be had): the
 * shader program of the volume shapes, whose shader objects replace the volume engine's own
 * functions at the positions below. Compiling and running the shaders is the GPU's: nothing here.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoFragmentShader;
import com.calnedor.inventor.nodes.SoShaderObject;
import com.calnedor.inventor.nodes.SoShaderProgram;

public class SoVolumeShader extends SoShaderProgram {

    /** The places of shaderObject that a shader object can take. */
    public enum ShaderPositions implements IntegerValuedEnum {
        FRAGMENT_COMPUTE_COLOR, TESS_VERTEX_SHIFT;

        public int getValue() {
            return ordinal();
        }
    }

    protected SoVolumeShader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVolumeShader() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeShader.class));
    }

    /** A new fragment shader of that source, put at that place of shaderObject. */
    @Override
    public SoFragmentShader setFragmentShader(int index, String shaderFilename, SoShaderObject.SourceTypes sourceType) {
        SoFragmentShader shader = new SoFragmentShader();
        shader.sourceType.setValue(sourceType);
        shader.sourceProgram.setValue(shaderFilename);
        shaderObject.set1Value(index, shader);
        return shader;
    }
}
