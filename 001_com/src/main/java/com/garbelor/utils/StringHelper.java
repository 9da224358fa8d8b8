package com.garbelor.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {

	/**
	 * Whole gold with commas between thousands, e.g. 1234567 gives "1,234,567" and -5000 gives
	 * "-5,000".
	 */
	public static String formatMoney(double money) {
		return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
	}

	/**
	 * The bet of a table in zone idZone, written like any other amount.
	 */
	public static String formatMoney(int idZone, double money) {
		return formatMoney(money);
	}

	/**
	 * The table's number: the last number in its name, e.g. 5 for "x1b5", or 0 when the name has
	 * none.
	 */
	public static int parseNameTable(String tableName) {
		int number = 0;
		Matcher matcher = Pattern.compile("\\d+").matcher(tableName);
		while (matcher.find()) {
			number = Integer.parseInt(matcher.group());
		}
		return number;
	}
}
