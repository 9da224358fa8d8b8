/*
 * Starts the stand-in servers in this JVM on free ports, points the game's connections at them,
 * then runs the game on the desktop stand-in. The JVM needs the stand-in's hosts file and trust
 * store (see StandInServers).
 */
package com.brabezo.game52.desktop;

import com.brabezo.game52.standin.StandInServers;

public class StandInLauncher {

	public static StandInServers startServers() throws Exception {
		StandInServers servers = new StandInServers(0, 0);
		System.setProperty("socksProxyHost", "127.0.0.1");
		System.setProperty("socksProxyPort", String.valueOf(servers.socksProxy.getPort()));
		return servers;
	}

	public static void main(String[] args) throws Exception {
		startServers();
		DesktopLauncher.main(args);
	}
}
