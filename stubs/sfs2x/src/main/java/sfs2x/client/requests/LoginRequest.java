/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

/** Logs in to a zone. */
public class LoginRequest implements IRequest {
	private final String userName;
	private final String password;
	private final String zoneName;
	private final ISFSObject params;

	public LoginRequest(String userName, String password, String zoneName, ISFSObject params) {
		this.userName = userName;
		this.password = password;
		this.zoneName = zoneName;
		this.params = params;
	}

	@Override
	public ISFSObject getMessage() {
		ISFSObject message = new SFSObject();
		message.putUtfString("t", "login");
		message.putUtfString("u", userName);
		message.putUtfString("w", password);
		message.putUtfString("z", zoneName);
		message.putSFSObject("p", params == null ? new SFSObject() : params);
		return message;
	}
}
