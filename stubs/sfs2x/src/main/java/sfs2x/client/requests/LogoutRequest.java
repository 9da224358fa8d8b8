/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.requests;

/** Logs out of the zone. */
public class LogoutRequest implements IRequest {
}
