/*
 * Supplies one OkHttpClient, one Retrofit and one ApiService for the whole app, each built from
 * the one before. Every call therefore shares one client and its token interceptor.
 */
package com.example.wonderlaaudit.retrofit

import com.example.wonderlaaudit.WonderlaApp
import com.example.wonderlaaudit.utils.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** The backend's address is a setting: the system property api.base.url. */
    val baseUrl: String get() = System.getProperty("api.base.url", "http://127.0.0.1:8080/")

    /**
     * The token is read on each request, not when the client is built, so a token saved after
     * log-in is used at once. With no token stored, the header is still sent, as Bearer followed
     * by nothing.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            // The token the log-in stored goes with every call
            val token = WonderlaApp.sharedPreferenceManager.getStringData(Constants.TOKEN).orEmpty()
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }
        .build()

    /**
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
