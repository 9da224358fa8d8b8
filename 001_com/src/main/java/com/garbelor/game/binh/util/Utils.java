/*
 * Maps server seat numbers to screen seats for a Binh table, parses JSON strings from the server
 * into player card data, head-to-head comparison results and end-of-match records, and turns
 * hand-type codes into display text and label styles. SetViTri writes its result into the static
 * BinhScreen.tempx and tempy and into the shared static posAligned, so callers must read those
 * fields right after calling it. Each parser builds a fresh list and returns whatever it collected
 * before any exception, so a bad entry cuts the result short instead of failing the call. The type
 * constants below are the codes matched by the two string converters and the style chooser.
 */
package com.garbelor.game.binh.util;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Các hàm tiện ích cho màn chơi Binh: vị trí người chơi, đọc dữ liệu JSON và tên loại bài.
 */
public class Utils {
	/** Ma'u bi'nh */
	public final static int TYPE_MAUTHAU = 11;
	public final static int TYPE_MAU_DI = 21;

	/**
	 * Whole-hand codes 31 to 37 are named only by convertiTypeMAUBINHToString;
	 * convertiTypeToString returns them as bare numbers.
	 */
	public final static int TYPE_MB_3SANH = 31;
	public final static int TYPE_MB_3THUNG = 32;
	public final static int TYPE_MB_6DOI = 33;
	public final static int TYPE_MB_5DOI1XAM = 34;
	public final static int TYPE_MB_DONGHOA = 35;
	public final static int TYPE_MB_SANHRONG = 36;
	public final static int TYPE_MB_SANHRONG_DONGHOA = 37;

	/** Chi 1 */
	public final static int TYPE_ZACH_CHI_1 = 12;
	public final static int TYPE_XAM_CHI_1 = 13;

	/** Normal type */
	public final static int TYPE_ZACH = 22;
	public final static int TYPE_THU = 23;
	public final static int TYPE_XAM_CHI = 24;
	public final static int TYPE_SANH = 25;
	public final static int TYPE_THUNG = 26;
	public final static int TYPE_CU_LU = 27;
	public final static int TYPE_TU_QUY = 28;

	/** ThungPhaSanh */
	public final static int TYPE_THUNG_PHA_SANH = 29;
	/**
	 * In convertiTypeToLabelStyle the THUONG variants (292, 111, 110) get textLabel_bf4, while 29
	 * and the HA variants (290, 113, 112) get textLabel_bf9.
	 */
	public final static int TYPE_THUNG_PHA_SANH_THUONG = 292;
	public final static int TYPE_THUNG_PHA_SANH_HA = 290;

	public final static int TYPE_THUNG_PHA_SANH_THUONG_GIUA = 111;
	public final static int TYPE_THUNG_PHA_SANH_HA_GIUA = 113;

	/** Tứ quý nằm ở giữa hoặc cuối */
	public final static int TYPE_TU_QUY_AT = 191;
	public final static int TYPE_TU_QUY_AT_CUOI = 116;
	public final static int TYPE_TU_QUY_AT_GIUA = 115; // Tứ quý nằm ở giữa
	public final static int TYPE_THUNG_PHA_SANH_THUONG_CUOI = 110;
	public final static int TYPE_THUNG_PHA_SANH_HA_CUOI = 112;

	public final static int TYPE_XAM_CHI_AT_DAU = 114;
	
	/**
	 * Mirrors the seat id last handled by SetViTri (1 to 4); an id outside that range leaves the
	 * previous value in place.
	 */
	public static int posAligned = 1;

	/**
	 * Seat coordinates are fixed: seat 1 at (580, 50), seat 2 at (1130, 300), seat 3 at (580,
	 * 540), seat 4 at (10, 300). For example, id 2 in zone 3 gives tempx 1130 and tempy 310.
	 */
	public static void SetViTri(int id, BinhScreen binhScreen) {
		int tempH = 0;
		// Zone 3 raises every seat by 10 on y; other zones add nothing.
		if (BoardInfo.idZone == 3) {
			tempH = 10;
		}
		switch (id) {
			case 1:
				// Nguoi dang choi
				BinhScreen.tempx = 580;
				BinhScreen.tempy = tempH + 50;
				posAligned = 1;
				break;
			case 2:
				// Nguoi choi so 2 ben phia tay phai
				BinhScreen.tempx = 1130;
				BinhScreen.tempy = tempH + 300;
				posAligned = 2;
				break;
			case 3:
				// Nguoi choi so 3 ben phia tren
				BinhScreen.tempx = 580;
				BinhScreen.tempy = tempH + 540;
				posAligned = 3;
				break;
			case 4:
				// Nguoi choi so 4 ben phia tay trai
				BinhScreen.tempx = 10;
				BinhScreen.tempy = tempH + 300;
				posAligned = 4;
				break;
			default:
				break;
		}
	}

