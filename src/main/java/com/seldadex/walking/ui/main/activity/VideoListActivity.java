package com.seldadex.walking.ui.main.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A host of VideoListFragment outside MainActivity; nothing opens one in this app, so the
 * fragment's check for it stays false.
 */
public class VideoListActivity extends AppCompatActivity {
}
