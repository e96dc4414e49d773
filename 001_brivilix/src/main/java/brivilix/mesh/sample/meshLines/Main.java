/*
 * Builds a 2D triangle mesh from a topology file and a per-node value file, then draws it with a
 * mesh-lines node colored through a five-level color mapping, plus a mesh-limit node. readFiles
 * loads both files and, while reading the values, widens the vmin and vmax fields as a side
 * effect. start must call it before it computes the mapping thresholds from those fields. The
 * separator holds the mapping, the mesh, the lines and the limit, in that order.
 */
package brivilix.mesh.sample.meshLines;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshLimit;
import com.calnedor.brivilix.data.PoMeshLines;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;
import com.calnedor.brivilix.nodes.PoTriangleMesh2D;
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
    private IViewerExaminer myViewer;

	/**
	 * Value range seen by readFiles. Both bounds start at 0 and only move outward, so the range
	 * always contains 0: values from 5 to 9 give vmin 0 and vmax 9.
	 */
	float vmin, vmax;

	public static void main( String args[] )
	{
		Main demo = new Main();
		demo.demoMain( "Mesh Lines" );
	}

	public void start()
	{
        //
        // 1) Creates the viewer.
        //

        myViewer = ViewerComponentsFactory.createViewerExaminer();

		//
		// 2) Reads files and creates the mesh.
		//

		String oivHome = SoPreferences.getValue( "OIVJHOME" );
		String fileTopo = oivHome+"/data/mesh/TRIANGLE.TOPO";
		String fileValue = oivHome+"/data/mesh/TRIANGLE0.DAT";

		// Must run before the thresholds below, because it sets vmin and vmax.
		PoTriangleMesh2D mesh = readFiles( fileTopo, fileValue );
		if ( mesh == null )
			return;

		//
		// 3) Creates the mapping node
		//

		SbColor de5cols[] = {
			new SbColor(0.0f, 0.0f, 1.0f),
			new SbColor(0.0f, 1.0f, 1.0f),
			new SbColor(0.0f, 1.0f, 0.0f),
			new SbColor(1.0f, 1.0f, 0.0f),
			new SbColor(1.0f, 0.0f, 0.0f)
    	};

		// Thresholds split vmin..vmax into four equal steps, one per color: vmin 0 and vmax 8 give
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
		// 4) Creates the mesh lines
		//

		PoMeshLines meshLines = new PoMeshLines();
		// Colors come from value set 0, the set that readFiles attaches, through the mapping node
		// placed earlier in the separator.
		meshLines.valuesIndex.setValue( 0 );
		meshLines.coloringType.setValue( PoMesh.ColoringTypes.COLOR_MAPPING );

		//
		// 5) Creates the mesh limit.
		//

		PoMeshLimit limit = new PoMeshLimit();

		//
		// 6) Creates the scene graph.
		//

		SoSeparator root = new SoSeparator();
		root.addChild( dataMapping );
		root.addChild( mesh );
		root.addChild( meshLines );
		root.addChild( limit );

		//
		// 7) Sets up the viewer.
		//

		// Sets the scene graph to the viewer.
		myViewer.setSceneGraph( root );

		// "Fits" the view to the elements in the scene graph
		myViewer.viewAll();

		// Gets the AWT Component corresponding to the IViewerExaminer
		Component renderingAreaComponent = myViewer.getComponent();
		renderingAreaComponent.setPreferredSize( new Dimension( 600, 500 ) );

		setLayout( new BorderLayout() );
		add( renderingAreaComponent );
	}

	public void stop()
	{
		// Deletes the viewer.
		myViewer.dispose();
	}

	/**
	 * Returns null if a URL cannot be resolved or if any read or build step throws. By then vmin
	 * and vmax may already have been widened.
	 */
	private PoTriangleMesh2D readFiles( String fileTopo, String fileValues )
	{
        // Creates the URLs
        URL urlTopo = MeshViewer.getURL( fileTopo );
        if ( urlTopo == null )
            return ( null );

        URL urlVal = MeshViewer.getURL( fileValues );
        if ( urlVal == null )
            return ( null );

		PoTriangleMesh2D mesh = null;
        AsciiStreamReader fileReader = null;

		try
		{
			//
			// Reads the topology.
			//

	        fileReader = new AsciiStreamReader( urlTopo.openStream() );

	        System.out.println( "Start reading file "+fileTopo+"..." );

	        // Topology layout: cell count, node count, three node indices per triangle, then one
	        // x, y pair per node.
	        int numCells = fileReader.readNextInt();
	        int numPts = fileReader.readNextInt();
			System.out.println( "Reading "+numCells+" triangles and "+numPts+" nodes" );

			int cellIndices[] = new int[ 3*numCells ];

			for( int i=0; i<3*numCells; i++ )
				cellIndices[i] = fileReader.readNextInt();

			float x[] = new float[ numPts ];
			float y[] = new float[ numPts ];

			for( int i=0; i<numPts; i++ )
			{
				x[i] = fileReader.readNextFloat();
				y[i] = fileReader.readNextFloat();
			}

			//
			// Reads the value.
			//

	        fileReader = new AsciiStreamReader( urlVal.openStream() );

	        System.out.println( "Start reading file "+fileValues+"..." );

	        // The value file starts with its own count, followed by that many floats.
	        int numValues = fileReader.readNextInt();

			float values[] = new float[ numValues ];

			for( int i=0; i<numValues; i++ )
			{
				values[i] = fileReader.readNextFloat();
				if ( values[i] < vmin )
					vmin = values[i];
				if ( values[i] > vmax )
					vmax = values[i];
			}

			//
			// Creates the mesh
			//

			mesh = new PoTriangleMesh2D();
			mesh.setGeometry( numPts, x, y, numCells, cellIndices );

			// Attached as value set 0, the index that the mesh-lines node reads.
			mesh.addValuesSet( 0, values );
		}
		catch( Exception e )
		{
			System.err.println( e.toString() );
			mesh = null;
		}

		return ( mesh );
	}
}
