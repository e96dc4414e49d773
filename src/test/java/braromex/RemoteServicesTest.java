/*
 * Drives each remote rendering service end to end through the single Service.instance(). open adds
 * the service's own listener and then a Recorder, opens on a free local port, and starts a thread
 * that calls dispatch in a loop. Each client is a raw socket (Visitor) that sends one HTTP
 * request, whose body lines are messages, and then reads the status line and the answer lines.
 * Because the Recorder appends every callback to calls, tests can compare the exact order of
 * connect, render-area and disconnect events. request returns only after a new "disconnected" is
 * recorded. close, run after each test, stops and joins the dispatcher before it closes the
 * service and removes every listener.
 */
package braromex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.braromex.rendering.Client;
import com.calnedor.braromex.rendering.ConnectionParameters;
import com.calnedor.braromex.rendering.NetworkPerformance;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaHardware;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;
import com.calnedor.braromex.rendering.ServiceSettings.Extensions;
import com.calnedor.braromex.rendering.ServiceSettings.SecurityProtocols;
import com.calnedor.inventor.helpers.SbFileHelper;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.TextBox;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import braromex.clientworkbench.clientworkbenchrenderingservice.ClientWorkbenchService;
import braromex.connectionmanagement.connectionmanagementrenderingservice.ConnectionManagementService;
import braromex.inventorapplication.inventorapplicationrenderingservice.InventorApplicationMain;
import braromex.inventorapplication.inventorapplicationrenderingservice.InventorApplicationService;
import braromex.loadbalancing.loadbalancedrenderingservice.LoadBalancedService;
import braromex.secureconnection.secureconnectionrenderingservice.SecureConnectionService;
import braromex.sharedviewer.sharedviewerrenderingservice.SharedViewerService;

/** The services as their mains join them: their listener on Service.instance(), open, dispatch, close. */
class RemoteServicesTest {

    /**
     * Written on the dispatcher thread through the Recorder and read on the test thread, so it is
     * a copy-on-write list; tests assert on its whole order.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /** The scene of the render area instantiated last. */
    private volatile SoNode scene;
    /**
     * The test thread clears this while the dispatcher thread tests it in its loop condition, so
     * it is volatile for the change to be seen.
     */
    private volatile boolean dispatching;
    /**
     * Stays null in a test that never calls open, which is how close knows there is nothing to
     * join.
     */
    private Thread dispatcher;
    /**
     * Port of the last settings() call, or the one a test sets itself; visit and request connect
     * to it.
     */
    private int port;

    /** Records the callbacks after the service's own listener, and what it built. */
    class Recorder extends ServiceListener {
        @Override
        public void onConnectedClient(String login, NetworkPerformance perf) {
            calls.add("connected");
        }

        @Override
        public void onInitializedClient(Client client, NetworkPerformance perf) {
            calls.add("initialized");
        }

        @Override
        public boolean onPendingCreateRenderArea(String id, int[] size, RenderAreaHardware hw, Client client,
                ConnectionParameters parameters) {
            // The id and size come from the request target, so "/area1?width=640&height=480"
            // records "pending area1 640x480".
            calls.add("pending " + id + " " + size[0] + "x" + size[1]);
            return true;
        }

        @Override
        public void onInstantiatedRenderArea(RenderArea area) {
            // Kept so that a test can search the scene after request has returned and the client
            // has gone.
            scene = area.getSceneManager().getSceneGraph();
            // " with scene" is added only if the scene graph is non-null by the time this listener
            // runs, and the service's own listener was added before it.
            calls.add("instantiated " + area.getId() + (area.getSceneManager().getSceneGraph() != null ? " with scene" : ""));
        }

        @Override
        public void onDisposingRenderArea(RenderArea area) {
            calls.add("disposing");
        }

        @Override
        public void onDisposedRenderArea(String id) {
            calls.add("disposed " + id);
        }

        @Override
        public void onDisconnectedClient(String login) {
            calls.add("disconnected");
        }
    }

    private ServiceSettings settings() throws IOException {
        // Binding port 0 makes the system pick a free port. The socket is closed at once so that
        // the service can bind that number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ServiceSettings settings = new ServiceSettings();
        settings.setIP("127.0.0.1");
        settings.setPort(port);
        return settings;
    }

