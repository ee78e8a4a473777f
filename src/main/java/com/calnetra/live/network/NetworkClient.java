package com.calnetra.live.network;

import android.os.Handler;
import android.os.Looper;

import com.calnetra.live.application.ApplicationClass;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    /**
     * System property that points the base URL at another server, such as the news-portal
     * replacement on this machine. Without it the base URL is NetworkUrl.BASE_URL.
     */
    public static final String BASE_URL_PROPERTY = "calnetra.base_url";

    /**
     * Callbacks run on the main thread, where the screens that receive them live.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, NetworkUrl.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            if (ApplicationClass.isInterceptorOn) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClient.addInterceptor(logging);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient.build())
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
