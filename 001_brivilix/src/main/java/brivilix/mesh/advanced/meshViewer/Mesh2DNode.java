package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoPolygonOffset;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMesh2DVec;

/******************************************************************************

class Mesh2DNode
 A dataNode containing the 2D mesh representations:
 vector field, mesh lines, filled mesh, limits and sides.

FIELDS

  m_name             The name of this mesh node

 m_meshSep contains
 ->m_scalar2DSep  the domain and the scalar representations of the mesh
 ->the vector field representations

******************************************************************************/


public class Mesh2DNode extends MeshNode
{
    private String         m_name                 = "Mesh 2D";
    private SoSeparator    m_scalar2DSep; // To put Meshlines, meshfill, vectors etc under it

    public Mesh2DNode(MeshViewer meshViewer)
    {
        // The domain is placed under m_scalar2DSep so that it applies only to the scalar
        // representations added there.
        m_scalar2DSep = new SoSeparator();

        if (meshViewer.m_domain != null)
            m_scalar2DSep.addChild(meshViewer.m_domain);

        m_meshSep = new SoSeparator();
        // The polygon offset is placed first, so it acts on everything drawn after it in
        // m_meshSep.
        m_meshSep.addChild(new SoPolygonOffset());
        m_meshSep.addChild(m_scalar2DSep);

        meshViewer.m_scene3D.addChild(m_meshSep);

    }

    // data include node for vector field
    public void addVecField(Mesh2DVecFieldNode vecfieldNode)
    {
        // Vector fields are drawn in a constant colour.
        vecfieldNode.m_mesh2DVecField.bodyColoringType.setValue(PoMesh2DVec.ArrowColoringTypes.CONSTANT_COLOR);

        // Vector fields go directly under m_meshSep, beside m_scalar2DSep, so they are outside the
        // domain.
        m_meshSep.addChild(vecfieldNode.m_mesh2DVecFieldSwitch);
    }

    // data exclude node for vector field
    public void removeVecField(Mesh2DVecFieldNode vecfieldNode)
    {
        m_meshSep.removeChild(vecfieldNode.m_mesh2DVecFieldSwitch);
    }

    // data include node for meshLine
    public void addMeshLines(MeshLinesNode meshLineNode)
    {
        m_scalar2DSep.addChild(meshLineNode.m_meshLinesSwitch);
    }

    // data exclude node for meshLine
    public void removeMeshLines(MeshLinesNode meshLineNode)
    {
        m_scalar2DSep.removeChild(meshLineNode.m_meshLinesSwitch);
    }

    // data include node for meshFilled
    public void addMeshFilled(MeshFilledNode meshFilledNode)
    {
        // The filled mesh takes its colour from the state inherited above it instead of from a
        // dataset.
        meshFilledNode.m_meshFilled.coloringType.setValue(PoMesh.ColoringTypes.COLOR_INHERITED);

        m_scalar2DSep.addChild(meshFilledNode.m_meshFilledSwitch);
    }

    // data exclude node for meshFilled
    public void removeMeshFilled(MeshFilledNode meshFilledNode)
    {
        m_scalar2DSep.removeChild(meshFilledNode.m_meshFilledSwitch);
    }

    // data include node for meshLimits
    public void addMeshLimit(MeshLimitNode meshLimitNode)
    {
        m_scalar2DSep.addChild(meshLimitNode.m_meshLimitSwitch);
    }

    // data exclude node for meshLimits
    public void removeMeshLimit(MeshLimitNode meshLimitNode)
    {
        m_scalar2DSep.removeChild(meshLimitNode.m_meshLimitSwitch);
    }

    // data include node for meshSides
    public void addMeshSides(MeshSidesNode meshSidesNode)
    {
        m_scalar2DSep.addChild(meshSidesNode.m_meshSidesSwitch);
    }

    // data exclude node for meshSides
    public void removeMeshSides(MeshSidesNode meshSidesNode)
    {
        m_scalar2DSep.removeChild(meshSidesNode.m_meshSidesSwitch);
    }

    @Override
    public String toString()
    {
        return m_name;
    }

}
