/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.requests;

/** Leaves the last joined room. */
public class LeaveRoomRequest implements IRequest {
}
