/*
 * Lazy singleton of parsers for JSON responses shaped as an object with code, result and message.
 * getResult checks the code and extracts the result text, fromJson decodes that text with Gson
 * into the type each public parser passes, and the hot search list uses org.json instead. Every
 * failure returns null, so callers cannot tell bad input from no data.
 */
package net.telvevio.xiaobihuan.factory;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析 UQIOnLineDatabaseREC 返回的原始文本: code 为 1000 时解析 result, 否则返回 null
 */
public class UQIManager {

    private static UQIManager mManager;

    public static synchronized UQIManager getInstance() {
        if (null == mManager) {
            mManager = new UQIManager();
        }
        return mManager;
    }

    /** 取出 code 为 1000 的 result 文本, 没有数据或出错时返回 null */
    private String getResult(String html) {
        try {
            JSONObject jObj = new JSONObject(html);
            if (jObj.getInt("code") != 1000) {
                return null;
            }
            String result = jObj.optString("result");
            // Two characters or fewer, such as [] or {}, counts as no data; a missing result also
            // arrives here as an empty string.
            return result.length() <= 2 ? null : result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private <T> T fromJson(String html, Type type) {
        String result = getResult(html);
        if (result == null) {
            return null;
        }
        try {
            // A new Gson per call has no custom adapters, so JSON nulls stay null in string
            // fields.
            return new Gson().fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 用户基本信息 */
    public AddressEntity parserBasicInfo(Context context, String html) {
        return fromJson(html, AddressEntity.class);
    }

    /** 订单详情 */
    public OrdersEntity parserOrderDetail(String html) {
        return fromJson(html, OrdersEntity.class);
    }

    /** 用户搜索历史 */
    public List<SearchHistoryEntity> parserUserSearchRecord(Context context, String html) {
        return fromJson(html, new TypeToken<List<SearchHistoryEntity>>() {
        }.getType());
    }

    /** 热门搜索, result 为字符串数组 */
    public List<String> parserHotSearchCategory(String html) {
        String result = getResult(html);
        if (result == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A result that is not an array discards any items already collected.
            return null;
        }
        return list;
    }

    /** 清空搜索记录: 成功时返回服务端的 message, 失败返回 null */
    public String parserDeletSearchRecord(String html) {
        try {
            JSONObject jObj = new JSONObject(html);
            if (jObj.getInt("code") != 1000) {
                return null;
            }
            String message = jObj.optString("message");
            // An empty message still signals success, returned as the text 1000, so only null
            // means failure.
            return message.length() == 0 ? "1000" : message;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 帮购列表 */
    public List<HelpBuyListEntity> parserHelpList(String html) {
        return fromJson(html, new TypeToken<List<HelpBuyListEntity>>() {
        }.getType());
    }

    /** 帮购详情, result 为对象或只有一项的数组 */
    public HelpBuyListEntity parserHelpBuyDetails(String html) {
        String result = getResult(html);
        // Peeks at the result to pick the shape; the array branch parses the whole response again
        // through parserHelpList.
        if (result != null && result.trim().startsWith("[")) {
            List<HelpBuyListEntity> list = parserHelpList(html);
            // Only the first element of an array is used.
            return list == null || list.isEmpty() ? null : list.get(0);
        }
        // Also reached when getResult returned null, and then returns null as well.
        return fromJson(html, HelpBuyListEntity.class);
    }
}