    private void open(ServiceListener serviceListener) throws Exception {
        open(serviceListener, settings());
    }

    /**
     * The service's listener is added before the Recorder. The dispatcher starts only once open
     * has returned true, and open's assertTrue fails the test if the port cannot be bound.
     */
    private void open(ServiceListener serviceListener, ServiceSettings settings) throws Exception {
        Service.instance().addListener(serviceListener);
        Service.instance().addListener(new Recorder());
        assertTrue(Service.instance().open(settings));
        dispatching = true;
        // Busy loop. Each pass calls dispatch until close clears dispatching.
        dispatcher = new Thread(() -> {
            while (dispatching) {
                Service.instance().dispatch();
            }
        });
        dispatcher.start();
    }

    @AfterEach
    void close() throws Exception {
        // Stops the loop and waits for the thread first, so that dispatch is not running while the
        // service closes.
        dispatching = false;
        if (dispatcher != null) {
            dispatcher.join();
        }
        Service.instance().close();
        // Clears this test's listeners so that a later test's callbacks don't reach an old
        // Recorder.
        Service.instance().removeAllListeners();
    }

    /** A client on its own socket: its request (each message a line of the body), then the answer as it comes. */
    private static final class Visitor implements AutoCloseable {
        final Socket socket;
        final BufferedReader in;
        final String status;

