package com.seldadex.walking.base;

/**
 * Model 基类。
 */
public class BaseModel {
}
