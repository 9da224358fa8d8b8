/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

/** Logs out of the zone. */
public class LogoutRequest implements IRequest {
	@Override
	public ISFSObject getMessage() {
		ISFSObject message = new SFSObject();
		message.putUtfString("t", "logout");
		return message;
	}
}
