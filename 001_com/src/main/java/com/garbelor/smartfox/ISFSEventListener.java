/*
 * Contract for objects that receive SmartFox client events from a dispatcher.
 */
package com.garbelor.smartfox;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.exceptions.SFSValidationException;

public interface ISFSEventListener {

	void onMessage(BaseEvent evt) throws SFSValidationException;
	
}
