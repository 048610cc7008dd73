package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig2;
import app.prefs.PrefsStore;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import m.t;
import m.x;

import p.o_2;
import p.p_2;
import p.r;

public class ApiClient {

	public class Marker {

	}

	public class Holder {

	}

	public Marker marker = new Marker();
	public Holder holder = new Holder();
	public ApiService api;
	public static ApiClient instance;
	public Context context;

	/**
	 * The single instance is created lazily without locking, and each call replaces its context
	 * with the caller's, so the most recent caller's context is used for later preference reads.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient();
		}
		instance.context = context;
		return instance;
	}

	/**
	 * start() runs before the request is enqueued, so a listener sees it ahead of any result, even
	 * one that is delivered at once.
	 */
	public static void enqueueRequest(ApiClient client, p.b request, ResultCallback callback) {
		if (callback != null) {
			callback.start();
		}
		request.v0(new ApiCallback(client, callback));
	}

	public static ApiService getApi(ApiClient client) {
		if (client.api == null) {
			// the Retrofit builder is shared and only set up once
			if (ApiConfig.retrofitBuilder == null) {
				p_2.a newBuilder = new p_2.a();
				r.b("https://host.example/", "baseUrl == null");
				t baseUrl = t.m("https://host.example/");
				if (baseUrl == null) {
					throw new IllegalArgumentException("Illegal URL: https://host.example/");
				}
				r.b(baseUrl, "baseUrl == null");
				List<String> pathSegments = baseUrl.f_4;
				// The last path segment is empty only when the URL ends in a slash, which the
				// relative paths of the service methods need in order to resolve under the base.
				if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
					throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
				}
				newBuilder.c = baseUrl;
				f.f.c.e gson = ApiConfig.gson;
				p.s.a.a converterFactory = new p.s.a.a(gson);
				List<p.e.a> converterFactories = newBuilder.d;
				r.b(converterFactory, "factory == null");
				converterFactories.add(converterFactory);
				ApiConfig.retrofitBuilder = newBuilder;
			}
			// The HTTP client is set again on every build, so the shared builder always picks up
			// the current ApiConfig.httpClient.
			p_2.a builder = ApiConfig.retrofitBuilder;
			x httpClient = ApiConfig.httpClient;
			r.b(httpClient, "client == null");
			r.b(httpClient, "factory == null");
			builder.b = httpClient;
			if (builder.c == null) {
				throw new IllegalStateException("Base URL required.");
			}
			Executor executor = builder.a.b();
			// Copies are taken so that the adapter added here never accumulates in the shared
			// builder's own list across builds.
			ArrayList callAdapterFactories = new ArrayList<>(builder.e);
			callAdapterFactories.add(builder.a.a(executor));
			ArrayList converterFactories = new ArrayList<>(builder.d);
			p_2 retrofit = new p_2(httpClient, builder.c, converterFactories, callAdapterFactories, executor, false);
			if (!ApiService.class.isInterface()) {
				throw new IllegalArgumentException("API declarations must be interfaces.");
			}
			if (ApiService.class.getInterfaces().length > 0) {
				throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
			}
			// With eager validation, every service method that is not a platform default is parsed
			// now, so a bad declaration fails here and not on first use.
			if (retrofit.f) {
				p.l_2 platform = p.l_2.a;
				for (Method method : ApiService.class.getDeclaredMethods()) {
					if (!platform.d(method)) {
						retrofit.b(method);
					}
				}
			}
			// The proxy is cached on the client, so the Retrofit setup above runs once per
			// ApiClient.
			client.api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
					new o_2(retrofit, ApiService.class));
		}
		return client.api;
	}

	/**
	 * Returns null when no token is stored or when reading the preferences throws.
	 */
	public static String getAccessToken(ApiClient client) {
		Context context = client.context;
		String prefToken = null;
		try {
			SharedPreferences prefs= PrefsStore.getPreferences(context);
			prefToken = prefs.getString("PREFF_ACCESS_TOKEN", null);
		} catch (Exception e) {
		}
		return prefToken;
	}

	public static String getAppId(ApiClient client) {
		return AppConfig2.getInstance().appId;
	}

	/**
	 * The returned string is constant and does not depend on the config instance.
	 */
	public static String getVersion(ApiClient client) {
		AppConfig2.getInstance();
		return "android_1.1.5";
	}
}
