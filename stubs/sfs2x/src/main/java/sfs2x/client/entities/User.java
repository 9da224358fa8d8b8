/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.entities;

import java.util.List;
import java.util.Map;

import sfs2x.client.entities.data.Vec3D;
import sfs2x.client.entities.managers.IUserManager;
import sfs2x.client.entities.variables.UserVariable;

public interface User {
	int getId();

	String getName();

	int getPlayerId();

	int getPlayerId(Room room);

	void setPlayerId(int id, Room room);

	void removePlayerId(Room room);

	int getPrivilegeId();

	void setPrivilegeId(int id);

	IUserManager getUserManager();

	void setUserManager(IUserManager manager);

	boolean isGuest();

	boolean isStandardUser();

	boolean isModerator();

	boolean isAdmin();

	boolean isPlayer();

	boolean isSpectator();

	boolean isPlayerInRoom(Room room);

	boolean isSpectatorInRoom(Room room);

	boolean isJoinedInRoom(Room room);

	boolean isItMe();

	List<UserVariable> getVariables();

	UserVariable getVariable(String name);

	void setVariable(UserVariable variable);

	void setVariables(List<? extends UserVariable> variables);

	boolean containsVariable(String name);

	Map<String, Object> getProperties();

	void setProperties(Map<String, Object> properties);

	Vec3D getAOIEntryPoint();

	void setAOIEntryPoint(Vec3D point);
}
