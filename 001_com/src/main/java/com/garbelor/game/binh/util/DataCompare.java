package com.garbelor.game.binh.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The comparison of two hands chi by chi: id1 is the viewer's sfsId, id2 the opponent's. Each
 * entry of listResult is 1 when id1 won that chi, 0 when id1 lost it, 2 for a tie.
 */
public class DataCompare {
	private int id1;
	private int id2;
	private List<Integer> listResult = new ArrayList<Integer>();

	public int getId1() {
		return id1;
	}

	public void setId1(int id1) {
		this.id1 = id1;
	}

	public int getId2() {
		return id2;
	}

	public void setId2(int id2) {
		this.id2 = id2;
	}

	public List<Integer> getListResult() {
		return listResult;
	}

	public void setListResult(List<Integer> listResult) {
		this.listResult = listResult;
	}
}
