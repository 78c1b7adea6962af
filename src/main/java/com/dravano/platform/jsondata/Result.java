package com.dravano.platform.jsondata;

import com.dravano.platform.utils.JsonUtils;

/**
 * The answer of a route, sent to the page as JSON: code "0" on success, data when there is any,
 * msg on failure.
 */
public class Result {
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_NOT_IMPLEMENT = "404";
    public static final Result NOT_IMPLEMENT = new Result(CODE_NOT_IMPLEMENT, "not implement", null);

    private final String code;
    private final String msg;
    private final Object data;

    public Result(String code) {
        this(code, null, null);
    }

    private Result(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Result success(Object data) {
        return new Result(CODE_SUCCESS, null, data);
    }

    public static Result failStr(String code, String msg) {
        return new Result(code, msg, null);
    }

    public String toJsonStr() {
        return JsonUtils.toJson(this);
    }
}
