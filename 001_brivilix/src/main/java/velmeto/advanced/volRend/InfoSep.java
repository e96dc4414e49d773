/*
 * Builds the 2D overlay drawn over the volume view: a color map legend, a histogram strip and a
 * line of text giving the volume size. The constructor stores the volume and both transfer
 * functions, then build() assembles a fixed orthographic camera, unlit white drawing state and
 * three switches whose visibility comes from system properties. updateText() and
 * createHistoLegend() can be called again later to refresh the text or rebuild the histogram.
 * createHistoLegend() reads range and inversion settings from static VolRend fields.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.nodes.SoBaseColor;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoIndexedLineSet;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoLineSet;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;

//////////////////////////////////////////////////////////
// Class containing 2D color map legend, histogram and text
public class InfoSep extends SoSeparator
{
    /**
     * Source for both the size text and the histogram; it must be set before build() runs, because
     * build() calls updateText() and createHistoLegend().
     */
    private SoVolumeData        m_volData;

    /**
     * Read once in build(); m_showHistogram also stops every later createHistoLegend() call, so a
     * hidden histogram is never built.
     */
    boolean                     m_showHistogram;
    boolean                     m_showColormap;
    boolean                     m_showText;
    SoTransferFunction          m_transferFunction;
    SoTransferFunction          m_sliceTransferFunction;
    ColorMapLegend              m_cmLegend;

    SoText2                     m_text;

    /**
     * Each switch shows either all of its children or none of them, so one flag hides a whole
     * overlay part.
     */
    SoSwitch                    m_volColormapSwitch;
    SoSwitch                    m_volHistoSwitch;
    SoSwitch                    m_volTextSwitch;

    public InfoSep(SoVolumeData volData, SoTransferFunction transferFunction, SoTransferFunction sliceTransferFunction)
    {
        m_volData               = volData;
        m_transferFunction      = transferFunction;
        m_sliceTransferFunction = sliceTransferFunction;
        build();
    }

    private void build()
    {
        // 2D color map elements
        SoOrthographicCamera camera = new SoOrthographicCamera();
        // Fixes a narrow depth range for the overlay; the text and histogram geometry use z
        // offsets just under 0.5 (0.49 and 0.499).
        camera.nearDistance.setValue( 0.5f );
        camera.farDistance.setValue( 1.5f );

        SoLightModel         lightModel = new SoLightModel();
        // BASE_COLOR draws colors as given, so the overlay ignores scene lights.
        lightModel.model.setValue( SoLightModel.Models.BASE_COLOR );

        SoBaseColor          baseColor = new SoBaseColor();
        baseColor.rgb.set1Value( 0, new SbColor( 1.0f, 1.0f, 1.0f ));

        SoFont               font = new SoFont();

        m_text = new SoText2();

        SoTranslation        translation = new SoTranslation();
        // Puts the text origin near the lower-left corner of the overlay.
        translation.translation.setValue( new SbVec3f( -.99f, -.95f, .49f ));
        font.size.setValue( 12 );

        // Must come after m_text is created, because updateText() writes into its string field.
        updateText();

        m_text.setName( "VolumeViewerInfo" );

        //-----------------------------------------------------------------------------------
        // color map part
        m_showColormap = Boolean.valueOf( System.getProperty( "VOLREND_showColormap", "true" )).booleanValue();
        // Boolean.valueOf is true only for "true" in any letter case, so any other property value
        // hides the color map.
        m_volColormapSwitch = new SoSwitch();

        // -3: all children, -1: none
        if ( m_showColormap )
            m_volColormapSwitch.whichChild.setValue( -3 );
        else
            m_volColormapSwitch.whichChild.setValue( -1 );

        m_cmLegend = new ColorMapLegend( m_transferFunction, m_sliceTransferFunction );
        m_volColormapSwitch.addChild( m_cmLegend );

        //-----------------------------------------------------------------------------------
        // Histogram index table
        m_showHistogram = Boolean.valueOf( System.getProperty( "VOLREND_showHistogram", "true" )).booleanValue();
        m_volHistoSwitch = new SoSwitch();

        if ( m_showHistogram )
            m_volHistoSwitch.whichChild.setValue( -3 );
        else
            m_volHistoSwitch.whichChild.setValue( -1 );

        // Runs only after m_volHistoSwitch exists; before that, createHistoLegend() would return
        // at its null check and leave the switch empty.
        createHistoLegend( 0 );

        //-----------------------------------------------------------------------------------
        m_showText = Boolean.valueOf( System.getProperty( "VOLREND_showText", "true" )).booleanValue();
        m_volTextSwitch = new SoSwitch();

        if ( m_showText )
            m_volTextSwitch.whichChild.setValue( -3 );
        else
            m_volTextSwitch.whichChild.setValue( -1 );

        // choice : no picking
        SoPickStyle pickStyle = new SoPickStyle();
        // Added as the first child, so picking ignores everything that follows in this separator.
        pickStyle.style.setValue( SoPickStyle.Styles.UNPICKABLE );

        setName("_2DSep");
        addChild( pickStyle );
        addChild( camera );
        addChild( lightModel );
        addChild( baseColor );

        // The camera, light model and color nodes come before the switches, so their state applies
        // to every overlay part.
        addChild( m_volColormapSwitch );
        addChild( m_volHistoSwitch );

        // The text switch is the last child, so its translation follows all the other overlay
        // geometry and moves only the text.
        m_volTextSwitch.addChild( translation );
        m_volTextSwitch.addChild( font );
        m_volTextSwitch.addChild( m_text );
        addChild( m_volTextSwitch );
    }

    //----------------------------------------------------------------------------
    public void updateText()
    {
        // The size shown is x*y*z*bytes per voxel; for 256x256x256 with 1 byte this gives
        // 0.25*256*256 = 16384 in nbytes (kilobytes), and 16384/1024 = 16 MB, with "8 bits" shown.
        SbVec3i32 v = m_volData.data.getSize();
        int numBytes = m_volData.getDataSize();

        long nbytes = (long) (( (float) (v.getX()) / 1024.f ) * v.getY() * v.getZ() * numBytes );
        m_text.string.setValue( "Volume: " + v.getX() + " x " + v.getY() + " x " + v.getZ() + " x " + (numBytes*8) + " bits  =  " + (nbytes / 1024)
                                + " MB" );
    }

    //----------------------------------------------------------------------------
    // Create 2d elements for histogram index table
    //----------------------------------------------------------------------------
    public void createHistoLegend( int channel )
    {

        // Each call builds a new histogram group that takes child 0 of the switch; it returns
        // early and changes nothing if the switch is missing or the histogram is hidden.
        if ( m_volHistoSwitch == null)
            return;

        if ( m_showHistogram == false)
            return;

        // The four corners of a tall, thin frame on the left side, all at the same small z.
        float vert[][] = new float[4][3];
        SoIndexedLineSet indexedLineSet = new SoIndexedLineSet();

        float left = -0.885f;
        float right = -0.780f;
        float bottom = -0.80f;
        float top    = 0.80f;

        vert[0][0] = left;
        vert[0][1] = bottom;
        vert[0][2] = 0.4f/1000.0f;

        vert[1][0] = right;
        vert[1][1] = bottom;
        vert[1][2] = 0.4f/1000.0f;

        vert[2][0] = right;
        vert[2][1] = top;
        vert[2][2] = 0.4f/1000.0f;


        vert[3][0] = left;
        vert[3][1] = top;
        vert[3][2] = 0.4f/1000.0f;

        // Returning to index 0 closes the frame outline.
        int index[] = new int[5];
        index[0] = 0;
        index[1] = 1;
        index[2] = 2;
        index[3] = 3;
        index[4] = 0;

        SoVertexProperty vertexProperty = new SoVertexProperty();
        vertexProperty.vertex.setValues( 0, vert );
        vertexProperty.orderedRGBA.set1Value( 0, 0xFFFFFFFF );

        indexedLineSet.vertexProperty.setValue( vertexProperty );
        indexedLineSet.coordIndex.setValues(0, index );

        // The bars are inset from the frame by delta; the drawing box is then 0.097 wide (-0.881
        // to -0.784) and 1.592 high.
        float delta = 0.004f;

        left  += delta;
        right -= delta;
        bottom += delta;
        top    -= delta;

        float height = top - bottom;
        float width  = right - left;


        SoTranslation translation = new SoTranslation();
        translation.translation.setValue( new SbVec3f( 0f, 0f, 0.499f ));

        // This node comes after the frame in histoSep, so only the histogram lines get width 2.
        SoDrawStyle drawStyle = new SoDrawStyle();
        drawStyle.lineWidth.setValue( 2.0f );

        // Try to get histogram from volume
        long histo[] = m_volData.getHistogram();
        // With no histogram the method returns before the switch is touched, so any earlier
        // histogram stays shown.
        if ( histo == null)
            return;

        int histoSize = histo.length;

        // 256^2 histo hard to represent: too large: modify to 256 histo
        if ( histoSize > 256 ) {
            for ( int i = 0; i < 256; i++) {
                int sum = 0;
                for ( int j = 0; j < 256; j++) {
                    sum += histo[i*256 + j];
                }
                histo[i] = sum;
            }
            histoSize = 256;
        }

        int minColorMap;
        int maxColorMap;
        int minOpaqueMap;
        int maxOpaqueMap;
        boolean invertTransp;

        // channel 0: volume, otherwise slice
        if ( channel != 0 ) {
            minColorMap = VolRend.m_minSliceColorMap;
            maxColorMap = VolRend.m_maxSliceColorMap;
            minOpaqueMap = VolRend.m_minSliceOpaqueMap;
            maxOpaqueMap = VolRend.m_maxSliceOpaqueMap;
            invertTransp = VolRend.m_invertSliceTransparency;
        }
        else {
            minColorMap = VolRend.m_minColorMap;
            maxColorMap = VolRend.m_maxColorMap;
            minOpaqueMap = VolRend.m_minOpaqueMap;
            maxOpaqueMap = VolRend.m_maxOpaqueMap;
            invertTransp = VolRend.m_invertTransparency;
        }

        long histoMax = 0;
        int histoIndex = -1;
        // A bin counts as visible when it is inside the color range, and also inside the opaque
        // range (or outside it when transparency is inverted). This loop finds the tallest visible
        // bin and its index.
        for ( int i = 0; i < histoSize; i++) {
           if (( ((minColorMap <= i) && (i <= maxColorMap)) &&
               ((minOpaqueMap <= i) && (i <= maxOpaqueMap)) != invertTransp) &&
               (histo[i] > histoMax))
           {
              histoMax = histo[i];
              histoIndex = i;
           }
        }

        // Finds the second tallest visible bin, which is then used as the scale.
        long histoMax2 = 0;
        for ( int i = 0; i < histoSize; i++) {
           if ((((minColorMap <= i) && (i <= maxColorMap)) &&
                ((minOpaqueMap <= i) && (i <= maxOpaqueMap)) != invertTransp ) &&
                (i != histoIndex) && (histo[i] > histoMax2))
           {
              histoMax2 = histo[i];
           }
        }

        SoLineSet histogramLineSet = new SoLineSet();

        // histogram: plot only if a second non-empty visible bin exists
        if ( histoMax2 > 0 ) {

            // Scaling by the second largest count clamps the tallest bin, so a single spike does
            // not flatten the rest. Example: visible counts 1000, 50 and 20 give histoMax2 = 50,
            // so the 1000 bin spans the full width and the 20 bin spans 0.4 of it.
            SoVertexProperty histoVertexProperty = new SoVertexProperty();
            histoVertexProperty.vertex.setNum( 2 * histoSize );

            histoVertexProperty.orderedRGBA.set1Value( 0, 0xFF6F2FFF );

            histogramLineSet.vertexProperty.setValue( histoVertexProperty );
            histogramLineSet.numVertices.setNum( histoSize - 1 );

            int vpos = 0, lpos = 0;
            // Each bin is a horizontal two-vertex segment at height bottom + i*height/histoSize,
            // running left from the right edge.
            for (int i = 0; i < histoSize; i++) {

                float y = bottom + i*(height / histoSize );
                histoVertexProperty.vertex.set1Value( vpos++, right, y, 0.0f );

                float val;
                // Only the opaque range is tested here, so a bin outside the color range but
                // inside the opaque range is still drawn.
                if (( ((minOpaqueMap <= i) && (i <= maxOpaqueMap)) == invertTransp) )
                    val = 0;
                else
                    val = histo[i] > histoMax2 ?  histoMax2 : histo[i];

                histoVertexProperty.vertex.set1Value( vpos++, right - (val/(float)histoMax2)*width, y, 0.0f );
                histogramLineSet.numVertices.set1Value( lpos++, 2 );
            }
        }
        SoSeparator histoSep = new SoSeparator();

        histoSep.addChild( translation );
        histoSep.addChild( indexedLineSet );
        histoSep.addChild( drawStyle );
        histoSep.addChild( histogramLineSet );

        // Replacing child 0 keeps at most one histogram group in the switch across repeated calls.
        if( m_volHistoSwitch.getNumChildren() != 0)
            m_volHistoSwitch.replaceChild( 0, histoSep);
        else
            m_volHistoSwitch.addChild( histoSep );
    }
}
