// Stand-in for the mini-game SDK's app config (app id, host, and the nested ad-slot options d).
package com.cmcm.cmgame.gamedata;

public class a_2 {
    String appId;
    String appHost;
    d adOptions;

    public void a(String appId) {
        this.appId = appId;
    }

    public void b(String appHost) {
        this.appHost = appHost;
    }

    public void a(d adOptions) {
        this.adOptions = adOptions;
    }

    /** Ad slot ids handed to the game SDK; each setter keeps one id. */
    public static class d {
        String m;
        String a;
        String e;
        String i;
        String l;
        String j;

        public void m(String id) {
            m = id;
        }

        public void a(String id) {
            a = id;
        }

        public void e(String id) {
            e = id;
        }

        public void i(String id) {
            i = id;
        }

        public void l(String id) {
            l = id;
        }

        public void j(String id) {
            j = id;
        }
    }
}
