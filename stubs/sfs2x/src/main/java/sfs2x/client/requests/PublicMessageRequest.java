/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.entities.Room;

/** A chat message to everybody in a room. */
public class PublicMessageRequest implements IRequest {
	private final String message;
	private final ISFSObject params;
	private final Room room;

	public PublicMessageRequest(String message, ISFSObject params, Room room) {
		this.message = message;
		this.params = params;
		this.room = room;
	}

	@Override
	public ISFSObject getMessage() {
		ISFSObject message = new SFSObject();
		message.putUtfString("t", "publicMessage");
		message.putUtfString("m", this.message);
		message.putSFSObject("p", params == null ? new SFSObject() : params);
		message.putUtfString("r", room == null ? "" : room.getName());
		return message;
	}
}
