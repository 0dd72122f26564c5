/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.peltaria.buyhardware.model.bean;

public class NotifyPswEvent {
}
