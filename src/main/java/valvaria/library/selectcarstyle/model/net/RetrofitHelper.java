/*
 * Supplies the process-wide Retrofit client for the car model service, created eagerly when the
 * class loads and returned unchanged by every getUDataApis call.
 */
package valvaria.library.selectcarstyle.model.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared UDataApis instance, built when the class is first loaded.
 */
public class RetrofitHelper {
    /**
     * Built once during static initialisation with a 10 s connect timeout and 20 s read and write
     * timeouts; Gson turns reply bodies into the bean classes.
     */
    private static final UDataApis uDataApis = new Retrofit.Builder()
            .baseUrl(UDataApis.HOST)
            .client(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(UDataApis.class);

    public static UDataApis getUDataApis() {
        return uDataApis;
    }
}
