/*
 * Shared networking setup: one OkHttpClient, built when the class loads, resolves names with
 * DnsResolver and runs every request through LoggingInterceptor, with a Gson instance beside it.
 * baseUrl and dnsServers read their system properties on every call, so a property set beforehand
 * takes effect at once.
 */
package app.api;

import com.google.gson.Gson;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Shared Retrofit setup. The API base URL and the DNS servers are settings: the system properties
 * app.api.baseUrl and app.dns.servers (comma-separated host or host:port).
 */
public class ApiConfig {
    public static Retrofit.Builder retrofitBuilder;
    public static Gson gson = new Gson();
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .dns(new DnsResolver())
            .addInterceptor(new LoggingInterceptor())
            .build();

    public static String baseUrl() {
        return System.getProperty("app.api.baseUrl", "https://host.example/");
    }

    public static List<InetSocketAddress> dnsServers() {
        List<InetSocketAddress> servers = new ArrayList<>();
        for (String server : System.getProperty("app.dns.servers",
                "8.8.8.8,8.8.4.4,1.1.1.1,1.0.0.1,208.67.222.222,208.67.220.220").split(",")) {
            String[] hostPort = server.trim().split(":");
            servers.add(new InetSocketAddress(hostPort[0], hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 53));
        }
        return servers;
    }
}
