/*
 * Holds one table's listing: name, game type, stake (cuoc), timer, seat total and current player
 * count, plus a numeric id that the constructor parses from the name through StringHelper.
 */
package com.garbelor.entity;

import com.garbelor.utils.StringHelper;

public class TableInfo {
	private int idTable;
	private String tableName;
	private String typeGame;
	private int cuoc;
	private int timer;
	private int totalCount;
	private int playerCount;
	
	public TableInfo(int id, String name,  int cuoc, int timer, int pCount, int totalCount, String typeGame){
		this.tableName = name;
		this.typeGame = typeGame;
		this.cuoc = cuoc;
		setTimer(timer);
		this.totalCount = totalCount;
		this.playerCount = pCount;
		this.idTable = StringHelper.parseNameTable(name);
	}
	
	public String getTypeGame() {
		return typeGame;
	}

	public void setTypeGame(String typeGame) {
		this.typeGame = typeGame;
	}
	
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public int getCuoc() {
		return cuoc;
	}

	public void setCuoc(int cuoc) {
		this.cuoc = cuoc;
	}

	/**
	 * Caps the reported count at the seat total without changing the stored value: playerCount 5
	 * with totalCount 4 gives 4.
	 */
	public int getPlayerCount() {
		return playerCount > totalCount ? totalCount : playerCount;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}
	public int getIdTable() {
		return idTable;
	}

	public void setIdTable(int idTable) {
		this.idTable = idTable;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
