package net.telvevio.xiaobihuan.common.net.response;

/**
 * PHP 接口的返回: {code:1000, message, result}
 */
public class PhpHttpResponse<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
