/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sfs2x.client.entities.data.Vec3D;
import sfs2x.client.entities.managers.IUserManager;
import sfs2x.client.entities.variables.UserVariable;

/**
 * A user as the server names it: an id, a name, and whether it plays (rather than watches) in the
 * room it joined last. Variables, privileges and areas of interest are not kept.
 */
public class SFSUser implements User {
	private final int id;
	private final String name;
	private final boolean itMe;
	private boolean player;
	private Map<String, Object> properties = new HashMap<String, Object>();

	public SFSUser(int id, String name, boolean itMe) {
		this.id = id;
		this.name = name;
		this.itMe = itMe;
	}

	public void setPlayer(boolean player) {
		this.player = player;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getPlayerId() {
		return player ? 1 : -1;
	}

	@Override
	public int getPlayerId(Room room) {
		return getPlayerId();
	}

	@Override
	public void setPlayerId(int id, Room room) {
		player = id > 0;
	}

	@Override
	public void removePlayerId(Room room) {
		player = false;
	}

	@Override
	public int getPrivilegeId() {
		return 0;
	}

	@Override
	public void setPrivilegeId(int id) {
	}

	@Override
	public IUserManager getUserManager() {
		return null;
	}

	@Override
	public void setUserManager(IUserManager manager) {
	}

	@Override
	public boolean isGuest() {
		return false;
	}

	@Override
	public boolean isStandardUser() {
		return true;
	}

	@Override
	public boolean isModerator() {
		return false;
	}

	@Override
	public boolean isAdmin() {
		return false;
	}

	@Override
	public boolean isPlayer() {
		return player;
	}

	@Override
	public boolean isSpectator() {
		return !player;
	}

	@Override
	public boolean isPlayerInRoom(Room room) {
		return player;
	}

	@Override
	public boolean isSpectatorInRoom(Room room) {
		return !player;
	}

	@Override
	public boolean isJoinedInRoom(Room room) {
		return true;
	}

	@Override
	public boolean isItMe() {
		return itMe;
	}

	@Override
	public List<UserVariable> getVariables() {
		return new ArrayList<UserVariable>();
	}

	@Override
	public UserVariable getVariable(String name) {
		return null;
	}

	@Override
	public void setVariable(UserVariable variable) {
	}

	@Override
	public void setVariables(List<? extends UserVariable> variables) {
	}

	@Override
	public boolean containsVariable(String name) {
		return false;
	}

	@Override
	public Map<String, Object> getProperties() {
		return properties;
	}

	@Override
	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}

	@Override
	public Vec3D getAOIEntryPoint() {
		return null;
	}

	@Override
	public void setAOIEntryPoint(Vec3D point) {
	}
}
