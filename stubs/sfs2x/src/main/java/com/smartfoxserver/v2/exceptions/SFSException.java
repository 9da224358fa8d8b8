/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package com.smartfoxserver.v2.exceptions;

public class SFSException extends Exception {
	public SFSException(String message) {
		super(message);
	}
}
