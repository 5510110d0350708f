package com.seltavel.codex.apis

import android.os.Handler
import android.os.Looper
import apifactory.ApiServiceFactory
import com.google.gson.Gson
import com.seltavel.network.calladapter.ErrorHandlingCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the older service: Gson bodies and [com.seltavel.network.BaseCall] results, on the same
 * server and HTTP client as api.ApiService.
 */
object ApiClient {

    @JvmStatic
    @JvmOverloads
    fun create(okHttpClient: OkHttpClient, gson: Gson = Gson()): Api =
        Retrofit.Builder()
            .baseUrl(ApiServiceFactory.baseUrl())
            .client(okHttpClient)
            // answers reach the callbacks on the main thread (BaseCallAdapter needs an executor)
            .callbackExecutor(MainThreadExecutor())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory(gson))
            .build()
            .create(Api::class.java)
}

/** Runs each callback on the main thread, as Retrofit does by default on Android. */
private class MainThreadExecutor : java.util.concurrent.Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
