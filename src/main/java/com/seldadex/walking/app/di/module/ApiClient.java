/*
 * Builds one ApiService in the constructor from an OkHttp client and Retrofit. The client has
 * 15-second connect and read timeouts and an interceptor that sets three identity headers.
 * Retrofit uses Gson for bodies and RxJava2 adapters for return types. The same instance goes to
 * Dagger as a singleton through getApiService and to direct callers through getApi.
 */
package com.seldadex.walking.app.di.module;

import android.app.Application;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.app.AppConfig;
import com.seldadex.walking.utils.AndroidUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络客户端: Retrofit + OkHttp, 基础地址为 {@link AppConfig#apiBaseUrl}。每个请求带上设备 id、
 * 用户 id 和 token 请求头(与计步上报相同的头名)。
 */
@Module
public class ApiClient {
    private final ApiService apiService;

    public ApiClient(Application application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // header replaces any value of the same name that the call already set. The
                    // three values are read again for every request, so a login after startup
                    // applies without rebuilding the client.
                    Request request = chain.request().newBuilder()
                            .header("device-id", AndroidUtil.getDeviceID())
                            .header("customer-id", AndroidUtil.getCustomerId())
                            .header("access-token", AndroidUtil.getToken())
                            .build();
                    return chain.proceed(request);
                })
                .build();
        // apiBaseUrl is read only here, once per ApiClient, so later changes to it do not affect
        // this client.
        apiService = new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    @Provides
    @Singleton
    public ApiService getApiService() {
        return apiService;
    }

    public ApiService getApi() {
        return apiService;
    }
}
