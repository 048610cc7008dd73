/*
 * Holds one process-wide ApiClient and builds its Retrofit ApiService on first use from
 * ApiConfig's base URL, Gson instance and OkHttp client. The static helpers take the client as an
 * argument: getApi caches the service proxy on it, enqueueRequest signals start on the callback
 * and hands the call to Retrofit wrapped in an ApiCallback, and the getters supply the token,
 * uuid, app id and version. The token and uuid are read through the context set by getInstance, so
 * getInstance must have been called first, and each call replaces that context with the one
 * passed.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;
import app.vpn.core.storage.PrefsStore;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	public class Holder {

	}

	public Holder holder = new Holder();
	public ApiService api;
	public static ApiClient instance;
	public Context context;

	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient();
		}
		instance.context = context;
		return instance;
	}

	/**
	 * start() runs before the call is queued; a null callback skips it, but the request is still
	 * enqueued with an ApiCallback holding null.
	 */
	public static void enqueueRequest(ApiClient client, Call request, ResultCallback callback) {
		if (callback != null) {
			callback.start();
		}
		request.enqueue(new ApiCallback(client, callback));
	}

	public static ApiService getApi(ApiClient client) {
		if (client.api == null) {
			// the Retrofit builder is shared and only set up once
			if (ApiConfig.retrofitBuilder == null) {
				Retrofit.Builder newBuilder = new Retrofit.Builder();
				HttpUrl baseUrl = HttpUrl.parse(ApiConfig.baseUrl());
				if (baseUrl == null) {
					throw new IllegalArgumentException("Illegal URL: " + ApiConfig.baseUrl());
				}
				List<String> pathSegments = baseUrl.pathSegments();
				if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
					throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
				}
				newBuilder.baseUrl(baseUrl);
				GsonConverterFactory converterFactory = GsonConverterFactory.create(ApiConfig.gson);
				List<Converter.Factory> converterFactories = newBuilder.converterFactories();
				converterFactories.add(converterFactory);
				ApiConfig.retrofitBuilder = newBuilder;
			}
			Retrofit.Builder builder = ApiConfig.retrofitBuilder;
			OkHttpClient httpClient = ApiConfig.httpClient;
			// The client is set on the shared builder at every build, so each ApiClient gets
			// whichever httpClient ApiConfig holds at that moment.
			builder.client(httpClient);
			Retrofit retrofit = builder.build();
			if (!ApiService.class.isInterface()) {
				throw new IllegalArgumentException("API declarations must be interfaces.");
			}
			if (ApiService.class.getInterfaces().length > 0) {
				throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
			}
			client.api = retrofit.create(ApiService.class);
		}
		return client.api;
	}

	public static String getAccessToken(ApiClient client) {
		Context context = client.context;
		String prefToken = null;
		try {
			// Any exception from reading preferences is swallowed, so null means either no stored
			// token or a failed read.
			SharedPreferences prefs= PrefsStore.getPrefs(context);
			prefToken = prefs.getString("PREFF_ACCESS_TOKEN", null);
		} catch (Exception e) {
		}
		return prefToken;
	}

	/**
	 * The uuid stored under PREF_NEW, read like getAccessToken.
	 */
	public static String getUuid(ApiClient client) {
		Context context = client.context;
		String prefUuid = null;
		try {
			SharedPreferences prefs = PrefsStore.getPrefs(context);
			prefUuid = prefs.getString("PREF_NEW", null);
		} catch (Exception e) {
		}
		return prefUuid;
	}

	public static String getAppId(ApiClient client) {
		return AppConfig.getInstance().appId;
	}

	/**
	 * The app version every API call is sent with.
	 */
	public static String getVersion(ApiClient client) {
		return "android_1.1.5";
	}
}
