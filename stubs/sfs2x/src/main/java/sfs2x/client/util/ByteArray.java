/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.util;

import java.io.ByteArrayOutputStream;

/** A growing buffer of bytes. */
public class ByteArray {
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public void writeBytes(byte[] bytes) {
		buffer.write(bytes, 0, bytes.length);
	}

	public byte[] getBytes() {
		return buffer.toByteArray();
	}
}
