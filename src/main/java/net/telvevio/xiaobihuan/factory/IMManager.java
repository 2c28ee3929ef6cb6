/*
 * Lazy singleton that turns a customer service list response into entity objects. The raw text
 * must be a JSON object with a numeric code. Only code 1000 with a longer result string is decoded
 * by Gson into a list; every other case, including any exception during parsing, returns null.
 */
package net.telvevio.xiaobihuan.factory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;

import org.json.JSONObject;

import java.util.List;

/**
 * 解析环信客服相关接口的原始文本
 */
public class IMManager {

    private static IMManager mManager;

    public static synchronized IMManager getInstance() {
        if (null == mManager) {
            mManager = new IMManager();
        }
        return mManager;
    }

    /** 客服列表: code 为 1000 时解析 result, 否则返回 null */
    public List<CustomerServiceEntity> parserIMList(String html) {
        try {
            JSONObject jObj = new JSONObject(html);
            if (jObj.getInt("code") != 1000) {
                return null;
            }
            String result = jObj.optString("result");
            // A result of at most two characters, such as [] or the empty string a missing result
            // yields, is treated as no data.
            if (result.length() <= 2) {
                return null;
            }
            return new Gson().fromJson(result, new TypeToken<List<CustomerServiceEntity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
