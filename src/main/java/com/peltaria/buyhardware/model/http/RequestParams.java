package com.peltaria.buyhardware.model.http;

/**
 * 请求参数(data)的标记接口
 */
public interface RequestParams {
}
