package com.garbelor.game.tala.playing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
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
	public static float tempx;
	public static float tempy;
	private int sumNoc;
	public Label lbCard_Remain;

	private SpineAnimation spine_BocBai, spine_AnBai;
	private ImageButton button_An;
	private Group gBT_DanhBai;
	private Group gBT_Xepbai;

	public int cuoc;
	public static int time;
	public int idQuanAn;
	private int idHaDau;
	private int idTurn;
	private boolean isReconnect;
	public int myId;

	private boolean isClickBOCBAI = false;
	private boolean isClickANBAI = false;
	public int idCardDanh;
	private SpineAnimation spine_Star = new SpineAnimation("anim/star/star", "star", true, false,
			false);
	public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion(
			"Image/avatar")));

	public boolean isPlaying = false;
	public List<Player> mListPlayer = new ArrayList<Player>();
	public boolean isChauria = false;
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<>();
	boolean denVongHa = false;
	public int biendo = 0;
	public ArrayList<float[]> listXYPoint = new ArrayList<>(4);
	public Hashtable<Integer, String> listCardDanhReconnet = new Hashtable<Integer, String>();
	public Hashtable<Integer, String> listCardAnReconnet = new Hashtable<Integer, String>();
	public ArrayList<String> listCardAnRe = new ArrayList<String>();
	public ArrayList<Integer> listIdCardDaAn = new ArrayList<Integer>();
	public Hashtable<Integer, Integer> tablHaPhom = new Hashtable<>();
	private int posHaBai = 0;
	private Label lbMom = new Label("MÓM", Utility.textLabel_bf0);
	private Label lbAnChot = new Label("ĂN CHỐT", Utility.textLabel_bf4);
	public Hashtable<Integer, TalaCard> hashtableListCard = new Hashtable<Integer, TalaCard>();
	public Group groupKick1 = new Group();
	public Group groupKick2 = new Group();
	public Group groupKick3 = new Group();
	public Group groupKick4 = new Group();

	public CardSprite imgMoiDanh = new CardSprite(new
			TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", idCardDanh)));
	public int posDanhBai = 0;
	public boolean isShowBtnDanh = false;
	public int myPosition = -1;
	private int cardRemain = 0;

	private int userIdDiDau = 0;
	public ArrayList<CardSprite> listCardOnHand = new ArrayList<>();

	public Hashtable<Integer, Integer> tablePhomCount = new Hashtable<>();// dem so la bai an

	private HeaderGamePlay table = new HeaderGamePlay();
	public TalaActions talaAction = new TalaActions(this);
	public Group groupShowHaBai = new Group();

	private Group tableListCard;

	/**
	 * Rebuilds the whole table after a reconnect from byte arrays keyed "g" (table), "d" (other
	 * players) and "n" (this client). The steps after the key loop rely on every key having been
	 * read first.
	 */
	private void onDataResume(ISFSObject resObj) {
		resetGame();
		listXYPoint.clear();
		// Five zeroed slots are created, so indexes 0 to 4 can be read before any position has
		// been set.
		for (int i = 0; i < 5; i++) {
			float[] temp = { 0, 0 };
			listXYPoint.add(temp);
		}
		isReconnect = true;
		String phomResume = "";
		mListPlayer.clear();
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// Fields are read in a fixed order. Each read must match the sender's write order, or
			// every later value is shifted.
			if (keys.get(k).equals("g")) {// Table
				try {
					cuoc = dis.readInt(); // cuoc
					double d = cuoc;
					time = dis.readInt();// time
					idHaDau = dis.readInt();
					idTurn = dis.readInt();
					userIdDiDau = idTurn;
					sumNoc = dis.readInt();
					// The remaining-card count starts from the same value the server sent as the
					// deck size.
					cardRemain = sumNoc;
					int cardTotal = dis.readInt();
					double added = dis.readDouble();

					String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);

					table.lb_GoldTable.setText(txtMoney);
					table.lb_TimeTable.setText(time + " s");
				} catch (Exception e) {
					System.out.println("bi loi ne onDataResume ");
				}

			} else if (keys.get(k).equals("d")) {// Player
				try {
					int size = dis.readInt();
					for (int i = 0; i < size; i++) {
						// This first int is read only to move the stream past it.
						dis.readInt();
						int index = dis.readInt();
						// The server sends a zero-based seat and the screen uses one-based
						// positions, so seat 0 becomes position 1.
						index++;
						int exp = dis.readInt();
						int sfsId = dis.readInt();
						tablHaPhom.put(index, 0);

						String name = dis.readUTF();
						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						int utype = dis.readInt();
						int platform = dis.readInt();
						Player player = new Player(index, exp, sfsId, name, utype, money, avatar,
								money_tour, true, platform);
						mListPlayer.add(player);
						String listCardDanh = dis.readUTF();
						String listCardAn = dis.readUTF();
						listCardDanhReconnet.put(index, listCardDanh);
						listCardAnReconnet.put(index, listCardAn);
						// Splitting an empty string would still give one element, so an empty list
						// is counted as 0 rather than 1. For example, "12,25" counts as 2.
						if (listCardAn.length() > 0) {
							String[] tempCardAn = listCardAn.split(",");
							tablePhomCount.put(index, tempCardAn.length);
						} else {
							tablePhomCount.put(index, 0);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (keys.get(k).equals("n")) {// current player
				try {
					// Same one-based shift as for the other players. The zero-based seat is kept
					// in biendo.
					int index = dis.readInt() + 1;
					int exp = dis.readInt();
					int sfsId = dis.readInt();
					biendo = index - 1;
					myId = sfsId;
					myPosition = index;
					String name = dis.readUTF();
					double money = dis.readDouble();
					double money_tour = dis.readDouble();
					String avatar = dis.readUTF();
					int utype = dis.readInt();
					int idBaoSam = dis.readInt();
					idQuanAn = idCardDanh = dis.readInt();
					String CardListResume = dis.readUTF();
					String CardDanhResume = dis.readUTF();
					phomResume = dis.readUTF(); // Phom
					int platform = dis.readInt();
					Player player = new Player(index, exp, sfsId, name, utype, money, avatar,
							money_tour, true, platform);
					mListPlayer.add(player);
					IdsCardOnHand = new ArrayList<>();
					String[] tempAllCard = CardListResume.split(",");
					for (int i = 0; i < tempAllCard.length; i++) {
						IdsCardOnHand.add(Integer.parseInt(tempAllCard[i]));
					}
					tablHaPhom.put(index, 0);
					listCardDanhReconnet.put(index, CardDanhResume);
					gBT_Xepbai.setVisible(true);
					gBT_DanhBai.setVisible(true);
					isPlaying = true;

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// If the player whose turn it is cannot be found, the exception is swallowed and resume
		// continues without a running timeline.
		try {
			int indexDau = findPlayerById(idTurn).getIndex();
			setRunTimeLine(indexDau);

		} catch (Exception e) {
		}

		// Cards already laid down are removed from the hand before the hand size decides the
		// button state below.
		if(phomResume.length() > 0){
		
			IdsCardOnHand = Utils.removeCard(phomResume, IdsCardOnHand, this);
			// Joins the eaten card ids without a trailing comma, so [3, 17] becomes "3,17".
			String s = "";
			try {
				for (int i = 0; i < findPlayerById(myId).getArrayCardEatAll().size(); i++) {
					if(i+1 <  findPlayerById(myId).getArrayCardEatAll().size()){
						s += findPlayerById(myId).getArrayCardEatAll().get(i) + ",";
					}else {
						s += findPlayerById(myId).getArrayCardEatAll().get(i) ;
					}
				}
				listCardAnReconnet.put(findPlayerById(myId).getIndex(), s);	
			} catch (Exception e) {
			}
			
		}
		// With 10, 7 or 4 cards in hand the draw animation is not shown. Any other non-empty hand
		// shows it.
		if (IdsCardOnHand.size() == 10 || IdsCardOnHand.size() == 7
				|| IdsCardOnHand.size() == 4) {
			if (myId != idTurn) {

			} else {

			}
		} else if (IdsCardOnHand.size() > 0) {
			spine_BocBai.setVisible(true);
			isClickBOCBAI = true;
		}

		
		// Only the player whose turn it is gets the discard button. For everyone else the draw
		// animation set above is switched off again.
		if (idTurn == myId) {
			if (IdsCardOnHand.size() == 10 || IdsCardOnHand.size() == 7
					|| IdsCardOnHand.size() == 4) {
				isShowBtnDanh = true;
			} else {
				isShowBtnDanh = false;
			}
			
		} else {
			isShowBtnDanh = false;
			spine_BocBai.setVisible(false);
			isClickBOCBAI = false;
		}
		paintCardOnHand();
		gBT_Xepbai.setVisible(true);
		
		//--------------xu ly card danh voi card an----------------------
		try {
			for (int i = 0; i < mListPlayer.size(); i++) {

				int index = mListPlayer.get(i).getIndex();
				String cardAn = listCardAnReconnet.get(index);
				try {
					if (cardAn.length() > 0) {

						int len = cardAn.split(",").length;
						for (int j = 0; j < len; j++) {
							if(!listCardAnRe.contains(cardAn.split(",")[j])){
								listCardAnRe.add(cardAn.split(",")[j]);
							}
						}

					}
				} catch (Exception e) {
				}

			}
			
			for (int i = 0; i < mListPlayer.size(); i++) {

				int index = mListPlayer.get(i).getIndex();
				String cardDanh = listCardDanhReconnet.get(index);

				for (int j = 0; j < listCardAnRe.size(); j++) {

					for (int j2 = 0; j2 < cardDanh.split(",").length; j2++) {
						if (cardDanh.split(",")[j2].equals(listCardAnRe
								.get(j))) {

							// The comma removed depends on where the card sits. Removing "9" from
							// "5,9,12" gives "5,12", from "9,12" gives "12", and from "9" gives
							// "".
							if (j2 != 0) {
								cardDanh = cardDanh.replace(
										"," + listCardAnRe.get(j), "");
							} else {
								if (cardDanh.split(",").length > 1) {

									cardDanh = cardDanh.replace(listCardAnRe
											.get(j) + ",", "");
								} else {
									cardDanh = cardDanh.replace(
											listCardAnRe.get(j), "");
								}
							}
							listCardDanhReconnet.put(index, cardDanh);
						}

					}

				}

			}
		} catch (Exception e) {
		}
		
		//--------------------------------------------------------------------
		for (int i = 0; i < mListPlayer.size(); i++) {
			talaAction.paintCardInRoundReconnect(mListPlayer.get(i).getIndex(),
					listCardDanhReconnet.get(mListPlayer.get(i).getIndex()), this);
			talaAction.paintCardEatReconnect(mListPlayer.get(i).getIndex(),
					listCardAnReconnet.get(mListPlayer.get(i).getIndex()),
					this);
		}

		if (lbCard_Remain == null) {
			lbCard_Remain = new Label("" + cardRemain, Utility.textLabel_bf0);
			lbCard_Remain.setFontScale(0.85f);
		}
		paintData(mListPlayer);
		groupKick1.clear(); // group kick card
		groupKick2.clear(); // group kick card
		groupKick3.clear(); // group kick card
		groupKick4.clear(); // group kick card
		// The star marks the player whose id matches idHaDau. It sits at the avatar's top-right
		// corner and is raised by 25 when getMyPos() is 1.
		posHaBai = findPlayerById(idHaDau).getIndex();
		float[] tempXY = { 0, 0 }; // X Y
		Utils.SetViTri(Utils.setIndexInScreen(posHaBai, this), this);
		tempXY[0] = tempx;
		tempXY[1] = tempy;
		spine_Star.root.setX(tempXY[0] + imaBgUser.getWidth()
				- spine_Star.getWidth() / 2);
		spine_Star.root.setY(tempXY[1] + imaBgUser.getHeight()
				- spine_Star.getHeight() / 2);
		if (getMyPos() == 1) {
			spine_Star.root.setY(tempXY[1] + imaBgUser.getHeight()
					- spine_Star.getHeight() / 2 + 25);
		}
		groupShowHaBai.addActor(spine_Star);

		addTuChiaBai(true);
	}

	/**
	 * Handles an eat event. Only the first key of the response is read.
	 */
	private void onAnResponse(ISFSObject resObj) {
		try {
			byte[] b = resObj.getByteArray(new ArrayList<String>(resObj
					.getKeys()).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			userIdDiDau = dis.readInt();

			spine_BocBai.setVisible(false);
			isClickBOCBAI = false;
			isShowBtnDanh = true;

			int cardId = dis.readInt();
			int posAnBai = findPlayerById(userIdDiDau).getIndex();
			// Once denVongHa is set, an eat shows the ĂN CHỐT label instead of the normal eat
			// painting.
			if (denVongHa) {
				paintChot(posAnBai);
			} else {
				painiAnBai(userIdDiDau);
			}
			spine_AnBai.setVisible(false);
			button_An.setVisible(false);
			isClickANBAI = false;
			if (userIdDiDau == myId) {
				String cardAn = dis.readUTF();
				listIdCardDaAn.add(cardId);
				findPlayerById(myId).setArrayCardEatAll(listIdCardDaAn);
				IdsCardOnHand.add(cardId);
				Action completeAction;
				// soPhomdaCo stays 0 when there is no count yet, so the first eat always takes the
				// animated branch.
				int soPhomdaCo = 0;
				if (tablePhomCount.get(getMyPos()) != null) {
					soPhomdaCo = tablePhomCount.get(getMyPos()) + 1;
					tablePhomCount.put(getMyPos(), soPhomdaCo);
				} else {
					tablePhomCount.put(getMyPos(), 1);
				}
				// When this client's count reaches 3, no eat animation runs and the hand table and
				// card list are cleared instead.
				if (soPhomdaCo < 3)
				{
					completeAction = new Action() {
						@Override
						public boolean act(float delta) {
							getGroupInRound(posDanhBai).removeActor(
									imgMoiDanh);
							hashtableListCard.get(posDanhBai).removeImg();

							if (userIdDiDau == myId) {
								paintCardOnHand();
								paintCardInRound(posDanhBai, findPlayerById(
										userIdDiDau).getIndex());

								// posHaBai cycles through 1 to mListPlayer.size(). With 4 players,
								// 4 wraps to 1.
								if (posHaBai < mListPlayer.size()) {
									posHaBai += 1;
								} else {
									posHaBai = 1;
								}
								groupShowHaBai.removeActor(spine_Star);
								float[] tempXY = { 0, 0 }; // X Y
								Utils.SetViTri(Utils.setIndexInScreen(posHaBai, TalaScreen.this),
										TalaScreen.this);
								tempXY[0] = tempx;
								tempXY[1] = tempy;
								spine_Star.root.setX(tempXY[0]
										+ imaBgUser.getWidth()
										- spine_Star.getWidth() / 2);
								spine_Star.root.setY(tempXY[1]
										+ imaBgUser.getHeight()
										- spine_Star.getHeight() / 2);
								if (getMyPos() == 1)
									spine_Star.root.setY(tempXY[1]
											+ imaBgUser.getHeight()
											- spine_Star.getHeight() / 2 + 25);
								groupShowHaBai.addActor(spine_Star);

							}
							return true; // handled
						}
					};
					imgMoiDanh.setWidth(75);
					imgMoiDanh.setHeight(95);
					
					talaAction.EatCard(imgMoiDanh, posAnBai, completeAction,
							tablePhomCount.get(posAnBai));
				}else {
					
					tableListCard.clear();
					listCardOnHand.clear();
				}
			} else { // add card an

				findPlayerById(userIdDiDau).getArrayCardEatAll().add(cardId);
				if (tablePhomCount.get(posAnBai) != null) {
					int soPhomdaCo = tablePhomCount.get(posAnBai) + 1;
					tablePhomCount.put(posAnBai, soPhomdaCo);
				} else {
					tablePhomCount.put(posAnBai, 1);
				}

				isShowBtnDanh = false;
				Action completeAction = new Action() {
					@Override
					public boolean act(float delta) {
						getGroupInRound(posDanhBai).removeActor(
								imgMoiDanh);
						hashtableListCard.get(posDanhBai).removeImg();

						// The eaten card is drawn beside the avatar only while the player has
						// fewer than 3 eats. The first sits 50 higher than the second.
						if (tablePhomCount.get(posAnBai) < 3)
						{
							float[] tempXY = { 0, 0 }; // X Y
							Utils.SetViTri(Utils.setIndexInScreen(posAnBai, TalaScreen.this),
									TalaScreen.this);
							tempXY[0] = tempx + imaBgUser.getWidth() / 2 ;
							tempXY[1] = tempy + 50;
							
							// In screen slot 2 the eaten card is offset to the left of the avatar
							// instead of the right.
							if (Utils.setIndexInScreen(posAnBai, TalaScreen.this) == 2) {
								tempXY[0] = tempx - imaBgUser.getWidth() / 2 ;
							} 
							if (tablePhomCount.get(posAnBai) == 2) {
								tempXY[1] = tempy;
							}	
							Phom phom = new Phom();
							Group groupTemp = phom.paintPhom(
									Utils.setIndexInScreen(posAnBai, TalaScreen.this), cardId);
							groupTemp.setPosition(tempXY[0], tempXY[1]);
							System.err.println("xy An =========    " + tempXY[0] +"    "+tempXY[1]);
							getGroupEatCard(posAnBai).addActor(groupTemp);	
						}
						paintCardInRound(posDanhBai, findPlayerById(
								userIdDiDau).getIndex());
						if (posHaBai < mListPlayer.size()) {
							posHaBai += 1;
						} else {
							posHaBai = 1;
						}
						groupShowHaBai.removeActor(spine_Star);
						Utils.SetViTri(Utils.setIndexInScreen(posHaBai, TalaScreen.this),
								TalaScreen.this);
						float[] tempXY = { 0, 0 }; // X Y
						tempXY[0] = tempx;
						tempXY[1] = tempy;
						spine_Star.root
								.setX(tempXY[0] + imaBgUser.getWidth()
								- spine_Star.getWidth() / 2);
						spine_Star.root.setY(tempXY[1]
								+ imaBgUser.getHeight()
								- spine_Star.getHeight() / 2);
						if (getMyPos() == 1)
							spine_Star.root.setY(tempXY[1]
									+ imaBgUser.getHeight()
									- spine_Star.getHeight() / 2 + 25);
						groupShowHaBai.addActor(spine_Star);
						return true; // handled
					}
				};
				// Both branches leave the flying card at 75x95 before the eat animation starts.
				if(isChauria && Utils.setIndexInScreen(posAnBai, this) == 1){
					imgMoiDanh.setWidth(100);
					imgMoiDanh.setHeight(133);
					imgMoiDanh.setWidth(75);
					imgMoiDanh.setHeight(95);
				}
				else {
					imgMoiDanh.setWidth(75);
					imgMoiDanh.setHeight(95);
				}
				talaAction.EatCard(imgMoiDanh, posAnBai, completeAction,
						tablePhomCount.get(posAnBai));
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("nullll ne " + e.toString());
		}

		// The turn timeline moves to the player who just ate. Any failure to find that player is
		// ignored.
		try {
			int indexDau = findPlayerById(userIdDiDau).getIndex();
			setRunTimeLine(indexDau);
		} catch (Exception e) {
		}

	}

	/**
	 * Shows the ĂN CHỐT label at the animation point for the given seat and removes it after 4
	 * seconds.
	 */
	private void paintChot(int posAnChot) {
		int pos = Utils.setIndexInScreen(posAnChot, this);
		float[] postion = talaAction.getPosAniamtion(pos);
		Group groupTemp = new Group();
		Table tableTemp = new Table();
		tableTemp.add(lbAnChot);
		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbMom.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);
		// The task captures groupTemp, so each call removes only its own label group.
		Timer.Task taskRemovoAnchot = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);

			}
		};
		new Timer().scheduleTask(taskRemovoAnchot, 4f);
	}

}
