/*
 * Fills HomeModel's apiService from a Provider; HomeModelFactory invokes it on each freshly
 * constructed model. injectMembers and injectFields do the same work, with injectFields adding the
 * explicit null check.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

public final class HomeModelMembersInjector implements dagger.MembersInjector<HomeModel> {
    private final Provider<ApiService> apiServiceProvider;

    @Override
    public void injectMembers(HomeModel instance) {
        injectFields(instance);
    }

    public HomeModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static dagger.MembersInjector<HomeModel> create(Provider<ApiService> apiServiceProvider){
        return new HomeModelMembersInjector(apiServiceProvider);
    }

    public void injectFields(HomeModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();

}
    /**
     * Static single-field setter: same assignment as injectFields without the null guard, so a
     * null instance throws on the write.
     */
    public static void injectApiService(HomeModel instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
