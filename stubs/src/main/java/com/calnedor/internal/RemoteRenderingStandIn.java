/*
 * Stand-in for the calnedor toolkit's remote-rendering runtime (a server that streams rendered
 * frames to browsers), which cannot be had. NativeStandIn hands it the natives of
 * com.calnedor.braromex.rendering. It does what the project's services need to run:
 * Service.open binds the address and port of its settings on this machine (false if it cannot),
 * serving TLS with the settings' PEM certificate chain and PKCS#8 key when a secure connection is
 * enabled; dispatch (on its own from the event loop for a service run in an Inventor application)
 * accepts one pending client's plain HTTP request "GET /<render area id>[?width=W&height=H]"
 * and drives the listeners' callbacks in the documented order (client connected and initialized,
 * render area pending, then created at the size asked and instantiated with its scene, or shared;
 * connection opened and initialized; each line of the request's body as a message received from
 * that client), then keeps the connection while the client's socket stays open, writing the
 * messages sent to it as lines of text; when the client goes (or the service closes): connection
 * closed, render area disposing and disposed when it has no connection left, client disconnected.
 * What a client sends after its request is not read. No frame is rendered or streamed.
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
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.SoSceneManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

final class RemoteRenderingStandIn {

    static final Object NOT_HANDLED = new Object();

    private static final Pattern PRIVATE_KEY = Pattern.compile(
            "-----BEGIN PRIVATE KEY-----(.*?)-----END PRIVATE KEY-----", Pattern.DOTALL);

    private static long service;
    private static long settings;
    private static ServerSocket server;
    private static javax.swing.Timer applicationDispatch;
    private static final Map<String, Long> renderAreas = new LinkedHashMap<>();
    private static final List<Long> clients = new ArrayList<>();
    /** The clients whose HTTP connection is open, by the handle of their connection. */
    private static final Map<Long, Visit> visits = new LinkedHashMap<>();

    /** A connected client: its socket, its login, and its connection to a render area. */
    private static final class Visit {
        final Socket socket;
        final String login;
        final Client client;
        final RenderArea area;
        final Connection connection;

        Visit(Socket socket, String login, Client client, RenderArea area, Connection connection) {
            this.socket = socket;
            this.login = login;
            this.client = client;
            this.area = area;
            this.connection = connection;
        }
    }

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
            return open((Long) args[1]);
        case "Service.closeImpl":
            return close(self);
        case "Service.isRunningImpl":
            return server != null;
        case "Service.dispatchImpl":
            dispatch(self);
            return null;
        case "Service.getSettingsImpl":
            // the settings given to open; before it, a new object of the engine
            return settings != 0 ? settings : NOT_HANDLED;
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
        case "ServiceSettings.enableSecureConnectionImpl":
        case "ServiceSettings.enableSecureConnectionImpl2":
            self.props.put("SecureConnection", true);
            self.props.put("PublicCertificateFile", args[1]);
            self.props.put("PrivateKeyFile", args[2]);
            self.props.put("EnabledSecurityProtocols", args[3]);
            return null;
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
        case "RenderArea.resizeImpl":
            resize(self, (Integer) args[1], (Integer) args[2]);
            return null;
        case "RenderArea.sendMessageImpl":
            boolean sent = true;
            for (long connection : new ArrayList<>(connections(self))) {
                if (Arrays.stream((long[]) args[2]).noneMatch(excluded -> excluded == connection)) {
                    sent &= send(visits.get(connection), (String) args[1]);
                }
            }
            return sent;
        case "Connection.sendMessageImpl":
            return send(visits.get((Long) args[0]), (String) args[1]);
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

    private static boolean open(long settingsHandle) {
        if (server != null) {
            return false;
        }
        NativeStandIn.EngineObject given = NativeStandIn.object(settingsHandle);
        Map<String, Object> props = given != null ? given.props : Map.of();
        Object ip = props.get("IP");
        Object port = props.get("Port");
        try {
            ServerSocket socket = Boolean.TRUE.equals(props.get("SecureConnection")) ? secureSocket(props) : new ServerSocket();
            // a service restarted on the port it just served opens
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(ip != null ? ip.toString() : "127.0.0.1",
                    port instanceof Integer ? (Integer) port : 8080));
            socket.setSoTimeout(1);
            server = socket;
            settings = settingsHandle;
            // a service run inside an Inventor application is dispatched from its event loop
            Object mode = props.get("RunMode");
            if (mode instanceof Integer && (Integer) mode == ServiceSettings.RunModes.INVENTOR_APPLICATION.getValue()) {
                applicationDispatch = new javax.swing.Timer(10, e -> Service.instance().dispatch());
                applicationDispatch.start();
            }
            return true;
        } catch (IOException | GeneralSecurityException e) {
            System.err.println("Cannot open the service on " + ip + ":" + port + ": " + e);
            return false;
        }
    }

    /**
     * A TLS server socket with the settings' certificate chain (PEM) and private key (PKCS#8 PEM),
     * for the security protocols that they enable.
     */
    private static ServerSocket secureSocket(Map<String, Object> props) throws IOException, GeneralSecurityException {
        Object certificateFile = props.get("PublicCertificateFile");
        Object keyFile = props.get("PrivateKeyFile");
        Certificate[] chain;
        try (InputStream in = new FileInputStream(String.valueOf(certificateFile))) {
            chain = CertificateFactory.getInstance("X.509").generateCertificates(in).toArray(new Certificate[0]);
        }
        if (chain.length == 0) {
            throw new GeneralSecurityException("no certificate in " + certificateFile);
        }
        Matcher pem = PRIVATE_KEY.matcher(Files.readString(Paths.get(String.valueOf(keyFile)), StandardCharsets.US_ASCII));
        if (!pem.find()) {
            throw new GeneralSecurityException("no PKCS#8 private key in " + keyFile);
        }
        PrivateKey key = KeyFactory.getInstance(chain[0].getPublicKey().getAlgorithm())
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem.group(1))));
        char[] password = "service".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("service", key, password, chain);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        SSLServerSocket socket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket();
        // the protocols' names in the JDK: TLSv1_2 is "TLSv1.2"
        List<String> supported = Arrays.asList(socket.getSupportedProtocols());
        List<String> enabled = new ArrayList<>();
        Object protocols = props.get("EnabledSecurityProtocols");
        for (ServiceSettings.SecurityProtocols p : IntegerValuedEnumHelper.enumSetOf(ServiceSettings.SecurityProtocols.class,
                protocols instanceof Integer ? (Integer) protocols : 0)) {
            if (supported.contains(p.name().replace('_', '.'))) {
                enabled.add(p.name().replace('_', '.'));
            }
        }
        if (enabled.isEmpty()) {
            socket.close();
            throw new GeneralSecurityException("none of the security protocols asked is supported");
        }
        socket.setEnabledProtocols(enabled.toArray(new String[0]));
        return socket;
    }

    private static boolean close(NativeStandIn.EngineObject serviceObject) {
        if (server == null) {
            return false;
        }
        if (applicationDispatch != null) {
            applicationDispatch.stop();
            applicationDispatch = null;
        }
        for (Visit visit : new ArrayList<>(visits.values())) {
            leave(serviceObject, visit, true);
        }
        try {
            server.close();
        } catch (IOException e) {
            // the port is freed anyway
        }
        server = null;
        settings = 0;
        renderAreas.clear();
        clients.clear();
        return true;
    }

    /** Sees the clients that went, then serves one pending client's request, if any. */
    private static void dispatch(NativeStandIn.EngineObject serviceObject) {
        if (server == null) {
            return;
        }
        for (Visit visit : new ArrayList<>(visits.values())) {
            if (gone(visit.socket)) {
                leave(serviceObject, visit, false);
            }
        }
        Socket socket;
        try {
            socket = server.accept();
        } catch (SocketTimeoutException e) {
            return; // no client waiting
        } catch (IOException e) {
            System.err.println("Client request failed: " + e.getMessage());
            return;
        }
        try {
            socket.setSoTimeout(5000);
            InputStream in = socket.getInputStream();
            String requestLine = line(in);
            int length = 0;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String login = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
            if (!arrive(serviceObject, socket, login, requestLine, body)) {
                socket.close();
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Client request failed: " + e);
            try {
                socket.close();
            } catch (IOException closing) {
                // closed anyway
            }
        }
    }

    /** A line of the request, without its end; empty at the end of the input. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    /** Whether the client closed its side (or its socket failed). */
    private static boolean gone(Socket socket) {
        try {
            socket.setSoTimeout(1);
            return socket.getInputStream().read() < 0;
        } catch (SocketTimeoutException e) {
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * A client's arrival: the callbacks in order, the answer, and the messages of the request's
     * body; true when the client is in and stays connected.
     */
    private static boolean arrive(NativeStandIn.EngineObject serviceObject, Socket socket, String login,
            String requestLine, String body) throws IOException {
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "/";
        String id = target.replaceFirst("^/", "").replaceFirst("\\?.*$", "");
        OutputStream out = socket.getOutputStream();
        if (id.isEmpty()) {
            answer(out, "400 Bad Request", "The request names no render area: GET /<render area id>\n");
            return false;
        }
        int width = param(target, "width", 1280);
        int height = param(target, "height", 720);

        List<ServiceListener> listeners = serviceListeners(serviceObject);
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
            area = allowed ? wrap(RenderArea.class, Map.of("Id", id, "SceneManager", NativeStandIn.create(SoSceneManager.class))) : null;
            if (area != null) {
                resize(NativeStandIn.object(area.getNativeResourceHandle()), width, height);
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
        if (!allowed) {
            answer(out, "403 Forbidden", "The service refused render area " + id + ".\n");
            clients.remove(client.getNativeResourceHandle());
            for (ServiceListener l : listeners) {
                l.onDisconnectedClient(login);
            }
            return false;
        }
        Connection connection = wrap(Connection.class, Map.of("Id", login,
                "Client", client.getNativeResourceHandle(), "RenderArea", area.getNativeResourceHandle()));
        connections(NativeStandIn.object(area.getNativeResourceHandle())).add(connection.getNativeResourceHandle());
        Visit visit = new Visit(socket, login, client, area, connection);
        visits.put(connection.getNativeResourceHandle(), visit);
        // the answer stays open: the messages sent to this client follow, a line each
        out.write("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
        FrameEncoders encoders = wrap(FrameEncoders.class, null);
        for (RenderAreaListener l : areaListeners(area)) {
            l.onOpenedConnection(area, connection, encoders);
        }
        for (RenderAreaListener l : areaListeners(area)) {
            l.onInitializedConnection(area, connection, encoders);
        }
        for (String message : body.split("\r?\n")) {
            if (!message.isEmpty()) {
                for (RenderAreaListener l : areaListeners(area)) {
                    l.onReceivedMessage(area, connection, message);
                }
            }
        }
        send(visit, "Render area " + id + " (" + area.getWidth() + "x" + area.getHeight() + ", "
                + area.getNumConnections() + " connection(s)) opened for " + login + ".");
        return true;
    }

    /** A client's departure, or its connection closed by the service: the callbacks in order. */
    private static void leave(NativeStandIn.EngineObject serviceObject, Visit visit, boolean fromServer) {
        visits.remove(visit.connection.getNativeResourceHandle());
        try {
            visit.socket.close();
        } catch (IOException e) {
            // closed anyway
        }
        RenderArea area = visit.area;
        List<Long> connections = connections(NativeStandIn.object(area.getNativeResourceHandle()));
        connections.remove(visit.connection.getNativeResourceHandle());
        for (RenderAreaListener l : areaListeners(area)) {
            l.onClosedConnection(area, visit.login, fromServer);
        }
        List<ServiceListener> listeners = serviceListeners(serviceObject);
        if (connections.isEmpty()) {
            String id = area.getId();
            for (ServiceListener l : listeners) {
                l.onDisposingRenderArea(area);
            }
            renderAreas.remove(id);
            NativeStandIn.object(area.getNativeResourceHandle()).props.put("Disposed", true);
            for (ServiceListener l : listeners) {
                l.onDisposedRenderArea(id);
            }
        }
        clients.remove(visit.client.getNativeResourceHandle());
        for (ServiceListener l : listeners) {
            l.onDisconnectedClient(visit.login);
        }
    }

    /** A whole answer, after which the client's connection ends. */
    private static void answer(OutputStream out, String status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain\r\n"
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    /** A message to a connected client: a line of its answer. */
    private static boolean send(Visit visit, String message) {
        if (visit == null || message == null) {
            return false;
        }
        try {
            OutputStream out = visit.socket.getOutputStream();
            out.write((message + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false; // the client is going: the next dispatch sees it
        }
    }

    /** A render area's size and its scene manager's. */
    private static void resize(NativeStandIn.EngineObject area, int width, int height) {
        area.props.put("Width", width);
        area.props.put("Height", height);
        NativeStandIn.object((Long) area.props.get("SceneManager")).props.put("Size", new short[] {(short) width, (short) height});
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

    private static List<ServiceListener> serviceListeners(NativeStandIn.EngineObject serviceObject) {
        List<ServiceListener> list = new ArrayList<>();
        for (long handle : new ArrayList<>(listeners(serviceObject))) {
            list.add(ObjectManager.getManagedObjectFor(ServiceListener.class, handle));
        }
        return list;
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
