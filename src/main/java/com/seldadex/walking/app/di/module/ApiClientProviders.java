/*
 * Returns the single ApiService held by the given ApiClient on every get, or throws a
 * NullPointerException with the message shown if it is null; provideApiService builds one from a
 * module.
 */
package com.seldadex.walking.app.di.module;

import com.seldadex.walking.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the ApiService that {@link ApiClient} provides.
 */
public final class ApiClientProviders implements Factory<ApiService> {
  private final ApiClient apiClient;

  public ApiClientProviders(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        apiClient.getApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> provideApiService(ApiClient apiClient) {
    return new ApiClientProviders(apiClient);
  }
}
