/*
 * Builds one Retrofit service for UDataApis when the class is first used and gives the same
 * instance to every caller through getUDataApis. The static initializer calls init, which creates
 * an OkHttp client with request logging, timeouts and retry on connection failure, then passes
 * that client with UDataApis.HOST to getApiService. getApiService adds a Gson converter, so JSON
 * response bodies are parsed into the bean types declared on the interface.
 */
package valvaria.library.selectcarstyle2.model.net;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static UDataApis uDataApis;

    static {
        // Runs once, on first use of the class, so uDataApis is set before anyone can call
        // getUDataApis.
        init();
    }

    private static void init() {
        uDataApis = getApiService(UDataApis.HOST, initOkHttpClient(), UDataApis.class);
        initLongConnectTimeOkHttpinitClient();
    }

    private static OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder builder =new OkHttpClient.Builder();
        //定制日志格式
        //创建OKHttp
        builder.addInterceptor(getHttpLoggingInterceptor());
        //设置超时
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // A connect attempt fails after 10 s, and each read or write may wait up to 20 s.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    private static OkHttpClient initLongConnectTimeOkHttpinitClient() {
        OkHttpClient.Builder builder =new OkHttpClient.Builder();
        //定制日志格式
        //创建OKHttp
        builder.addInterceptor(getHttpLoggingInterceptor());
        //设置超时
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    @NonNull
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // BASIC logs only the request line and the response status line with size and timing, and
        // leaves out headers and bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // 请求体含有密码和令牌，不记录
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return logging;
    }


    private static <T> T getApiService(String url, OkHttpClient okHttpClient, Class<T> claz) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)//主机地址
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        T t = retrofit.create(claz);
        return t;
    }

    /**
     * 获得所有接口的api对象
     */
    public static UDataApis getUDataApis() {
        return uDataApis;
    }

}
