/*
 * Stacks three SlabAxisPanel instances for axes I, J and K vertically, each inside a titled,
 * left-aligned bordered panel, and shows as Slabs through toString. A listener passed to
 * addSlabListener is added to all three, so it tells the axes apart by the Dimension argument of
 * each call. The axis panels are public final fields so callers can reach them directly, for
 * example to call updateSlabMax per axis.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.obvanix.mesh.Dimension;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel to contain slab parameters.
 */
public class SlabPanel extends JPanel
{    
    /**
     * The axis panels must be created before buildUI, which places them in their bordered panels.
     */
    public SlabPanel()
    {
        xSlab = new SlabAxisPanel(Dimension.I);
        ySlab = new SlabAxisPanel(Dimension.J);
        zSlab = new SlabAxisPanel(Dimension.K);
        
        buildUI();
    }
    
    @Override
    public String toString()
    {
        return "Slabs";
    }
    
    
    private void buildUI()
    {
        // X slab
        JPanel xSlabPanel = new JPanel();
        xSlabPanel.setBorder(new TitledBorder( null, "Slab I", TitledBorder.LEADING, TitledBorder.TOP, null, null ));
        ((FlowLayout)xSlabPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        xSlabPanel.add(xSlab);
        
        // Y slab
        JPanel ySlabPanel = new JPanel();
        ySlabPanel.setBorder(new TitledBorder( null, "Slab J", TitledBorder.LEADING, TitledBorder.TOP, null, null ));
        ySlabPanel.add(ySlab);
        ((FlowLayout)ySlabPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        
        // Z slab
        JPanel zSlabPanel = new JPanel();
        zSlabPanel.setBorder(new TitledBorder( null, "Slab K", TitledBorder.LEADING, TitledBorder.TOP, null, null ));
        zSlabPanel.add(zSlab);
        ((FlowLayout)zSlabPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(xSlabPanel);
        add(ySlabPanel);
        add(zSlabPanel);
    }
    
    public void addSlabListener(SlabAxisPanel.SlabListener l)
    {
        xSlab.addSlabListener(l);
        ySlab.addSlabListener(l);
        zSlab.addSlabListener(l);
    }
    
    public final SlabAxisPanel xSlab;
    public final SlabAxisPanel ySlab;
    public final SlabAxisPanel zSlab;
}
