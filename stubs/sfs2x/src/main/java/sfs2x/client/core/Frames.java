/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

/**
 * This stand-in's wire format, on both ends of a connection: each message is an SFSObject in its
 * binary form, after its length as an int.
 */
public class Frames {

	public static void write(DataOutputStream out, ISFSObject message) throws IOException {
		byte[] bytes = message.toBinary();
		synchronized (out) {
			out.writeInt(bytes.length);
			out.write(bytes);
			out.flush();
		}
	}

	public static ISFSObject read(DataInputStream in) throws IOException {
		byte[] bytes = new byte[in.readInt()];
		in.readFully(bytes);
		return SFSObject.newFromBinaryData(bytes);
	}
}
