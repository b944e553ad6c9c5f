package com.seldadex.walking.base;

/**
 * 接口返回的公共字段: code 为 "200" 时成功。
 */
public class BaseEntity {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }
}
