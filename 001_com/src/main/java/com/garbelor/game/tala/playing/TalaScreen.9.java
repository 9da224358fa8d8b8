package com.garbelor.game.tala.playing;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.game.CardSprite;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.tala.util.Utils;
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
import java.util.Hashtable;
import java.util.List;

public class TalaScreen extends BaseScreen {

	// ---------------khai báo các biến của GameLayer ---------------------------------------------------------------------------------------
	public static int time;	// thời gian đánh bài	
	// -------------- khai báo biến thành phần trong đối tượng -----------------------------	
	private ImageButton button_An;
	public int cuoc;
	public int myId;
	private int playerIdChiabai;
	private boolean isClickBOCBAI = false, isClickANBAI = false;
	public boolean isPlaying = false;
	private SpineAnimation spine_BocBai, spine_AnBai;
	public List<Player> mListPlayer = new ArrayList<Player>();
	public boolean isChauria = false;
	// --------------- khai báo mảng tọa độ trong board game ---------------------
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<Integer>();
	
	public ArrayList<Integer> MyPhom1 = new ArrayList<Integer>();

	public ArrayList<Integer> MyPhom2 = new ArrayList<Integer>();
	
	
	public int biendo = 0;// bien chua cac nguoi ngoi chung
	private Group grSetting = new Group();
	/**
	 * Indexed by seat number; onData refills it with five zeroed slots.
	 */
	public ArrayList<float[]> listXYPoint = new ArrayList<float[]>(4); // anh luu trữ toa độ của các vị trí

	/**
	 * Keyed by one-based seat index, reset to 0 for every seat in onData.
	 */
	public Hashtable<Integer, Integer> tablHaPhom = new Hashtable<>();

	public Group groupCardInRound1 = new Group();
	public Group groupCardInRound2 = new Group();
	public Group groupCardInRound3 = new Group();
	public Group groupCardInRound4 = new Group();

	public Group groupCardAn1 = new Group();
	public Group groupCardAn2 = new Group();
	public Group groupCardAn3 = new Group();
	public Group groupCardAn4 = new Group();
	
	public Group groupCardHaPhom1 = new Group();
	public Group groupCardHaPhom2 = new Group();
	public Group groupCardHaPhom3 = new Group();
	public Group groupCardHaPhom4 = new Group();
	public Group group = new Group();

	public int vitriCardDown = 0;
	// luu phan tu la mang ID_Player ,sfsId
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	// ----------------------------------------------------------------
	public Hashtable<Integer, String> hashtableListUserName = new Hashtable<Integer, String>(); // luu ten người chơi

	// ------------khoi tao bien de su dung trong man choi ---------------
	// vi tri user tren player
	public int myPosition = -1;
	// ----------------------------------------------------------

	private int cardRemain = 0;


	// ------------------------config giao dien ---------------------------------------------------------------------------
	public static Group	tableListCardCenter;
	
	public Label lbCard_Remain;
	
	ImageButton imgPokerCenter = new ImageButton(
			new TextureRegionDrawable(Game52.atlas222.findRegion("Button/card_deck")),
			new TextureRegionDrawable(Game52.atlas222.findRegion("Button/card_deck_tap")));
	

	// danh bai
	private int userIdDiDau = 0;//neu tu lot dau tien la 0 thi` wait bac' cua 
								// may danh ti`, roi` sau day se gan la id cuoi cung


	public ArrayList<CardSprite> listCardOnHand = new ArrayList<CardSprite>();
	private ArrayList<CardSprite> listCardsChoice = new ArrayList<CardSprite>();
	public float[] posMyCardChoice = new float[2];
	public Phom MyPhom1Temp = new Phom(), MyPhom2Temp = new Phom();
	/**
	 * The card being taken, sent with the two chosen cards when the take button is pressed.
	 */
	public int idQuanAn;
	public Hashtable<Integer, Integer> tablePhomCount = new Hashtable<Integer, Integer>();

	/**
	 * When true, the take button does nothing.
	 */
	private boolean isBocMySelf = false;
	ArrayList<Integer> arrCard = new ArrayList<Integer>();

	private HeaderGamePlay table = new HeaderGamePlay();
	public TalaActions talaAction = new TalaActions(this);
	public TalaRequest request;

	// =========================== Các hàm xử lý cho Trong game  ============================

