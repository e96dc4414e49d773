/*
 * Builds a 3D Cartesian grid from two ASCII files, one of z coordinates and one of scalar values,
 * and shows four level surfaces of those values in an examiner viewer. start creates the viewer
 * and calls readFiles. It then takes the value range from the loaded mesh and fills a separator
 * with a five-color mapping, the grid and the surface nodes, in that order. stop disposes the
 * viewer that start created.
 */
package brivilix.mesh.sample.meshLevelSurf;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshLevelSurf;
import com.calnedor.brivilix.nodes.PoCartesianGrid3D;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;

import brivilix.mesh.sample.MeshViewer;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
    /**
     * Grid dimensions: each file is read for exactly 32*32*30 = 30720 floats.
     */
    private int numX = 32;
	private int numY = 32;
	private int numZ = 30;
	
    private IViewerExaminer myViewer;

	public static void main( String args[] )
	{
		Main demo = new Main();
		demo.demoMain( "Level surfaces" );
	}

	public void start()
	{
		myViewer = ViewerComponentsFactory.createViewerExaminer();

		//
		// 1) Reads the files.
		//
		String oivHome = SoPreferences.getValue( "OIVJHOME" );
		String fileZ = oivHome+"/data/mesh/poi3z32.txt";
		String fileValue = oivHome+"/data/mesh/poi3v32.txt";

		// A null grid means a missing file or a read error. start then returns with the viewer
		// created but nothing added, and stop can still dispose it.
		PoCartesianGrid3D grid = readFiles( fileZ, fileValue );
		if ( grid == null )
			return;
			
		
		//
		// 2) Creates the mapping node
		//

		PbMesh mesh = grid.getMesh();
		// Range of value set 0, the only set that readFiles adds.
		float vmin = mesh.getMinValuesSet(0);
		float vmax = mesh.getMaxValuesSet(0);
		
		SbColor de5cols[] = {
			new SbColor(0.0f, 0.0f, 1.0f),
			new SbColor(0.0f, 1.0f, 1.0f),
			new SbColor(0.0f, 1.0f, 0.0f),
			new SbColor(1.0f, 1.0f, 0.0f),
			new SbColor(1.0f, 0.0f, 0.0f)
    	};

		// Five evenly spaced thresholds, one per color, from vmin to vmax: vmin 0 and vmax 8 give
		// 0, 2, 4, 6, 8.
		float values[] = new float[5];
		values[0] = vmin;
		for( int i=1; i<5; i++ )
			values[i] = values[i-1]+(vmax-vmin)/4.0f; 

		PoNonLinearDataMapping2 dataMapping = new PoNonLinearDataMapping2();
		dataMapping.type.setValue( PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL );
		dataMapping.color.setValues( 0, de5cols );
		dataMapping.value.setValues( 0, values );

		//
		// 3) Creates the level surfaces
		//

		SoSeparator root = new SoSeparator();
		// The mapping and the grid come before the surface nodes in the separator, so traversal
		// reaches each level surface after both.
		root.addChild( dataMapping );	
		root.addChild( grid );
		
		int nivx = 4;
		float incr = (vmax-vmin)/nivx;
		// Levels sit at the middle of four equal intervals, so none lies on vmin or vmax: vmin 0
		// and vmax 8 give incr 2 and levels 1, 3, 5, 7.
		float value = vmin+incr/2.0f;
		for ( int j = 0; j<nivx; j++ )
		{
			PoMeshLevelSurf levelSurf = new PoMeshLevelSurf();
			levelSurf.valuesIndex.setValue( 0 );
			// Each surface is colored from value set 0 through the mapping node added first.
			levelSurf.coloringType.setValue( PoMesh.ColoringTypes.COLOR_MAPPING );
			levelSurf.levelValue.setValue( value );
			root.addChild( levelSurf );

			value += incr;
		}

		//
		// 4) Sets up the viewer.
		//
		
		// Sets the scene graph to the viewer.
		myViewer.setSceneGraph( root );
		
		// "Fits" the view to the elements in the scene graph
		myViewer.viewAll();

		// Gets the AWT Component corresponding to the IViewerExaminer
		Component renderingAreaComponent = myViewer.getComponent();
		renderingAreaComponent.setPreferredSize( new Dimension( 600, 500 ) );

		setLayout( new BorderLayout() );

		printTrace( "Displaying the viewer..." );
		add( renderingAreaComponent );
	}

	public void stop()
	{
		// Deletes the viewer.
		myViewer.dispose();
	}
	
	/**
	 * Returns null when either URL cannot be resolved, or when any exception occurs while reading
	 * or building the grid; the error is printed to standard error.
	 */
	private PoCartesianGrid3D readFiles( String fileH, String fileV )
	{
		// Creates the URLs
		URL urlH = MeshViewer.getURL( fileH );
		if ( urlH == null )
			return ( null );

		URL urlV = MeshViewer.getURL( fileV );
		if ( urlV == null )
			return ( null );

		PoCartesianGrid3D grid = null;
        AsciiStreamReader fileReaderH = null;
        AsciiStreamReader fileReaderV = null;
		
		try
		{
			//
			// Reads the height values
			//
			
	        fileReaderH = new AsciiStreamReader( urlH.openStream() );

	        printTrace( "Start reading file "+fileH+"..." );

			// The file lists x fastest and z slowest, but storage puts k fastest and i slowest:
			// point (i=1, j=0, k=0) lands at 1*32*30 = 960 and (0,1,0) lands at 30.
			float z[] = new float[ numX*numY*numZ ];
	
			// The coordinates are ordered :
			// Z0 Y0 X0
			// Z0 Y0 Xn-1
			// Z0 Y0 Xn
			// Z0 Yn-1 X0
			// Z0 Yn-1 Xn-1
			// Z0 Yn-1 Xn
			// Z0 Yn X0
			// Z0 Yn Xn-1
			// Z0 Yn Xn
			// ZmX0
			// ZmXn-1
			// ZmXn
	
			for( int k=0; k<numZ; k++ )
				for( int j=0; j<numY; j++ )
					for( int i=0; i<numX; i++ )
						z[ i*numY*numZ+j*numZ+k ] = fileReaderH.readNextFloat();
	
			//
			// Reads the value set
			//
			
	        fileReaderV = new AsciiStreamReader( urlV.openStream() );

	        printTrace( "Start reading file "+fileV+"..." );

			float values[] = new float[ numX*numY*numZ ];
	
			// Uses the same reordering as the z array, so values[n] and z[n] describe the same
			// node.
			for( int k=0; k<numZ; k++ )
				for( int j=0; j<numY; j++ )
					for( int i=0; i<numX; i++ )
						values[ i*numY*numZ+j*numZ+k ] = fileReaderV.readNextFloat();
	
			//
			// Creates the coordinates
			//
			
			float x[] = new float[ numX*numY*numZ ];
			float y[] = new float[ numX*numY*numZ ];
	
			float incr = 625.0f;
			
			// x depends only on i and y only on j, with points 625 apart: i=2 gives x 1250 for
			// every j and k.
			float value = 0.0f;
			for( int i=0; i<numX; i++, value+=incr )
				for( int j=0; j<numY; j++ )
					for( int k=0; k<numZ; k++ )
						x[ i*numY*numZ + j*numZ + k ] = value;
	
			value = 0.0f;
			for( int j=0; j<numY; j++, value+=incr )
				for( int i=0; i<numX; i++ )
					for( int k=0; k<numZ; k++ )
						y[ i*numY*numZ + j*numZ + k ] = value;
		
			//
			// Creates the grid
			//
			
			grid = new PoCartesianGrid3D();
			grid.setGeometry( numX, numY, numZ, x, y, z );
			grid.addValuesSet( 0, values );
		}
		catch( Exception e )
		{
			System.err.println( e.toString() );
			grid = null;
		}
		
		return ( grid );
	}

	private void printTrace( String msg )
	{
		System.err.println( msg );
	}
}
