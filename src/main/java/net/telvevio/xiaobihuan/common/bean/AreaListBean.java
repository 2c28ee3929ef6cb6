/*
 * A response envelope whose result is kept as an untyped Gson JsonElement, so the result can
 * change shape without changes to this class.
 */
package net.telvevio.xiaobihuan.common.bean;

import com.google.gson.JsonElement;

/** 省市区列表应答 (register/arealist); result 原样保留, 调用方转回 JSON 交给地区选择框解析 */
public class AreaListBean {
    private int code;
    private String message;
    private JsonElement result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public JsonElement getResult() { return result; }
}
