package com.selmetix.blow;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application class: gives the rest of the app its context, the network check and the one
 * Retrofit client for the server named by the base_url string.
 */
public class NayanProject extends Application {
    private static NayanProject instance;
    private static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The statics outlive an Application within one class loader. Clearing the client here
        // makes the next getClient build one from this instance.
        retrofit = null;
    }

    public static Context getContext() {
        return instance;
    }

    public static boolean isNetConnectionAvailable() {
        // Callable only after onCreate has set instance; before that, instance is null and this
        // throws NullPointerException.
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Callbacks are handed to the main thread, as Retrofit does by itself on a phone.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(instance.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
