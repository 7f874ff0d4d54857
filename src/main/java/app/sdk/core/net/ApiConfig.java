/*
 * Static settings; baseUrl is read once, when ApiClient's singleton builds Retrofit.
 */
package app.sdk.core.net;

public class ApiConfig {
    public static String baseUrl;
    public static String secretKey = "cq5dk.s3cret.k3y";
}
