/*
 * Shows a cube textured by an indexed texture whose per-texel values are looked up in a colormap,
 * with a Swing panel to change both while running. start builds the scene under one separator as
 * colormap, then texture, then cube. It wires each control to a field of those nodes and finally
 * seeds the controls. Selecting combo items there fires their listeners, which is how generateData
 * and generateColormap first fill the texture and the colormap. Both generators read shared fields
 * that the listeners set just before calling them.
 */
package inventor.sample.indexedTexture;

import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SoOutput;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.actions.SoWriteAction;
import com.calnedor.inventor.fields.SoSFArray;
import com.calnedor.inventor.nodes.SoColorMap;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoIndexedTexture2;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTexture;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer m_myViewer;
    private SoSeparator m_root;
    private SoColorMap m_colorMap;
    private SoIndexedTexture2 m_indexedTexture;
    private JTextField m_dataDimText;
    private JLabel m_dataRangeLabel;
    private JTextField m_dataMinText;
    private JTextField m_dataMaxText;
    private JComboBox<String> m_colormapTypeCombo;
    private JTextField m_colormapDimText;
    private JTextField m_colormapMinText;
    private JTextField m_colormapMaxText;

    /**
     * Index chosen in the data type combo: 0 byte, 1 short, 2 int, 3 float, as tested in
     * generateData.
     */
    private int m_dataType;
    /**
     * Edge length of the square index image; generateData makes m_dataDim × m_dataDim values.
     */
    private short m_dataDim;
    /**
     * Direct buffer handed to imageIndex; each generateData call replaces it.
     */
    private ByteBuffer m_data;
    /**
     * The combo index is stored directly as a SoColorMap.ColorMapFormats value, so the combo items
     * must stay in that enum's order.
     */
    private int m_colormapType;
    /**
     * Number of colormap entries; each entry takes one to four floats depending on the format.
     */
    private short m_colormapDim;

    public static void main(String[] args) {
        new Main().demoMain("Indexed Texture");
    }

    @Override
    public void start() {

        m_myViewer = ViewerComponentsFactory.createViewerExaminer();

        // Create scenegraph
        m_root = new SoSeparator();

        // Colormap
        m_colorMap = new SoColorMap();
        // Added ahead of the texture so the colormap is already in the traversal state when the
        // texture and cube are rendered.
        m_root.addChild(m_colorMap);

        // Indexed texture
        m_indexedTexture = new SoIndexedTexture2();
        // Clamping keeps border texels from blending with the opposite edge, and the linear
        // filters interpolate between neighboring texels.
        m_indexedTexture.wrapS.setValue(SoTexture.WrapType.CLAMP_TO_EDGE);
        m_indexedTexture.wrapT.setValue(SoTexture.WrapType.CLAMP_TO_EDGE);
        m_indexedTexture.minFilter.setValue(SoTexture.Filters.LINEAR);
        m_indexedTexture.magFilter.setValue(SoTexture.Filters.LINEAR);
        m_root.addChild(m_indexedTexture);

        m_root.addChild(new SoCube());

        m_myViewer.setSceneGraph(m_root);
        m_myViewer.viewAll();

        // Sorted per-pixel transparency matters once an alpha-carrying colormap format makes
        // texels translucent.
        m_myViewer.getRenderArea().setTransparencyType(SoGLRenderAction.TransparencyTypes.SORTED_PIXEL);

        // Controls
        Panel pannel = new Panel(new GridLayout(0, 2));

        pannel.add(new JLabel("Data type:"));
        JComboBox dataTypeCombo = new JComboBox<String>();
        dataTypeCombo.addItem("Byte");
        dataTypeCombo.addItem("Short");
        dataTypeCombo.addItem("Integer");
        dataTypeCombo.addItem("Float");
        dataTypeCombo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Stores the index before generateData reads it; the item order matches the
                // branches there.
                m_dataType = ((JComboBox)e.getSource()).getSelectedIndex();
                generateData();
            }
        });
        pannel.add(dataTypeCombo);

        pannel.add(new JLabel("Data dim:"));
        m_dataDimText = new JTextField();
        m_dataDimText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs only when Enter is pressed; non-numeric text throws NumberFormatException
                // before the assignment, leaving the old dimension and image in place.
                m_dataDim = Short.parseShort(m_dataDimText.getText());
                generateData();
            }
        });
        pannel.add(m_dataDimText);

        pannel.add(new JLabel("Real data range:"));
        m_dataRangeLabel = new JLabel("");
        pannel.add(m_dataRangeLabel);

        pannel.add(new JLabel("Data Min:"));
        m_dataMinText = new JTextField();
        m_dataMinText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Changes only the texture's value bounds; the data itself is not regenerated.
                m_indexedTexture.minValue.setValue(Float.parseFloat(m_dataMinText.getText()));
            }
        });
        pannel.add(m_dataMinText);

        pannel.add(new JLabel("Data Max:"));
        m_dataMaxText = new JTextField();
        m_dataMaxText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_indexedTexture.maxValue.setValue(Float.parseFloat(m_dataMaxText.getText()));
            }
        });
        pannel.add(m_dataMaxText);

        pannel.add(new JLabel("Rescale Tex Coords:"));
        JCheckBox rescaleCheckBox = new JCheckBox("");
        rescaleCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                m_indexedTexture.rescaleTexCoord.setValue(((JCheckBox)event.getSource()).isSelected());
            }
        });
        pannel.add(rescaleCheckBox);

        pannel.add(new JLabel("Predefined Colormap:"));
        JComboBox predefinedColormapCombo = new JComboBox<String>();
        predefinedColormapCombo.addItem("NONE");
        predefinedColormapCombo.addItem("GRAY");
        predefinedColormapCombo.addItem("TEMPERATURE");
        predefinedColormapCombo.addItem("PHYSICS");
        predefinedColormapCombo.addItem("STANDARD");
        predefinedColormapCombo.addItem("GLOW");
        predefinedColormapCombo.addItem("BLUE_RED");
        predefinedColormapCombo.addItem("SEISMIC");
        predefinedColormapCombo.addItem("BLUE_WHITE_RED");
        predefinedColormapCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int index = ((JComboBox)e.getSource()).getSelectedIndex();
                m_colorMap.predefinedColorMap.setValue(index);
                // The custom format and size controls are enabled only for NONE (index 0), the one
                // choice without a predefined map.
                m_colormapTypeCombo.setEnabled(index == 0);
                m_colormapDimText.setEnabled(index == 0);
            }
        });
        pannel.add(predefinedColormapCombo);

        pannel.add(new JLabel("Colormap type:"));
        m_colormapTypeCombo = new JComboBox<String>();
        m_colormapTypeCombo.addItem("LUMINANCE");
        m_colormapTypeCombo.addItem("ALPHA");
        m_colormapTypeCombo.addItem("LUMINANCE_ALPHA");
        m_colormapTypeCombo.addItem("RGB");
        m_colormapTypeCombo.addItem("RGB_ALPHA");
        m_colormapTypeCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_colormapType = ((JComboBox)e.getSource()).getSelectedIndex();
                generateColormap();
            }
        });
        pannel.add(m_colormapTypeCombo);

        pannel.add(new JLabel("Colormap dim:"));
        m_colormapDimText = new JTextField();
        m_colormapDimText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Parsed on Enter like the data dimension; a value of 0 makes generateColormap
                // build an empty colormap.
                m_colormapDim = Short.parseShort(m_colormapDimText.getText());
                generateColormap();
            }
        });
        pannel.add(m_colormapDimText);

        pannel.add(new JLabel("Colormap Min:"));
        m_colormapMinText = new JTextField();
        m_colormapMinText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_colorMap.min.setValue(Float.parseFloat(m_colormapMinText.getText()));
            }
        });
        pannel.add(m_colormapMinText);

        pannel.add(new JLabel("Colormap Max:"));
        m_colormapMaxText = new JTextField();
        m_colormapMaxText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_colorMap.max.setValue(Float.parseFloat(m_colormapMaxText.getText()));
            }
        });
        pannel.add(m_colormapMaxText);

        pannel.add(new JLabel("Write Data On Save:"));
        JCheckBox writeDataCheckBox = new JCheckBox("");
        writeDataCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // A checked box means the index data is written, while setNeverWrite takes the
                // opposite sense, hence the negation.
                m_indexedTexture.imageIndex.setNeverWrite(!((JCheckBox)event.getSource()).isSelected());
            }
        });
        pannel.add(writeDataCheckBox);

        pannel.add(new JLabel(""));
        JButton button = new JButton("Write scenegraph");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SoOutput out = new SoOutput();
                // Writes the whole scene to output.iv in the working directory; imageIndex data is
                // included only if the checkbox allows it.
                out.openFile("output.iv");
                new SoWriteAction(out).apply(m_root);
                out.closeFile();
            }
        });
        pannel.add(button);

        // Layout Viewer and Controls
        Component viewerComponent = m_myViewer.getComponent();
        viewerComponent.setName("Indexed Texture");
        viewerComponent.setPreferredSize(new Dimension(600,500));
        setLayout(new BorderLayout());
        // The viewer fills the center, and the control grid sits below it.
        add(viewerComponent);
        add(pannel, BorderLayout.SOUTH);

        // Order matters from here on, because setSelectedIndex fires the combo's ActionEvent. Each
        // field is set before the selection whose listener reads it, so m_dataDim is already 200
        // when generateData runs, giving a 200 × 200 image.
        m_dataType = 0;
        m_dataDim = 200;
        dataTypeCombo.setSelectedIndex(m_dataType);
        m_dataDimText.setText(""+m_dataDim);
        m_dataMinText.setText("-100");
        m_dataMaxText.setText("100");
        // setText does not fire the text fields' listeners, so the matching node values are set
        // directly.
        m_indexedTexture.minValue.setValue(-100.0f);
        m_indexedTexture.maxValue.setValue(100.0f);
        rescaleCheckBox.setSelected(m_indexedTexture.rescaleTexCoord.getValue());
        m_colorMap.predefinedColorMap.setValue(2);
        // Fires the listener, which sets predefinedColorMap to 2 again and disables the type and
        // dim controls.
        predefinedColormapCombo.setSelectedIndex(2);
        m_colormapMinText.setText("-100");
        m_colormapMaxText.setText("100");
        m_colorMap.min.setValue(-100.0f);
        m_colorMap.max.setValue(100.0f);
        m_colormapType = SoColorMap.ColorMapFormats.LUMINANCE.getValue();
        // Set before the next line fires generateColormap, which then allocates 256 floats for
        // LUMINANCE.
        m_colormapDim = 256;
        m_colormapTypeCombo.setSelectedIndex(0);
        m_colormapDimText.setText(""+m_colormapDim);
        // The checkbox mirrors the current never-write flag, inverted as in its listener.
        writeDataCheckBox.setSelected(!m_indexedTexture.imageIndex.isNeverWrite());
    }

    @Override
    public void stop() {
        // Releases the viewer created in start.
        m_myViewer.dispose();
    }

    private void generateData() {
        try {
            // Texel count; for the default 200 this is 40000, multiplied by 2 or 4 below for the
            // wider types. A dimension of 0 gives empty buffers.
            int size = m_dataDim*m_dataDim;
            // Fill data
            float minValue = 0;
            float maxValue = 1;
            if (m_dataType == 0) {
                m_data = ByteBuffer.allocateDirect(size);
                // The byte order is set before the asShortBuffer, asIntBuffer or asFloatBuffer
                // view is made, because a view keeps the order its parent had when it was created.
                m_data.order(ByteOrder.nativeOrder());
                for(int i = 0; i < size; i++) {
                    // Values cycle -100, -99 … 99 and repeat every 200 texels: i=0 gives -100,
                    // i=199 gives 99, i=200 gives -100 again. With dim 200, every row is the same
                    // ramp.
                    m_data.put((byte)(i%200-100));
                }
                // Set data
                m_indexedTexture.imageIndex.setValue(new SbVec2s(m_dataDim, m_dataDim), SoSFArray.DataTypes.SIGNED_BYTE, m_data);
                // These bounds are copied into the min, max and range controls after the branch.
                minValue = -100;
                maxValue = 100;
            } else if (m_dataType == 1) {
                m_data = ByteBuffer.allocateDirect(size*2);
                m_data.order(ByteOrder.nativeOrder());
                ShortBuffer data = m_data.asShortBuffer();
                for(int i = 0; i < size; i++) {
                    // Same 200-texel ramp as the byte case, stored as two-byte values.
                    data.put((short)(i%200-100));
                }
                // Set data
                m_indexedTexture.imageIndex.setValue(new SbVec2s(m_dataDim, m_dataDim), SoSFArray.DataTypes.SIGNED_SHORT, m_data);
                minValue = -100;
                maxValue = 100;
            } else if (m_dataType == 2) {
                m_data = ByteBuffer.allocateDirect(size*4);
                m_data.order(ByteOrder.nativeOrder());
                IntBuffer data = m_data.asIntBuffer();
                for(int i = 0; i < size; i++) {
                    data.put(i%200-100);
                }
                // Set data
                m_indexedTexture.imageIndex.setValue(new SbVec2s(m_dataDim, m_dataDim), SoSFArray.DataTypes.SIGNED_INT32, m_data);
                minValue = -100;
                maxValue = 100;
            } else if (m_dataType == 3) {
                m_data = ByteBuffer.allocateDirect(size*4);
                m_data.order(ByteOrder.nativeOrder());
                FloatBuffer data = m_data.asFloatBuffer();
                for(int i = 0; i < size; i++) {
                    // Ramp from 0.25 up to just under 0.75, since i/size spans [0,1) and is halved
                    // then shifted; for size 40000, i=20000 gives 0.5.
                    data.put((float)i/(float)size/2 + 0.25f);
                }
                // Set data
                m_indexedTexture.imageIndex.setValue(new SbVec2s(m_dataDim, m_dataDim), SoSFArray.DataTypes.FLOAT, m_data);
                minValue = 0.25f;
                maxValue = 0.75f;
            } else {
                // Not reached from the combo, which offers only indices 0 to 3; the controls then
                // show the defaults 0 and 1.
                System.err.println("Unexpected data type");
            }
            // Only the text changes here; the texture's minValue and maxValue follow only when
            // Enter is pressed in those fields.
            m_dataMinText.setText(minValue+"");
            m_dataMaxText.setText(maxValue+"");
            m_dataRangeLabel.setText(minValue+" ; "+maxValue);
        } catch(java.lang.OutOfMemoryError e) {
            System.err.println("Not enough memory");
        }
    }

    private void generateColormap() {
        float [] colormap = null;
        // Floats per entry: one for LUMINANCE or ALPHA, two for LUMINANCE_ALPHA, three for RGB and
        // four for RGB_ALPHA.
        if (m_colormapType == SoColorMap.ColorMapFormats.LUMINANCE.getValue() || m_colormapType == SoColorMap.ColorMapFormats.ALPHA.getValue())
            colormap = new float [m_colormapDim];
        else if (m_colormapType == SoColorMap.ColorMapFormats.LUMINANCE_ALPHA.getValue())
            colormap = new float[m_colormapDim*2];
        else if (m_colormapType == SoColorMap.ColorMapFormats.RGB.getValue())
            colormap = new float[m_colormapDim*3];
        else if (m_colormapType == SoColorMap.ColorMapFormats.RGB_ALPHA.getValue()) {
            colormap = new float[m_colormapDim*4];
        } else
            System.err.println("Unexpected colormap type");

        for(int i = 0; i<colormap.length; i++) {
            // Linear ramp over the whole array from 0 to just below 1; LUMINANCE with 256 entries
            // gives 0, 1/256 … 255/256. For multi-component formats the ramp runs across
            // components as well, so RGB entry 0 is 0, 1/768, 2/768.
            colormap[i] = (float)i/colormap.length;
        }

        // The format is set together with the data so the float array is read as entries of the
        // matching width.
        m_colorMap.colorMapFormat.setValue(m_colormapType);
        // Resizing to exactly the new length first means no values from an earlier, longer
        // colormap remain after setValues.
        m_colorMap.colorMap.setNum(colormap.length);
        m_colorMap.colorMap.setValues(0, colormap);
    }
}
