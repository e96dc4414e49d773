/*
 * Builds a small bent surface that samples the volume, placed under a transformer manipulator so
 * the user can move it. createVolumeGeometryGraph fills the single shared m_volGeom node and
 * returns a separator holding the shape hints, the manipulator and that node. The package-level
 * setters change the same node, so they act on any graph already built.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.manips.SoTransformerManip;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.velmeto.nodes.SoVolumeIndexedTriangleStripSet;
import com.calnedor.velmeto.nodes.SoVolumeShape;

/**	
 * Creates the following graph for a volume geometry surface
 *  Nodes in this graph:
 *  <ul>
 *  <li> SoShapeHints
 *  <li> SoTransformerManip
 *   <li> SoVolumeIndexedTriangleStripSet
 * </ul>
 *
 */
public class VolumeGeometry
{
	/**
	 * The 16 vertices form a 4 by 4 grid stored row by row. x steps through -0.9, -0.3, 0.3 and
	 * 0.6, y steps through -0.9, -0.3, 0.3 and 0.9, and z bends the outer columns.
	 */
	private static float [][] vertexPositions = 
	{{ -0.9f, -0.9f, -0.3f}, { -0.3f, -0.9f,  0.0f}, { 0.3f, -0.9f,  0.0f}, { 0.6f, -0.9f, -0.3f},
	{ -0.9f, -0.3f, -0.1f}, { -0.3f, -0.3f,  0.0f}, { 0.3f, -0.3f,  0.0f}, { 0.6f, -0.3f, -0.1f},
	{ -0.9f,  0.3f,  0.1f}, { -0.3f,  0.3f,  0.0f}, { 0.3f,  0.3f,  0.0f}, { 0.6f,  0.3f,  0.1f},
	{ -0.9f,  0.9f,  0.3f}, { -0.3f,  0.9f,  0.0f}, { 0.3f,  0.9f,  0.0f}, { 0.6f,  0.9f,  0.3f}};
	/**
	 * There are three strips, each ending at -1. Each strip zips two neighbouring grid rows: the
	 * first runs 0, 4, 1, 5 and on to 7, pairing row 0 with row 1, which gives 8 indices and 6
	 * triangles per strip.
	 */
	static int [] coordIndex =
	{ 0, 4, 1, 5, 2, 6, 3, 7, -1,
		4, 8, 5, 9, 6, 10, 7, 11, -1,
		8, 12, 9, 13, 10, 14, 11, 15, -1 };
SoVolumeIndexedTriangleStripSet m_volGeom = new SoVolumeIndexedTriangleStripSet(); 

/*-------------------------------------------------*/
public SoSeparator  createVolumeGeometryGraph()
{
	SoVertexProperty vproperty = new SoVertexProperty();
	// ~0 sets all bits of the packed RGBA value, so the single colour is opaque white.
	vproperty.orderedRGBA.set1Value( 0, ~0 );
	vproperty.vertex.setValues( 0, VolumeGeometry.vertexPositions );
	m_volGeom.coordIndex.setValues(0, VolumeGeometry.coordIndex );
	m_volGeom.vertexProperty.setValue( vproperty );
	m_volGeom.offset.setValue(0.0f);
	m_volGeom.clipGeometry.setValue( false );
	SoShapeHints hints = new SoShapeHints();
	hints.vertexOrdering.setValue( SoShapeHints.VertexOrderings.COUNTERCLOCKWISE );
	// A crease angle of 3.14, close to pi, smooths normals across almost every edge.
	hints.creaseAngle.setValue( 3.14f );

	SoSeparator graph = new SoSeparator();
	graph.addChild( hints );
	graph.addChild( new SoTransformerManip() );
	graph.addChild( m_volGeom );
	return graph;
}

void setVolumeGeometryClipping( boolean enable ){
	m_volGeom.clipGeometry.setValue( enable );
}

void setVolumeGeometryOffset( float offset )
{
	m_volGeom.offset.setValue( offset );
}

void setVolumeGeometryInterpolation( boolean enable )
{
	// True selects linear interpolation, and false falls back to nearest sampling.
	if( enable ) m_volGeom.interpolation.setValue( SoVolumeShape.Interpolations.LINEAR );
	else         m_volGeom.interpolation.setValue( SoVolumeShape.Interpolations.NEAREST );
}

}//class
