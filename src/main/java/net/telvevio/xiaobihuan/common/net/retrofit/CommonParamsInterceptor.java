/*
 * Rewrites each outgoing request before it continues down the chain, merging in values from three
 * maps that a subclass supplies: headers on every request, query parameters on GET, and form
 * fields on POST bodies that are URL-encoded forms or multipart. The maps are fetched again on
 * each request, so the values they return may change over time. Null or empty header and query
 * maps are skipped, and methods other than GET and POST get only the headers.
 */
package net.telvevio.xiaobihuan.common.net.retrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 作用：为请求统一添加头部、GET查询参数和POST表单参数
 */

public abstract class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder newRequestBuilder = originalRequest.newBuilder();
        // add appends, so a common header that shares a name with an existing one sends both
        // values rather than replacing it.
        Headers.Builder newHeaderBuilder = originalRequest.headers()
                .newBuilder();

        Map<String, String> headerMap = getHeaderMap();
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                newHeaderBuilder.add(entry.getKey(), entry.getValue());
            }

            newRequestBuilder.headers(newHeaderBuilder.build());
        }

        if ("GET".equals(originalRequest.method())) {
            HttpUrl.Builder httpurlbuilder = originalRequest.url().newBuilder();
            Map<String, String> queryParamMap = getQueryParamMap();
            if (queryParamMap != null && !queryParamMap.isEmpty()) {
                for (Map.Entry<String, String> entry : queryParamMap.entrySet()) {
                    // Also appends: a GET carrying ?v=1 plus a common v=2 ends up with ?v=1&v=2.
                    httpurlbuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                newRequestBuilder.url(httpurlbuilder.build());

            }
        } else if ("POST".equals(originalRequest.method())) {
            RequestBody body = originalRequest.body();

            if (body != null && body instanceof FormBody) {
                FormBody oleFormBoby = (FormBody) body;
                //获取原有表单项目
                Map<String, String> formBodyParamMap = getFormBodyParamMap();
                // A null map leaves the form body untouched; an empty map rebuilds the same fields
                // unchanged.
                if (formBodyParamMap != null) {
                    //重新构建Post表单
                    FormBody.Builder formBoby = new FormBody.Builder();
                    for (int i = 0, size = oleFormBoby.size(); i < size; i++) {
                        // Original fields with the same name are dropped so the common value wins:
                        // a=1&access_token=x with map {access_token: y} becomes
                        // a=1&access_token=y, with common fields placed after the kept originals.
                        if (!formBodyParamMap.containsKey(oleFormBoby.name(i))) {
                            formBoby.add(oleFormBoby.name(i), oleFormBoby.value((i)));
                        }
                    }
                    //添加新的表单项目
                    for (Map.Entry<String, String> entry : formBodyParamMap.entrySet()) {
                        formBoby.add(entry.getKey(), entry.getValue());
                    }
                    newRequestBuilder.method(originalRequest.method(), formBoby.build());
                }
            } else if (body != null && body instanceof MultipartBody) {
                MultipartBody oleFormBoby = (MultipartBody) body;
                // Always rebuilt as multipart/form-data, even when the common map is null.
                MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                Map<String, String> multipartParamMap = getFormBodyParamMap();
                if (multipartParamMap != null) {
                    for (Map.Entry<String, String> entry : multipartParamMap.entrySet()) {
                        multipartBody.addFormDataPart(entry.getKey(),entry.getValue());
                    }
                }
                // No de-duplication here: common fields come first, then every original part, so a
                // name found in both is sent twice.
                for (MultipartBody.Part part : oleFormBoby.parts()) {
                    multipartBody.addPart(part);
                }
                newRequestBuilder.post(multipartBody.build());

            }
        }

        return chain.proceed(newRequestBuilder.build());
    }

    public abstract Map<String, String> getHeaderMap();

    public abstract Map<String, String> getQueryParamMap();

    /**
     * Feeds both POST branches: its keys replace URL-encoded fields with the same name but sit
     * beside multipart parts with the same name.
     */
    public abstract Map<String, String> getFormBodyParamMap();
}
