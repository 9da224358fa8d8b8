package com.garbelor.game.tala.playing;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.Player;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TalaScreen extends BaseScreen {
	public static Group tableListCardCenter;

	private Group gBT_DanhBai;
	public Group gBT_GuiBai;

	private SpineAnimation spine_BocBai, spine_AnBai;
	private ImageButton button_An;

	private int cardIdBoc;
	public int myId;
	private boolean isClickBOCBAI = false;
	private boolean isClickANBAI = false;
	private boolean isClickDANHBAI = false;
	public boolean isShowDoiPhom = false;
	public List<Player> mListPlayer = new ArrayList<Player>();
	public boolean isChauria = false;
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<>();
	public ArrayList<Integer> BK_IdsCardOnHand = new ArrayList<>();

	TalaCard p1 = null;
	TalaCard p2 = null;
	CardSprite iCardMove = null;

	private TalaShowPhom talaShowPhom;

	public int idHaPhom = 0;
	public boolean isHaPhomMySelf = false;
	private int indexHaPhom = 0;

	public Hashtable<Integer, Integer> tablHaPhom = new Hashtable<>();
	private boolean checkMom = false;
	private boolean checkHa = false;
	private int userIdHaBai = 0;
	private int posHaBai = 0;
	private Label lbAn = new Label("\u0102N", Utility.textLabel_bf9);
	private Label lbMom = new Label("M\u00d3M", Utility.textLabel_bf0);
	private Label lbDen = new Label("\u0110\u1ec0N", Utility.textLabel_bf0);
	private Label lbTai = new Label("T\u00c1I", Utility.textLabel_bf4);
	private Label lbGui = new Label("G\u1eecI", Utility.textLabel_bf4);
	public int posBocBai = 0;
	public Hashtable<Integer, TalaCard> hashtableListCard = new Hashtable<>();
	public boolean isShowBtnDanh = false;
	public int xStartMySelf = 160;
	public boolean isUMySelf = false;
	public int myPosition = -1;
	public Label lbCard_Remain;
	private int cardRemain = 0;
	private Image img_Up = new Image(img_52);
	private int userIdDiDau = 0;
	float xstart = 0;

	private ArrayList<CardSprite> listCardsChoice = new ArrayList<>();

	private ArrayList<Player> listTemp = new ArrayList<>();

	TalaDoiPhom doiPhom;
	public TalaActions talaAction = new TalaActions(this);
	TalaHaPhom haPhom;

	/**
	 * Parses phomStr as groups split by "-" and card ids split by ",", e.g. "3,4,5-10,11,12" gives
	 * two groups of three; without "-" the whole string is one group. A token that fails to parse
	 * is stored as card id 0, not skipped.
	 */
	private void addPhomHa(String phomStr, int uid) {

		List<PhomHa> ListPhom = new ArrayList<PhomHa>();
		List<List<PhomHa>> arrPhom = new ArrayList<List<PhomHa>>();

		if (idHaPhom == myId) {
			try {
				if (phomStr.contains("-")) {
					String[] phomList = phomStr.split("-");
					for (int i = 0; i < phomList.length; i++) {
						String[] phom = phomList[i].split(",");
						for (int j = 0; j < phom.length; j++) {

							int idCard = 0;
							try {
								idCard = Integer.parseInt(phom[j]);
							} catch (Exception e) {
							}

							ListPhom.add(new PhomHa(idCard, false));
						}
						arrPhom.add(ListPhom);
						ListPhom = new ArrayList<PhomHa>();
					}
				} else {
					String[] phom = phomStr.split(",");
					for (int j = 0; j < phom.length; j++) {
						int idCard = 0;

						try {
							idCard = Integer.parseInt(phom[j]);
						} catch (Exception e) {
						}
						ListPhom.add(new PhomHa(idCard, false));
					}
					arrPhom.add(ListPhom);
					ListPhom = new ArrayList<PhomHa>();
				}
			} catch (Exception ex) {

			}

		} else {
			try {
				if (phomStr.contains("-")) {
					String[] phomList = phomStr.split("-");
					for (int i = 0; i <= phomList.length; i++) {
						String[] phom = phomList[i].split(",");
						for (int j = 0; j < phom.length; j++) {

							int idCard = 0;
							try {
								idCard = Integer.parseInt(phom[j]);
							} catch (Exception e) {
							}

							ListPhom.add(new PhomHa(idCard, false));
						}
						arrPhom.add(ListPhom);
						ListPhom = new ArrayList<PhomHa>();
					}
				} else {
					String[] phom = phomStr.split(",");
					for (int j = 0; j < phom.length; j++) {
						int idCard = 0;

						try {
							idCard = Integer.parseInt(phom[j]);
						} catch (Exception e) {
						}
						ListPhom.add(new PhomHa(idCard, false));
					}
					arrPhom.add(ListPhom);
				}
			} catch (Exception e) {

			}
		}

		// Looks the player up by indexHaPhom, so the caller must set indexHaPhom before calling.
		Player playerHa = findPlayerByIndex(indexHaPhom);
		if (playerHa != null) {

			List<List<PhomHa>> arrPhomAll = playerHa.getListPhomHa();

			// A group that compares equal to one the player already holds is not added a second
			// time.
			for (int i = 0; i < arrPhom.size(); i++) {
				if (!arrPhomAll.contains(arrPhom.get(i))) {
					arrPhomAll.add(arrPhom.get(i));
				}
			}

			// When the merge leaves exactly three groups, the first one is dropped.
			if (arrPhomAll.size() == 3) {
				arrPhomAll.remove(0);
			}

			playerHa.setListPhomHa(arrPhomAll);
		} else {
			// An index with no matching player gets a new Player kept in listTemp, not in
			// mListPlayer.
			Player playerHa1 = new Player(indexHaPhom, uid);
			playerHa1.setListPhomHa(arrPhom);
			listTemp.add(playerHa1);
		}

	}

	/**
	 * Seats are numbered from 1. With three players 1→2→3→1; with four 1→2→3→4→1. A turn outside
	 * that range gives 1.
	 */
	public int getPosOfNextUser(int userTurn) {

		// with two players the turn value is returned unchanged
		if (mListPlayer.size() != 2) {
			if (mListPlayer.size() == 3) {

				if (userTurn == 1) {
					return 2;
				}
				if (userTurn == 2) {
					return 3;
				}
				if (userTurn == 3) {
					return 1;
				}
			} else if (mListPlayer.size() == 4) {
				if (userTurn == 1) {
					return 2;
				}
				if (userTurn == 2) {
					return 3;
				}
				if (userTurn == 3) {
					return 4;
				}
				if (userTurn == 4) {
					return 1;
				}
			}
			return 1;
		}
		return userTurn;
	}

	/**
	 * Moves the last card of the seat at posHaBai onto the pile of the seat before Pos_an. Seat 1
	 * wraps to 4, or to 3 with fewer players, and falls back to 2 if that entry is absent.
	 */
	private void paintCardInRound(int posBiAn, int Pos_an) {

		p1 = null;
		p2 = null;
		iCardMove = null;

		p1 = hashtableListCard.get(posHaBai);// get vi tri nguoi ha
		p2 = null;

		int TotalPlayer = mListPlayer.size();

		if (Pos_an != 1) {
			// With two players the target is always seat 1.
			if (TotalPlayer == 2) {// TH 2 nguoi choi
				p2 = hashtableListCard.get(1);
			} else {
				p2 = hashtableListCard.get(Pos_an - 1);
			}
		} else {
			if (TotalPlayer == 4) {
				p2 = hashtableListCard.get(4);
			} else {
				p2 = hashtableListCard.get(3);
			}
			if (p2 == null) {
				p2 = hashtableListCard.get(2);
			}
		}

		if (p2 != null && p1 != null) {
			int Pos_danh = p2.pos;
			int indexHa = p1.pos;
			System.out.println("Pos_danh == " + Pos_danh + "   indexHa ==  " + indexHa);
			// Nothing moves when both piles belong to the same seat.
			if (indexHa != Pos_danh) {

				if (p1.cardList.size() > 0) {
					iCardMove = p1.cardList.get(p1.cardList.size() - 1);
					// A temporary sprite is animated. The real card joins p2 only in the
					// completion action, after p1 has already dropped its image.
					final CardSprite cardTemp = new CardSprite(
							new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", iCardMove.getIdCard())));

					float xstart = iCardMove.getX();
					float ystart = iCardMove.getY();
					p1.removeImg();
					float xdes = talaAction.getPosCardInBoard(mListPlayer.size(), checkBoss(), p2.pos, this)[0];
					float ydes = talaAction.getPosCardInBoard(mListPlayer.size(), checkBoss(), p2.pos, this)[1];

					if (p2.cardList.size() > 0)

					{
						// Each card already in p2 shifts the target 40 px right, e.g. two cards
						// gives +80.
						xdes += p2.cardList.size() * 40;
					}
					cardTemp.setScale((float) 0.25, (float) 0.25);
					cardTemp.setPosition(xstart, ystart);
					addActor(cardTemp);
					// Runs once when the move ends and returns true to finish. It removes the
					// temporary sprite before repainting.
					Action completeAction = new Action() {
						@Override
						public boolean act(float delta) {
							removeActor(cardTemp);
							repaintCardAfterMove(p1, p2, iCardMove);
							return true;
						}
					};
					talaAction.moveChangeCard(cardTemp, xdes, ydes, completeAction);

				}
			} else {
				System.out.println("Nothing gona change....");
			}
		} else {
			System.out.println("what null ?");
		}
	}

	/**
	 * Appends the moved card to p2, stores both piles back, then repaints every player's round
	 * area.
	 */
	private void repaintCardAfterMove(TalaCard p1, TalaCard p2, CardSprite iCard) {

		p2.cardList.add(iCard);
		System.out.println(iCard);
		hashtableListCard.put(p1.pos, p1);
		hashtableListCard.put(p2.pos, p2);
		System.out.println(
				"p1 = " + hashtableListCard.get(p1.pos).cardList.size() + "           p2 = " + hashtableListCard.get(p2.pos).cardList.size());

		for (int i = 0; i < mListPlayer.size(); i++) {
			talaAction.rePaintCardInRound(mListPlayer.get(i).getIndex(), this);
		}
	}

	/**
	 * The first key of resObj holds a byte array read in this exact order: int user id, boolean,
	 * then a DataInputStream UTF string. Any exception, such as an unknown user id, drops the rest
	 * of the handler.
	 */
	private void OnHaPhomResponse(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());

			String keysCompress;
			keysCompress = keys.get(0);
			byte[] b = resObj.getByteArray(keysCompress);
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			idHaPhom = dis.readInt();
			int posHaPhom = findPlayerById(idHaPhom).getIndex();

			indexHaPhom = posHaPhom;
			checkMom = dis.readBoolean();

			String phomha = dis.readUTF();

			// Must follow the indexHaPhom assignment above, because addPhomHa looks the player up
			// by that index.
			addPhomHa(phomha, idHaPhom);

			if (myId == idHaPhom) {

				isHaPhomMySelf = true;

				removeActor(haPhom);

				if (phomha.length() > 0) {
					IdsCardOnHand = Utils.removeCard(phomha, IdsCardOnHand, this);
					xStartMySelf = 160;

				}
				paintCardOnHand();

				spine_BocBai.setVisible(false);
				isClickBOCBAI = false;
				if (haPhom != null) {
					haPhom.group.clear();
				}

			}
			getGroupEatCard(posHaPhom).clear();
			// Each seat must already have an entry in tablHaPhom. A missing one throws on unboxing
			// and skips everything below.
			int count = tablHaPhom.get(posHaPhom);
			count++;
			tablHaPhom.put(posHaPhom, count);

			getGroupHaPhom(posHaPhom).clear();

			Player player = findPlayerByIndex(indexHaPhom);

			List<List<PhomHa>> listPhom = player.getListPhomHa();

			talaShowPhom = new TalaShowPhom(this, posHaPhom, phomha, listPhom, 0, false);

			// A player holding two groups has the count forced to 2 regardless of the increment
			// above.
			if (listPhom.size() == 2) {
				tablHaPhom.put(posHaPhom, 2);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Returns -1 when myId is not among the players.
	 */
	public int getMyPos() {
		int i = -1;
		try {
			i = findPlayerById(myId).getIndex();
		} catch (Exception e) {
		}

		return i;
	}

	/**
	 * Same layout as the ha phom message. The trailing string is read only for the local player
	 * who is not isChauria, not isUMySelf and not flagged by the boolean.
	 */
	private void onHaBai(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());

			String keysCompress;

			keysCompress = keys.get(0);
			byte[] b = resObj.getByteArray(keysCompress);
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			userIdHaBai = dis.readInt();
			checkMom = false;
			checkMom = dis.readBoolean();
			if (myId == userIdHaBai) {
				if (!isChauria && !isUMySelf && !checkMom) {
					String phomha = dis.readUTF();

					checkHa = true;

					if (phomha.length() > 0) {
						gBT_GuiBai.setVisible(false);
					}

					haPhom = new TalaHaPhom(this, phomha);
					getGroupEatCard(findPlayerById(userIdHaBai).getIndex()).clear();
					isHaPhomMySelf = true;

					IdsCardOnHand = Utils.removeCard(phomha, IdsCardOnHand, this);
					// Dims the discard buttons to 0.4 alpha and clears their click flag until a
					// later step re-enables them.
					gBT_DanhBai.addAction(Actions.alpha((float) 0.4));
					isClickDANHBAI = false;
					paintCardOnHand();

				}
			}

			// The boolean label is shown for any user, local or not.
			if (checkMom) {
				paintMom(userIdHaBai);

			}

		} catch (Exception e) {

		}

	}

	/**
	 * lbMom is one shared actor. Each call re-parents it into a new table, so overlapping calls
	 * show only the latest.
	 */
	private void paintMom(int userIdMom) {

		int index = findPlayerById(userIdMom).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();
		tableTemp.add(lbMom);

		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbMom.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);

		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveMom = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		// A fresh Timer per call removes the group after 4 seconds.
		new Timer().scheduleTask(taskRemoveMom, 4);

	}

	private void painiAnBai(int userId) {
		int index = findPlayerById(userId).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();
		tableTemp.add(lbAn);

		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbAn.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);

		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveMom = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		new Timer().scheduleTask(taskRemoveMom, 4);

	}

	private void paintDen(int userIdDen) {
		int index = findPlayerById(userIdDen).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();

		tableTemp.add(lbDen);
		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbDen.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveMom = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		new Timer().scheduleTask(taskRemoveMom, 4);

	}

	private void paintTai(int userIdTai) {

		int index = findPlayerById(userIdTai).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();
		tableTemp.add(lbTai);

		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbTai.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);

		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveTai = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		new Timer().scheduleTask(taskRemoveTai, 4);

	}

	private void paintGui(int userIdGui) {
		int index = findPlayerById(userIdGui).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();
		tableTemp.add(lbGui);

		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbGui.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);

		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveGui = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		new Timer().scheduleTask(taskRemoveGui, 4);

	}

	private void OnBoc(ISFSObject resObj) {
		spine_AnBai.setVisible(false);
		button_An.setVisible(false);
		isClickANBAI = false;
		spine_BocBai.setVisible(false);
		isClickBOCBAI = false;
		for (int i = 0; i < mListPlayer.size(); i++) {
			talaAction.rePaintCardInRound(mListPlayer.get(i).getIndex(), this);
		}

		try {
			// Counts one draw from the deck. Values under 10 get a leading zero, e.g. 7 shows
			// "07".
			cardRemain--;

			if (cardRemain < 10) {
				lbCard_Remain.setText("0" + cardRemain);
			} else {
				lbCard_Remain.setText(cardRemain + "");
			}

		} catch (Exception e) {
		}

		listCardsChoice.clear();

		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			String keysCompress;

			keysCompress = keys.get(0);
			byte[] b = resObj.getByteArray(keysCompress);

			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			int uId = dis.readInt();
			userIdDiDau = uId;
			// A failure here is ignored so the draw still proceeds.
			try {
				int indexDau = findPlayerById(userIdDiDau).getIndex();
				setRunTimeLine(indexDau);
			} catch (Exception e) {
			}

			posBocBai = findPlayerById(uId).getIndex();

			// Reads and discards a boolean only to advance the stream to the fields that follow.
			try {
				dis.readBoolean();
			} catch (Exception e) {
			}

			// Only the local player's message carries the drawn card id and an extra UTF string,
			// which is discarded.
			if (uId == myId) {
				if (isShowDoiPhom == true) {
					// Restores the backed-up hand before the drawn card is added, so the card
					// lands in the restored list.
					IdsCardOnHand = BK_IdsCardOnHand;
					paintCardOnHand();
					isShowDoiPhom = false;
					doiPhom.clear();
					removeActor(doiPhom);
				}

				isShowBtnDanh = true;
				cardIdBoc = dis.readInt();
				dis.readUTF();
				IdsCardOnHand.add(cardIdBoc);
			} else {
				isShowBtnDanh = false;
			}

		} catch (Exception e) {
			System.out.println("eeeeeeee " + e.toString());
		}
		img_Up.setWidth(75);
		img_Up.setHeight(95);

		// Centres the 75×95 face-down card in the middle of the screen before it animates to the
		// drawer.
		img_Up.setPosition((Constant.SCREEN_WIDTH - img_Up.getWidth()) / 2, (Constant.SCREEN_HEIGHT - img_Up.getHeight()) / 2);
		tableListCardCenter.addActor(img_Up);
		// Removes the moving card and repaints the hand only when the drawer is at myPosition.
		Action completeAction = new Action() {
			@Override
			public boolean act(float delta) {
				tableListCardCenter.removeActor(img_Up);
				if (posBocBai == myPosition) {
					paintCardOnHand();
				}
				return true;
			}
		};

		// The fifth argument is true only when the local player is drawing and already holds
		// cards.
		if (getMyPos() == posBocBai) {
			if (IdsCardOnHand.size() > 0) {
				talaAction.BocCard(img_Up, posBocBai, completeAction, 0, true, isHaPhomMySelf);
			} else {
				talaAction.BocCard(img_Up, posBocBai, completeAction, 0, false, isHaPhomMySelf);
			}
		} else {
			talaAction.BocCard(img_Up, posBocBai, completeAction, 0, false, isHaPhomMySelf);
		}

		spine_BocBai.setVisible(false);
		isClickBOCBAI = false;

		// The gui button appears only when the local player has laid down and this draw's user is
		// the local player.
		if (isHaPhomMySelf && myId == userIdDiDau) {
			gBT_GuiBai.setVisible(true);
		}
	}

}
