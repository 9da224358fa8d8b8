/*
 * Maps server seat numbers to the four on-screen seats of the Tala table, turns those seats into
 * fixed pixel positions, and checks a laid-down meld string against the hand. setIndexInScreen is
 * the hub: the coordinate getters call it first and then switch on its 1–4 result. SetViTri takes
 * an already mapped seat and writes its result into the static TalaScreen.tempx/tempy and
 * posAligned, so callers must read those right after calling it. removeCard updates the screen's
 * meld lists and the player's eaten cards as a side effect of returning the reduced hand.
 */
package com.garbelor.game.tala.util;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garbelor.data.BoardInfo;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.utils.Utility;

import java.util.ArrayList;

public class Utils {

	/**
	 * Last seat side chosen by SetViTri (1 to 4). It is static and shared, and it keeps its
	 * previous value when SetViTri gets an id outside 1 to 4.
	 */
	public static int posAligned = 1;

	/**
	 * Returns {x, y} for showing a seat's laid melds. Seat 1 gets (525, 205) only when isChauria
	 * is false; seat 1 with isChauria true, and any unmatched seat, get (0, 0).
	 */
	static public float[] getToaDoShowHaPhom(int index, TalaScreen table) {
		float[] temp = new float[2];
		int i = setIndexInScreen(index, table);
		switch (i) {
		case 1:
			if (!table.isChauria) {
				temp[0] = 525;
				temp[1] = 205;
			}
			break;
		case 2:
			temp[0] = 930;
			temp[1] = 350;
			break;
		case 3:
			temp[0] = 380;
			temp[1] = 590;
			break;
		case 4:
			temp[0] = 100;
			temp[1] = 350;
			break;
		}
		return temp;
	}

	/**
	 * Returns {x, y} for a seat's score. An unmapped seat gets (-500, -500), which places it off
	 * screen, and a line is logged to stderr.
	 */
	static public float[] getToaDoDiemUser(int index, TalaScreen table) {
		float[] temp = new float[2];
		int i = setIndexInScreen(index, table);
		System.out.println("getToaDoDiemUser   index == " + index + "      i   == " + i);
		switch (i) {
		case 1:
			temp[0] = 150;
			temp[1] = 190;
			break;
		case 2:
			temp[0] = 1120;
			temp[1] = 500;
			break;
		case 3:
			temp[0] = 725;
			temp[1] = 660;
			break;
		case 4:
			temp[0] = 150;
			temp[1] = 500;
			break;
		default:
			temp[0] = -500;
			temp[1] = -500;
			System.err.println(
					"getToaDoDiemUser =========================================                    getToaDoDiemUser");
			break;
		}
		return temp;
	}

	/**
	 * Expects a seat already mapped to 1–4. In zone 3 every y is raised by 10, so seat 3 gives
	 * (580, 550); any other id changes nothing.
	 */
	static public void SetViTri(int id, TalaScreen table) {
		int tempH = 0;
		if (BoardInfo.idZone == 3)
			tempH = 10;
		switch (id) {
		case 1:
			TalaScreen.tempx = 580;
			TalaScreen.tempy = tempH + 50;
			posAligned = 1;
			break;
		case 2:
			TalaScreen.tempx = 1130;
			TalaScreen.tempy = tempH + 335;
			posAligned = 2;
			break;
		case 3:
			TalaScreen.tempx = 580;
			TalaScreen.tempy = tempH + 540;
			posAligned = 3;
			break;
		case 4:
			TalaScreen.tempx = 10;
			TalaScreen.tempy = tempH + 335;
			posAligned = 4;
			break;
		default:
			break;
		}
	}

	/**
	 * Converts a server position into a screen seat by subtracting the screen's offset biendo and
	 * remapping the difference by player count, isChauria and own position. Example: three
	 * players, isChauria false, own position 1, vitri 2 and biendo 4 give -2, which maps to seat
	 * 2. Differences with no matching case pass through unchanged, so a caller may receive values
	 * outside 1 to 4.
	 */
	public static int setIndexInScreen(int vitri, TalaScreen screen) {

		int temp = vitri - screen.biendo;

		if (screen.mListPlayer.size() == 3) {
			if (!screen.isChauria) {
				if (screen.getMyPos() == 1) {
					switch (temp) {
					case -3:
						temp = 1;
						break;
					case -2:
						temp = 2;
						break;
					case -1:
						temp = 3;
						break;
					case 0:
						temp = 4;
						break;
					default:
						break;
					}
				} else if (screen.getMyPos() == 2) {
					switch (temp) {
					case 0:
						temp = 3;
						break;
					default:
						break;
					}
				} else if (screen.getMyPos() == 3) {
					switch (temp) {
					case -1:
						temp = 2;
						break;
					case 0:
						temp = 3;
						break;
					default:
						break;
					}
				}
			} else
				switch (temp) {
				case -3:
					temp = 1;
					break;
				case -2:
					temp = 2;
					break;
				case -1:
					temp = 3;
					break;
				case 0:
					temp = 4;
					break;
				default:
					break;
				}
		} else if (screen.mListPlayer.size() == 2) {
			if (!screen.isChauria)
				if (screen.getMyPos() == 1) {
					switch (temp) {
					case 1:
						temp = 1;
						break;
					case 2:
						temp = 3;
						break;
					default:
						break;
					}
				} else {
					switch (temp) {
					case 0:
						temp = 3;
						break;
					case 1:
						temp = 1;
						break;
					case 2:
						temp = 3;
						break;
					default:
						break;
					}
				}
			else
				switch (temp) {
				case 1:
					temp = 1;
					break;
				case 2:
					temp = 3;
					break;
				default:
					break;
				}
		} else {
			// Any player count other than 2 or 3 uses the same table as the three-player isChauria
			// case: -3..0 becomes 1..4.
			switch (temp) {
			case -3:
				temp = 1;
				break;
			case -2:
				temp = 2;
				break;
			case -1:
				temp = 3;
				break;
			case 0:
				temp = 4;
				break;
			default:
				break;
			}
		}

		return temp;
	}

