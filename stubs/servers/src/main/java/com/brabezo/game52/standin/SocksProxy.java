/*
 * Part of the stand-in of the game's servers: a SOCKS 5 proxy (no authentication, CONNECT only).
 * The game's JVM is pointed at it with socksProxyHost and socksProxyPort, and resolves the game's
 * host names to this machine (see the hosts file beside the pom). A connection to port 80 reaches
 * the stand-in's web API, one to port 443 its HTTPS side, and any other is passed on as asked.
 */
package com.brabezo.game52.standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SocksProxy {
	private final ServerSocket serverSocket;
	private final Thread accept;
	private final int httpPort;
	private final int httpsPort;

	public SocksProxy(int port, int httpPort, int httpsPort) throws IOException {
		this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.httpPort = httpPort;
		this.httpsPort = httpsPort;
		accept = new Thread(this::accept, "standin-socks");
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	private void accept() {
		while (!serverSocket.isClosed()) {
			try {
				final Socket client = serverSocket.accept();
				Thread connection = new Thread(() -> serve(client), "standin-socks-connection");
				connection.setDaemon(true);
				connection.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			in.readUnsignedByte();
			in.readFully(new byte[in.readUnsignedByte()]);
			out.write(new byte[] { 5, 0 });
			in.readUnsignedByte();
			int command = in.readUnsignedByte();
			in.readUnsignedByte();
			String host;
			switch (in.readUnsignedByte()) {
			case 1:
				byte[] ip4 = new byte[4];
				in.readFully(ip4);
				host = InetAddress.getByAddress(ip4).getHostAddress();
				break;
			case 4:
				byte[] ip6 = new byte[16];
				in.readFully(ip6);
				host = InetAddress.getByAddress(ip6).getHostAddress();
				break;
			default:
				byte[] name = new byte[in.readUnsignedByte()];
				in.readFully(name);
				host = new String(name, "US-ASCII");
				break;
			}
			int port = in.readUnsignedShort();
			if (command != 1) {
				out.write(new byte[] { 5, 7, 0, 1, 0, 0, 0, 0, 0, 0 });
				client.close();
				return;
			}
			Socket target = port == 80 ? new Socket(InetAddress.getLoopbackAddress(), httpPort)
					: port == 443 ? new Socket(InetAddress.getLoopbackAddress(), httpsPort) : new Socket(host, port);
			out.write(new byte[] { 5, 0, 0, 1, 0, 0, 0, 0, 0, 0 });
			out.flush();
			Thread back = new Thread(() -> relay(target, client), "standin-socks-relay");
			back.setDaemon(true);
			back.start();
			relay(client, target);
		} catch (IOException e) {
			close(client);
		}
	}

	private static void relay(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) >= 0) {
				out.write(buffer, 0, read);
				out.flush();
			}
		} catch (IOException e) {
			// the other side closed
		} finally {
			close(from);
			close(to);
		}
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/** Closes the port, free again once this returns. */
	public void stop() throws IOException, InterruptedException {
		serverSocket.close();
		accept.join();
	}
}
