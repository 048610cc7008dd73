/*
 * Declares the backend's HTTP calls for Retrofit: getting and registering a uuid, getting an
 * access token, the country list, one country's servers and a server's config. Every call sends
 * the app version as a query; all but requestUuid add the uuid, and the last three carry the token
 * in the Authorization header.
 */
package app.api;

import app.vpn.core.api.response.CountryInfo;
import app.vpn.core.api.response.CountryList;
import app.vpn.core.api.response.auth.AccessTokenResponse;
import app.vpn.core.api.response.auth.RegisterResponse;
import app.vpn.core.api.response.auth.UuidResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The path is relative to the base URL: with version "android_1.1.5" the request goes to
     * baseUrl + "api/uuid?version=android_1.1.5".
     */
    @GET("api/uuid")
    Call<UuidResponse> requestUuid(@Query("version") String version);

    /**
     * Both values go in the query string; the POST carries no body.
     */
    @POST("api/register")
    Call<RegisterResponse> register(@Query("uuid") String uuid, @Query("version") String version);

    @POST("api/token")
    Call<AccessTokenResponse> requestAccessToken(@Query("uuid") String uuid, @Query("version") String version,
                                                 @Query("type") int type);

    @GET("api/countries")
    Call<CountryList> requestCountries(@Query("uuid") String uuid, @Query("version") String version,
                                       @Header("Authorization") String token);

    /**
     * countryId fills the {id} path segment, so 7 requests api/countries/7.
     */
    @GET("api/countries/{id}")
    Call<CountryInfo> requestCountryInfo(@Path("id") int countryId, @Query("uuid") String uuid,
                                         @Query("version") String version, @Header("Authorization") String token);

    /**
     * The body is the server's JSON config.
     */
    @GET("api/servers/{id}")
    Call<ResponseBody> getServer(@Path("id") int serverId, @Query("uuid") String uuid,
                                 @Query("version") String version, @Header("Authorization") String token);
}