	/**
	 * Wraps the given image in an animated frame 8 pixels larger in each direction and shifted by
	 * 4, which centers it. An image at (100, 200) sized 50×70 gets a frame at (96, 196) sized
	 * 58×78. The caller must add the returned frame to a parent.
	 */
	static public Image getRunPoket(TalaScreen talaScreen, Image imageRunBoard) {
		Image bound_card = Utility.getAnimation("Image/bound_card", 5, 2, 0.05f, true);
		bound_card.setWidth(imageRunBoard.getWidth() + 8);
		bound_card.setHeight(imageRunBoard.getHeight() + 8);
		bound_card.setX(imageRunBoard.getX() - 4);
		bound_card.setY(imageRunBoard.getY() - 4);
		return bound_card;
	}

	/**
	 * 
	 * @param combine
	 *            phom ha len
	 * @param listcard
	 *            List card trong tay nguoi ha
	 */
	public static ArrayList<Integer> removeCard(String combine, ArrayList<Integer> listcard, TalaScreen tala) {
		// Groups in combine are split by '-' and cards by ','. The method works on a clone, so
		// removing cards does not disturb the loop over listcard. Example: combine "3,4,5" with
		// hand [3,4,9] returns [9] and records [5] as eaten, because 5 is in the meld but not in
		// the hand.
		int size = combine.split("-").length;
		// Records how many groups the local player laid down, keyed by myPosition.
		tala.tablePhomCount.put(tala.myPosition, size);
		ArrayList<Integer> listcardtemp = (ArrayList<Integer>) listcard.clone();
		if (size == 1) {

			ArrayList<Integer> temp1 = new ArrayList<Integer>();
			String[] arr1 = combine.split(",");
			for (int i = 0; i < arr1.length; i++) {
				temp1.add(Integer.parseInt(arr1[i]));
			}
			// Clears the old list object before replacing it, so any other holder of that list
			// also sees it emptied.
			tala.MyPhom1.clear();
			tala.MyPhom1 = temp1;
			tala.MyPhom1Temp.setmPhom(tala.MyPhom1);
			ArrayList<Integer> cardAn = new ArrayList<>();
			for (int i = 0; i < listcard.size(); i++) {

				for (int j = 0; j < temp1.size(); j++) {
					// Passing the Integer object calls remove(Object), which drops the first card
					// with that value rather than the element at that index. A meld card missing
					// from the hand is added to cardAn only once.
					if (listcard.get(i) == temp1.get(j))
						listcardtemp.remove(temp1.get(j));
					else if (!listcard.contains(temp1.get(j)) && !cardAn.contains(temp1.get(j))) {
						cardAn.add(temp1.get(j));
					}
				}

			}
			tala.findPlayerById(tala.myId).setArrayCardEatAll(cardAn);
			return listcardtemp;
		} else {
			ArrayList<Integer> temp1 = new ArrayList<Integer>();
			// Only groups 0 and 1 are read in this branch.
			String[] arr1 = combine.split("-")[0].split(",");
			ArrayList<Integer> temp2 = new ArrayList<Integer>();
			String[] arr2 = combine.split("-")[1].split(",");
			tala.MyPhom1.clear();
			// temp1 is filled below after being assigned, which works because MyPhom1 refers to
			// the same list object.
			tala.MyPhom1 = temp1;
			tala.MyPhom1Temp.setmPhom(tala.MyPhom1);

			tala.MyPhom2.clear();
			tala.MyPhom2 = temp2;
			tala.MyPhom2Temp.setmPhom(tala.MyPhom2);

			ArrayList<Integer> cardAn = new ArrayList<>();
			for (int i = 0; i < arr1.length; i++) {
				temp1.add(Integer.parseInt(arr1[i]));
			}
			for (int i = 0; i < arr2.length; i++) {
				temp2.add(Integer.parseInt(arr2[i]));
			}
			// remove card tren bo ha
			for (int i = 0; i < listcard.size(); i++) {
				for (int j = 0; j < temp1.size(); j++) {

					if (listcard.get(i) == temp1.get(j))
						listcardtemp.remove(temp1.get(j));
					else if (!listcard.contains(temp1.get(j)) && !cardAn.contains(temp1.get(j))) {
						cardAn.add(temp1.get(j));
					}
				}
			}

			System.out.println("size " + listcard.size());
			for (int i = 0; i < listcard.size(); i++) {
				for (int j = 0; j < temp2.size(); j++) {

					if (listcard.get(i) == temp2.get(j))
						listcardtemp.remove(temp2.get(j));
					else if (!listcard.contains(temp2.get(j)) && !cardAn.contains(temp2.get(j))) {
						cardAn.add(temp2.get(j));
					}
				}

			}
			// cardAn holds meld cards from both groups that were not in the hand, with no repeats.
			tala.findPlayerById(tala.myId).setArrayCardEatAll(cardAn);
			return listcardtemp;
		}
	}
}