	/**
	 * Turns the raw offset vitri minus screen.biendo into a screen seat from 1 to 4, using the
	 * player count, isChauria and the local player's position. Offsets that a branch does not list
	 * are returned unchanged, so the result can be the raw difference. Example: four players,
	 * vitri 5 and biendo 7 give -2, which maps to seat 2.
	 */
	public static int setIndexInScreen(int vitri, BinhScreen screen) {
		int temp = vitri - screen.biendo;
		// With three players and isChauria off, position 1 uses the full -3..0 table, position 2
		// remaps only 0 to 3, and position 3 maps -1 to 2 and 0 to 3. Any other position leaves
		// temp as it is. Example: position 3 with vitri equal to biendo minus 1 returns 2.
		if (BinhScreen.mListPlayer.size() == 3) {
			if (!BinhScreen.isChauria) {
				if (screen.getMyPos() == 1) {
					switch (temp) {
						case -3: // Vi tri dau tien
							temp = 1;
							break;
						case -2:
							temp = 2;
							break;
						case -1:
							temp = 3;
							break;
						case 0: // Vi tri cuoi cung
							temp = 4;
							break;
						default:
							break;
					}
				} 
				else if (screen.getMyPos() == 2) {
					switch (temp) {
						case 0:
							temp = 3;
							break;
						default:
							break;
					}
				} 
				else if (screen.getMyPos() == 3) {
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
			} 
			else {
				switch (temp) {
					case -3: // Vi tri dau tien
						temp = 1;
						break;
					case -2:
						temp = 2;
						break;
					case -1:
						temp = 3;
						break;
					case 0: // Vi tri cuoi cung
						temp = 4;
						break;
					default:
						break;
				}
			}
		}
		else if (BinhScreen.mListPlayer.size() == 2) {
			if (!BinhScreen.isChauria) {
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
				} 
				else {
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
			} 
			else {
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
			}
		} 
		else {
			switch (temp) {
				case -3: // Vi tri dau tien
					temp = 1;
					break;
				case -2:
					temp = 2;
					break;
				case -1:
					temp = 3;
					break;
				case 0: // Vi tri cuoi cung
					temp = 4;
					break;
				default:
					break;
			}
		}
		return temp;
	}

	/**
	 * Expects a JSON array of objects with index, sfsId, cardListType and a comma-separated
	 * cardlist. cardListType 2 also reads a comma list from typeCard, and 1 reads maubinh. 0 only
	 * logs, and any other value reads nothing more. maubinh stays 0 and the type list stays empty
	 * whenever they are not read. Example: cardlist "3,15,27" becomes [3, 15, 27].
	 */
	public static List<BinhPlayerData> getDataPlayerFromString(String data) {
		List<BinhPlayerData> dataPl = new ArrayList<BinhPlayerData>();
		try {
			JSONArray arrayDataPlayer = new JSONArray(data);
			for (int i = 0; i < arrayDataPlayer.length(); i++) {
				int maubinh = 0;
				JSONObject obj = arrayDataPlayer.getJSONObject(i);
				int index = obj.getInt("index");
				int sfsID = obj.getInt("sfsId");
				int cardTypeList = obj.getInt("cardListType");
				List<Integer> listCard = new ArrayList<Integer>();
				String cardList = obj.getString("cardlist");
				// Integer.parseInt throws on an empty item or one with spaces, for example from a
				// trailing comma. That ends the whole loop, and only the players already added are
				// returned.
				String[] cardArr = cardList.split(",");
				for (int j = 0; j < cardArr.length; j++) {
					listCard.add(Integer.parseInt(cardArr[j]));
				}
				List<Integer> listTypeCard = new ArrayList<Integer>();
				if (cardTypeList == 2) {
					String typeCard = obj.getString("typeCard");
					String[] strArray = typeCard.split(",");
					for (int j = 0; j < strArray.length; j++) {
						listTypeCard.add(Integer.parseInt(strArray[j]));
					}
				} else if (cardTypeList == 1) {
					maubinh = obj.getInt("maubinh");
				} else if (cardTypeList == 0) {
					System.out.println("Binh Lủng");
				}
				BinhPlayerData plData = new BinhPlayerData(index, sfsID, cardTypeList, maubinh, listTypeCard, listCard);
				dataPl.add(plData);
			}
			return dataPl;
		} catch (Exception e) {
			e.printStackTrace();
			return dataPl;
		}
	}

	/**
	 * Each object gives the pair idx1 and idx2, plus soChi as a comma list of per-chi results; for
	 * example "1,-1,2" becomes [1, -1, 2]. Any failure prints a message and returns only the pairs
	 * already parsed.
	 */
	public static List<DataCompare> getDataCompareFromString(String data) {
		List<DataCompare> listCompare = new ArrayList<DataCompare>();
		try {
			JSONArray arrayCompare = new JSONArray(data);
			for (int i = 0; i < arrayCompare.length(); i++) {
				JSONObject obj = arrayCompare.getJSONObject(i);
				DataCompare pl = new DataCompare();
				pl.setId1(obj.getInt("idx1"));
				pl.setId2(obj.getInt("idx2"));

				List<Integer> listChiResult = new ArrayList<Integer>();
				String[] arrStr = obj.getString("soChi").split(",");
				for (int j = 0; j < arrStr.length; j++) {
					listChiResult.add(Integer.parseInt(arrStr[j]));
				}
				pl.setListResult(listChiResult);
				listCompare.add(pl);
			}
			return listCompare;
		} catch (Exception e) {
			System.out.println("Chỉ là nó binh lủng, nên ko có cái này thui, No Bờ Rốp Lâm");
			return listCompare;
		}
	}

	/**
	 * Reads index, brabezoId, sfsId, money as a double and desc, then fills the name from the
	 * screen's player with that sfsId. Any exception, including one from the name lookup, stops
	 * the loop and returns only the entries already added.
	 */
	public static ArrayList<EndMatchInfo> getDataUserEndFromString(BinhScreen screen, String data) {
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

				// The id is read back from the object, so this line must stay after setSfsId.
				endMatchInfo.setName(screen.findPlayerById(endMatchInfo.getSfsId()).getName());
				listEndMatchInfo.add(endMatchInfo);
			}
			return listEndMatchInfo;
		} catch (Exception e) {
			System.out.println("Chỉ là nó binh lủng, nên ko có cái này thui, No Bờ Rốp Lâm");
			return listEndMatchInfo;
		}
	}

	/**
	 * Only codes 31 to 37 get a name; any other code comes back as its number in text, for example
	 * 99 gives "99".
	 */
	public static String convertiTypeMAUBINHToString(int iType) {
		String temp = "";
		switch (iType) {
			case TYPE_MB_3SANH:
				temp = "3 SẢNH";
				break;
			case TYPE_MB_3THUNG:
				temp = "3 THÙNG";
				break;
			case TYPE_MB_6DOI:
				temp = "6 ĐÔI";
				break;
			case TYPE_MB_5DOI1XAM:
				temp = "5 ĐÔI 1 XÁM";
				break;
			case TYPE_MB_DONGHOA:
				temp = "ĐỒNG HOA";
				break;
			case TYPE_MB_SANHRONG:
				temp = "SẢNH RỒNG";
				break;
			case TYPE_MB_SANHRONG_DONGHOA:
				temp = "SẢNH RỒNG ĐỒNG HOA";
				break;
			default:
				temp = iType + "";
				break;
		}
		return temp;
	}

	/**
	 * Sorts codes into four label styles. The default is the same textLabel_bf9 as the last group,
	 * so unlisted codes such as TYPE_MAUTHAU, TYPE_MAU_DI and TYPE_TU_QUY_AT look the same as a
	 * straight.
	 */
	public static Label.LabelStyle convertiTypeToLabelStyle(int iType) {
		Label.LabelStyle labelStyle;
		switch (iType) {
			case TYPE_ZACH_CHI_1: // Zach
			case TYPE_XAM_CHI_1: // Xam
			case TYPE_ZACH: // Zach
			case TYPE_THUNG: // Thùng
			case TYPE_MB_DONGHOA: // Đồng hoa
			case TYPE_MB_3SANH: // 3 sanh
				labelStyle = Utility.textLabel_bf0;
				break;
			case TYPE_THU: // Thu
			case TYPE_CU_LU: // Cu lu
			case TYPE_MB_SANHRONG: // Sanh rong
			case TYPE_MB_3THUNG: // 3 Thung
				labelStyle = Utility.textLabel_bf2;
				break;
			case TYPE_TU_QUY: // Tu quy
			case TYPE_XAM_CHI: // Xam
			case TYPE_MB_SANHRONG_DONGHOA: // Sanh rong dong hoa
			case TYPE_MB_6DOI: // 6 Doi
			case TYPE_TU_QUY_AT_CUOI:
			case TYPE_TU_QUY_AT_GIUA: // Tứ quý át có nằm ở giữa
			case TYPE_THUNG_PHA_SANH_THUONG: // Thùng phá sảnh
			case TYPE_THUNG_PHA_SANH_THUONG_GIUA: //Thùng phá sảnh
			case TYPE_THUNG_PHA_SANH_THUONG_CUOI:
			case TYPE_XAM_CHI_AT_DAU:
				labelStyle = Utility.textLabel_bf4;
				break;
			case TYPE_THUNG_PHA_SANH: // Thùng phá sảnh
			case TYPE_THUNG_PHA_SANH_HA_CUOI: // Thùng phá sảnh
			case TYPE_THUNG_PHA_SANH_HA_GIUA: // Thùng phá sảnh
			case TYPE_SANH: // Sảnh
			case TYPE_THUNG_PHA_SANH_HA: // Thùng phá sảnh
			case TYPE_MB_5DOI1XAM: // 5 doi 1 xam
				labelStyle = Utility.textLabel_bf9;
				break;
			default:
				labelStyle = Utility.textLabel_bf9;
				break;
		}
		return labelStyle;
	}

	/**
	 * All seven straight-flush variants give the same "THÙNG PHÁ SẢNH", so the text does not show
	 * the variant's position. Codes 31 to 37 are not matched here and come back as numbers, for
	 * example 33 gives "33".
	 */
	public static String convertiTypeToString(int iType) {
		String temp;
		switch (iType) {
			case TYPE_MAUTHAU:
				temp = "MẬU THẦU";
				break;
			case TYPE_ZACH_CHI_1:
				temp = "ZACH CHI 1";
				break;
			case TYPE_XAM_CHI_1:
				temp = "XÁM CHI 1";
				break;
			case TYPE_MAU_DI:
				temp = "MẬU DĨ";
				break;
			case TYPE_ZACH:
				temp = "ZACH";
				break;
			case TYPE_THU:
				temp = "THÚ";
				break;
			case TYPE_XAM_CHI:
				temp = "XÁM CHI";
				break;
			case TYPE_SANH:
				temp = "SẢNH";
				break;
			case TYPE_THUNG:
				temp = "THÙNG";
				break;
			case TYPE_CU_LU:
				temp = "CÙ LŨ";
				break;
			case TYPE_TU_QUY:
				temp = "TỨ QUÝ";
				break;
			case TYPE_THUNG_PHA_SANH:
				temp = "THÙNG PHÁ SẢNH";
				break;
			case TYPE_THUNG_PHA_SANH_THUONG:
				temp = "THÙNG PHÁ SẢNH";
				break;
			case TYPE_THUNG_PHA_SANH_THUONG_CUOI:
				temp = "THÙNG PHÁ SẢNH";
				break;
			case TYPE_THUNG_PHA_SANH_THUONG_GIUA:
				temp = "THÙNG PHÁ SẢNH";
				break;
			case TYPE_THUNG_PHA_SANH_HA_CUOI:
				temp = "THÙNG PHÁ SẢNH";
				break;
			case TYPE_THUNG_PHA_SANH_HA_GIUA:
				temp = "THÙNG PHÁ SẢNH";
				break;
			case TYPE_THUNG_PHA_SANH_HA:
				temp = "THÙNG PHÁ SẢNH";
				break;
			case TYPE_TU_QUY_AT:
				temp = "TỨ QUÝ ÁT";
				break;
			case TYPE_XAM_CHI_AT_DAU:
				temp = "XÁM CHI ÁT ĐẦU";
				break;
			case TYPE_TU_QUY_AT_CUOI:
				temp = "TỨ QUÝ ÁT CUỐI";
				break;
			case TYPE_TU_QUY_AT_GIUA:
				temp = "TỨ QUÝ ÁT GIỮA";
				break;
			default:
				temp = iType + "";
				break;
		}
		return temp;
	}
}
