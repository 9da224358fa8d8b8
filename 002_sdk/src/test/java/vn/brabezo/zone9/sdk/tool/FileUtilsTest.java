package vn.brabezo.zone9.sdk.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileUtilsTest {

	@Test
	public void writesOverAndFailsWhereNoFileCanBeMade() throws Exception {
		File file = new File(Files.createTempDirectory("sdk-file").toFile(), "report.txt");
		assertTrue(FileUtils.writeToFile(file, "first and longer", "UTF-8"));
		assertTrue(FileUtils.writeToFile(file, "second", "UTF-8"));
		assertEquals("second", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertFalse(FileUtils.writeToFile(new File(file.getParentFile(), "missing/report.txt"), "x", "UTF-8"));
	}
}