	private void moveCardInBoard(final Image img, final int posDanhBai, final int indexCard, final Image imgUp,
			boolean isMyDownCard) {

		int posTemp = Utils.setIndexInScreen(posDanhBai, this);
		float temp[] = new float[2];

		switch (posTemp) {
		case 1:
			temp[0] = posMyCardChoice[0];
			temp[1] = posMyCardChoice[1];
			break;
		case 2:
			temp[0] = 1153;
			temp[1] = 245;
			break;
		case 3:
			temp[0] = 730;
			temp[1] = 570;
			break;
		case 4:
			temp[0] = 30;
			temp[1] = 245;
			break;
		default:
			break;
		}

		// A viewer not seated at the table has no slot-1 position yet; cards fall back to the
		// bottom centre.
		if (findPlayerById(myId) == null && temp[0] == 0) {
			temp[0] = Constant.SCREEN_WIDTH / 2;
			temp[1] = 10;
		}

		
		// The local player's own discard always starts from vitriCardDown at y = 10, whatever the
		// slot.
		if (isMyDownCard) {
			temp[0] = vitriCardDown;
			temp[1] = 10;

			img.setPosition(temp[0], temp[1]);
			Action completeAction = new Action() {
				@Override
				public boolean act(float delta) {
					// Clearing the x marks the chosen-card position as consumed before the hand is
					// repainted.
					posMyCardChoice[0] = 0.0f;
					paintCardOnHand();
					return true;
				}
			};
			img.setName(String.valueOf(indexCard));
			talaAction.DownCard(img, indexCard, posDanhBai, completeAction, img);
			getGroupInRound(posDanhBai).addActor(img);
		} else {
			// The placeholder imgUp travels first; on arrival it is swapped for img at the
			// position TalaActions recorded.
			imgUp.setPosition(temp[0], temp[1]);
			Action completeAction = new Action() {
				@Override
				public boolean act(float delta) {
					img.setPosition(talaAction.tempPosCard[0], talaAction.tempPosCard[1]);

					getGroupInRound(posDanhBai).removeActor(imgUp);
					getGroupInRound(posDanhBai).addActor(img);
					boolean flag = false;
					// Gan card => combo 2 neu co
					if (isPlaying // neu dang trong luc danh
							&& myId == userIdDiDau // doi voi id hien tai.
							&& !isChauria) {
						for (int i = 0; i < IdsCardOnHand.size(); i++) {
							for (int j1 = i + 1; j1 < IdsCardOnHand.size(); j1++) {
								flag = checkAnAuto(IdsCardOnHand.get(i), IdsCardOnHand.get(j1));
								if (flag)
									break;
							}
							if (flag) {
								break;
							}
						}
						
						
						// The hand is repainted and the pair search repeated so that the pair
						// found matches the repainted hand.
						if (flag) {
							paintCardOnHand();
							for (int i = 0; i < IdsCardOnHand.size(); i++) {
								for (int j1 = i + 1; j1 < IdsCardOnHand.size(); j1++) {
									flag = checkAnAuto(IdsCardOnHand.get(i), IdsCardOnHand.get(j1));
									if (flag)
										break;
								}
								if (flag) {
									break;
								}
							}
						}
						
						
						// if co thi` an
						if (flag) {
							// Relies on listCardsChoice holding at least two cards whenever a pair
							// was found.
							ArrayList<Integer> listemp = new ArrayList<Integer>();

							for (int i_ner = 0; i_ner < listCardOnHand.size(); i_ner++) {
								if (listCardOnHand.get(i_ner).getIdCard() == listCardsChoice.get(0).getIdCard()
										|| listCardOnHand.get(i_ner).getIdCard() == listCardsChoice.get(1).getIdCard()) {
									listemp.add(i_ner);
								}
							}
							// Raised cards lift to y = 30 one after another, 0.25 s apart, e.g.
							// the second starts at 0.25 s.
							for (int i = 0; i < listemp.size(); i++) {
								listCardOnHand.get(listemp.get(i)).addAction(Actions.sequence(Actions.delay(i * 0.25f),
										Actions.moveTo(listCardOnHand.get(listemp.get(i)).getX(), 30f, 0.25f)));
							}
							setpositionBtAn();
							return true;
						}
 
						// Neu khong tu dong an bai
						return true;
					}
					// Returning true ends the completion action after a single run.
					return true;
				}
			};
			img.setName(String.valueOf(indexCard));
			talaAction.DownCard(imgUp, indexCard, posDanhBai, completeAction, img);
			getGroupInRound(posDanhBai).addActor(imgUp);
		}
		button_An.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (isClickANBAI && !isBocMySelf)// va khong boc bai
				{
					// Only the first two chosen cards are sent, together with the card being
					// taken.
					if (listCardsChoice.size() >= 2) { // neu ma lon hon 2 thi` gui ve ma 2
						ArrayList<Integer> arrCard = new ArrayList<Integer>();
						arrCard.add(listCardsChoice.get(0).getIdCard());
						arrCard.add(listCardsChoice.get(1).getIdCard());
						arrCard.add(idQuanAn);
						// The first taken set fills MyPhom1; any later one goes to MyPhom2.
						if ((MyPhom1 == null || MyPhom1.size() == 0)) {
							MyPhom1 = arrCard;
							MyPhom1Temp.setmPhom(MyPhom1);
							// indexAn 2 points at idQuanAn, the third element of arrCard.
							MyPhom1Temp.indexAn = 2;
						} else {// neu an bai ma khong ha ___________________1
							MyPhom2 = arrCard;
							MyPhom2Temp.setmPhom(MyPhom2);
							MyPhom2Temp.indexAn = 2;
						}
						request.sendAnPhom(idQuanAn, listCardsChoice.get(0).getIdCard(), listCardsChoice.get(1).getIdCard());
					} else {
						System.out.println("chi duoc dung 2 con de an bai");
					}
					// Both prompts are hidden and reset even when fewer than two cards were
					// chosen.
					spine_AnBai.setVisible(false);
					button_An.setVisible(false);
					isClickANBAI = false;
					spine_BocBai.setVisible(false);
					isClickBOCBAI = false;
				}
			}
		});
	}

	/**
	 * Returns null for any position outside 1..4; callers must pass a valid seat.
	 */
	public Group getGroupInRound(int pos) {
		Group temp = null;
		switch (pos) {
		case 1:
			temp = groupCardInRound1;
			break;
		case 2:
			temp = groupCardInRound2;
			break;
		case 3:
			temp = groupCardInRound3;
			break;
		case 4:
			temp = groupCardInRound4;
			break;
		default:
			break;
		}
		return temp;
	}

	/**
	 * Same seat mapping as getGroupInRound; null outside 1..4.
	 */
	public Group getGroupEatCard(int pos) {
		Group temp = null;
		switch (pos) {
		case 1:
			temp = groupCardAn1;
			break;
		case 2:
			temp = groupCardAn2;
			break;
		case 3:
			temp = groupCardAn3;
			break;
		case 4:
			temp = groupCardAn4;
			break;
		default:
			break;
		}
		return temp;
	}
	
	/**
	 * Same seat mapping as getGroupInRound; null outside 1..4.
	 */
	public Group getGroupHaPhom(int pos) {
		Group temp = null;
		switch (pos) {
		case 1:
			temp = groupCardHaPhom1;
			break;
		case 2:
			temp = groupCardHaPhom2;
			break;
		case 3:
			temp = groupCardHaPhom3;
			break;
		case 4:
			temp = groupCardHaPhom4;
			break;
		default:
			break;
		}
		return temp;
	}
