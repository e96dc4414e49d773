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
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import braromex.inventorapplication.inventorapplicationrenderingservice.InventorApplicationMain;
import braromex.inventorapplication.inventorapplicationrenderingservice.InventorApplicationService;
import braromex.loadbalancing.loadbalancedrenderingservice.LoadBalancedService;

/** The services as their mains join them: their listener on Service.instance(), open, dispatch, close. */
class RemoteServicesTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();
    private volatile boolean dispatching;
    private Thread dispatcher;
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
            calls.add("pending " + id + " " + size[0] + "x" + size[1]);
            return true;
        }

        @Override
        public void onInstantiatedRenderArea(RenderArea area) {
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

    private void open(ServiceListener serviceListener) throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ServiceSettings settings = new ServiceSettings();
        settings.setIP("127.0.0.1");
        settings.setPort(port);
        Service.instance().addListener(serviceListener);
        Service.instance().addListener(new Recorder());
        assertTrue(Service.instance().open(settings));
        dispatching = true;
        dispatcher = new Thread(() -> {
            while (dispatching) {
                Service.instance().dispatch();
            }
        });
        dispatcher.start();
    }

    @AfterEach
    void close() throws Exception {
        dispatching = false;
        if (dispatcher != null) {
            dispatcher.join();
        }
        Service.instance().close();
        Service.instance().removeAllListeners();
    }

    private String request(String target) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + target).openConnection();
        int code = http.getResponseCode();
        try (InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream()) {
            return code + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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
        open((ServiceListener) Class.forName("braromex." + service).getDeclaredConstructor().newInstance());
        assertTrue(request("/area1?width=640&height=480").startsWith("200 "));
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
        assertFalse(Service.instance().open(same));
        assertTrue(request("/stillServed").startsWith("200 "));
    }

    @Test
    void connectionManagementRefusesAClientWithoutItsLogin() throws Exception {
        open(new braromex.connectionmanagement.connectionmanagementrenderingservice.ConnectionManagementService());
        assertTrue(request("/area1?login=user&password=wrong").startsWith("403 "));
        assertFalse(calls.stream().anyMatch(c -> c.startsWith("instantiated")));
        assertTrue(request("/area1?login=user&password=password").startsWith("200 "));
        assertTrue(calls.contains("instantiated area1 with scene"));
    }

    @Test
    void noExtensionSettingMakesObvanixAppearWithoutItsLicence() {
        ServiceSettings settings = new ServiceSettings();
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
        assertThrows(SecurityException.class, () -> settings.setOivUsedExtensions(EnumSet.allOf(Extensions.class)));
    }

    @Test
    void loadBalancedServiceTellsTheBalancerOfItsRenderAreas() throws Exception {
        List<String> balancer = new CopyOnWriteArrayList<>();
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
            assertTrue(request("/area9").startsWith("200 "));
            assertEquals(List.of("DELETE /renderArea/area9"), balancer);
        } finally {
            server.stop(0);
        }
    }

    @Test
    void anInventorApplicationServiceDispatchesFromTheEventLoop() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ServiceSettings settings = new ServiceSettings();
        settings.setIP("127.0.0.1");
        settings.setPort(port);
        settings.setRunMode(ServiceSettings.RunModes.INVENTOR_APPLICATION);
        new InventorApplicationMain();
        Service.instance().addListener(new InventorApplicationService());
        Service.instance().addListener(new Recorder());
        assertTrue(Service.instance().open(settings));
        assertTrue(request("/app").startsWith("200 "), "nobody calls dispatch: the event loop does");
        assertTrue(calls.contains("instantiated app with scene"));
    }
}
