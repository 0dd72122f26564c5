package com.peltaria.buyhardware.model.bean;

/**
 *
 * 关闭事件
 *
 */
public class CloseEvent {
}
