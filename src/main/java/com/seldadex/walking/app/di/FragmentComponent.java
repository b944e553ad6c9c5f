/*
 * Declares the fragment-level Dagger component, built on AppComponent and FragmentModule, with one
 * members-injection method per fragment type.
 */
package com.seldadex.walking.app.di;

import com.seldadex.walking.app.di2.FragmentScope;
import com.seldadex.walking.app.di.module.FragmentModule;
import com.seldadex.walking.common.scheme.BaseBrowserFragment;
import com.seldadex.walking.ui.main.fragment.StepFragment;
import com.seldadex.walking.ui.main.fragment.StepNewFragment;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.ui.main.fragment.VideoListFragment;

/**
 * Fragment组件，用于同MVP Fragment 层的交流。
 */

@FragmentScope
@dagger.Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {

    /**
     * Each method fills the fields of the given fragment, using the injector for exactly the
     * declared type.
     */
    void injectVideoListFragment(VideoListFragment videoListFragment);

    void injectStepFragment(StepFragment stepFragment);

    void injectBaseBrowserFragment(BaseBrowserFragment baseBrowserFragment);

    void injectUserCenterFragment(UserCenterFragment userCenterFragment);

    void injectStepNewFragment(StepNewFragment stepNewFragment);
}
