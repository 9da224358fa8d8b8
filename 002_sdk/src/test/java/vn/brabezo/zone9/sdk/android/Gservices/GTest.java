package vn.brabezo.zone9.sdk.android.Gservices;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GTest {

	@Test
	public void valuesKeepTheirKeysAndDefaults() {
		assertEquals("vending_content_rating", G.vendingContentRating.getKey());
		assertEquals(Integer.valueOf(4), G.vendingContentRating.get());
		assertEquals("finsky.debug_options_enabled", G.debugOptionsEnabled.getKey());
		assertEquals(Boolean.FALSE, G.debugOptionsEnabled.get());
	}
}
