/*
 * Model of a signed-in user with uid and uname strings.
 */
package com.privovo.cqsdk.model.resbase;

public class User {
    public String uid;
    public String uname;
}
