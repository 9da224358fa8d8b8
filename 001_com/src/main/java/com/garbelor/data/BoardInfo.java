/*
 * Holds the current zone, room and board selection. The numeric position fields (idZone, roomNo,
 * boardNo) and the global flags are static, so every BoardInfo instance shares them, while names,
 * bet and the table list are per instance. autoJoinZone picks a zone from the player's Gold in
 * DataMgr and the server's autoZone setting. establisRoomNoBoardNo derives room and board from
 * tableName, so tableName must be set first.
 */
package com.garbelor.data;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.garbelor.entity.TableInfo;
import com.garbelor.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BoardInfo {
	public static int idZone = 0;
	public static int roomNo = 0;
	public static int boardNo = 0;
	public static boolean isSound = true;
	public static boolean isOutLogin = false;
	public static boolean isFirstGame = false;
	public static String sContentError = "";
	public Image ImageNameGame = null;
	public ImageButton ImageButtonGame = null;
	public String idGame = "";
	public String zoneName = "";
	public int minBet = 0;
	public String aliasZoneName = "";
	public String tableName = "";
	public List <TableInfo> listTable = new ArrayList<TableInfo>();
	/**
	 * With autoZone "1" the zone follows the balance: under 1,000,000 gives 0, 2,500,000 gives 1,
	 * and 5,000,000 or more gives 2. "0" forces zone 0, and any other value, including the default
	 * empty string, leaves idZone unchanged.
	 */
	public void autoJoinZone(){
		double gold = DataMgr.getInstance().getMyInfo().money;
		if (DataMgr.getInstance().getDataConfig().autoZone.equals("1")) {
			if (gold < 1000000) {
				idZone = 0;
			} else if (gold >= 1000000	&& gold < 5000000) {
				idZone = 1;
			} else {
				idZone = 2;
			}
		} else if (DataMgr.getInstance().getDataConfig().autoZone.equals("0")) {
			idZone = 0;
		}
	}
	
	// Reads the room and board numbers from the table name
	public void establisRoomNoBoardNo() {
		String roomName = BoardInfo.this.tableName;
		// roomNo takes the first number in the returned vector and boardNo the second, so the name
		// must yield at least two numbers or Vector.get throws.
		Vector<Integer> arrtemp = Utility.splitNumInString(roomName);
		roomNo = arrtemp.get(0);
		boardNo = arrtemp.get(1);
	}

	/**
	 * Clears names and the static room and board numbers, but leaves idZone, minBet, aliasZoneName
	 * and listTable as they were.
	 */
	public void resetData(){
		zoneName = "";
		tableName = "";
		roomNo = 0;
		boardNo = 0;
	}
	
	@Override
	public String toString() {
		return "BoardInfo [zoneName=" + zoneName + ", idZone=" + idZone
				+ ", aliasZoneName=" + aliasZoneName + ", tableName="
				+ tableName + ", roomNo=" + roomNo + ", boardNo=" + boardNo
				+ "]";
	}
}
