package brivilix.mesh.sample.meshLimit;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PoMeshLimit;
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

	public static void main( String args[] )
	{
		Main demo = new Main();
		demo.demoMain( "Mesh Limit" );
	}

	public void start()
	{
        //
        // 1) Creates the viewer.
        //

        myViewer = ViewerComponentsFactory.createViewerExaminer();

		//
		// 2) Reads the file and creates the mesh.
		//
		
		String oivHome = SoPreferences.getValue( "OIVJHOME" );
		// TRIANGLE.TOPO holds the triangle count, the node count, 3 node indices per triangle,
		// then an x,y pair per node.
		String fileTopo = oivHome+"/data/mesh/TRIANGLE.TOPO";

		PoTriangleMesh2D mesh = readFile( fileTopo );
		// Null means the URL was not found or reading failed; no scene graph is set.
		if ( mesh == null )
			return;
		
		//
		// 3) Creates the mesh limit.
		//
		
		PoMeshLimit limit = new PoMeshLimit();

		//
		// 4) Creates the scene graph.
		//
		
		SoSeparator root = new SoSeparator();
		root.addChild( mesh );		
		// Placed after the mesh so that it applies to the mesh defined before it in the traversal.
		root.addChild( limit );		

		//
		// 5) Sets up the viewer.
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
	
	private PoTriangleMesh2D readFile( String fileTopo )
	{
        // Creates the URL for the topology
        URL urlTopo = MeshViewer.getURL( fileTopo );
        if ( urlTopo == null )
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

	        // The counts must come first, since they size every array read afterwards.
	        int numCells = fileReader.readNextInt();
	        int numPts = fileReader.readNextInt();
			System.out.println( "Reading "+numCells+" triangles and "+numPts+" nodes" );

			int cellIndices[] = new int[ 3*numCells ];
	
			// Three indices per triangle, in the order they appear in the file.
			for( int i=0; i<3*numCells; i++ )
				cellIndices[i] = fileReader.readNextInt();
	
			float x[] = new float[ numPts ];
			float y[] = new float[ numPts ];
	
			// Coordinates are interleaved x then y for each node.
			for( int i=0; i<numPts; i++ )
			{
				x[i] = fileReader.readNextFloat();
				y[i] = fileReader.readNextFloat();
			}
	
			//
			// Creates the mesh
			//
			
			mesh = new PoTriangleMesh2D();
			mesh.setGeometry( numPts, x, y, numCells, cellIndices );
		}
		catch( Exception e )
		{
			System.err.println( e.toString() );
			// A truncated or malformed file discards the whole mesh.
			mesh = null;
		}
		
		return ( mesh );
	}
}
