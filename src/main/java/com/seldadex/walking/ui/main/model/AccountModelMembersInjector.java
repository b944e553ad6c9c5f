/*
 * Field injector for AccountModel: it pulls an ApiService from its provider and writes it into the
 * model's package-private apiService field, which needs this class to sit in the same package.
 * AccountModelFactory calls it right after construction.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

public final class AccountModelMembersInjector implements dagger.MembersInjector<AccountModel> {
    private final Provider<ApiService> apiServiceProvider;

    @Override
    public void injectMembers(AccountModel instance) {
        injectFields(instance);
    }

    public AccountModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static dagger.MembersInjector<AccountModel> create(Provider<ApiService> apiServiceProvider){
        return new AccountModelMembersInjector(apiServiceProvider);
    }

    public void injectFields(AccountModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();

}
    /**
     * Static variant that skips the null check in injectFields, so a null instance fails on the
     * field write instead.
     */
    public static void injectApiService(AccountModel instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
