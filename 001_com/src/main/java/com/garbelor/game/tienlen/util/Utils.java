/*
 * Holds helpers for the card table screens. SetViTri puts a seat's coordinates into the static
 * fields TienLenScreen.tempx and tempy and records the seat in posAligned, so later readers see
 * the last call's result. setIndexInScreen turns a server seat into a screen slot from 1 to 4.
 * getRunPoket builds an animated frame around an image. The three parse methods read end-of-match
 * results, either from a JSON array or from a binary stream in a fixed field order.
 */
package com.garbelor.game.tienlen.util;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.utils.Utility;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
	/**
	 * Shared static state, last set by SetViTri and starting at 1.
	 */
	public static int posAligned = 1;

	/**
	 * Slots 1 to 4 get fixed coordinates, and zone 3 adds 10 to y, so id 2 in zone 3 gives (1130,
	 * 310). Any other id leaves tempx, tempy and posAligned unchanged.
	 */
	public static void SetViTri(int id, TienLenScreen tienLenScreen) {
		int tempH = 0;
		if (BoardInfo.idZone == 3) {
			tempH = 10;
		}

		switch (id) {
		case 1:
			TienLenScreen.tempx = 580;
			TienLenScreen.tempy = tempH + 50;
			posAligned = 1;
			break;
		case 2:
			TienLenScreen.tempx = 1130;
			TienLenScreen.tempy = tempH + 300;
			posAligned = 2;
			break;
		case 3:
			TienLenScreen.tempx = 580;
			TienLenScreen.tempy = tempH + 540;
			posAligned = 3;
			break;
		case 4:
			TienLenScreen.tempx = 10;
			TienLenScreen.tempy = tempH + 300;
			posAligned = 4;
			break;

		default:
			break;
		}
	}

	/**
	 * temp is the seat offset by biendo, then remapped by player count, isChauria and the player's
	 * own seat. Values without a matching case pass through unchanged.
	 */
	public static int setIndexInScreen(int vitri, TienLenScreen tlscreen) {
		int temp = vitri - tlscreen.biendo;

		// With three players and isChauria set, the mapping matches the default table. Otherwise
		// it depends on getMyPos.
		if (tlscreen.mListPlayer.size() == 3) {// 3 nguoi
			if(!tlscreen.isChauria){
				if (tlscreen.getMyPos()==1) {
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
					}
				}else if (tlscreen.getMyPos()== 2) {
					switch (temp) {
					case 0:
						temp = 3;
						break;
					}
				}else if (tlscreen.getMyPos()== 3) {
					switch (temp) {
					case -1:
						temp = 2;
						break;
					case 0:
						temp = 3;
						break;
					}
				}
			}else{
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
				}
			}
			
		} else if (tlscreen.mListPlayer.size() == 2) {// 2 nguoi

			// With two players, seat 2 in the default path also maps 0 to 3. All paths map 1 to 1
			// and 2 to 3.
			if (!tlscreen.isChauria) {
				if (tlscreen.getMyPos() == 1) {
					switch (temp) {
					case 1:
						temp = 1;
						break;
					case 2:
						temp = 3;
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
				}
			}
		} else {

			// Any count other than 2 or 3 maps -3..0 to 1..4, so with vitri 1 and biendo 3, temp
			// -2 becomes 2.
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
			}
		}

		return temp;
	}

	/**
	 * The animation is 8 pixels larger than imageRunBoard and shifted 4 pixels left and down,
	 * which leaves a 4-pixel margin on each side.
	 */
	public static Image getRunPoket(TienLenScreen tienLenScreen, Image imageRunBoard) {
		Image bound_card = Utility.getAnimation("Image/bound_card", 5, 2, 0.05f, true);
		bound_card.setWidth(imageRunBoard.getWidth() + 8);
		bound_card.setHeight(imageRunBoard.getHeight() + 8);
		bound_card.setX(imageRunBoard.getX() - 4);
		bound_card.setY(imageRunBoard.getY() - 4);
		return bound_card;
	}
	
	/**
	 * Each array object supplies index, brabezoId, sfsId, money and desc, and the name comes from
	 * the screen's player lookup by sfsId. Any exception, such as bad JSON, a missing key or a
	 * failed lookup, prints a message and returns the entries parsed before it.
	 */
	public static ArrayList<EndMatchInfo> getDataUserEndFromString(BinhScreen screen, String data)
	{
		ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
		try
		{
			JSONArray arrayCompare = new JSONArray(data);
		
		
		for(int i = 0; i < arrayCompare.length(); i++){
			JSONObject obj = arrayCompare.getJSONObject(i);
			EndMatchInfo endMatchInfo = new EndMatchInfo();
			endMatchInfo.setIndex(obj.getInt("index"));
			endMatchInfo.setIdBrabezo(obj.getInt("brabezoId"));
			endMatchInfo.setSfsId(obj.getInt("sfsId"));
			endMatchInfo.setMoneyChange(obj.getDouble("money"));
			endMatchInfo.setDescription(obj.getString("desc"));
			endMatchInfo.setName(screen.findPlayerById(endMatchInfo.getSfsId()).getName());
			
			listEndMatchInfo.add(endMatchInfo);
		}
		return listEndMatchInfo;
		}
		catch (Exception e) {
			System.out.println("Chỉ là nó binh lủng, nên ko có cái này thui, No Bờ Rốp Lâm");
		}
		return listEndMatchInfo;
	}
	
	/**
	 * Reads a length int, an sfsId int, then a UTF string, and this order must match the sender.
	 * On IOException the stack trace is printed and the partly filled object is still returned.
	 */
	public static EndMatchInfoEndData parseBarrCardEnd(DataInputStream dis)
	{
		EndMatchInfoEndData endMatchInfoEndData = new EndMatchInfoEndData();
		try{
		endMatchInfoEndData.setLengByte(dis.readInt());
	
		endMatchInfoEndData.setSfsId(dis.readInt());
		endMatchInfoEndData.setCardList(dis.readUTF());
		
		System.out.println("id == " + endMatchInfoEndData.getSfsId() + "  Card == " +endMatchInfoEndData.getCardList());
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return endMatchInfoEndData;

	}
	
	/**
	 * The field order is length, index, exp and sfsId as ints, then a UTF name, a double for the
	 * money change, and a UTF description. A failure partway is handled as in parseBarrCardEnd.
	 */
	public static EndMatchInfo parseBarrData(DataInputStream dis)
	{
		EndMatchInfo endMatchInfo = new EndMatchInfo();
		try{
		endMatchInfo.setLengByte(dis.readInt());
		endMatchInfo.setIndex(dis.readInt());
		endMatchInfo.setExp(dis.readInt());
		endMatchInfo.setSfsId(dis.readInt());
		endMatchInfo.setName(dis.readUTF());
		endMatchInfo.setMoneyChange(dis.readDouble());
		
		endMatchInfo.setDescription(dis.readUTF());
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return endMatchInfo;

	}
}
