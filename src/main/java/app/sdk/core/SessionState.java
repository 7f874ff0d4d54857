/*
 * Static session values shared process-wide; FlowNavigator.navigate sets initialized once init
 * succeeds.
 */
package app.sdk.core;

public class SessionState {
    public static String userName;
    public static String token;
    public static String userProtocol;
    public static boolean loginAuth;
    public static boolean initialized;
}