        Visitor(Socket socket, String target, String... messages) throws IOException {
            this.socket = socket;
            // A 5 s read timeout makes a missing answer fail with a timeout instead of hanging the
            // test.
            socket.setSoTimeout(5000);
            String body = String.join("\n", messages);
            // With no messages the body is empty and the request is a GET; otherwise it is a POST.
            // For example, "WIDTH 800" is sent with "Content-Length: 9". The length counts
            // characters, which matches the UTF-8 bytes only when the messages are ASCII.
            socket.getOutputStream().write(((body.isEmpty() ? "GET " : "POST ") + target + " HTTP/1.1\r\nHost: test\r\n"
                    + "Content-Length: " + body.length() + "\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // The first line, such as "HTTP/1.1 200 OK", is kept. The loop then skips the headers
            // up to the blank line, leaving in at the start of the body.
            status = in.readLine();
            // The loop also stops at null, if the connection ends before a blank line arrives.
            for (String header = status; header != null && !header.isEmpty(); header = in.readLine()) {
                // the headers are not checked
            }
        }

        /** The lines of the answer up to the stand-in's own ("Render area …"), or to its end. */
        List<String> lines() throws IOException {
            // The line that starts with "Render area " is kept, and reading stops after it. Later
            // lines stay unread, so a client that stays open can still read the lines pushed to it
            // afterwards, such as "clients 2".
            List<String> lines = new ArrayList<>();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lines.add(line);
                if (line.startsWith("Render area ")) {
                    break;
                }
            }
            return lines;
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    private Visitor visit(String target, String... messages) throws IOException {
        return new Visitor(new Socket("127.0.0.1", port), target, messages);
    }

    /** A client's whole visit: its status code and answer, once the service has seen it go. */
    private String request(String target, String... messages) throws Exception {
        // The "disconnected" entries are counted before the visit. After the socket closes, await
        // waits for one more, so calls holds this client's whole sequence when request returns.
        long gone = calls.stream().filter("disconnected"::equals).count();
        String answer;
        try (Visitor visitor = visit(target, messages)) {
            // split(" ")[1] takes the code from the status line, so "HTTP/1.1 200 OK" followed by
            // the line "pick on" gives "200 pick on".
            answer = visitor.status.split(" ")[1] + " " + String.join("\n", visitor.lines());
        }
        await(() -> calls.stream().filter("disconnected"::equals).count() > gone);
        return answer;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 5 s. The final assert checks once more, so a condition met
        // at the last moment still passes.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean(), "not seen in 5 s");
    }

    @ParameterizedTest
    @ValueSource(strings = {"hellocone.helloconerenderingservice.HelloConeService",
            "helloconeH264.helloconeh264renderingservice.HelloConeH264Service",
            "helloconeVP9.helloconevp9renderingservice.HelloConeVP9Service",
            "basichtmlgui.basichtmlguirenderingservice.BasicHTMLGuiService",
            "basicjquerygui.basicjqueryguirenderingservice.BasicJQueryGuiService",
            "clientworkbench.clientworkbenchrenderingservice.ClientWorkbenchService",
            "mobileapp.mobileapprenderingservice.MobileAppService",
            "secureconnection.secureconnectionrenderingservice.SecureConnectionService",
            "sharedviewer.sharedviewerrenderingservice.SharedViewerService"})
    void aRequestOpensARenderAreaWithItsSceneUntilTheClientGoes(String service) throws Exception {
        // Each service is loaded by its name under braromex and built with its no-argument
        // constructor.
        open((ServiceListener) Class.forName("braromex." + service).getDeclaredConstructor().newInstance());
        assertTrue(request("/area1?width=640&height=480").startsWith("200 "));
        // One client gives one area: disposing comes before disposed, and disconnected comes last.
        assertEquals(List.of("connected", "initialized", "pending area1 640x480", "instantiated area1 with scene",
                "disposing", "disposed area1", "disconnected"), calls);
        assertEquals(0, Service.instance().getNumRenderAreas());
    }

    @ParameterizedTest
    @ValueSource(strings = {"renderArea3D_TOP_LEFT", "renderArea2D_BOTTOM_RIGHT"})
    void medicalMprServiceShowsTheVolumeInEachArea(String area) throws Exception {
        open(new medical.web.medicalremotermpr.service.MedicalRemoteMprService());
        assertTrue(request("/" + area).startsWith("200 "));
        assertTrue(calls.contains("instantiated " + area + " with scene"));
    }

    @Test
    void medicalMprServiceNumbersAndPlacesTheImagesOfItsDicomFiles() throws Exception {
        open(new medical.web.medicalremotermpr.service.MedicalRemoteMprService());
        assertTrue(request("/renderArea2D_BOTTOM_RIGHT").startsWith("200 "));
        // The scene was saved by the Recorder, so it can still be searched after the area has been
        // disposed.
        TextBox info = MedicalHelper.find(scene, TextBox.class, "nameSNumSPos");
        // Index 1 of the text holds the image number, written with double spaces as in the
        // expected string.
        assertEquals("Image 1  of  2", MedicalHelper.find(info, SoText2.class).string.getValueAt(1));
        // the axial position of the second image, as its file says
        assertEquals("-495.000 mm", MedicalHelper.find(info, SoText2.class).string.getValueAt(2));
    }

    @Test
    void simpleMedicalServiceShowsItsScene() throws Exception {
        open(new medical.web.simplemedicalremote.service.SimpleMedicalRemoteServiceListener(
                medical.web.simplemedicalremote.service.SimpleMedicalRemoteService.SCENE));
        assertTrue(request("/MedicalArea?width=800&height=600").startsWith("200 "));
        assertTrue(calls.contains("instantiated MedicalArea with scene"));
    }

    @Test
    void aPortAlreadyTakenIsRefused() throws Exception {
        open(new ServiceListener());
        ServiceSettings same = new ServiceSettings();
        same.setIP("127.0.0.1");
        same.setPort(port);
        // A second open on a port that the open service already holds returns false, and the first
        // service keeps answering.
        assertFalse(Service.instance().open(same));
        assertTrue(request("/stillServed").startsWith("200 "));
    }

    @Test
    void aServiceReopensOnThePortItJustServed() throws Exception {
        ServiceSettings settings = settings();
        open(new ServiceListener(), settings);
        // close is called while a client is still connected. Its stream must then end, and
        // reopening with the same settings must succeed, so close has to release the port.
        try (Visitor client = visit("/area1")) {
            client.lines();
            Service.instance().close();
            assertEquals(null, client.in.readLine(), "the service ends the connection");
        }
        assertTrue(Service.instance().open(settings));
    }

    @Test
    void connectionManagementRefusesAClientWithoutItsLogin() throws Exception {
        open(new braromex.connectionmanagement.connectionmanagementrenderingservice.ConnectionManagementService());
        // A wrong password is answered with 403 and creates no render area at all.
        assertTrue(request("/area1?login=user&password=wrong").startsWith("403 "));
        assertFalse(calls.stream().anyMatch(c -> c.startsWith("instantiated")));
        assertTrue(request("/area1?login=user&password=password").startsWith("200 "));
        assertTrue(calls.contains("instantiated area1 with scene"));
    }

    @Test
    void connectionManagementAdmitsThreeConcurrentClientsAndRefusesTheFourth() throws Exception {
        open(new ConnectionManagementService());
        String target = "/area1?login=user&password=password";
        // All three visitors stay connected to area1 while the fourth request is made, so the area
        // counts 3 connections.
        try (Visitor first = visit(target); Visitor second = visit(target); Visitor third = visit(target)) {
            assertTrue(third.status.contains(" 200 "));
            assertEquals(3, Service.instance().getRenderArea("area1").getNumConnections());
            assertTrue(request(target).startsWith("403 "));
        }
        // Four disconnects: the three held clients plus the refused one. Only then is there room
        // for a new client.
        await(() -> calls.stream().filter("disconnected"::equals).count() == 4);
        assertTrue(request(target).startsWith("200 "), "the clients gone, there is room again");
    }

    @Test
    void sharedViewerClientsOfOneAreaShareItsSceneAndMessages() throws Exception {
        open(new SharedViewerService());
        try (Visitor first = visit("/session1")) {
            // The first client alone reads "pick off" and "clients 1". The second client's "pick
            // on" is then pushed to the first client after "clients 2".
            assertEquals(List.of("pick off", "clients 1"), first.lines().subList(0, 2));
            try (Visitor second = visit("/session1", "pick on")) {
                assertEquals("clients 2", first.in.readLine());
                assertEquals("pick on", first.in.readLine(), "the second client's message reaches the first");
                assertTrue(second.lines().get(2).contains("session1 (1280x720, 2 connection(s))"));
            }
            assertEquals("clients 1", first.in.readLine());
            // A single instantiation shows that both clients share one area and its scene.
            assertEquals(1, calls.stream().filter(c -> c.startsWith("instantiated")).count());
            // a third client gets the state that the second one left
            assertEquals("200 pick on", request("/session1").split("\n")[0]);
            // a file that cannot be opened leaves the scene as it was
            SceneExaminer examiner = (SceneExaminer) ((SoSelection) Service.instance().getRenderArea("session1")
                    .getSceneManager().getSceneGraph()).getChild(0);
            // The SceneExaminer is child 0 of the root SoSelection. Its last child is compared
            // before and after the failed open.
            SoNode last = examiner.getChild(examiner.getNumChildren() - 1);
            request("/session1", "open no/such.iv");
            assertEquals(last, examiner.getChild(examiner.getNumChildren() - 1));
        }
    }

    @Test
    void clientWorkbenchMessagesResizeItsArea() throws Exception {
        open(new ClientWorkbenchService());
        // The WIDTH message in the first request already resizes the area from 640x480 to 800x480.
        try (Visitor client = visit("/work?width=640&height=480", "WIDTH 800")) {
            assertTrue(client.lines().get(0).contains("work (800x480, 1 connection(s))"));
            // A second client posts to the same id while the first is still connected, so HEIGHT
            // changes the same area to 800x600, and its scene manager's size follows.
            request("/work", "HEIGHT 600");
            RenderArea area = Service.instance().getRenderArea("work");
            assertEquals(List.of(800, 600), List.of(area.getWidth(), area.getHeight()));
            assertEquals(600, area.getSceneManager().getSize().getY());
        }
    }

    @Test
    void secureConnectionServesTlsWithItsCertificateAndNotPlainHttp() throws Exception {
        String certificate = SbFileHelper.expandString("$OIVJHOME/data/BraroMex/SSLcertificate/client.crt");
        ServiceSettings missing = settings();
        // A key file that does not exist makes open return false before any listener is added.
        missing.enableSecureConnection(certificate, SbFileHelper.expandString("$OIVJHOME/data/BraroMex/SSLcertificate/none.key"));
        assertFalse(Service.instance().open(missing));

        ServiceSettings settings = settings();
        settings.enableSecureConnection(certificate,
                SbFileHelper.expandString("$OIVJHOME/data/BraroMex/SSLcertificate/server.key"));
        // Without any further setting, the enabled protocols are TLSv1_2 and TLSv1_3.
        assertEquals(EnumSet.of(SecurityProtocols.TLSv1_2, SecurityProtocols.TLSv1_3), settings.getEnabledSecurityProtocols());
        open(new SecureConnectionService(), settings);
        // An empty PKCS12 store trusting only the given certificate. The TLS handshake succeeds
        // only if the service presents that certificate.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        try (FileInputStream in = new FileInputStream(certificate)) {
            trusted.setCertificateEntry("service", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        try (Visitor client = new Visitor(tls.getSocketFactory().createSocket("127.0.0.1", port), "/s1")) {
            assertTrue(client.status.contains(" 200 "));
            assertTrue(calls.contains("instantiated s1 with scene"));
        }
        String status;
        // A plain connection must either fail with an IOException or get a status other than 200.
        // The single "connected" entry shows that it never reached the listeners.
        try (Visitor plain = visit("/s1")) {
            status = plain.status;
        } catch (IOException e) {
            status = e.toString();
        }
        assertFalse(String.valueOf(status).contains(" 200 "), status);
        assertEquals(1, calls.stream().filter("connected"::equals).count());
    }

    @Test
    void noExtensionSettingMakesObvanixAppearWithoutItsLicence() {
        ServiceSettings settings = new ServiceSettings();
        // Each extension other than OBVANIX can be set alone, and it replaces the previous set.
        // OBVANIX alone throws SecurityException.
        for (Extensions extension : Extensions.values()) {
            if (extension == Extensions.OBVANIX) {
                assertThrows(SecurityException.class, () -> settings.setUsedExtensions(extension));
            } else {
                settings.setUsedExtensions(extension);
                assertEquals(EnumSet.of(extension), settings.getOivUsedExtensions());
            }
        }
        settings.setOivUsedExtensions(EnumSet.complementOf(EnumSet.of(Extensions.OBVANIX)));
        assertFalse(settings.getOivUsedExtensions().contains(Extensions.OBVANIX));
        // A full set that includes OBVANIX is refused as well.
        assertThrows(SecurityException.class, () -> settings.setOivUsedExtensions(EnumSet.allOf(Extensions.class)));
    }

    @Test
    void loadBalancedServiceTellsItsClientsItsAddressAndTheBalancerOfItsRenderAreas() throws Exception {
        List<String> balancer = new CopyOnWriteArrayList<>();
        // A local HTTP server on fixed port 8081 answers every request with the same JSON body and
        // records its method and URI.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        server.createContext("/", exchange -> {
            balancer.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "{\"id\": 7}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ServiceSettings settings = new ServiceSettings();
            settings.setIP("127.0.0.1");
            settings.setPort(0);
            open(new LoadBalancedService(settings));
            assertEquals("200 127.0.0.1:" + port, request("/area9").split("\n")[0], "the client is told its instance");
            // After the client has gone, the server has received exactly one request: a DELETE for
            // area9.
            assertEquals(List.of("DELETE /renderArea/area9"), balancer);
        } finally {
            // Stopped in finally, so port 8081 is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    void anInventorApplicationServiceDispatchesFromTheEventLoop() throws Exception {
        // open() is not used here, so no test thread dispatches. dispatcher stays null, and close
        // only closes the service.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ServiceSettings settings = new ServiceSettings();
        settings.setIP("127.0.0.1");
        settings.setPort(port);
        settings.setRunMode(ServiceSettings.RunModes.INVENTOR_APPLICATION);
        // InventorApplicationMain is constructed before the listeners are added and the service is
        // opened.
        new InventorApplicationMain();
        Service.instance().addListener(new InventorApplicationService());
        Service.instance().addListener(new Recorder());
        assertTrue(Service.instance().open(settings));
        assertTrue(request("/app").startsWith("200 "), "nobody calls dispatch: the event loop does");
        assertTrue(calls.contains("instantiated app with scene"));
    }
}
