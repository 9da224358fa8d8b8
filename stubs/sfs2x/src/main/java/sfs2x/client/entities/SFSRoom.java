/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.entities;

/** A room known by its name. */
public class SFSRoom implements Room {
	private final String name;

	public SFSRoom(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}
}
