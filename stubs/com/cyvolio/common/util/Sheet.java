package com.cyvolio.common.util;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's shared library: one page of rows with the count of all matching rows.
 */
public class Sheet<T> {
	@SuppressWarnings("rawtypes")
	public static final Sheet EMPTY = new Sheet(0, Collections.emptyList());

	private final int rowcount;

	private final List<T> datas;

	public Sheet(int rowcount, List<T> datas) {
		this.rowcount = rowcount;
		this.datas = datas;
	}

	public int getRowcount() {
		return rowcount;
	}

	public List<T> getDatas() {
		return datas;
	}
}
