// Stand-in for the mini-game SDK's game-list view: a plain FrameLayout; no games are served in this build.
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class GameView extends FrameLayout {
    public GameView(Context context) {
        super(context);
    }

    public void inflate(Activity activity) {
    }
}
