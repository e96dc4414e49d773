/*
 * Loads a tetrahedral mesh from an ASCII data file, shows it colored by its first value set, and
 * lets the user drive an interval cell filter from a Swing panel. start reads the mesh, derives
 * the value range and initial thresholds, and builds a scene graph of a color mapping, the mesh, a
 * skeleton, a switch holding the filter, and a skin. guiInit then creates the controls and must
 * run after start has created the filter and switch, because the listeners write directly into
 * those nodes. The threshold fields are shared between the initial setup and the slider callbacks.
 */
package brivilix.mesh.sample.meshCellFilter;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshSkeleton;
import com.calnedor.brivilix.data.PoMeshSkin;
import com.calnedor.brivilix.nodes.PoIntervalCellFilter;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;
import com.calnedor.brivilix.nodes.PoTetrahedronMesh3D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import brivilix.mesh.sample.MeshViewer;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
    private IViewerExaminer m_viewer;
    /**
     * Range of value set 0, read once in start; it bounds both sliders and spans the color levels.
     */
    private float m_vmin, m_vmax;
    /**
     * Current filter bounds, seeded in start at 20% and 80% of the range and then overwritten by
     * the slider listeners before being pushed into the filter.
     */
    private float  m_minThreshold,m_maxThreshold ;
    
    PoIntervalCellFilter m_cellFilter;
    PoMeshSkin m_MeshSkin;
    /**
     * Holds only the cell filter; toggling which child it shows turns filtering on or off without
     * rebuilding the graph.
     */
    SoSwitch   m_filterSwitch;

    public static void main(String[] args)
    {
        Main app = new Main();
        app.demoMain("Mesh Cell Filter");
    }
    public void start()
    {
        m_viewer = ViewerComponentsFactory.createViewerExaminer();
        
        // readFile returns null if the file cannot be resolved or any read fails, and start then
        // returns before guiInit, so no control panel is built.
        PoTetrahedronMesh3D tetraMesh = readFile(SoPreferences.getValue("OIVJHOME") + "/data/mesh/MESH_TETR.DAT");
        if(tetraMesh == null)
            return ;
        
        PbMesh mesh = tetraMesh.getMesh();
        m_vmin = mesh.getMinValuesSet(0);
        m_vmax = mesh.getMaxValuesSet(0);
        
        // With vmin = 10 and vmax = 60, the range is 50, so the thresholds become 10 + 10 = 20 and
        // 10 + 40 = 50.
        m_minThreshold = m_vmin + .2f * (m_vmax - m_vmin);
        m_maxThreshold = m_vmin + .8f * (m_vmax - m_vmin);
        
        SbColor colors[] =
            {
                    new SbColor(0, 0, 1),
                    new SbColor(0, 1, 1),
                    new SbColor(0, 1, 0),
                    new SbColor(1, 1, 0),
                    new SbColor(1, 0, 0)
            };

        float levels[] = new float[colors.length];
        levels[0] = m_vmin;

        // Spreads the five levels evenly, one per color: for vmin = 0 and vmax = 100 the step is
        // 100 / 4 = 25, giving 0, 25, 50, 75, 100.
        for (int i = 1; i < levels.length; i++)
            levels[i] = levels[i - 1] + (m_vmax - m_vmin) / (levels.length - 1);

        PoNonLinearDataMapping2 dataMapping = new PoNonLinearDataMapping2();
        dataMapping.type.setValue(PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL);
        dataMapping.color.setValues(0, colors);
        // Colors and levels pair up by index, so both arrays must keep the same length.
        dataMapping.value.setValues(0, levels);      
        
        //Cell filter
        m_MeshSkin = new PoMeshSkin();
        m_MeshSkin.valuesIndex.setValue(0);
        m_MeshSkin.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        // The filter tests value set 0, which is the only set readFile attaches.
        m_MeshSkin.valuesIndexForCellFilter.setValue(0);    

        //Skeleton
        PoMeshSkeleton skeleton = new PoMeshSkeleton();
        m_cellFilter = new PoIntervalCellFilter();
        m_cellFilter.min.setValue(m_minThreshold);
        m_cellFilter.max.setValue(m_maxThreshold);
        // Bound to the "between min/max" checkbox, so it starts unchecked.
        m_cellFilter.in.setValue(false);
        m_filterSwitch = new SoSwitch();
        
        // Starting with all children shown makes the filter active at launch, and the "active"
        // checkbox reads this state.
        m_filterSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_ALL);
        SoGroup root = new SoGroup();
         
        root.addChild(dataMapping);
        root.addChild(tetraMesh);
        root.addChild(skeleton);
        // The switch sits after the skeleton and before the skin, so in traversal order the filter
        // reaches only the skin and the skeleton is always drawn unfiltered.
        root.addChild(m_filterSwitch);
        m_filterSwitch.addChild(m_cellFilter);
        root.addChild(m_MeshSkin);

        //Viewer
        m_viewer.setSceneGraph(root);
        m_viewer.viewAll();
        
        guiInit();
    }

    public void stop()
    {
        m_viewer.dispose();
    }

    private void guiInit()
    {
        JCheckBox jCellFilterOnOff = new JCheckBox("active");
        // The checkbox takes its initial state from the switch node so the UI and the scene agree
        // at launch.
        jCellFilterOnOff.setSelected(m_filterSwitch.whichChild.getValue() == SoSwitch.SO_SWITCH_ALL);
        jCellFilterOnOff.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                boolean cellFilterOnOff = (event.getStateChange() == ItemEvent.SELECTED);
                // NONE hides the filter node, so the skin is drawn without filtering while the
                // filter keeps its min and max.
                m_filterSwitch.whichChild.setValue((cellFilterOnOff ? SoSwitch.SO_SWITCH_ALL : SoSwitch.SO_SWITCH_NONE));
            }
        });

        JCheckBox JCheckBoxMinMax = new JCheckBox("between min/max");
        JCheckBoxMinMax.setSelected(m_cellFilter.in.getValue());
        JCheckBoxMinMax.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                boolean useMinMax = (event.getStateChange() == ItemEvent.SELECTED);
                m_cellFilter.in.setValue((useMinMax));
            }
        });

        // Both sliders span the full data range and start at the thresholds computed in start.
        SliderPanel sliderMinThreshold = new SliderPanel(m_vmin, m_vmax, m_minThreshold, 1);
        sliderMinThreshold.setSliderSize(new Dimension(300, 20));
        sliderMinThreshold.addInfoText("min");
        sliderMinThreshold.addSliderPanelListener(new SliderPanel.Listener()
        {
            public void stateChanged(float newValue)
            {
                // The field is updated along with the node so it always holds the last slider
                // value.
                m_minThreshold = newValue;
                m_cellFilter.min.setValue(m_minThreshold);
            }
        });

        SliderPanel sliderMaxThreshold = new SliderPanel(m_vmin, m_vmax, m_maxThreshold, 1);
        sliderMaxThreshold.setSliderSize(new Dimension(300, 20));
        sliderMaxThreshold.addInfoText("max");
        sliderMaxThreshold.addSliderPanelListener(new SliderPanel.Listener()
        {
            public void stateChanged(float newValue)
            {
                m_maxThreshold = newValue;
                m_cellFilter.max.setValue(m_maxThreshold);
            }
        });

       
        JPanel jCellFilterEnabledPanel = new JPanel();
        jCellFilterEnabledPanel.add(jCellFilterOnOff, 0);
        jCellFilterEnabledPanel.add(JCheckBoxMinMax, 0);     


        // Three rows: the two checkboxes, then the min slider, then the max slider.
        JPanel jCellFilterPanel = new JPanel(new GridLayout(3,1));
        jCellFilterPanel.setBorder(new TitledBorder(new EtchedBorder(), "Cell filter: "));
        jCellFilterPanel.add(jCellFilterEnabledPanel);
        jCellFilterPanel.add(sliderMinThreshold);
        jCellFilterPanel.add(sliderMaxThreshold);
        
       
        Component viewerComponent = m_viewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(viewerComponent);   
        add(jCellFilterPanel, BorderLayout.SOUTH);
    }


    /**
     * The file is read strictly in sequence: node count, cell count, interleaved x y z per node,
     * three more floats per node, four blocks of per-node values, one integer per node, then four
     * node indices per tetrahedron.
     */
    private synchronized PoTetrahedronMesh3D  readFile( String filename)
    {
        PoTetrahedronMesh3D tetraMesh = null;
        URL resolvedUrl = MeshViewer.getURL(filename);
        if(resolvedUrl == null)
            return null;

        AsciiStreamReader in = null;
        try
        {
            in = new AsciiStreamReader(resolvedUrl.openStream());
            // Despite the variable name, this count is the number of tetrahedra, and 4 indices per
            // cell are read for it below.
            int numPoints = in.readNextInt();
            int numHexas = in.readNextInt();
            System.out.println("Reading " + numHexas + " tetahedrons and " + numPoints + " nodes");
            float[] sx = new float[numPoints];
            float[] sy = new float[numPoints];
            float[] sz = new float[numPoints];

            for (int i = 0; i < numPoints; i++)
            {
                sx[i] = in.readNextFloat();
                sy[i] = in.readNextFloat();
                sz[i] = in.readNextFloat();
            }

            System.out.println("reading nodes vectors");

            // These three floats per node must be consumed so that the stream reaches the value
            // blocks.
            SbVec3f vx[] = new SbVec3f[numPoints];
            for (int i = 0; i < numPoints; i++)
            {
                float sxf = in.readNextFloat();
                float syf = in.readNextFloat();
                float szf = in.readNextFloat();
                vx[i] = new SbVec3f(sxf, syf, szf);
            }

            System.out.println("reading value");
            // Four value blocks follow, each a full pass of numPoints floats; block 0 becomes
            // value set 0 at the end.
            float sdata[][] = new float[4][numPoints];

            for (int i = 0; i < numPoints; i++)
            {
                sdata[0][i] = in.readNextFloat();
            }

            for (int i = 0; i < numPoints; i++)
            {
                sdata[1][i] = in.readNextFloat();
            }

            for (int i = 0; i < numPoints; i++)
            {
                sdata[2][i] = in.readNextFloat();
            }

            for (int i = 0; i < numPoints; i++)
            {
                sdata[3][i] = in.readNextFloat();
            }

            // skip one integer per node
            for (int i = 0; i < numPoints; i++)
            {
                in.readNextInt();
            }

            System.out.println("reading tetahedrons nodes indices");
            // Four consecutive entries per cell: with 2 cells the array holds 8 indices, and cell
            // k uses entries 4k to 4k+3.
            int shexa[] = new int[numHexas * 4];

            for (int i = 0; i < numHexas * 4; i += 4)
            {
                shexa[i] = in.readNextInt();
                shexa[i + 1] = in.readNextInt();
                shexa[i + 2] = in.readNextInt();
                shexa[i + 3] = in.readNextInt();
            }
            System.out.println("End reading mesh.");
            tetraMesh = new PoTetrahedronMesh3D();
            tetraMesh.setGeometry( numPoints, sx, sy, sz, numHexas, shexa);
            tetraMesh.addValuesSet(0, sdata[0]);
          
            
        }
        catch (Exception e)
        {
            // Any failure, including a short file or a non-numeric token, is printed and the
            // method returns null rather than a half-built mesh.
            System.err.println(e.toString());           
            tetraMesh = null;
        }

        
        return tetraMesh;
    }
}
