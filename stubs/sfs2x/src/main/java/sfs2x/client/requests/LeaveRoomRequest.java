/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

/** Leaves the last joined room. */
public class LeaveRoomRequest implements IRequest {
	@Override
	public ISFSObject getMessage() {
		ISFSObject message = new SFSObject();
		message.putUtfString("t", "leaveRoom");
		return message;
	}
}
