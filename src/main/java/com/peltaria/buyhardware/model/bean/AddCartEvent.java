/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.peltaria.buyhardware.model.bean;

public class AddCartEvent {
}
