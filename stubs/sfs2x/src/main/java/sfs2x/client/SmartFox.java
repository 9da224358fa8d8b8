/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.Frames;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.entities.User;
import sfs2x.client.requests.IRequest;

/**
 * The client of one game-server connection over TCP. connect opens it and reports "connection";
 * each request is sent as a message (see Frames), and a thread dispatches the server's messages as
 * events to the listeners of their type. "connectionLost" is dispatched once, when the server
 * closes the connection or disconnect is called.
 */
public class SmartFox {
	private final Map<String, List<IEventListener>> listeners = new HashMap<String, List<IEventListener>>();
	private Socket socket;
	private DataOutputStream out;
	private SFSUser mySelf;
	private Room lastJoinedRoom;
	private boolean connected;

	public SmartFox(boolean debug) {
	}

	public void connect(String host, int port) {
		Map<String, Object> arguments = new HashMap<String, Object>();
		try {
			Socket opened = new Socket(host, port);
			final DataInputStream in = new DataInputStream(new BufferedInputStream(opened.getInputStream()));
			synchronized (this) {
				socket = opened;
				out = new DataOutputStream(new BufferedOutputStream(opened.getOutputStream()));
				connected = true;
			}
			Thread reader = new Thread(new Runnable() {
				@Override
				public void run() {
					read(in);
				}
			}, "sfs-reader");
			reader.setDaemon(true);
			reader.start();
			arguments.put("success", Boolean.TRUE);
		} catch (IOException e) {
			arguments.put("success", Boolean.FALSE);
			arguments.put("errorMessage", e.toString());
		}
		dispatch(new BaseEvent("connection", arguments));
	}

	public void send(IRequest request) {
		DataOutputStream stream;
		synchronized (this) {
			stream = connected ? out : null;
		}
		if (stream != null) {
			try {
				Frames.write(stream, request.getMessage());
			} catch (IOException e) {
				lost();
			}
		}
	}

	private void read(DataInputStream in) {
		try {
			while (true) {
				receive(Frames.read(in));
			}
		} catch (IOException e) {
			lost();
		}
	}

	private void receive(ISFSObject message) {
		Map<String, Object> arguments = new HashMap<String, Object>();
		String type = message.getUtfString("t");
		if (type.equals("login")) {
			mySelf = new SFSUser(message.getInt("id"), message.getUtfString("n"), true);
			arguments.put("user", mySelf);
		} else if (type.equals("loginError")) {
			arguments.put("errorMessage", message.getUtfString("e"));
		} else if (type.equals("roomJoin")) {
			lastJoinedRoom = new SFSRoom(message.getUtfString("r"));
			if (mySelf != null) {
				mySelf.setPlayer(message.getBool("player"));
			}
			arguments.put("room", lastJoinedRoom);
		} else if (type.equals("extensionResponse")) {
			arguments.put("cmd", message.getUtfString("c"));
			arguments.put("params", message.getSFSObject("p"));
		} else if (type.equals("publicMessage")) {
			arguments.put("sender", new SFSUser(message.getInt("s"), message.getUtfString("n"), false));
			arguments.put("message", message.getUtfString("m"));
			arguments.put("data", message.getSFSObject("p"));
			arguments.put("room", new SFSRoom(message.getUtfString("r")));
		}
		dispatch(new BaseEvent(type, arguments));
	}

	/** Closes the connection and reports it lost, once. */
	private void lost() {
		synchronized (this) {
			if (!connected) {
				return;
			}
			connected = false;
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
		dispatch(new BaseEvent("connectionLost", new HashMap<String, Object>()));
	}

	public synchronized void addEventListener(String type, IEventListener listener) {
		List<IEventListener> list = listeners.get(type);
		if (list == null) {
			list = new ArrayList<IEventListener>();
			listeners.put(type, list);
		}
		list.add(listener);
	}

	public synchronized void removeAllEventListeners() {
		listeners.clear();
	}

	public User getMySelf() {
		return mySelf;
	}

	public Room getLastJoinedRoom() {
		return lastJoinedRoom;
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		lost();
	}

	private void dispatch(BaseEvent event) {
		List<IEventListener> targets;
		synchronized (this) {
			List<IEventListener> list = listeners.get(event.getType());
			targets = list == null ? new ArrayList<IEventListener>() : new ArrayList<IEventListener>(list);
		}
		for (IEventListener listener : targets) {
			try {
				listener.dispatch(event);
			} catch (SFSException e) {
				e.printStackTrace();
			}
		}
	}
}
