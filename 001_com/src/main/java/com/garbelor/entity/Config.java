/*
 * Holds one game's settings, found by its idGame: money amounts, zones, zone indexes, hosts,
 * ports, minimum bets, an add-money amount, a name, a player count, an SMS number and a syntax
 * string. Every field is private with a plain getter and setter and no checks. The list setters
 * store the caller's list itself and the getters return it, so later edits to that list show
 * through this Config. Any list stays null until it is set.
 */
package com.garbelor.entity;

import java.util.List;

public class Config {
	private String idGame;
	private List<Integer> listMoneys;
	private List<String> listZones;
	private List<String> listZoneIndex;
	private List<String> listHosts;
	private List<Integer> listPorts;
	private List<Integer> listMinBet;
	private int addMoney;
	private String name;
	private int manCount;
	
	public String getSmsNum() {
		return smsNum;
	}

	public void setSmsNum(String smsNum) {
		this.smsNum = smsNum;
	}
	private String smsNum;
	private String sfsSyntax;

	public String getSfsSyntax() {
		return sfsSyntax;
	}

	public void setSfsSyntax(String sfsSyntax) {
		this.sfsSyntax = sfsSyntax;
	}
	
	public List<Integer> getListMoneys() {
		return listMoneys;
	}

	public void setListMoneys(List<Integer> listMoneys) {
		this.listMoneys = listMoneys;
	}

	public String getIdGame() {
		return idGame;
	}

	public void setIdGame(String idGame) {
		this.idGame = idGame;
	}

	public int getAddMoney() {
		return addMoney;
	}

	public void setAddMoney(int addMoney) {
		this.addMoney = addMoney;
	}
	
	public List<String> getListZones() {
		return listZones;
	}

	public void setListZones(List<String> listZones) {
		this.listZones = listZones;
	}

	public List<String> getListZoneIndex() {
		return listZoneIndex;
	}

	public void setListZoneIndex(List<String> listZoneIndex) {
		this.listZoneIndex = listZoneIndex;
	}

	public List<String> getListHosts() {
		return listHosts;
	}

	public void setListHosts(List<String> listHosts) {
		this.listHosts = listHosts;
	}

	public List<Integer> getListPorts() {
		return listPorts;
	}

	public void setListPorts(List<Integer> listPorts) {
		this.listPorts = listPorts;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getManCount() {
		return manCount;
	}

	public void setManCount(int manCount) {
		this.manCount = manCount;
	}

	public List<Integer> getListMinBet() {
		return listMinBet;
	}

	public void setListMinBet(List<Integer> listMinBet) {
		this.listMinBet = listMinBet;
	}
	
	/**
	 * Writes to standard error in two lines, scalar fields first and then the lists, which print
	 * through their own toString or as null when unset.
	 */
	public void println(){
		System.err.println("idGame == " + idGame + " name == " + name + " smsNum == " + smsNum + " sfsSyntax == " + sfsSyntax + " addMoney == " + addMoney + " manCount == " + manCount);
		System.err.println("listZones == " + listZones + " listHosts == " + listHosts + " listPorts == " + listPorts + " listMoneys == " + listMoneys + " listMinBet == " + listMinBet);
	}
	
}
