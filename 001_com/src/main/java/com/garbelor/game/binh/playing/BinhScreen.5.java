package com.garbelor.game.binh.playing;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.game.GroupTextImage;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.binh.util.DataCompare;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BinhScreen extends BaseScreen {

	public static int timeDown;
	public static boolean isPlaying = false;
	public static List<Player> mListPlayer = new ArrayList<Player>();
	private HeaderGamePlay table;
	private Group gBT_DoiChi, gBT_SapXep, gBT_BaoMauBinh, gBT_XepLai, gBT_Xepxong;
	private boolean isReconnect;
	public boolean isAt;
	private String dsFi;
	private Group groupInforGame;
	public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));
	public Group tableListCard, groupXepXong;
	public int myId;
	private int playerIdChiabai, iTimeCount;
	public int cuoc;
	private List<DataCompare> listDataCompare = new ArrayList<DataCompare>();
	private Hashtable<Integer, GroupTextImage> hashImaBinhXong = new Hashtable<Integer, GroupTextImage>();
	public Hashtable<Integer, Label[]> listImageKQ = new Hashtable<Integer, Label[]>();
	public Hashtable<Integer, GroupTextImage[]> listImageWinLose = new Hashtable<Integer, GroupTextImage[]>();
	public Hashtable<Integer, Integer[]> listIntegerWinLose = new Hashtable<Integer, Integer[]>();
	/**
	 * Each entry holds {sfsId, 1-based seat}.
	 */
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	public ArrayList<Integer> listIdCardMySeft = new ArrayList<Integer>();
	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
	private ArrayList<Image[]> imagesListCardAllTemp52 = new ArrayList<Image[]>();// mang chua toan bo hinh anh quan bai cua ca 4 user trong ban
	public int biendo = 0;
	private Group groupKick1 = new Group();
	private Group groupKick2 = new Group();
	private Group groupKick3 = new Group();
	private Group groupKick4 = new Group();
	public BinhRequest request;
	public int myPosition = -1;
	float w5la = 425;
	private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
	// running card counter used by paintAllImageWhenDone across calls
	int x = 0;

	/**
	 * Shows the result label for row i (0 top, 1 middle, 2 bottom) of the hand keyed k. The label
	 * is anchored on the first card of that row, or on card 3 for vertical placement. Seats 1 and
	 * 3 are centered horizontally on the screen.
	 */
	private void paint_Name_Chi(int index, int k, int i) {

		float x = 0, y = 0, xBegin = 0;
		if (i == 0)
		{
			x = imagesListCardAllTemp52.get(k)[0].getX() - imagesListCardAllTemp52.get(k)[0].getWidth();
			y = imagesListCardAllTemp52.get(k)[0].getY() - 75;
			xBegin = x + (w5la - listImageKQ.get(k)[0].getWidth() ) / 2f;
		}
		else if (i == 1)
		{
			x = imagesListCardAllTemp52.get(k)[3].getX();
			y = imagesListCardAllTemp52.get(k)[3].getY() - 75;
			xBegin = x + (w5la - listImageKQ.get(k)[1].getWidth()) / 2f;
		}
		else if (i == 2)
		{
			x = imagesListCardAllTemp52.get(k)[8].getX();
			y = imagesListCardAllTemp52.get(k)[3].getY() + 75;
			xBegin = x + (w5la - listImageKQ.get(k)[2].getWidth()) / 2f;
		}
		if(listImageKQ.get(k) != null)
		{
			if (index == 1 || index == 3) {
				listImageKQ.get(k)[i].setPosition((Constant.SCREEN_WIDTH - listImageKQ.get(k)[i].getWidth()) / 2, y);

				// Seat 1 and mini mode get no animation. A stored result of 1 plays the "good"
				// animation, and any other value plays "bad".
				if (!Utility.isMini && index != 1 && listIntegerWinLose.get(index) != null) {
					if (listIntegerWinLose.get(index)[i] == 1) {
						SpineAnimation spinGood = new SpineAnimation("anim/good/good", "good", false, false, false);
						spinGood.root.setPosition((Constant.SCREEN_WIDTH - listImageKQ.get(k)[i].getWidth()) / 2, y);
						tableListCard.addActor(spinGood);
					} else {
						SpineAnimation spinBad = new SpineAnimation("anim/bad/bad", "bad", false, false, false);
						spinBad.root.setPosition((Constant.SCREEN_WIDTH - listImageKQ.get(k)[i].getWidth()) / 2, y);
						tableListCard.addActor(spinBad);
					}
				}
			} else {
				listImageKQ.get(k)[i].setPosition(xBegin, y);

				if (!Utility.isMini && index != 1 && listIntegerWinLose.get(index) != null) {
					if (listIntegerWinLose.get(index)[i] == 1) {
						SpineAnimation spinGood = new SpineAnimation("anim/good/good", "good", false, false, false);
						spinGood.root.setPosition(xBegin, y);
						tableListCard.addActor(spinGood);
					} else {
						SpineAnimation spinBad = new SpineAnimation("anim/bad/bad", "bad", false, false, false);
						spinBad.root.setPosition(xBegin, y);
						tableListCard.addActor(spinBad);
					}
				}
			}
			// Hides the previous row's label so only the newest row label stays on the table. When
			// i is 0 the index is -1; the catch absorbs that.
			try {
				tableListCard.removeActor(listImageKQ.get(k)[i - 1]);
			} catch (Exception e) {
				System.err.println("Chỉ là Null thui mà      ==  paint_Name_Chi");
			}

			listImageKQ.get(k)[i].addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 1f)));
			tableListCard.addActor(listImageKQ.get(k)[i]);
		}
	}

	public static boolean isChauria = false;

	/**
	 * Only comparisons where id1 is this user are kept, stored under the opponent's screen seat.
	 * Seat 1 is never filled, and a result other than 0 or 1 leaves that row null. A result of 1
	 * is labeled THUA on the opponent.
	 */
	private void dataCompare(List<DataCompare> listDataCompare) {
		int k = 0, size = listDataCompare.size();
		GroupTextImage temp = null;
		Integer[] winLose = null;
		if (size > 0) {
			groupInforGame.clear();
			for (int i = 0; i < size; i++)// tim xem data co chua user nao ko
			{
				if (listDataCompare.get(i).getId1() == myId) {
					int id = listDataCompare.get(i).getId2();
					Player p = findPlayerById(id);
					if (p != null) {
						k = Utils.setIndexInScreen(p.getIndex(), this);
						GroupTextImage[] co = new GroupTextImage[3];
						winLose = new Integer[3];
						for (int j = 0; j < listDataCompare.get(i).getListResult().size(); j++) {
							temp = null;
							Integer result = null;
							if (((Integer) listDataCompare.get(i).getListResult().get(j)).intValue() == 1) {
								Label _Label = new Label("THUA", Utility.textLabel_bf0);
								temp = new GroupTextImage(Game52.getMySkin().getDrawable("otheruser"), _Label, 10);
								result = 1;
							} else if (((Integer) listDataCompare.get(i).getListResult().get(j)).intValue() == 0) {
								Label _Label = new Label("THẮNG", Utility.textLabel_bf2);
								temp = new GroupTextImage(Game52.getMySkin().getDrawable("otheruser"), _Label, 10);
								result = 0;
							}

							if (temp != null && k != 1) {
								co[j] = temp;
								winLose[j] = result;
							}

						}
						listImageWinLose.put(k, co);
						listIntegerWinLose.put(k, winLose);
					}
				}
			}
		}
	}

	/**
	 * Strings of five characters or fewer are treated as carrying no entries. Any exception, such
	 * as an unknown sfsId, stops the remaining entries and is only printed.
	 */
	private void checkDataSap(String dataSap, int k) {
		try {
			if (dataSap.length() > 5) {
				JSONArray JData = new JSONArray(dataSap);
				for (int i = 0; i < JData.length(); i++) {
					Label label = null;
					JSONObject object = JData.getJSONObject(i);
					int idSFS = object.getInt("sfsId");
					Player p = findPlayerById(idSFS);
					System.err.println("idSFS =========== " + idSFS + "     myid =========== " + myId);
					if (object.getBoolean("thangcalang")) {
						System.err.println("thangcalang");
						p.isThangLang = true;
						label = new Label("THẮNG CẢ LÀNG", Utility.textLabel_bf9);
					} else if (object.getBoolean("thuacalang")) {
						System.err.println("thuacalang");
						p.isThuaLang = true;
						label = new Label("THUA CẢ LÀNG", Utility.textLabel_bf0);
					}

					if (label != null) {
						label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);
						float[] tempXY = new float[2];
						// tempx and tempy are read right after Utils.SetViTri for this seat, so
						// that call must come first.
						Utils.SetViTri(Utils.setIndexInScreen(p.getIndex(), this), this);
						tempXY[0] = tempx;
						tempXY[1] = tempy;
						Image imgBGRow = new Image(
								new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
						imgBGRow.setWidth(w5la);
						groupInforGame.addActor(imgBGRow);
						System.err.println("vi tri cua ng thang thua === " + Utils.posAligned);
						// posAligned 1 puts the panel at the bottom center. Values 2-4 place it
						// under the seat's position, right-aligned, centered or left-aligned.
						if (Utils.posAligned == 1)
						{
							imgBGRow.setPosition((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2, 10);
						} else if (Utils.posAligned == 2) {
							imgBGRow.setPosition(tempXY[0] + imaBgUser.getWidth() - imgBGRow.getWidth(),
									tempXY[1] - imgBGRow.getHeight());
						} else if (Utils.posAligned == 3) {
							imgBGRow.setPosition((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2,
									tempXY[1] - imgBGRow.getHeight());
						} else if (Utils.posAligned == 4) {
							imgBGRow.setPosition(tempXY[0], tempXY[1] - imgBGRow.getHeight());
						}

						label.setPosition(imgBGRow.getX() + (imgBGRow.getWidth() - label.getWidth()) / 2,
						imgBGRow.getY() + (imgBGRow.getHeight() - label.getHeight()) / 2 + 15);

						groupInforGame.addActor(label);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lays out one card of a 13-card hand in three fanned rows: cards 0-2 on top, 3-7 in the
	 * middle, 8-12 at the bottom. The column counter x lives in a field and carries across calls,
	 * so cards must be passed in order 0..12. For example, solabai 3 resets x to 1 and the
	 * increment makes it 2, giving column offset 0; solabai 4 then gives (3 - 2) * 72 = 72.
	 */
	private void paintAllImageWhenDone(Image image, int pos, int solabai) {

		int y = 0;
		float w5bai = 0;
		float iDo = 2.5f, iTile = 0.8f, xbegin = 0;
		// the first card of each row restarts the column counter
		if (solabai == 3 || solabai == 8 || solabai == 0)
			x = 1;
		image.setWidth(90);
		image.setHeight(120);
		// With 90-wide cards overlapping by 4/5, a five-card row spans 90 + 72 * 4 = 378.
		// paint_Name_Chi uses this to center row labels, so the 425 default applies only until
		// this has run once.
		w5la = image.getWidth() + image.getWidth() * 4 / 5 * 4;
		float w = image.getWidth() * 4 / 5;
		if (solabai < 3)
		{
			if (solabai == 0) {
				image.setRotation(iDo);
				// Rows are stacked by y offsets: the top row is 192 - 11 = 181 above the bottom
				// row, and the middle row is about 96 - 15 = 80 above it. Outer cards tilt 5
				// degrees and inner ones 2.5 to form a fan.
				y = (int) (image.getHeight() * iTile * 2 - 11);
			} else if (solabai == 1)
			{
				y = (int) (image.getHeight() * iTile * 2 - 10);
			} else if (solabai == 2)
			{
				image.setRotation(-iDo);
				y = (int) (image.getHeight() * iTile * 2 - 12);
			}
			x++;
		} else if (solabai >= 3 && solabai <= 7) {
			if (solabai == 3)
			{
				image.setRotation(iDo + 2.5f);
				y = (int) (image.getHeight() * iTile - 15.5f);
			} else if (solabai == 4)
			{
				image.setRotation(iDo);
				y = (int) (image.getHeight() * iTile - 11);
			} else if (solabai == 5)
			{
				y = (int) (image.getHeight() * iTile - 10);
			} else if (solabai == 6)
			{
				image.setRotation(-iDo);
				y = (int) (image.getHeight() * iTile - 12);
			} else if (solabai == 7)
			{
				image.setRotation(-iDo - 2.5f);
				y = (int) (image.getHeight() * iTile - 17);
			}
			x++;
		} else {
			if (solabai == 8)
			{
				image.setRotation(iDo + 2.5f);
				y = -13;
			} else if (solabai == 9)
			{
				image.setRotation(iDo);
				y = -8;
			} else if (solabai == 10)
			{
				y = -7;
			} else if (solabai == 11)
			{
				image.setRotation(-iDo);
				y = -9;
			} else if (solabai == 12)
			{
				image.setRotation(-iDo - 2.5f);
				y = -14;
			}
			x++;
		}
		float xChi1 = 0;
		// The three-card top row shifts right by one 72-px step, so it covers columns 1-3 of the
		// five-column rows below.
		if (solabai < 3)
			xChi1 =  image.getWidth() * 4 / 5;

		w5bai =  image.getWidth() * 4 / 5 * 5;
		switch (pos) {
			case 1:
				 xbegin = (Constant.SCREEN_WIDTH - w5bai) / 2;
				image.setPosition((x - 2 ) * w + xbegin + xChi1, y + 25 );
				image.setTouchable(Touchable.disabled);
				break;
			case 2:
				 xbegin = (900);
				image.setPosition((x - 2 ) * w + xbegin + xChi1, y + 250 );
				image.setTouchable(Touchable.disabled);
				break;
			case 3:
				 xbegin = (Constant.SCREEN_WIDTH - w5bai) / 2;
				image.setPosition((x - 2) * w + xbegin + xChi1, y + 375 );
				image.setTouchable(Touchable.disabled);
				break;
			case 4:
				 xbegin = 5;
				image.setPosition((x - 2) * w+ xbegin + xChi1, y + 250 );
				image.setTouchable(Touchable.disabled);
				break;

			default:
				break;
		}
	}

	private void removeLabelMoney(ArrayList<Group> lb_tienThangThuaList) {

		int size = lb_tienThangThuaList.size();
		for (int i = 0; i < size; i++) {
			removeActor(lb_tienThangThuaList.get(i));
		}
		// Clearing afterwards keeps later calls from removing the same labels again.
		lb_tienThangThuaList.clear();

	}

	public static float tempx = 0, tempy = 0;

	private void onDataResume(ISFSObject resObj) {
		resetGame();
		hashImaBinhXong.clear();
		isReconnect = true;
		byte[] b;

		mListPlayer.clear();
		DataInputStream dis;
		int itypeMB = -100;
		ByteArrayInputStream bis;
		List<String> keys = new ArrayList<String>(resObj.getKeys());// Quet ra key chua thong tin Data
		for (int k = 0; k < keys.size(); k++) {
			b = resObj.getByteArray(keys.get(k));
			bis = new ByteArrayInputStream(b);
			dis = new DataInputStream(bis);
			System.err.println("Key ==== " + keys);

			// Reads must follow the server's field order exactly. Values read into nothing still
			// advance the stream.
			if (keys.get(k).equals("g")) {
				try {
					cuoc = dis.readInt();

					double d = cuoc;
					timeDown = dis.readInt();

					Boolean.valueOf(dis.readBoolean());
					playerIdChiabai = dis.readInt();
					dis.readInt();

					Double.valueOf(dis.readDouble());

					isAt = dis.readBoolean();
					if (isAt) {

					}
					isChauria = dis.readBoolean();

					iTimeCount = dis.readInt();
					dsFi = dis.readUTF();

					String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);
					table.lb_GoldTable.setText(txtMoney);
					table.lb_TimeTable.setText(timeDown + " s");
					paintFooter(timeDown);
				} catch (Exception e) {
					System.err.println("bi loi ne barrGb ");
				}
			} else if (keys.get(k).equals("d")) {
				int index = 0;
				try {

					int size = dis.readInt();// size user
					for (int i = 0; i < size; i++) {

						// The first int per user is read only to be printed, but it still has to
						// be consumed.
						System.out.println("ne " + dis.readInt());
						System.out.println("ne " + size);
						// The server sends 0-based seats; the screen works with 1-based seats,
						// while biendo keeps the 0-based one.
						index = dis.readInt();// vi tri ngoi

						index = index + 1;// chinh lai cho dung cong thuc ve 1

						int exp = dis.readInt();// exp
						int sfsId = dis.readInt();
						// myId holds whatever value it has when this key is read; the "n" key sets
						// it.
						if (myId == sfsId) {
							biendo = index - 1;
							myPosition = index;
						}

						String name = dis.readUTF();

						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						int utype = dis.readInt();
						int plateform = dis.readInt();

						int[] item = new int[2];
						item[0] = sfsId;
						item[1] = index;
						listUID.add(item);
						Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour, false,
						plateform);
						mListPlayer.add(player);
					}

				} catch (IOException e) {
					System.err.println("bi loi ne barrP ");
					e.printStackTrace();
				}

			} else if (keys.get(k).equals("n")) {
				try {
					int index = dis.readInt();// vi tri ngoi
					index = index + 1;

					int exp = dis.readInt();// exp
					int sfsId = dis.readInt();

					int item[] = new int[2];
					item[0] = sfsId;
					item[1] = index;
					listUID.add(item);

					biendo = index - 1;
					myId = sfsId;
					myPosition = index;

					String name = dis.readUTF();

					double money = dis.readDouble();
					double money_tour = dis.readDouble();
					String avatar = dis.readUTF();
					int utype = dis.readInt();

					String dsCard = dis.readUTF();
					System.err.println("Card Resum ======= " + dsCard);

					dsCard.substring(2, dsCard.length() - 2);

					// The card list arrives bracketed, e.g. "[3, 17, 44]". The first element drops
					// its leading '[' and the last its trailing ']', giving 3, 17, 44.
					String[] tempAllCard = dsCard.split(",");
					for (int i = 0, size = tempAllCard.length; i < size; i++) {
						tempAllCard[i] = tempAllCard[i].trim();
						if (i == 0) {
							tempAllCard[i] = tempAllCard[i].substring(1);

						} else if (i == size - 1) {
							tempAllCard[i] = tempAllCard[i].substring(0, tempAllCard[i].length() - 1);

						}
						listIdCardMySeft.add(Integer.parseInt(tempAllCard[i]));
					}

					imagesListCardAllPlayer = listImagePorker(listIdCardMySeft);
					itypeMB = dis.readInt();
					 int plateform = dis.readInt();


					Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour, false, plateform);
					mListPlayer.add(player);

					isPlaying = true;
					paintCardOtherUser();
				} catch (IOException e) {

					System.err.println("bi loi ne barrU ");
					e.printStackTrace();
				}
			}
		}

		for (int i = 0; i < mListPlayer.size(); i++) {
			int indexChuyen = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(),
			this);
			Label _Label = new Label("ĐANG XẾP BÀI", Utility.textLabel_bf2);
			_Label.setFontScale(0.6f);
			// Width and height are scaled by the same 0.6 as the font so the origin lands at the
			// center of the shrunken text.
			_Label.setWidth(_Label.getWidth() * 0.6f);
			_Label.setHeight(_Label.getHeight() * 0.6f);
			_Label.setOrigin(_Label.getWidth() / 2f, _Label.getHeight() / 2f);
			GroupTextImage groupTextImage = new GroupTextImage(Game52.getMySkin().getDrawable("otheruser"), _Label, 5);
			hashImaBinhXong.put(indexChuyen, groupTextImage);
			groupXepXong.addActor(hashImaBinhXong.get(indexChuyen));
			switch (indexChuyen) {
				case 1:
					hashImaBinhXong.get(indexChuyen).setPosition(720, 50);
					break;
				case 2:
					hashImaBinhXong.get(indexChuyen).setPosition(930, 300);
					break;
				case 3:
					hashImaBinhXong.get(indexChuyen).setPosition(720, 550);
					break;
				case 4:
					hashImaBinhXong.get(indexChuyen).setPosition(135, 300);
					break;
			}
			// One such label is built per seat on resume and kept hidden until needed.
			hashImaBinhXong.get(indexChuyen).setVisible(false);
		}

		Collections.sort(mListPlayer, Player.FruitNameComparator);// xap user theo index

		System.out.println("iType =================== " + itypeMB);

		// itypeMB stays -100 when no "n" key arrived. Only -1 reopens arranging: it resends the
		// current hand and shows the arrange buttons. Every other value hides them all.
		if (itypeMB >= 0) {
			if (itypeMB == 0) {
				gBT_BaoMauBinh.setVisible(false);
				gBT_DoiChi.setVisible(false);
				gBT_SapXep.setVisible(false);
				gBT_XepLai.setVisible(false);
				gBT_Xepxong.setVisible(false);
				drapPocker(true, false);
			} else if (itypeMB == 2) {
				gBT_BaoMauBinh.setVisible(false);
				gBT_DoiChi.setVisible(false);
				gBT_SapXep.setVisible(false);
				gBT_XepLai.setVisible(false);
				gBT_Xepxong.setVisible(false);
				drapPocker(true, false);
			} else {
				gBT_BaoMauBinh.setVisible(false);
				gBT_DoiChi.setVisible(false);
				gBT_SapXep.setVisible(false);
				gBT_XepLai.setVisible(false);
				gBT_Xepxong.setVisible(false);
				drapPocker(true, false);
			}
		} else if (itypeMB == -1) {
			request.sendXepBaiXong(listIdCardMySeft, false);
			gBT_BaoMauBinh.setVisible(true);
			gBT_DoiChi.setVisible(true);
			gBT_SapXep.setVisible(true);
			gBT_XepLai.setVisible(false);
			gBT_Xepxong.setVisible(true);
			drapPocker(true, true);
		} else {
			gBT_BaoMauBinh.setVisible(false);
			gBT_DoiChi.setVisible(false);
			gBT_SapXep.setVisible(false);
			gBT_XepLai.setVisible(false);
			gBT_Xepxong.setVisible(false);
			drapPocker(true, false);
		}

		paintData(mListPlayer);

		System.out.println("DS finis =========== " + dsFi);
		// Replaces the countdown read under "g" after the footer has already been painted with
		// that value.
		timeDown = iTimeCount;

		groupKick1.clear();
		groupKick2.clear();
		groupKick3.clear();
		groupKick4.clear();

		if (isAt) {

		}

		DataMgr.getInstance().getBoardInfo();
	}
}
