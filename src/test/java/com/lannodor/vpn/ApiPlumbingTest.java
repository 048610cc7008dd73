/*
 * Checks that DnsResolver queries the server named in app.dns.servers, using a loopback UDP
 * responder, and returns an address literal unchanged. It also checks that LoggingInterceptor
 * stores request and response details as Crashlytics custom keys and records an exception only for
 * a failed status, against the API server started by AppTestBase.
 */
package com.lannodor.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Section;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.DnsResolver;

/**
 * The resolver and the interceptor that every API call goes through.
 */
public class ApiPlumbingTest extends AppTestBase {

    @Test
    public void dnsResolverAsksTheConfiguredServerAndFallsBackForAnAddress() throws Exception {
        String configured = System.getProperty("app.dns.servers");
        // Port 0 lets the system pick a free port; closing the socket at the end of the try makes
        // receive throw, which ends the answering thread.
        try (DatagramSocket dns = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            // a DNS server on loopback that answers every A question with 127.0.0.7
            Thread answering = new Thread(() -> {
                try {
                    while (true) {
                        // 512 bytes is the classic UDP DNS message size, enough for one query.
                        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
                        dns.receive(packet);
                        // Only the received bytes are parsed, not the rest of the buffer.
                        Message query = new Message(Arrays.copyOf(packet.getData(), packet.getLength()));
                        // The answer reuses the query's ID and sets QR, so the client takes it as
                        // the reply.
                        Message answer = new Message(query.getHeader().getID());
                        answer.getHeader().setFlag(Flags.QR);
                        answer.addRecord(query.getQuestion(), Section.QUESTION);
                        answer.addRecord(new ARecord(query.getQuestion().getName(), DClass.IN, 60,
                                InetAddress.getByName("127.0.0.7")), Section.ANSWER);
                        byte[] wire = answer.toWire();
                        dns.send(new DatagramPacket(wire, wire.length, packet.getSocketAddress()));
                    }
                } catch (Exception closed) {
                }
            });
            answering.start();
            System.setProperty("app.dns.servers", "127.0.0.1:" + dns.getLocalPort());

            assertEquals(Collections.singletonList(InetAddress.getByName("127.0.0.7")),
                    new DnsResolver().lookup("api.test"));
        } finally {
            System.setProperty("app.dns.servers", configured);
        }
        // nothing answers on the configured port: an address literal is taken as it is
        List<InetAddress> fallback = new DnsResolver().lookup("127.0.0.1");
        assertEquals(Collections.singletonList(InetAddress.getByName("127.0.0.1")), fallback);
    }

    @Test
    public void loggingInterceptorRecordsKeysAndFailedStatus() throws Exception {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Cleared first so only this test's keys and exceptions are checked.
        Map<String, String> keys = crashlytics.customKeys;
        keys.clear();
        crashlytics.recordedExceptions.clear();

        ApiClient client = ApiClient.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // execute runs the call synchronously, so the interceptor has finished when it returns.
        ApiClient.getApi(client).requestUuid("android_1.1.5").execute();

        assertEquals(server.baseUrl() + "api/uuid?version=android_1.1.5", keys.get("requestUrl"));
        assertTrue(keys.get("responseHeaders").contains("Date"));
        assertTrue(keys.containsKey("requestHeaders"));
        assertTrue(keys.containsKey("dateOfServer"));
        // dateDiff, parsed as a long, must lie strictly between -5 and 5.
        assertTrue(Math.abs(Long.parseLong(keys.get("dateDiff"))) < 5);
        assertTrue(crashlytics.recordedExceptions.isEmpty());

        // an unknown uuid is refused with 422
        ApiClient.getApi(client).register("unknown", "android_1.1.5").execute();

        assertTrue(keys.get("requestUrl").contains("api/register?uuid=unknown"));
        // get(0) is this call's exception, since the list was emptied and stayed empty through the
        // successful call.
        assertEquals("response_status_code", crashlytics.recordedExceptions.get(0).getMessage());
    }
}
