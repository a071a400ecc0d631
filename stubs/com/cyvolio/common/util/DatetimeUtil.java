package com.cyvolio.common.util;

import java.time.LocalDate;

/**
 * Stand-in for the maker's shared library: dates as yyyy-MM-dd text.
 */
public class DatetimeUtil {

	public static String today() {
		return LocalDate.now().toString();
	}

	/**
	 * Adds a number of units to a date; the unit "D" is days.
	 */
	public static String addDate(String date, String unit, int amount) {
		if (!"D".equals(unit)) {
			throw new IllegalArgumentException("unit " + unit);
		}
		return LocalDate.parse(date).plusDays(amount).toString();
	}
}
