/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.core;

/** The names of the event types the client dispatches. */
public class SFSEvent {
	public static final String CONNECTION = "connection";
	public static final String CONNECTION_LOST = "connectionLost";
	public static final String CONNECTION_ATTEMPT_HTTP = "connectionAttemptHttp";
	public static final String LOGIN = "login";
	public static final String LOGIN_ERROR = "loginError";
	public static final String ROOM_JOIN = "roomJoin";
	public static final String EXTENSION_RESPONSE = "extensionResponse";
	public static final String ADMIN_MESSAGE = "adminMessage";
	public static final String PUBLIC_MESSAGE = "publicMessage";
}
