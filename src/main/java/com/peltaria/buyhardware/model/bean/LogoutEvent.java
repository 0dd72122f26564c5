/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.peltaria.buyhardware.model.bean;

public class LogoutEvent {
}
