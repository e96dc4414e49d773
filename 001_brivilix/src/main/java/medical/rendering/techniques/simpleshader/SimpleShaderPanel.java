package medical.rendering.techniques.simpleshader;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.nodes.SoFragmentShader;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderObject;
import com.calnedor.inventor.nodes.SoShaderParameter1i;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;
import com.calnedor.velmeto.nodes.SoVolumeShader;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.ViewerComponentsFactory;

/**
 * That example shows you how to apply a custom fragment shader to a volume.
 */
public class SimpleShaderPanel extends Panel {

  private static final Logger LOGGER = Logger.getLogger(SimpleShaderPanel.class.getName());
  
  private final IRenderAreaExaminer m_renderArea;
  
  public final String m_shaderProgram =
   "//!oiv_include <VelmeTo/vvizfnc_frag.h>\n"+
   "//!oiv_include <VelmeTo/vvizGetData_frag.h>\n"+
   "//!oiv_include <VelmeTo/vvizTransferFunction_frag.h>\n"+
   "uniform VVizDataSetId voldata;\n"+
   "uniform int transfer;\n"+
   "\n"+
   "vec4 VVizComputeFragmentColor(VVizDataSetId dataset, vec3 rayDir, inout VVizVoxelInfo voxelInfoFront, in VVizVoxelInfo voxelInfoBack, int mask)\n"+
   "{\n"+
   "  VVIZ_DATATYPE sf = VVizGetData(voldata,voxelInfoFront.texCoord);\n"+
   "  vec4 res = VVizTransferFunction(sf, transfer);\n"+
   "  res.xyz = vec3(1.) - res.xyz;\n"+
   "  return res;\n"+
   "}";

  public SimpleShaderPanel(final String shaderFileName) {
  
    initializeUI();
    
    SoSeparator rootNode = buildSceneGraph(shaderFileName);
    
    // We need to create a render area component
    m_renderArea = ViewerComponentsFactory.createRenderAreaExaminer();
    
    m_renderArea.setSceneGraph(rootNode);
    m_renderArea.viewAll(new SbViewportRegion((short) 1024, (short) 633));
    
    add(m_renderArea.getComponent());
  }
  
  private void initializeUI()
  {
    setLayout(new BorderLayout());
  }
  
  public SoSeparator buildSceneGraph(String shaderFileName)
  {
    // New root node for the scene graph
    SoSeparator rootNode = null;

    // Create the logo that we are going to add to the scene
    SoNode logoNode = null;
    try {
      logoNode = MedicalHelper.getExampleLogoNode();
    } catch (FileNotFoundException e) {
      LOGGER.log(Level.SEVERE, "Failed to load logo", e);
    }
    // Create some data without file. We use here an "array of byte" representation.
    final SbVec3i32 volSize = new SbVec3i32(10, 10, 10);
    // For a 10x10x10 volume, dataLength is 1000 bytes, one unsigned byte per voxel.
    final int dataLength = volSize.getX() * volSize.getY() * volSize.getZ();
    final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(dataLength);
    byteBuffer.order(ByteOrder.nativeOrder());
    for(int index = 0; index < dataLength; ++index)
    {
      // Each voxel gets its index mod 256, a repeating 0..255 ramp. For example, index 300 stores
      // 44.
      byteBuffer.put(index, (byte)(index %256));
    }
    
    final SbDataType dataType = new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE);
    // The 10-voxel grid is stretched over 20 units on each axis, so each voxel is 2 units wide.
    final SbBox3f extent = new SbBox3f(-10f, -10f, -10f, 10f, 10f, 10f);
    
    // Create the data node.
    SoVolumeData volumeData = new SoVolumeData();
    // The buffer is written with absolute put, so its position stays 0 and the whole buffer is
    // handed over as voxel data.
    volumeData.data.setValue(volSize, dataType, byteBuffer);
    volumeData.extent.setValue(extent);
    
    // Create a transfer function
    SoTransferFunction transferFunction = new SoTransferFunction();
    transferFunction.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD);
  
    // Create the volume rendering node
    SoVolumeRender volumeRender = new SoVolumeRender();
    volumeRender.samplingAlignment.setValue(SoVolumeRender.SamplingAlignments.DATA_ALIGNED);

    // Create a fragment shader pipe.
    final SoFragmentShader pipeShader = getFragmentShader(shaderFileName);

    // Apply the pipe to Open Inventor
    SoVolumeRenderingQuality quality = new SoVolumeRenderingQuality();
    ((SoVolumeShader)quality).shaderObject.set1Value(SoVolumeShader.ShaderPositions.FRAGMENT_COMPUTE_COLOR.getValue(),pipeShader);

    // Constructs the real scene graph
    rootNode = new SoSeparator();
    rootNode.setName("example_root");
    // If the logo failed to load, logoNode is null and that null is added here.
    rootNode.addChild(logoNode);
    // The quality node is placed before the data and render nodes so its shader applies when the
    // volume is drawn.
    rootNode.addChild(quality);
    rootNode.addChild(volumeData);
    rootNode.addChild(transferFunction);
    rootNode.addChild(volumeRender);

    return rootNode;
  }

  /**
   * This function allows to intialize the fragment shader
   * @param shaderFileName it is the fragment shader file name.
   * @return The fragment shader to apply
   */
  public SoFragmentShader getFragmentShader(String shaderFileName)
  {
    // We create a pipe step with a custom shader.
    final SoFragmentShader fragmentShader = new SoFragmentShader();
    // With a null file name, the inline program is used. Otherwise the file is loaded, and it must
    // define the same function and uniforms.
    if(shaderFileName != null)
    {
      // Set a custom shader path.
      fragmentShader.sourceType.setValue(SoShaderObject.SourceTypes.FILENAME);
      fragmentShader.sourceProgram.setValue(shaderFileName);
    }
    else
    {
      // Set a default shader string : inverts the color.
      fragmentShader.sourceType.setValue(SoShaderObject.SourceTypes.GLSL_PROGRAM);
      fragmentShader.sourceProgram.setValue(m_shaderProgram);
    }

    // We set two uniform to the shader in order to access these data from
    // the shader.
    // - Set shader's transfer id.
    final SoShaderParameter1i shaderParameterTransfer = new SoShaderParameter1i();
    shaderParameterTransfer.name.setValue("transfer");
    // Transfer id 0 selects the transfer function added to the graph, which uses the default id.
    shaderParameterTransfer.value.setValue(0);

    // - Set shader's data set.
    final SoShaderParameter1i shaderParameterVoldata = new SoShaderParameter1i();
    shaderParameterVoldata.name.setValue("voldata");
    // This value must match the data set id of the volume the shader samples through voldata. The
    // uniform names must also match the declarations in the shader source.
    shaderParameterVoldata.value.setValue(1);

    // Attach both parameters to the fragment shader
    fragmentShader.parameter.set1Value(0, shaderParameterTransfer);
    fragmentShader.parameter.set1Value(1, shaderParameterVoldata);

    return fragmentShader;
  }
  
  public void destroy() {
    m_renderArea.dispose();
  }
}
