/*
 * Gson model of the init reply's data. common holds a bulletin with title and content, a user
 * protocol of the same shape and the isLoginAuth flag. Fields the reply lacks stay null or false.
 */
package com.privovo.cqsdk.model.resbase;

public class CqsdkStartUp {
    public Common common;

    public static class Common {
        public BulletinInit bulletinInit;
        public UserProtocol userProtocol;
        public AuthConf authConf;

        public static class BulletinInit {
            public String post_title;
            public String post_content;
        }

        public static class UserProtocol extends BulletinInit {
        }

        public static class AuthConf {
            public boolean isLoginAuth;
        }
    }
}
