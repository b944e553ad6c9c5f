// Stand-in for NewbieGuide's page-layout-inflated listener.
package com.app.hubert.guide.a;

import android.view.View;

public interface d {
    void a(View view, com.app.hubert.guide.core.b controller);
}
