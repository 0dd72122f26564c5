/*
 * Declares no members, so instances carry no state.
 */
package com.peltaria.buyhardware.model.bean;

public class Generater {
}
