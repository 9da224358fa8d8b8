/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

/** Calls the zone's or room's extension with a command and its parameters. */
public class ExtensionRequest implements IRequest {
	private final String cmd;
	private final ISFSObject params;

	public ExtensionRequest(String cmd, ISFSObject params) {
		this.cmd = cmd;
		this.params = params;
	}

	@Override
	public ISFSObject getMessage() {
		ISFSObject message = new SFSObject();
		message.putUtfString("t", "extension");
		message.putUtfString("c", cmd);
		message.putSFSObject("p", params == null ? new SFSObject() : params);
		return message;
	}
}
