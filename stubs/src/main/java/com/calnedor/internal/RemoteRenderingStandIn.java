/*
 * Stand-in for the calnedor toolkit's remote-rendering runtime (a server that streams rendered
 * frames to browsers), which cannot be had. NativeStandIn hands it the natives of
 * com.calnedor.braromex.rendering. It does what the project's services need to run:
 * Service.open binds the address and port of its settings on this machine (false if it cannot),
 * dispatch (on its own from the event loop for a service run in an Inventor application) accepts
 * one pending client's plain HTTP request "GET /<render area id>[?width=W&height=H]"
 * and drives the listeners' callbacks in the documented order (client connected and initialized,
 * render area pending, then created and instantiated with its scene, or shared; connection opened
 * and initialized; answer; then, as the client goes, connection closed, render area disposing and
 * disposed, client disconnected), and close frees the port. No frame is rendered or streamed.
 */
package com.calnedor.internal;

import com.calnedor.braromex.rendering.Client;
import com.calnedor.braromex.rendering.Connection;
import com.calnedor.braromex.rendering.ConnectionParameters;
import com.calnedor.braromex.rendering.FrameEncoders;
import com.calnedor.braromex.rendering.NetworkPerformance;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaHardware;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RemoteRenderingStandIn {

    static final Object NOT_HANDLED = new Object();

    private static long service;
    private static ServerSocket server;
    private static javax.swing.Timer applicationDispatch;
    private static final Map<String, Long> renderAreas = new LinkedHashMap<>();
    private static final List<Long> clients = new ArrayList<>();

    private RemoteRenderingStandIn() {}

    /** The answer to a native of com.calnedor.braromex.rendering, or NOT_HANDLED. */
    static Object call(Class<?> owner, String name, NativeStandIn.EngineObject self, Object[] args) {
        switch (owner.getSimpleName() + "." + name) {
        case "Service.instanceImpl":
            if (service == 0) {
                service = NativeStandIn.create(Service.class);
            }
            return service;
        case "Service.openImpl":
            return open(NativeStandIn.object((Long) args[1]));
        case "Service.closeImpl":
            return close();
        case "Service.isRunningImpl":
            return server != null;
        case "Service.dispatchImpl":
            dispatch(self);
            return null;
        case "Service.getNumRenderAreasImpl":
            return renderAreas.size();
        case "Service.getNumClientsImpl":
            return clients.size();
        case "Service.getRenderAreaImpl":
            return renderAreas.getOrDefault((String) args[1], 0L);
        case "Service.getRenderAreaImpl1":
            List<Long> areas = new ArrayList<>(renderAreas.values());
            int index = (Integer) args[1];
            return index >= 0 && index < areas.size() ? areas.get(index) : 0L;
        case "ConnectionParameters.getNumParametersImpl":
            return params(self).size();
        case "ConnectionParameters.getKeyImpl":
            return new ArrayList<>(params(self).keySet()).get((Integer) args[1]);
        case "ConnectionParameters.getValueImpl":
            return new ArrayList<>(params(self).values()).get((Integer) args[1]);
        case "ConnectionParameters.getValueImpl1":
            // a native string: a key the client did not give reads as empty
            return params(self).getOrDefault((String) args[1], "");
        case "ConnectionParameters.getIndexImpl":
            return new ArrayList<>(params(self).keySet()).indexOf(args[1]);
        case "RenderArea.getNumConnectionsImpl":
            return connections(self).size();
        case "RenderArea.getConnectionImpl1":
            return connections(self).get((Integer) args[1]);
        case "ServiceListener.onPendingCreateRenderAreaImpl":
        case "ServiceListener.onPendingShareRenderAreaImpl":
            // a listener that does not decide lets the client in
            return true;
        default:
            if (name.matches("(add|remove|removeAll)ListenersImpl|(add|remove)ListenerImpl|getNumListenersImpl")) {
                List<Long> listeners = listeners(self);
                if (name.startsWith("getNum")) {
                    return listeners.size();
                } else if (name.startsWith("removeAll")) {
                    listeners.clear();
                } else if (name.startsWith("add")) {
                    listeners.add((Long) args[1]);
                } else {
                    listeners.remove(args[1]);
                }
                return null;
            }
            return NOT_HANDLED;
        }
    }

    private static boolean open(NativeStandIn.EngineObject settings) {
        if (server != null) {
            return false;
        }
        Object ip = settings != null ? settings.props.get("IP") : null;
        Object port = settings != null ? settings.props.get("Port") : null;
        try {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(false);
            socket.bind(new InetSocketAddress(ip != null ? ip.toString() : "127.0.0.1",
                    port instanceof Integer ? (Integer) port : 8080));
            socket.setSoTimeout(1);
            server = socket;
            // a service run inside an Inventor application is dispatched from its event loop
            Object mode = settings.props.get("RunMode");
            if (mode instanceof Integer && (Integer) mode == ServiceSettings.RunModes.INVENTOR_APPLICATION.getValue()) {
                applicationDispatch = new javax.swing.Timer(10, e -> Service.instance().dispatch());
                applicationDispatch.start();
            }
            return true;
        } catch (IOException e) {
            System.err.println("Cannot open the service on " + ip + ":" + port + ": " + e.getMessage());
            return false;
        }
    }

    private static boolean close() {
        if (server == null) {
            return false;
        }
        if (applicationDispatch != null) {
            applicationDispatch.stop();
            applicationDispatch = null;
        }
        try {
            server.close();
        } catch (IOException e) {
            // the port is freed anyway
        }
        server = null;
        renderAreas.clear();
        clients.clear();
        return true;
    }

    /** Serves one pending client, if any, from its request to its departure. */
    private static void dispatch(NativeStandIn.EngineObject serviceObject) {
        if (server == null) {
            return;
        }
        try (Socket socket = server.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = in.readLine();
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                // headers are not used
            }
            String login = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
            String answer = session(serviceObject, login, requestLine == null ? "" : requestLine);
            OutputStream out = socket.getOutputStream();
            byte[] body = answer.substring(answer.indexOf('\n') + 1).getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 " + answer.substring(0, answer.indexOf('\n')) + "\r\nContent-Type: text/plain\r\n"
                    + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        } catch (SocketTimeoutException e) {
            // no client waiting
        } catch (IOException e) {
            System.err.println("Client request failed: " + e.getMessage());
        }
    }

    /** One client's visit: the callbacks in order; the status line and text of the answer. */
    private static String session(NativeStandIn.EngineObject serviceObject, String login, String requestLine) {
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "/";
        String id = target.replaceFirst("^/", "").replaceFirst("\\?.*$", "");
        if (id.isEmpty()) {
            return "400 Bad Request\nThe request names no render area: GET /<render area id>\n";
        }
        int width = param(target, "width", 1280);
        int height = param(target, "height", 720);

        List<ServiceListener> listeners = new ArrayList<>();
        for (long handle : new ArrayList<>(listeners(serviceObject))) {
            listeners.add(ObjectManager.getManagedObjectFor(ServiceListener.class, handle));
        }
        NetworkPerformance perf = wrap(NetworkPerformance.class, null);
        Client client = wrap(Client.class, null);
        clients.add(client.getNativeResourceHandle());
        ConnectionParameters parameters = wrap(ConnectionParameters.class, Map.of("Params", query(target)));
        for (ServiceListener l : listeners) {
            l.onConnectedClient(login, perf);
        }
        for (ServiceListener l : listeners) {
            l.onInitializedClient(client, perf);
        }

        Long existing = renderAreas.get(id);
        boolean allowed = true;
        RenderArea area;
        if (existing == null) {
            for (ServiceListener l : listeners) {
                allowed &= l.onPendingCreateRenderArea(id, new int[] {width, height},
                        wrap(RenderAreaHardware.class, null), client, parameters);
            }
            area = allowed ? wrap(RenderArea.class, Map.of("Id", id, "Width", width, "Height", height)) : null;
            if (area != null) {
                renderAreas.put(id, area.getNativeResourceHandle());
                for (ServiceListener l : listeners) {
                    l.onInstantiatedRenderArea(area);
                }
            }
        } else {
            area = ObjectManager.getManagedObjectFor(RenderArea.class, existing);
            for (ServiceListener l : listeners) {
                allowed &= l.onPendingShareRenderArea(area, client, parameters);
            }
        }
        String answer;
        if (!allowed) {
            answer = "403 Forbidden\nThe service refused render area " + id + ".\n";
        } else {
            Connection connection = wrap(Connection.class, Map.of("Id", login,
                    "Client", client.getNativeResourceHandle(), "RenderArea", area.getNativeResourceHandle()));
            List<Long> connections = connections(NativeStandIn.object(area.getNativeResourceHandle()));
            connections.add(connection.getNativeResourceHandle());
            FrameEncoders encoders = wrap(FrameEncoders.class, null);
            for (RenderAreaListener l : areaListeners(area)) {
                l.onOpenedConnection(area, connection, encoders);
            }
            for (RenderAreaListener l : areaListeners(area)) {
                l.onInitializedConnection(area, connection, encoders);
            }
            answer = "200 OK\nRender area " + id + " (" + width + "x" + height + ") opened for " + login + ".\n";
            // the client has its answer and goes
            connections.remove(connection.getNativeResourceHandle());
            for (RenderAreaListener l : areaListeners(area)) {
                l.onClosedConnection(area, login, false);
            }
            if (connections.isEmpty()) {
                for (ServiceListener l : listeners) {
                    l.onDisposingRenderArea(area);
                }
                renderAreas.remove(id);
                NativeStandIn.object(area.getNativeResourceHandle()).props.put("Disposed", true);
                for (ServiceListener l : listeners) {
                    l.onDisposedRenderArea(id);
                }
            }
        }
        clients.remove(client.getNativeResourceHandle());
        for (ServiceListener l : listeners) {
            l.onDisconnectedClient(login);
        }
        return answer;
    }

    /** The parameters of the request's query, in their order. */
    private static Map<String, String> query(String target) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : target.replaceFirst("^[^?]*\\??", "").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].length() > 0) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static int param(String target, String name, int otherwise) {
        try {
            return Integer.parseInt(query(target).getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> params(NativeStandIn.EngineObject parameters) {
        return (Map<String, String>) parameters.props.getOrDefault("Params", Map.of());
    }

    private static <T> T wrap(Class<T> type, Map<String, Object> props) {
        long handle = NativeStandIn.create(type);
        if (props != null) {
            NativeStandIn.object(handle).props.putAll(props);
        }
        return ObjectManager.getManagedObjectFor(type, handle);
    }

    private static List<RenderAreaListener> areaListeners(RenderArea area) {
        List<RenderAreaListener> list = new ArrayList<>();
        for (long handle : new ArrayList<>(listeners(NativeStandIn.object(area.getNativeResourceHandle())))) {
            list.add(ObjectManager.getManagedObjectFor(RenderAreaListener.class, handle));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Long> listeners(NativeStandIn.EngineObject o) {
        return (List<Long>) o.props.computeIfAbsent("Listeners", k -> new ArrayList<Long>());
    }

    @SuppressWarnings("unchecked")
    private static List<Long> connections(NativeStandIn.EngineObject o) {
        return (List<Long>) o.props.computeIfAbsent("Connections", k -> new ArrayList<Long>());
    }
}
