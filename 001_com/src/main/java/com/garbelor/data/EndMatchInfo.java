package com.garbelor.data;

/**
 * One player's line in the results of a game. Plain holder: values stay at 0 and "" until set.
 */
public class EndMatchInfo {
	private int lengByte = 0;
	private int index = 0;
	private int exp = 0;
	private int sfsId = 0;
	private int idBrabezo = 0;
	private String name = "";
	private Double moneyChange = 0.0;
	private String description = "";
	private int point = 0;

	public void setLengByte(int lengByte) {
		this.lengByte = lengByte;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getSfsId() {
		return sfsId;
	}

	public void setSfsId(int sfsId) {
		this.sfsId = sfsId;
	}

	public void setIdBrabezo(int idBrabezo) {
		this.idBrabezo = idBrabezo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getMoneyChange() {
		return moneyChange;
	}

	public void setMoneyChange(double moneyChange) {
		this.moneyChange = moneyChange;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
}
