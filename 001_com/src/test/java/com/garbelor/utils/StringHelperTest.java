package com.garbelor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringHelperTest {

	@Test
	public void moneyHasCommasBetweenThousands() {
		assertEquals("1,234,567", StringHelper.formatMoney(1234567));
		assertEquals("-5,000", StringHelper.formatMoney(-5000.0));
		assertEquals("0", StringHelper.formatMoney(0));
		assertEquals("12,000", StringHelper.formatMoney(3, 12000));
	}

	@Test
	public void tableNumberIsTheLastNumberOfTheName() {
		assertEquals(15, StringHelper.parseNameTable("x1b15"));
		assertEquals(0, StringHelper.parseNameTable("taixiu"));
	}
}
