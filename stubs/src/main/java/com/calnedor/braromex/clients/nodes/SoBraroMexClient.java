/*
 * Stand-in for the calnedor toolkit's SoBraroMexClient (the toolkit's own class cannot be had): a
 * node that shows, in a local scene, a render area of a remote-rendering service. Setting connect
 * asks the service at ipAddress:port for its render area (a plain HTTP request, as the service
 * stand-in takes) and tells the onServiceMessage listeners of the connection's states; no frame is
 * received.
 */
package com.calnedor.braromex.clients.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbEventArg;
import com.calnedor.inventor.SbEventHandler;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFShort;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.nodes.SoNode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.SwingUtilities;

public class SoBraroMexClient extends SoNode {

    public enum States {
        CONNECTED, DISCONNECTED, START_NETWORK_CALIBRATION, FINISH_NETWORK_CALIBRATION
    }

    public static class ServiceMessageEventArg implements SbEventArg {
        private final SoBraroMexClient source;
        private final States state;

        ServiceMessageEventArg(SoBraroMexClient source, States state) {
            this.source = source;
            this.state = state;
        }

        public SoBraroMexClient getSource() {
            return source;
        }

        public States getState() {
            return state;
        }
    }

    public final SoSFString ipAddress;
    public final SoSFShort port;
    public final SoSFBool connect;
    public final SbEventHandler<ServiceMessageEventArg> onServiceMessage = new SbEventHandler<>();

    protected SoBraroMexClient(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        ipAddress = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "ipAddress"));
        port = ObjectManager.getManagedObjectFor(SoSFShort.class, getFieldHandle(getNativeResourceHandle(), "port"));
        connect = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "connect"));
        connect.addAuditor(() -> {
            if (connect.getValue()) {
                new Thread(this::visitService, "remote client").start();
            }
        });
    }

    public SoBraroMexClient() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoBraroMexClient.class));
    }

    /** Asks the service for this client's render area; the service answers and the visit ends. */
    private void visitService() {
        boolean connected = false;
        try {
            URL url = new URL("http", ipAddress.getValue(), port.getValue(), "/" + getClass().getSimpleName());
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setConnectTimeout(2000);
            connected = http.getResponseCode() == HttpURLConnection.HTTP_OK;
            http.disconnect();
        } catch (IOException e) {
            connected = false;
        }
        if (connected) {
            tell(States.CONNECTED);
        }
        tell(States.DISCONNECTED);
    }

    private void tell(States state) {
        SwingUtilities.invokeLater(() -> onServiceMessage.fireEvent(new ServiceMessageEventArg(this, state)));
    }
}
