/*
 * The stand-in of the game's servers, as one program: the SmartFox game server, and the web API
 * behind a SOCKS proxy. The game reaches the web API through settings of its JVM:
 * socksProxyHost=127.0.0.1, socksProxyPort=<the proxy's port>, jdk.net.hosts.file=<the hosts file
 * beside this module's pom>, and javax.net.ssl.trustStore=<standin-trust.p12 beside it> with
 * password "standin". The web API's game config points the game at the game server.
 */
package com.brabezo.game52.standin;

public class StandInServers {
	public final Accounts accounts = new Accounts();
	public final GameServer gameServer;
	public final WebApi webApi;
	public final SocksProxy socksProxy;

	/**
	 * Port 0 takes a free port.
	 */
	public StandInServers(int socksPort, int gamePort) throws Exception {
		gameServer = new GameServer(accounts, gamePort);
		webApi = new WebApi(accounts, gameServer.getPort());
		socksProxy = new SocksProxy(socksPort, webApi.getHttpPort(), webApi.getHttpsPort());
	}

	public void stop() throws Exception {
		socksProxy.stop();
		webApi.stop();
		gameServer.stop();
	}

	/**
	 * Arguments: the SOCKS port (1080 by default) and the game server's port (9933 by default).
	 */
	public static void main(String[] args) throws Exception {
		int socksPort = args.length > 0 ? Integer.parseInt(args[0]) : 1080;
		int gamePort = args.length > 1 ? Integer.parseInt(args[1]) : 9933;
		StandInServers servers = new StandInServers(socksPort, gamePort);
		System.out.println("[stand-in] SOCKS proxy on 127.0.0.1:" + servers.socksProxy.getPort() + ", game server on 127.0.0.1:"
				+ servers.gameServer.getPort());
		Thread.currentThread().join();
	}
}
