/*
 * Builds a second, independent OkHttpClient at class load and serves lazily cached Retrofit
 * proxies for the same three interfaces, set up like RetrofitHelper but with BASIC logging and no
 * access token among the common form fields. Requests pass the logging interceptor, then the
 * common-parameters interceptor adding version, client info and client type to POST form bodies,
 * then the offline-aware cache interceptor. This class keeps its own static fields, so its proxies
 * never share a client or cached instance with RetrofitHelper.
 */
package net.telvevio.xiaobihuan.common.net.retrofit;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.app.Constants;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.NetworkUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper2 {

    /**
     * Separate from RetrofitHelper's client; every proxy built here uses this one instance.
     */
    private static OkHttpClient okHttpClient;
    private static BaseApis baseApis;
    private static UnifiedApis unifiedApis;
    private static UdateApis udateApis;

    static {
        init();
    }

    /**
     * 初始化RetrofitHelper
     */
    private static void init() {
        initOkHttp();
    }

    /**
     * 初始化OKHttpClient,设置缓存,设置超时时间,设置打印日志
     */
    private static void initOkHttp() {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs each request's method and URL and each response's status, duration and size,
        // without headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClientBuilder.addInterceptor(loggingInterceptor);
        //设置统一的公共请求参数
        httpClientBuilder.addInterceptor(new CommonParamsInterceptor() {
            @Override
            public Map<String, String> getHeaderMap() {
                return null;
            }

            @Override
            public Map<String, String> getQueryParamMap() {
                return null;
            }

            @Override
            public Map<String, String> getFormBodyParamMap() {
                String clientInfo=DataUtils.geCommInfos(UQiApplication.getContext(),
                        UQiApplication.getContext().getPackageName());
                Map<String, String> map = new HashMap<>();
                map.put("v", AppInfo.getAppVersionName(UQiApplication.getContext(),
                        UQiApplication.getContext().getPackageName()));
                map.put("clientInfo", clientInfo);
                map.put("client_type","android");
                // With no access_token key, an access_token field the caller passes survives the
                // form rebuild unchanged, whereas RetrofitHelper's client would replace it with
                // the stored token.
                return map;
            }
        });

        File cacheFile = new File(Constants.PATH_CACHE);
        // 1024 * 1024 * 50 = 52,428,800 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb 缓存的大小
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, only the disk cache may answer the request.
                if (!NetworkUtils.isConnected(UQiApplication.applicationContext)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                // Checked again after the response arrives; this result alone picks the
                // Cache-Control header written below.
                if (NetworkUtils.isConnected(UQiApplication.applicationContext)) {
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 0)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 2419200 s = 28 days.
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                            .removeHeader("Pragma")
                            .build();
                }

            }
        };
        // Registered at both levels: the network copy rewrites headers before caching, the
        // application copy also covers cached responses.
        httpClientBuilder.addNetworkInterceptor(cacheInterceptor);
        httpClientBuilder.addInterceptor(cacheInterceptor);
        httpClientBuilder.cache(cache);
        // Same limits as RetrofitHelper: 20 s connect, 40 s read, 30 s write, with retry on
        // connection failure.
        httpClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(40, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);
        okHttpClient = httpClientBuilder.build();

    }

    /**
     * 根据传入的baseUrl，和api创建retrofit
     */
    private static <T> T getApiService(String baseUrl,
                                       Class<T> service) {
        // Bound to this class's client, so these proxies never run RetrofitHelper's interceptors.
        Retrofit retroFit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retroFit.create(service);
    }

    /**
     * Built on first use, then reused.
     */
    static public BaseApis getBaseApis() {
        if (baseApis == null) {
            baseApis = getApiService(UQiAPI.BASE_SERVER_URL, BaseApis.class);
        }
        return baseApis;
    }

    static public UnifiedApis getUnifiedApis() {
        if (unifiedApis == null) {
            unifiedApis = getApiService(UnifiedApis.HOST, UnifiedApis.class);
        }
        return unifiedApis;
    }

    static public UdateApis getUdateApis() {
        if (udateApis == null) {
            udateApis = getApiService(UdateApis.HOST, UdateApis.class);
        }
        return udateApis;
    }

    /**
     * Only the BaseApis proxy is dropped; the next getBaseApis rebuilds it on the same client.
     */
    public static void cleanBaseApis() {
        baseApis = null;
    }
}
