package com.cyvolio.payproxy.vo;

/**
 * Stand-in for another product's value object: one item of a dictionary class (table libclassd).
 */
public class Libclassd {
	private String itemno;

	private String itemname;

	public String getItemno() {
		return itemno;
	}

	public void setItemno(String itemno) {
		this.itemno = itemno;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}
}
