/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.requests;


import com.smartfoxserver.v2.entities.data.ISFSObject;

/** A request that SmartFox.send takes. */
public interface IRequest {
	/** The request as this stand-in sends it: its type under "t", then its fields. */
	ISFSObject getMessage();
}
