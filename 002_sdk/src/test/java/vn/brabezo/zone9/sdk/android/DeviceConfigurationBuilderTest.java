package vn.brabezo.zone9.sdk.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigurationBuilderTest {

	@Test
	@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
	public void describesTheDevice() {
		DeviceConfigurationProto proto = DeviceConfigurationBuilder.getDeviceConfiguration(RuntimeEnvironment.getApplication());
		// 360x640 dp at 320 dpi: 720x1280 pixels, reported short side first.
		assertEquals(720, proto.screenWidth);
		assertEquals(1280, proto.screenHeight);
		assertEquals(320, proto.screenDensity);
		assertEquals(2, proto.screenLayout);
		assertEquals(360, proto.smallestScreenWidthDp);
		assertTrue(proto.hasScreenWidth && proto.hasSmallestScreenWidthDp && proto.hasHasHardKeyboard && proto.hasGlEsVersion);
		// No GL here, and no feature list: no extensions, and the features stay unset.
		assertArrayEquals(new String[0], proto.glExtension);
		assertNull(proto.systemAvailableFeature);
		assertTrue(proto.systemSupportedLocale.length > 0);
		Pair<Integer, Integer> dimensions = DeviceConfigurationBuilder.getScreenDimensions(RuntimeEnvironment.getApplication());
		assertEquals(Pair.create(720, 1280), dimensions);
	}

	@Test
	public void mapsTheFrameworkConstants() {
		assertEquals(3, DeviceConfigurationBuilder.getScreenLayoutSizeId(Configuration.SCREENLAYOUT_SIZE_LARGE | Configuration.SCREENLAYOUT_LONG_YES));
		assertEquals(0, DeviceConfigurationBuilder.getScreenLayoutSizeId(Configuration.SCREENLAYOUT_SIZE_UNDEFINED));
		assertEquals(3, DeviceConfigurationBuilder.getTouchScreenId(Configuration.TOUCHSCREEN_FINGER));
		assertEquals(2, DeviceConfigurationBuilder.getKeyboardConfigId(Configuration.KEYBOARD_QWERTY));
		assertEquals(4, DeviceConfigurationBuilder.getNavigationId(Configuration.NAVIGATION_WHEEL));
	}
}
