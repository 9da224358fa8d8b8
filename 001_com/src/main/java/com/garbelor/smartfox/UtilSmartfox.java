/*
 * Supplies a stand-alone User object for code that needs one when no SmartFox client is present,
 * as SFSHandler.getMySelf does. Every getter answers with a fixed default of 0, null or false, and
 * every setter discards its argument, so the object holds no state.
 */
package com.garbelor.smartfox;

import java.util.List;
import java.util.Map;

import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.entities.data.Vec3D;
import sfs2x.client.entities.managers.IUserManager;
import sfs2x.client.entities.variables.UserVariable;

public class UtilSmartfox {

	/**
	 * Builds a new anonymous instance on every call, so two results are never the same object.
	 */
	public static User getUser() {
		User user = new User() {

			@Override
			public int getId() {
				return 0;
			}

			@Override
			public String getName() {
				// Callers must cope with a null name, not an empty string.
				return null;
			}

			@Override
			public void setVariables(List<? extends UserVariable> arg0) {
			}

			@Override
			public void setVariable(UserVariable arg0) {
			}

			@Override
			public void setUserManager(IUserManager arg0) {
			}

			@Override
			public void setPrivilegeId(int arg0) {
			}

			@Override
			public void setProperties(Map<String, Object> arg0) {

			}

			@Override
			public void setAOIEntryPoint(Vec3D arg0) {
			}

			@Override
			public void setPlayerId(int arg0, Room arg1) {
			}

			@Override
			public boolean isStandardUser() {
				return false;
			}

			@Override
			public boolean isSpectatorInRoom(Room arg0) {
				return false;
			}

			@Override
			public boolean isSpectator() {
				return false;
			}

			@Override
			public boolean isPlayerInRoom(Room arg0) {
				return false;
			}

			@Override
			public boolean isPlayer() {
				return false;
			}

			@Override
			public boolean isModerator() {
				return false;
			}

			@Override
			public boolean isJoinedInRoom(Room arg0) {
				return false;
			}

			@Override
			public boolean isItMe() {
				// Reports that it is not the local user, even though getMySelf may return it.
				return false;
			}

			@Override
			public boolean isGuest() {
				return false;
			}

			@Override
			public boolean isAdmin() {
				return false;
			}

			@Override
			public UserVariable getVariable(String arg0) {
				return null;
			}

			@Override
			public List<UserVariable> getVariables() {
				return null;
			}

			@Override
			public IUserManager getUserManager() {
				return null;
			}

			@Override
			public int getPrivilegeId() {
				return 0;
			}

			@Override
			public Map<String, Object> getProperties() {
				return null;
			}

			@Override
			public int getPlayerId(Room arg0) {
				return 0;
			}

			@Override
			public int getPlayerId() {
				return 0;
			}

			@Override
			public Vec3D getAOIEntryPoint() {
				return null;
			}

			@Override
			public boolean containsVariable(String arg0) {
				return false;
			}

			@Override
			public void removePlayerId(Room arg0) {
			}
		};
		return user;
	}
}
