// Stand-in for NewbieGuide's guide shown/removed listener.
package com.app.hubert.guide.a;

public interface b {
    void a(com.app.hubert.guide.core.b controller);

    void b(com.app.hubert.guide.core.b controller);
}
