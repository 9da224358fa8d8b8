/*
 * Wraps a single SmartFox client, registers itself as the listener for a fixed set of event types,
 * and turns each callback into an entry in a queue that other code drains with getFromQueue.
 * connect tears down any previous client, creates a new one, wires the listeners and then opens
 * the connection on a new thread. Every send method is a no-op while no client exists. onDestroy
 * and a disconnected sendLeaveRoom both drop the client, so a later connect must build a new one.
 */
package com.garbelor.smartfox;

import com.garbelor.debug.Debug;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.IRequest;
import sfs2x.client.requests.LeaveRoomRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.LogoutRequest;
import sfs2x.client.requests.PublicMessageRequest;

public class SFSHandler implements IEventListener {

	private static SFSHandler instance = null;

	private SmartFox sfsClient = null;
	/**
	 * Unbounded FIFO shared between dispatch, which appends, and getFromQueue, which removes;
	 * setEventQueue can swap in a different queue.
	 */
	private Queue<BaseEvent> eventQueue = new LinkedBlockingQueue<BaseEvent>();

	public SFSHandler()
	{
	}

	public Queue<BaseEvent> getEventQueue() {
		return eventQueue;
	}

	public void setEventQueue(Queue<BaseEvent> eventQueue) {
		this.eventQueue = eventQueue;
	}

	/**
	 * Returns null when no event is waiting, so callers poll repeatedly rather than block.
	 */
	public BaseEvent getFromQueue() {
		return eventQueue.poll();
	}

	public static SFSHandler getInstance() {
		if (instance == null)
			instance = new SFSHandler();
		return instance;
	}

	public SmartFox getSFSClient() {
		return sfsClient;
	}

	/**
	 * Without a client this returns a placeholder User whose getters give 0, null or false.
	 */
	public User getMySelf() {
		if (sfsClient != null) {
			return sfsClient.getMySelf();
		} else {
			return UtilSmartfox.getUser();
		}
	}

	/**
	 * Order matters: listeners go on the new client before the connect call so the connection
	 * event is not missed, and the old client is stripped of listeners first so its disconnect
	 * does not enqueue events.
	 */
	public void connect(String ip, int port) {
		System.err.println("tao ket noi game.... ip : " + ip + " - port : " + port);
		System.setProperty("java.net.preferIPv6Addresses", "false");

		if (sfsClient != null) {
			sfsClient.removeAllEventListeners();
			this.disconnect();
		}
		sfsClient = new SmartFox(false);
		addAllEventListener();
		connectServer(ip, port);
	}

	public boolean isConnected() {
		return sfsClient == null ? false : sfsClient.isConnected();
	}

	public void send(IRequest req) {
		if (sfsClient != null) {
			sfsClient.send(req);
		}
	}

	public void sendLogin(String userName, String passWord, String zoneName, ISFSObject params) {
		if (sfsClient != null) {
			sfsClient.send(new LoginRequest(userName, passWord, zoneName, params));
		}
	}

	public void senLogout() {
		if (sfsClient != null) {
			sfsClient.send(new LogoutRequest());
		}
	}

	/**
	 * Joins through an extension request that carries the room name under the key "roomName"
	 * instead of a standard join request.
	 */
	public void sendJoinRoom(String roomName) {
		if (sfsClient != null) {
			ISFSObject resObj = new SFSObject();

			resObj.putUtfString("roomName", roomName);
			sfsClient.send(new ExtensionRequest("20", resObj));
		}
	}

	/**
	 * When the client is no longer connected it is destroyed and nulled, so later sends silently
	 * do nothing until connect is called again.
	 */
	public void sendLeaveRoom() {
		if (sfsClient != null) {
			if (sfsClient.isConnected()) {
				sfsClient.send(new LeaveRoomRequest());
			} else {
				sfsClient.removeAllEventListeners();
				sfsClient.disconnect();
				sfsClient = null;
				Debug.e("SFSHandler", "sendLeaveRoom destroy smartfox");
			}
		}
	}

	public void sendPublicMessage(String message, ISFSObject object) {
		if (sfsClient != null) {
			sfsClient.send(new PublicMessageRequest(message, object, sfsClient.getLastJoinedRoom()));
		}
	}

	public void sendExtensionRequest(String cmd, ISFSObject packet) {
		if (sfsClient != null) {
			Debug.e(SFSHandler.class.toString(), "send : " + cmd);
			sfsClient.send(new ExtensionRequest(cmd, packet));
		} else {
			Debug.e(SFSHandler.class.toString(), "smartfox die...");
		}
	}

	/**
	 * Copies the field into a local so the thread connects the client that existed at call time,
	 * even if connect replaces the field before the thread runs.
	 */
	private void connectServer(final String IPServer, final int Port) {
		final SmartFox sfs = sfsClient;
		new Thread(new Runnable() {

			@Override
			public void run() {
				sfs.connect(IPServer, Port);
			}
		}).start();
	}

	/**
	 * Clears existing registrations first, so calling this twice does not register this handler
	 * twice for the same event type.
	 */
	public void addAllEventListener() {
		if (sfsClient != null) {
			sfsClient.removeAllEventListeners();

			sfsClient.addEventListener("connection", this);
			sfsClient.addEventListener("connectionLost", this);
			sfsClient.addEventListener("login", this);
			sfsClient.addEventListener("logout", this);
			sfsClient.addEventListener("loginError", this);
			sfsClient.addEventListener("userVariablesUpdate", this);
			sfsClient.addEventListener("userCountChange", this);
			sfsClient.addEventListener("connectionAttemptHttp", this);
			sfsClient.addEventListener("roomJoin", this);
			sfsClient.addEventListener("publicMessage", this);
			sfsClient.addEventListener("roomJoinError", this);
			sfsClient.addEventListener("extensionResponse", this);
		}
	}

	/**
	 * Logs each event and appends it to the queue in arrival order; consumers see events only when
	 * they poll.
	 */
	@Override
	public void dispatch(BaseEvent event) throws SFSException {
		Debug.printPacket(event);
		eventQueue.add(event);
		if (!event.getType().equalsIgnoreCase("connectionLost")) {
			event.getType().equalsIgnoreCase("loginError");
		}
	}

	public void disconnect() {
		if (sfsClient != null) {
			sfsClient.disconnect();
		}
	}

	/**
	 * Disconnects but keeps the client object, so isConnected can still be queried afterward.
	 */
	public void sendLeaveZone() {
		if (sfsClient != null) {
			sfsClient.disconnect();
		}
	}

	public void onDestroy() {
		if (sfsClient != null) {
			sfsClient.removeAllEventListeners();
			sfsClient.disconnect();
			sfsClient = null;
		}
	}
}
