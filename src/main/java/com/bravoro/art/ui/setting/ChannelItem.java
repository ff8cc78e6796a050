/*
 * One selectable row value: a name, empty by default, and a checked flag that the adapter reads
 * when it binds the row's check image.
 */
package com.bravoro.art.ui.setting;

import java.io.Serializable;

public final class ChannelItem implements Serializable {

	private String name = "";
	private boolean checked = false;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setChecked(boolean check){
		this.checked = check;
	}

	public final boolean isChecked(){
		return this.checked;
	}
}
