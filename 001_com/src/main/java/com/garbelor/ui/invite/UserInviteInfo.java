/*
 * Plain holder for one invite-list row: user id, display name, the sCuoc text shown beside a gold
 * icon, and the starting selection state.
 */
package com.garbelor.ui.invite;

public class UserInviteInfo {

	public int i;
	public int uid;
	public String sName;
	public String sCuoc;
	public boolean isSelect;

	public UserInviteInfo(int _i, int _uid, String _name, String _cuoc, boolean _isSeclect) {
		this.i = _i;
		this.uid = _uid;
		this.sName = _name;
		this.sCuoc = _cuoc;
		this.isSelect = _isSeclect;
	}
}
