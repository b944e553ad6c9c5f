/*
 * Builds the application-wide graph from an ApiClient and a PreferencesModule, and serves
 * ApiService and PreferencesHelper to dependent components. Both are wrapped in DoubleCheck, so
 * each is created on first request and then reused for the component's lifetime.
 */
package com.seldadex.walking.app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import android.app.Application;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.app.di.module.ApiClient;
import com.seldadex.walking.app.di.module.ApiClientProviders;
import com.seldadex.walking.app.di.module.PreferencesModule;
import com.seldadex.walking.app.di.module.PreferencesModuleProviders;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper_Factory;
import com.seldadex.walking.utils.prefs.PreferencesHelper;

import javax.inject.Provider;

/**
 * 应用组件 {@link AppComponent} 的Dagger构建实现。
 *
 * <p>提供应用级别的依赖:
 * <ul>
 * <li> {@link com.seldadex.walking.api.ApiService ApiService}
 * <li> {@link com.seldadex.walking.utils.prefs.PreferencesHelper SharedPreferences}
 * </ul>
 */
public final class DaggerAppComponent implements AppComponent {

  private Provider<ApiService> apiServiceProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {

    // The module provider is only wrapped here; ApiService is not created until the first
    // getApiService() call.
    this.apiServiceProvider = DoubleCheck.provider(ApiClientProviders.provideApiService(builder.apiClient));

    // The module's preferences provider is given an ImplPreferencesHelper factory as input, then
    // memoized like ApiService.
    this.preferencesHelperProvider =
        DoubleCheck.provider(PreferencesModuleProviders.providePreferencesHelper(builder.preferencesModule, ImplPreferencesHelper_Factory.create()));
  }

  @Override
  public void injectApplication(Application application) {
    // Uses Dagger's no-op injector, so this call sets no field of the application.
    MembersInjectors.noOp().injectMembers(application);
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public PreferencesHelper getPreferencesHelper() {
    return preferencesHelperProvider.get();
  }

  public static final class Builder {
    private ApiClient apiClient;

    private PreferencesModule preferencesModule;

    private Builder() {}

    /**
     * Both modules are required; a missing one fails here with IllegalStateException naming the
     * module class.
     */
    public AppComponent build() {
      if (apiClient == null) {
        throw new IllegalStateException(ApiClient.class.getCanonicalName() + " must be set");
      }
      if (preferencesModule == null) {
        throw new IllegalStateException(
            PreferencesModule.class.getCanonicalName() + " must be set");
      }
      // Each build() creates a new component with its own cached ApiService and PreferencesHelper.
      return new DaggerAppComponent(this);
    }

    public Builder apiClient(ApiClient apiClient) {
      this.apiClient = Preconditions.checkNotNull(apiClient);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }
  }
}
