package braromex.basicjquerygui.basicjqueryguirenderingservice;

import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.braromex.rendering.Connection;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;

//==========================================================
// BasicJQueryGuiRenderArea
//==========================================================
public class BasicJQueryGuiRenderArea extends RenderAreaListener
{
    //----------------------------------------------------------
    // Method: onReceivedMessage(RenderArea, Connection , String)
    //----------------------------------------------------------
    public void onReceivedMessage(RenderArea renderArea, Connection connection, String message)
    {
        // get the sceneGraph root
        SoSeparator sceneGraph = (SoSeparator)renderArea.getSceneManager().getSceneGraph();

        // get the SoSwitch
        SoSwitch mySwitch = (SoSwitch)sceneGraph.getChild(3);

        // turn the red material on or off depending on the received message
        if(message.equals("color on")) {
            // show the material
            mySwitch.whichChild.setValue(0);
        } else if(message.equals("color off")) {
            // hide the material
            mySwitch.whichChild.setValue(-1);
        }
    }
}
