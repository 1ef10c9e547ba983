/*
 * Stores the logged-in member's token, session id and profile fields as strings in one private
 * SharedPreferences file. Each setter writes one key and commits it at once. Each getter returns
 * "" for a missing key, so a logged-out state reads as an empty token.
 */
package com.sytavel.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in member, kept in SharedPreferences: the login token, the server session id and the
 * member fields shown on the My tab. Absent values read as "".
 */
public class UserSession {

    /**
     * The file name under which all keys live, so renaming it loses every stored login.
     */
    private static final String PREFS_NAME = "user_session";

    private final SharedPreferences prefs;

    public UserSession(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getSessionId() {
        return get("sessionId");
    }

    public void setSessionId(String sessionId) {
        put("sessionId", sessionId);
    }

    public void setMemberName(String memberName) {
        put("memberName", memberName);
    }

    public String getGradeName() {
        return get("gradeName");
    }

    public void setGradeName(String gradeName) {
        put("gradeName", gradeName);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public void setMemberEmail(String memberEmail) {
        put("memberEmail", memberEmail);
    }

    public void setStoreArea(String storeArea) {
        put("storeArea", storeArea);
    }

    public void setFullAddress(String fullAddress) {
        put("fullAddress", fullAddress);
    }

    /** Forgets everything, as on logout. */
    public void clear() {
        // Removes every key, token included, so getToken reads "" afterwards.
        prefs.edit().clear().commit();
    }

    private String get(String key) {
        // The "" default makes a missing key and an empty value look the same to callers.
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // commit writes synchronously on the calling thread and its boolean result is ignored. A
        // null value removes the key, which then reads as "".
        prefs.edit().putString(key, value).commit();
    }
}
