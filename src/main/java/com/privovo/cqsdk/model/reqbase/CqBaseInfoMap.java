/*
 * Singleton that builds the form fields for the init request from BuildConfig: application ID,
 * version name and build flavor. Each call returns a new TreeMap, so keys go out sorted as app_id,
 * channel, version, and callers may change it freely.
 */
package com.privovo.cqsdk.model.reqbase;

import com.briverel.rxhw.xinle.BuildConfig;

import java.util.Map;
import java.util.TreeMap;

public class CqBaseInfoMap {

    private static final CqBaseInfoMap instance = new CqBaseInfoMap();

    public static CqBaseInfoMap getInstance() {
        return instance;
    }

    public Map<String, Object> getCqBaseInfoMap() {
        Map<String, Object> map = new TreeMap<>();
        map.put("app_id", BuildConfig.APPLICATION_ID);
        map.put("version", BuildConfig.VERSION_NAME);
        map.put("channel", BuildConfig.FLAVOR);
        return map;
    }
}
