package com.seldadex.walking.ui.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cmcm.cmgame.GameView;

/**
 * 小游戏: shows the mini-game SDK's game list, opened for "BaoquGame" links.
 */
public class BaoquGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameView gameView = new GameView(this);
        setContentView(gameView);
        gameView.inflate(this);
    }
}
