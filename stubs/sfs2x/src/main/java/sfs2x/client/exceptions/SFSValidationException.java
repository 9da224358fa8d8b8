/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.exceptions;

import com.smartfoxserver.v2.exceptions.SFSException;

public class SFSValidationException extends SFSException {
	public SFSValidationException(String message) {
		super(message);
	}
}
