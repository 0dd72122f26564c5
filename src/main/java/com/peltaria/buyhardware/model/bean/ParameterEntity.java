/*
 * A named option that starts enabled and not selected.
 */
package com.peltaria.buyhardware.model.bean;

public class ParameterEntity {
	public boolean enable = true;
	public boolean selected = false;
	public String name;

	public ParameterEntity(String name) {
		this.name = name;
	}
}
