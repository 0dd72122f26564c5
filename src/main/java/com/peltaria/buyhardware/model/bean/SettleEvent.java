/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.peltaria.buyhardware.model.bean;

public class SettleEvent {
}
