/*
 * Joins the first candidate word of every segment of a speech-recognition JSON result into one
 * string.
 */
package net.telvevio.xiaobihuan.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @类:JsonParser
 * @描述: 讯飞听写结果解析, {"ws":[{"cw":[{"w":"..."}]}]} 取每段首选词拼成文字
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                sb.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
