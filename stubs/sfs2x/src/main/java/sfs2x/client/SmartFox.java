/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.smartfoxserver.v2.exceptions.SFSException;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.requests.IRequest;

/**
 * The client of one game-server connection. Its networking comes with the stand-in game server:
 * until then connect reports a failed connection and nothing is sent.
 */
public class SmartFox {
	private final Map<String, List<IEventListener>> listeners = new HashMap<String, List<IEventListener>>();
	private User mySelf;
	private Room lastJoinedRoom;
	private boolean connected;

	public SmartFox(boolean debug) {
	}

	public void connect(String host, int port) {
		Map<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("success", Boolean.FALSE);
		dispatch(new BaseEvent("connection", arguments));
	}

	public void send(IRequest request) {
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

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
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
