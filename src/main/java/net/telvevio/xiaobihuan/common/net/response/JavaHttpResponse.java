package net.telvevio.xiaobihuan.common.net.response;

/**
 * Java 数据接口的返回: {code:"000000", message, data}
 */
public class JavaHttpResponse<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
