/*
 * Helpers for the game screens: placing a seat's panel, turning a server seat number into an
 * on-screen slot, framing an image with a looping animation, and reading end-of-match results from
 * JSON text or a binary DataInputStream. SetViTri writes the static fields SamScreen.tempx,
 * SamScreen.tempy and posAligned instead of returning a value, so callers read those right after
 * calling it. The parsers catch their own errors and return whatever they filled in.
 */
package com.garbelor.game.sam.util;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.utils.Utility;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
	/**
	 * Set by SetViTri to the seat id it handled, 1 to 5; starts at 1.
	 */
	public static int posAligned = 1;

	/**
	 * Ids outside 1 to 5 change nothing, and zone 3 lifts every y by 10. Seat 4 mirrors seat 3
	 * about the screen centre: it subtracts the panel width so its right edge sits 90 left of
	 * centre, while seat 3's left edge sits 90 right of it.
	 */
	public static   void SetViTri(int id, SamScreen samScreen) {
		int tempH = 0;
		if (BoardInfo.idZone == 3) {
			tempH = 10;
		}
		switch (id) {
		case 1:
			SamScreen.tempx = 580;
			SamScreen.tempy = tempH + 50;
			posAligned = 1;
			break;
		case 2:
			SamScreen.tempx = 1130;
			SamScreen.tempy = tempH + 220;
			posAligned = 2;
			break;
		case 3:
			SamScreen.tempx = Constant.SCREEN_WIDTH/2 + 90;
			SamScreen.tempy = tempH + 510;
			posAligned = 3;
			break;
		case 4:
			SamScreen.tempx = Constant.SCREEN_WIDTH/2 - 90 - samScreen.imaBgUser.getWidth();
			SamScreen.tempy = tempH + 510 ;
			posAligned = 4;
			break;
		case 5:
			SamScreen.tempx = 10;
			SamScreen.tempy = tempH + 220;
			posAligned = 5;
			break;
		}

	}

	/**
	 * Starts from vitri minus samScreen.biendo and remaps that offset by player count, isChauria
	 * and getMyPos; offsets that no case names pass through unchanged. E.g. with three players,
	 * isChauria false and my position 2, an offset of -1 becomes 4.
	 */
	public static int setIndexInScreen(int vitri, SamScreen samScreen) {

		int temp = vitri - samScreen.biendo;

		if (samScreen.mListPlayer.size() == 3 ) {
			if (!samScreen.isChauria) {
				if (samScreen.getMyPos() == 1) {
					switch (temp) {
					case 1:
						temp = 1;
						break;
					case 2:
						temp = 3;
						break;
					case 3:
						temp = 4;
						break;
					}
				} else if (samScreen.getMyPos() == 2) {
					switch (temp) {
					case -1:
						temp = 4;
						break;
					case 0:
						temp = 4;
						break;
					case 2:
						temp = 3;
						break;
					}
				} else if (samScreen.getMyPos() == 3) {
					switch (temp) {
					case -1:
						temp = 3;
						break;
					case 0:
						temp = 4;
						break;
					}
				}
			} else {
				switch (temp) {
				case 1:
					temp = 1;
					break;
				case 2:
					temp = 3;
					break;
				case 3:
					temp = 4;
					break;
				}
			}
		} else if (samScreen.mListPlayer.size() == 4) {
			if (!samScreen.isChauria) {
				if (samScreen.getMyPos() == 2) {
					switch (temp) {
					case 0:
						temp = 4;
						break;
					}
				} else if (samScreen.getMyPos() == 3) {
					switch (temp) {
					case -1:
						temp = 3;
						break;
					case 0:
						temp = 4;
						break;
					}
				} else if (samScreen.getMyPos() == 4) {
					switch (temp) {
					case -2:
						temp = 2;
						break;
					case -1:
						temp = 3;
						break;
					case 0:
						temp = 4;
						break;
					}
				}
			} else {
				switch (temp) {
				case 1:
					temp = 1;
					break;
				case 2:
					temp = 2;
					break;
				case 3:
					temp = 3;
					break;
				case 4:
					temp = 4;
					break;
				}
			}

		} else if (samScreen.mListPlayer.size() == 2) {
			if (!samScreen.isChauria) {
				if (samScreen.getMyPos() == 1) {
					switch (temp) {
					case 2:
						temp = 4;
						break;
					}
				} else {
					switch (temp) {
					case 0:
						temp = 4;
						break;
					}
				}
			} else {
				switch (temp) {
				case 1:
					temp = 1;
					break;
				case 2:
					temp = 4;
					break;
				}
			}
		} else {
			// Any player count other than 2, 3 or 4 maps offsets -4 to 0 onto slots 1 to 5.
			switch (temp) {
			case -4:
				temp = 1;
				break;
			case -3:
				temp = 2;
				break;
			case -2:
				temp = 3;
				break;
			case -1:
				temp = 4;
				break;
			case 0:
				temp = 5;
				break;
			}
		}
		return temp;
	}

	/**
	 * The frame is 8 larger in each dimension and shifted by 4, leaving a 4-unit border on every
	 * side of imageRunBoard.
	 */
	public static Image getRunPoket(SamScreen samScreen, Image imageRunBoard) {
		Image bound_card = Utility.getAnimation("Image/bound_card", 5, 2, 0.05f, true);
		bound_card.setWidth(imageRunBoard.getWidth()+8);
		bound_card.setHeight(imageRunBoard.getHeight()+8);
		bound_card.setX(imageRunBoard.getX() - 4 );
		bound_card.setY(imageRunBoard.getY() - 4 );

		return bound_card;
	}

	/**
	 * The list is created outside the try, so on any failure (bad JSON, a missing key, a failed
	 * player lookup) the entries parsed before it are still returned.
	 */
	public static  ArrayList<EndMatchInfo> getDataUserEndFromString(BinhScreen screen, String data) {

		ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
		
		try {
			JSONArray arrayCompare = new JSONArray(data);
			for (int i = 0; i < arrayCompare.length(); i++) {
				JSONObject obj = arrayCompare.getJSONObject(i);
				EndMatchInfo endMatchInfo = new EndMatchInfo();
				
				endMatchInfo.setIndex(obj.getInt("index"));
				endMatchInfo.setIdBrabezo(obj.getInt("brabezoId"));
				endMatchInfo.setSfsId(obj.getInt("sfsId"));
				endMatchInfo.setMoneyChange(obj.getDouble("money"));
				endMatchInfo.setDescription(obj.getString("desc"));

				// The name comes from the screen's player lookup by sfsId, not from the JSON.
				endMatchInfo.setName(screen.findPlayerById(endMatchInfo.getSfsId()).getName());

			listEndMatchInfo.add(endMatchInfo);
			}

			return listEndMatchInfo;
		} catch (Exception e) {
			System.out.println("Chỉ là nó binh lủng, nên ko có cái này thui, No Bờ Rốp Lâm");
		}

		return listEndMatchInfo;
	}

	/**
	 * Reads an int, an int and a modified-UTF-8 string in that order, which must match the
	 * sender's layout. On IOException, the fields not yet read stay unset by this method.
	 */
	public static EndMatchInfoEndData parseBarrCardEnd(DataInputStream dis) {
		EndMatchInfoEndData endMatchInfoEndData = new EndMatchInfoEndData();

		try {
			endMatchInfoEndData.setLengByte(dis.readInt());
			endMatchInfoEndData.setSfsId(dis.readInt());
			endMatchInfoEndData.setCardList(dis.readUTF());

			System.out.println("id == " + endMatchInfoEndData.getSfsId() + "  Card == " + endMatchInfoEndData.getCardList());

		} catch (IOException e) {
			e.printStackTrace();
		}

		return endMatchInfoEndData;
	}

	/**
	 * Field order is int length, index, exp, sfsId, UTF name, double money change, then UTF
	 * description. An IOException leaves the later fields unset by this method.
	 */
	public static EndMatchInfo parseBarrData(DataInputStream dis) {
		EndMatchInfo endMatchInfo = new EndMatchInfo();

		try {
			endMatchInfo.setLengByte(dis.readInt());
			endMatchInfo.setIndex(dis.readInt());
			endMatchInfo.setExp(dis.readInt());
			endMatchInfo.setSfsId(dis.readInt());
			endMatchInfo.setName(dis.readUTF());
			endMatchInfo.setMoneyChange(dis.readDouble());
			endMatchInfo.setDescription(dis.readUTF());

		} catch (IOException e) {
			e.printStackTrace();
		}

		return endMatchInfo;

	}

}
