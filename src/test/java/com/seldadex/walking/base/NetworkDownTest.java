/*
 * Sets the app.api.base.url property to a local port with no listener before this class's tests,
 * then makes the start-up config call through NetworkTest's model and Recorder and expects "net",
 * the value netConnectError records. After the class, the property points at the backend's port
 * again.
 */
package com.seldadex.walking.base;

import static org.junit.Assert.assertEquals;

import com.seldadex.walking.AppTest;
import com.seldadex.walking.ui.main.bean.SysStartBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.ServerSocket;

/** With the server out of reach, a call ends in netConnectError. */
public class NetworkDownTest extends AppTest {

    @BeforeClass
    public static void pointAtClosedPort() throws Exception {
        // Port 0 asks for any free port; the socket closes when the try block ends, so the address
        // written into the property has no listener from this test.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("app.api.base.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @AfterClass
    public static void pointAtBackend() {
        System.setProperty("app.api.base.url", "http://127.0.0.1:" + backend.getPort() + "/");
    }

    @Test
    public void unreachableServerEndsInNetConnectError() {
        NetworkTest.Recorder<SysStartBean> config = new NetworkTest.Recorder<>();
        NetworkTest.model().getSysStartConfig("systemStartConfig", config);
        settleUntil(() -> config.result != null);
        assertEquals("net", config.result);
    }
}
