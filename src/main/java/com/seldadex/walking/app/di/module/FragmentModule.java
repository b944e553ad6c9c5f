/*
 * Dagger module that binds the fragment it was built with as RxFragment in the fragment scope, so
 * every object in one fragment component gets that same fragment.
 */
package com.seldadex.walking.app.di.module;

import com.seldadex.walking.app.di2.FragmentScope;
import com.trello.rxlifecycle3.components.support.RxFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final RxFragment fragment;

    public FragmentModule(RxFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    RxFragment provideLifecycle() {
        return fragment;
    }
}
