/*
 * Keeps signed-in account names in SharedPreferences as a JSON list, and stores each name's
 * account and token as JSON under "account." plus the name. The constructor loads the list into
 * cache; save prepends a name and writes both entries. getCurrentAccount reads the entry of the
 * first name. get keeps one instance and rebuilds it when the application context changes.
 */
package app.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.*;

// 登录过的账号，最近的在前
public class AccountStore {

    public static class Account {
        public String account;
        public String token;
    }

    private static AccountStore instance;

    public final List<String> cache = new ArrayList<>();
    private final Context app;
    private final SharedPreferences prefs;

    public static AccountStore get(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    public AccountStore(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("cq_accounts", Context.MODE_PRIVATE);
        // A missing list falls back to the "[]" default, so cache starts empty.
        cache.addAll(Arrays.asList(new Gson().fromJson(prefs.getString("names", "[]"), String[].class)));
    }

    public void save(String uname, String account, String token) {
        Account saved = new Account();
        saved.account = account;
        saved.token = token;
        cache.add(0, uname);
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // new AccountStore for the same app sees the values right away.
        prefs.edit().putString("names", new Gson().toJson(cache)).putString("account." + uname, new Gson().toJson(saved)).apply();
    }

    public Account getCurrentAccount() {
        // Throws IndexOutOfBoundsException while cache is empty; returns null when the first name
        // has no stored entry.
        return new Gson().fromJson(prefs.getString("account." + cache.get(0), null), Account.class);
    }
}