//----------------------- kết thuc card  -----------------------



	// ---------------Khai bao cac bien su dung them -------------
	private Group groupAutoChiaBai;
	private Group groupInfo;
	private Label labelInfo;
	Group groupTimeline;
	// ====================================================== Xu ly cac response duoc goi khi co request tu server ================================================================================

	private void onDanh(ISFSObject resObj) {
		System.out.println("onDanh");
	}

	// toan bo du lieu chi tiet duoc server gui ve.
	private void onData(ISFSObject resObj) {
		// Xoa tat ca action
		groupTimeline.clear();
		spine_AnBai.setVisible(false);
		button_An.setVisible(false);
		isClickANBAI = false;
		spine_BocBai.setVisible(false);
		isClickBOCBAI = false;
		group.removeActor(imgPokerCenter);
		listXYPoint.clear();
		groupAutoChiaBai.clear();

		// Five zeroed slots so seat indexes 1..4 can be used directly, with slot 0 unused.
		for (int i = 0; i < 5; i++) {
			float temp[] = new float[2];
			temp[0] = 0;
			temp[1] = 0;
			listXYPoint.add(temp);
		}

		System.out.println("KSon...");
		resetGame();
		removeRunline();

		mListPlayer.clear();

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		int uType;

		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			// Fields of "g" are read strictly in wire order; the skipped boolean, int and double
			// must stay read to keep later fields aligned.
			if (keys.get(k).equals("g")) {
				try {
					cuoc = dis.readInt();
					time = dis.readInt();
					dis.readBoolean();
					playerIdChiabai = dis.readInt();
					dis.readInt();
					dis.readDouble();
					String txtMoney = "";
					System.out.println("Cuoc ==== " + cuoc + "   Time == " + time);
					txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);
					table.lb_GoldTable.setText( txtMoney);
					table.lb_TimeTable.setText(time + " s");

					try {
						// A trailing optional flag: if the payload ends here the read fails and
						// isChauria keeps its previous value.
						isChauria =  dis.readBoolean();
					} catch (Exception e) {
						System.err.println("Lỗi chau riaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
					}
					if (isChauria) {
						System.out.println("van choi dang dien ra");
					}

				} catch (Exception e) {
					System.out.println("bi loi ne "+isChauria + "---- " +e.getMessage());
				}
			} else if (keys.get(k).equals("d")) {
				try {
					int size = dis.readInt();// do dai mang user
					for (int i = 0; i < size; i++) {
						// vi tri x cua tung nguoi trong phong
						System.out.println("ne " + dis.readInt());
						System.out.println("ne " + size);
						// The server value is zero-based; seats are stored one-based (1..4), while
						// biendo keeps the zero-based form for the local user.
						int index = dis.readInt() + 1;
						int exp = dis.readInt();
						int sfsId = dis.readInt();
						System.out.println("sfsId " + sfsId);
						if (myId == sfsId) {
							biendo = index - 1;
							myPosition = index;
						}
		
						// Per-seat counters are keyed by the one-based seat index and reset to 0
						// on every full data packet.
						tablePhomCount.put(index, 0);
						
						String name = dis.readUTF();
						hashtableListUserName.put(index, name);
		
						tablHaPhom.put(index, 0);
						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						uType = dis.readInt();
						int platform = dis.readInt();

						int[] item = new int[2];
						item[0] = sfsId;
						item[1] = index;

						listUID.add(item);

						Player player = new Player(index, exp, sfsId, name, uType, money, avatar, money_tour, true,
								platform);
						// While a round is running, seat data is still recorded in the tables and
						// listUID, but no Player is added, so mListPlayer can stay empty.
						if (!isPlaying) {
							mListPlayer.add(player);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}// D
		}
		// With one player, or any count outside 2..4, cardRemain keeps its earlier value; the
		// three values drop by 9 per extra player.
		if (mListPlayer.size() == 1) {}else if (mListPlayer.size() == 2) {
					cardRemain = 33;
		} else if (mListPlayer.size() == 3) {
			cardRemain = 24;
		} else if (mListPlayer.size() == 4) {
			cardRemain = 15;
		}

		// The label is created once and only its text is updated on later data packets.
		if (lbCard_Remain == null){
			lbCard_Remain = new Label(cardRemain+"", Utility.textLabel_bf0);
			lbCard_Remain.setFontScale(0.85f);
		}else
			lbCard_Remain.setText(cardRemain+"");
		
		if (mListPlayer.size() == 1) {
			if (BoardInfo.idZone != 3){
				labelInfo.setText("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè");
				group.addActor(groupInfo);
				grSetting.clear();
				if (BoardInfo.isFirstGame) {
					grSetting = Utility.createWindown.CW_Setting(TalaScreen.this);
					group.addActor(grSetting);
					BoardInfo.isFirstGame = false;
				}
			}
		} else {
			if (!isPlaying) {
				if (playerIdChiabai != myId) {
					if (mListPlayer.size() >= 3) {
						//TODO: cho lay luon
						labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
					}else 
						labelInfo.setText("Đang chờ chủ bàn!!!");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth())/2);
				} else
					labelInfo.setText("Bạn là người chia bài, Nhấn nút bắt đầu");
			}else{
				labelInfo.setText("Ván đánh đang diễn ra, vui lòng chờ kết thúc");
				// The info banner is removed 1.5 s after it is shown while a round is in progress.
				Timer.Task task = new Timer.Task() {
					@Override
					public void run() {
						group.removeActor(groupInfo);
					}
				};
				Timer timer = new Timer();
				timer.scheduleTask(task, 1.5f);
			}

			labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth())/2);
			group.addActor(groupInfo);
			addBtnChiaBai();
		}
		
		// Recentres by preferred width after the text is final, overriding the width-based
		// position set above.
		labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth())/2);
		clearUiAnData();
		tableListCardCenter.clear();
		paintData(mListPlayer);
		String txtMoney = "";
		txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);
		table.lb_GoldTable.setText( txtMoney);
		table.lb_TimeTable.setText(time + " s");
		addBtnChiaBai();
	}
}
