/*
 * Lazily creates one Retrofit APIService. Gson converts the bodies, and the RxJava call adapter
 * lets the service methods return Observables, which RxHelper then schedules.
 */
package com.ralvevex.miniduduart.api;

import com.blankj.utilcode.util.Utils;
import com.ralvevex.miniduduart.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service once, on the base URL of the string resource api_base_url.
 */
public class RetrofitServiceUtil {

    private static APIService apiService;

    public static APIService getAPIService() {
        // Utils.getApp needs Utils.init to have run, as BaseApplication.onCreate does, before the
        // first call.
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(Utils.getApp().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }
}
