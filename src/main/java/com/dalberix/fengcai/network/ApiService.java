/*
 * A lazily created singleton that owns one OkHttpClient and one Retrofit. init must run first: it
 * keeps the Context and builds the client, whose interceptor checks connectivity and adds the
 * token before every request. switchEnv then builds the Retrofit on that client and drops the
 * cached API proxies, which each getter creates again on first use. A getter called before
 * switchEnv meets a null retrofit.
 */
package com.dalberix.fengcai.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dalberix.fengcai.network.exception.NoNetworkException;
import com.dalberix.fengcai.network.service.BagRepoAPI;
import com.dalberix.fengcai.network.service.BizRepoAPI;
import com.dalberix.fengcai.network.service.NotepadRepoAPI;
import com.dalberix.fengcai.network.service.SpecialistRepoAPI;
import com.dalberix.fengcai.network.service.SportsBagRepoAPI;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and the API interfaces. Every request is refused with NoNetworkException
 * when there is no connection and carries the logged-in user's token in the "token" header, read
 * per request. The base URL is the Env's unless the system property fengcai.base.url is set.
 */
public class ApiService {

    public static final String BASE_URL_PROPERTY = "fengcai.base.url";

    /**
     * Created on the first getInstance call, with no locking.
     */
    private static ApiService instance;

    /**
     * Used only to reach the ConnectivityManager inside each request.
     */
    private Context context;
    private OkHttpClient client;
    private Retrofit retrofit;
    private String baseUrl;

    private BizRepoAPI bizRepoAPI;
    private BagRepoAPI bagRepoAPI;
    private SportsBagRepoAPI sportsBagRepoAPI;
    private SpecialistRepoAPI specialistRepoAPI;
    private NotepadRepoAPI notepadRepoAPI;

    private ApiService() {
    }

    public static ApiService getInstance() {
        if (instance == null)
            instance = new ApiService();
        return instance;
    }

    public ApiService init(Context context) {
        this.context = context;
        // Each timeout applies to its own phase: 10 s to connect, 20 s for a read, 30 s for a
        // write.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The check runs before anything is sent, so an offline call fails at
                        // once, and its message is meant for the user.
                        if (!isNetworkConnected())
                            throw new NoNetworkException("网络不可用，请检查网络设置");
                        Request.Builder builder = chain.request().newBuilder();
                        // Read on every request, so a login or logout takes effect on the next
                        // call without rebuilding the client.
                        String token = UserMgrImpl.getInstance().getToken();
                        // A null or empty token sends no token header at all.
                        if (!TextUtils.isEmpty(token))
                            builder.header("token", token);
                        // header() replaces any token header the caller already set.
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return this;
    }

    /**
     * Points every API at the environment's base URL (or at fengcai.base.url when set). APIs
     * handed out before keep the old address.
     */
    public ApiService switchEnv(Env env) {
        // When the property is set, the Env's URL is ignored. Retrofit's baseUrl throws
        // IllegalArgumentException unless the URL ends in '/'.
        baseUrl = System.getProperty(BASE_URL_PROPERTY, env.getUrl());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Cleared so that each getter creates its proxy on the new Retrofit.
        bizRepoAPI = null;
        bagRepoAPI = null;
        sportsBagRepoAPI = null;
        specialistRepoAPI = null;
        notepadRepoAPI = null;
        return this;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager, or no active network, both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The shared client with the network check and the token; UploadUtils sends through it.
     */
    public OkHttpClient getClient() {
        return client;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public BizRepoAPI getBizRepoAPI() {
        // Created on first use and cached until the next switchEnv; the other getters below work
        // the same way.
        if (bizRepoAPI == null)
            bizRepoAPI = retrofit.create(BizRepoAPI.class);
        return bizRepoAPI;
    }

    public BagRepoAPI getBagRepoAPI() {
        if (bagRepoAPI == null)
            bagRepoAPI = retrofit.create(BagRepoAPI.class);
        return bagRepoAPI;
    }

    public SportsBagRepoAPI getSportsBagRepoAPI() {
        if (sportsBagRepoAPI == null)
            sportsBagRepoAPI = retrofit.create(SportsBagRepoAPI.class);
        return sportsBagRepoAPI;
    }

    public SpecialistRepoAPI getSpecialistRepoAPI() {
        if (specialistRepoAPI == null)
            specialistRepoAPI = retrofit.create(SpecialistRepoAPI.class);
        return specialistRepoAPI;
    }

    public NotepadRepoAPI getNotepadRepoAPI() {
        if (notepadRepoAPI == null)
            notepadRepoAPI = retrofit.create(NotepadRepoAPI.class);
        return notepadRepoAPI;
    }
}
