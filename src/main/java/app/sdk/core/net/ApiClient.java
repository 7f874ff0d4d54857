/*
 * Process-wide Retrofit client for three form-encoded POST calls, init, authenticate and
 * queryOrder. Each sends a field map and returns the raw body for a RequestCallback to parse.
 * Callbacks are posted to the main looper, so handlers may touch views.
 */
package app.sdk.core.net;

import android.os.*;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.*;
import retrofit2.http.*;

public class ApiClient {

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first touched, not when ApiClient loads, so
         * ApiConfig.baseUrl must be set by then. Retrofit throws on a null base URL and on one
         * whose path does not end in a slash.
         */
        public static final ApiClient instance = new ApiClient();
    }

    public final Api api = new Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(Api.class);

    /**
     * No converter factory is added, so these methods can only return a raw ResponseBody.
     */
    public interface Api {
        @FormUrlEncoded
        @POST("init")
        Call<ResponseBody> init(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("authenticate")
        Call<ResponseBody> authenticate(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("queryOrder")
        Call<ResponseBody> queryOrder(@FieldMap Map<String, Object> map);
    }
}
