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
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.Player;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import sfs2x.client.SmartFox;

public class TalaScreen extends BaseScreen {
	/**
	 * This is static, so all TalaScreen instances share one centre group.
	 */
	public static Group tableListCardCenter;
	public int myId;
	private int idTurn;
	public Label lbCard_Remain;
	private SmartFox sfsClient;
	private Group gBT_Xepbai;

	private Group gBT_DanhBai;
	private Group tableListCard;
	private SpineAnimation spine_BocBai, spine_AnBai;
	public ImageButton btnChiaBai;
	public Group gBT_GuiBai;
	TalaHaPhom haPhom;

	private boolean isClickBOCBAI = false;
	private boolean isClickANBAI = false;
	private boolean isClickDANHBAI = false;
	private boolean checkBai = true;

	public List<Player> mListPlayer = new ArrayList<Player>();
	public boolean isChauria = false;
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<Integer>();
	public ArrayList<Integer> MyPhom1 = new ArrayList<>();
	public ArrayList<Integer> MyPhom2 = new ArrayList<>();
	boolean denVongHa = false;
	Image imageTamGiacDanhBai = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/arrow")));
	public Group groupShowU = new Group();
	public int posUBai = -1;
	public boolean isGuiBaiStatus = false;
	private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
	private ArrayList<Group> lb_GroupPointList = new ArrayList<Group>();

	public ArrayList<Integer> listIdCardDaAn = new ArrayList<Integer>();
	public boolean isHaPhomMySelf = false;
	private int indexHaPhom = 0;
	public Hashtable<Integer, Integer> tablHaPhom = new Hashtable<Integer, Integer>();
	// 4 Group chua cac quan bai o mồi vong chia
	public Hashtable<Integer, TalaCard> hashtableListCard = new Hashtable<Integer, TalaCard>();

	public Group groupCardInRound1 = new Group();
	public Group groupCardInRound2 = new Group();
	public Group groupCardInRound3 = new Group();
	public Group groupCardInRound4 = new Group();
	// 4 group chua cac quan bai da dan
	public Group groupCardAn1 = new Group();
	public Group groupCardAn2 = new Group();
	public Group groupCardAn3 = new Group();
	public Group groupCardAn4 = new Group();

	public Group groupCardHaPhom1 = new Group();
	public Group groupCardHaPhom2 = new Group();
	public Group groupCardHaPhom3 = new Group();
	public Group groupCardHaPhom4 = new Group();

	public Group groupKick1 = new Group();
	public Group groupKick2 = new Group();
	public Group groupKick3 = new Group();
	public Group groupKick4 = new Group();

	public CardSprite imgMoiDanh = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", idCardDanh)));
	private boolean checkPaintHaBai = false;

	private Label lbMom = new Label("MÓM", Utility.textLabel_bf0);
	private Label lbGui = new Label("GỬI", Utility.textLabel_bf4);

	public boolean isShowBtnDanh = false;
	private ImageButton button_An;

	/**
	 * 160 is the same left edge that setPositions uses for my hand.
	 */
	public int xStartMySelf = 160;
	public boolean isUMySelf = false;
	Group gpPhom1 = new Group();
	Group gpPhom2 = new Group();

	public boolean isAdd = false;
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	public int myPosition = -1;

	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
	private TextureRegionDrawable img_52 = new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", 52));
	public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<Integer, ArrayList<Image>>();
	private int userIdDiDau = 0;

	float xstart = 0;

	public int cardChoice = 0;
	public ArrayList<CardSprite> listCardOnHand = new ArrayList<CardSprite>();
	private ArrayList<CardSprite> listCardsChoice = new ArrayList<CardSprite>();
	public float[] posMyCardChoice = new float[2];

	private ArrayList<Player> listTemp = new ArrayList<>();

	public Phom MyPhom1Temp = new Phom();
	public Phom MyPhom2Temp = new Phom();
	public Hashtable<Integer, Integer> tablePhomCount = new Hashtable<Integer, Integer>();
	private boolean isBocMySelf = false;
	public int isCountPressBack = 0;

	public TalaActions talaAction = new TalaActions(this);
	public Group groupShowHaBai = new Group();

	/**
	 * gBT_GuiBai, tableListCard and tableListCardCenter are used without null checks, so they must
	 * exist before this runs.
	 */
	private void clearUiAnData() {
		if (btnChiaBai != null)
			btnChiaBai.setVisible(false);
		if (gBT_Xepbai != null) {
			gBT_Xepbai.setVisible(false);
		}
		gBT_GuiBai.setVisible(false);
		if (lbMom != null)
			removeActor(lbMom);
		if (lbGui != null)
			removeActor(lbGui);

		gpPhom1.clear();
		gpPhom2.clear();
		groupKick1.clear();
		groupKick2.clear();
		groupKick3.clear();
		groupKick4.clear();
		groupCardInRound1.clear();
		groupCardInRound2.clear();
		groupCardInRound3.clear();
		groupCardInRound4.clear();
		groupCardAn1.clear();
		groupCardAn2.clear();
		groupCardAn3.clear();
		groupCardAn4.clear();
		groupCardHaPhom1.clear();
		groupCardHaPhom2.clear();
		groupCardHaPhom3.clear();
		groupCardHaPhom4.clear();
		groupShowHaBai.clear();
		groupShowU.clear();
		tableListCard.clear();
		tableListCardCenter.clear();

		if (imgMoiDanh != null)
			removeActor(imgMoiDanh);

		removeLabelMoney(lb_tienThangThuaList);
		removeLabelGroupPoint(lb_GroupPointList);

	}

	private void setPositionPoker(final Hashtable<Integer, ArrayList<Image>> hashtableUserCard, int pos, int size, final int indexPn,
	        final int solabai) {
		final int index = Utils.setIndexInScreen(pos, this);
		// One face-down image is made for each of size * 10 deal slots. Only slots listed by
		// Utility.getLevel for this seat are animated, but every image goes onto the centre pile.
		for (int j = 0; j < size * 10; j++) {
			final Image img = addImg52();
			if (Utility.getLevel(size, pos, indexPn).get(pos).contains(j)) {
				final int tempj = j;

				// A user who is not a player sees no deal animation, though the face-down images
				// are still stacked.
				if (sfsClient.getMySelf().isPlayer()) {
					final int tempindex = getIndexMySefl(listUID);
					// If myId is missing from listUID, tempindex is -1 and get throws. The catch
					// then silently skips that card's animation.
					try {
						final int k = Utility.getElement(size, j);
						final Image imgTemp = imagesListCardAllPlayer.get(tempindex)[k];
						// after the deal animation: put the card in hand, and once the last card arrives sort and repaint the hand
						Action completeAction = new Action() {
							// Returning true ends the action after its first act, so this runs
							// once per card.
							@Override
							public boolean act(float delta) {
								// Only the seat that Utils.setIndexInScreen maps to screen index 1
								// gets cards put into the hand. For other seats the finished
								// animation changes nothing.
								if (1 == index) {
									tableListCardCenter.removeActor(img);
									if (k != 9 || playerIdChiabai == myId)
										tableListCard.addActor(setPositions((CardSprite) imgTemp, tempj, pos, xstart, size, false, tempindex));
									// The painted order follows checkBai, which flips between
									// sapXepBai_so and sapXepBai_chat. After painting,
									// IdsCardOnHand is always left in sapXepBai_so order with
									// checkBai false.
									if (k == 9) {
										if (checkBai) {
											ArrayList<Integer> listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
											IdsCardOnHand = listCardOnhand;
											checkBai = false;
										} else {
											ArrayList<Integer> listCardOnhand = Utility.sapXepBai_chat(IdsCardOnHand);
											IdsCardOnHand = listCardOnhand;
											checkBai = true;
										}
										gBT_DanhBai.addAction(Actions.alpha(0.4f));
										isClickDANHBAI = false;
										paintCardOnHand();
										ArrayList<Integer> listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
										IdsCardOnHand = listCardOnhand;
										checkBai = false;
									} else if (k == 8 && playerIdChiabai != myId) {
										if (checkBai) {
											ArrayList<Integer> listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
											IdsCardOnHand = listCardOnhand;
											checkBai = false;
										} else {
											ArrayList<Integer> listCardOnhand = Utility.sapXepBai_chat(IdsCardOnHand);
											IdsCardOnHand = listCardOnhand;
											checkBai = true;

										}
										gBT_DanhBai.addAction(Actions.alpha(0.4f));
										isClickDANHBAI = false;
										paintCardOnHand();
										ArrayList<Integer> listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
										IdsCardOnHand = listCardOnhand;
										checkBai = false;
									}
								}
								return true;
							}
						};
						talaAction.dealFirstCard(img, j, pos, xstart, completeAction, size, false, solabai, indexPn, false);
					} catch (Exception e) {
					}
				}
			}
			// Each image is inserted at child index 1, so child 0 stays at the bottom and every
			// later image sits beneath the earlier ones.
			tableListCardCenter.addActorAt(1, img);
		}
	}

	private Image addImg52() {
		Image img = new Image(img_52);
		img.setWidth(65);
		img.setHeight(85);
		img.setPosition((Constant.SCREEN_WIDTH - img.getWidth()) / 2, ((Constant.SCREEN_HEIGHT - img.getHeight()) / 2) + 10);
		return img;
	}

	private Image setPositions(final CardSprite imgTemp, final int j, final int pos, float xstart, int size, boolean flag,
	        int indexcard) {
		int index = 0;

		if (!flag) {
			final int tempj = Utility.getElement(size, j);
			switch (index) {
			case 0:
				imgTemp.setWidth(125);
				imgTemp.setHeight(175);
				// Cards are 125 wide on a 90 step, so neighbours overlap by 35. For example, slot
				// 3 sits at x = 160 + 3 * 90 = 430. A raised card has y 30 instead of 10, and the
				// click handlers test for exactly 10.
				imgTemp.setPosition(160 + tempj * 90, 10);
				// clicking raises or lowers the card; while discarding only one card stays raised
				imgTemp.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						// Outside discard mode several cards can be raised, to try an eat. In
						// discard mode at most one card stays raised.
						if (!isShowBtnDanh) {
							gBT_DanhBai.addAction(Actions.alpha(0.4f));
							isClickDANHBAI = false;
							// A duplicate is matched by card id, not by sprite instance.
							if (!checkContains(listCardsChoice, imgTemp)) {
								listCardsChoice.add(imgTemp);

								if (imgTemp.getY() == 10) {
									imgTemp.setY(30);
									cardChoice = tempj;
									imgTemp.isClick = true;

									if (userIdDiDau == myId) {
										// Raising a card offers the eat button only when exactly
										// two cards are chosen. Lowering a card offers it when two
										// or more remain.
										if (listCardsChoice.size() == 2 && checkAn()) {
											setpositionBtAn();
										} else {
											spine_AnBai.setVisible(false);
											button_An.setVisible(false);
											isClickANBAI = false;
											if (myId == idTurn || myId == userIdDiDau) {
												if (!isBocMySelf) {
													spine_BocBai.setVisible(true);
													isClickBOCBAI = true;
												}
											}
										}
										posMyCardChoice[0] = xStartMySelf + tempj * 90;
										posMyCardChoice[1] = 10;
									}
								} else {
									imgTemp.setY(10);
									imgTemp.isClick = false;
									listCardsChoice = checkRemove(listCardsChoice, imgTemp);
									if (listCardsChoice.size() >= 2 && checkAn()) {
										setpositionBtAn();
									} else {
										spine_AnBai.setVisible(false);
										button_An.setVisible(false);
										isClickANBAI = false;
										if (myId == idTurn || myId == userIdDiDau) {
											if (!isBocMySelf) {
												spine_BocBai.setVisible(true);
												isClickBOCBAI = true;
											}
										}
									}
								}
							} else {
								imgTemp.setY(10);
								imgTemp.isClick = false;
								listCardsChoice = checkRemove(listCardsChoice, imgTemp);
								if (listCardsChoice.size() >= 2 && checkAn()) {
									setpositionBtAn();
								} else {
									spine_AnBai.setVisible(false);
									button_An.setVisible(false);
									isClickANBAI = false;
									if (myId == idTurn || myId == userIdDiDau) {
										if (!isBocMySelf) {
											spine_BocBai.setVisible(true);
											isClickBOCBAI = true;
										}
									}
								}
							}
						} else {
							gBT_DanhBai.addAction(Actions.alpha(1f));
							imageTamGiacDanhBai.setVisible(true);
							isClickDANHBAI = true;
							if (imgTemp.getY() == 10) {
								imgTemp.setY(30);
								cardChoice = tempj;
								imgTemp.isClick = true;

								// Lower and forget every earlier choice so the new card is the
								// only one raised.
								for (int j = 0; j < listCardsChoice.size(); j++) {
									listCardsChoice.get(j).setY(10);
								}
								listCardsChoice.clear();

								listCardsChoice.add(imgTemp);

								if (userIdDiDau == myId) {
									posMyCardChoice[0] = xStartMySelf + tempj * 90;
									posMyCardChoice[1] = 10;
								}
							} else {
								imgTemp.setY(10);
								imgTemp.isClick = false;
								listCardsChoice = checkRemove(listCardsChoice, imgTemp);
							}

							// With nothing raised, the discard button is dimmed back to alpha 0.4.
							if (listCardsChoice.size() == 0) {
								gBT_DanhBai.addAction(Actions.alpha(0.4f));
								isClickDANHBAI = false;
								imageTamGiacDanhBai.setVisible(false);
							}
						}
					}
				});
				break;
			}
		} else {
			final int tempj = j;
			switch (index) {
			case 0:
				// With flag true, cards are laid edge to edge by their own width, starting at x
				// 135 on the baseline.
				imgTemp.setPosition(135 + tempj * imgTemp.getWidth(), 0);
				imgTemp.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
					}
				});
				break;
			}
		}
		// Every positioned card is appended, so repeated deals keep adding to listCardOnHand.
		listCardOnHand.add(imgTemp);
		return imgTemp;
	}

	//xet no co chua card_id hay khong
	public boolean checkContains(ArrayList<CardSprite> list, CardSprite c) {
		boolean flagContains = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIdCard() == c.getIdCard()) {
				flagContains = true;
				break;
			}
		}
		return flagContains;
	}

	//list loai bo card_id
	public ArrayList<CardSprite> checkRemove(ArrayList<CardSprite> list, CardSprite c) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIdCard() == c.getIdCard()) {
				list.remove(list.get(i));
			}
		}
		ArrayList<CardSprite> listCard = list;
		return listCard;
	}

	//tao 1 List image 10 la bai tu 1 Idcard_
	public ArrayList<Image[]> listImagePorker(ArrayList<Integer> json) {
		ArrayList<Image[]> imgAll = new ArrayList<>();
		Image[] imgDetail = new Image[10];
		ArrayList<Integer> iCard = new ArrayList<>();

		//them 10 la bai vao trong imgdetail
		for (int j = 0; j < 10; j++) {
			int temp = 52;
			try {
				temp = json.get(j);
			} catch (Exception e) {}
			iCard.add(temp);
			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", temp));
			CardSprite img = new CardSprite(porker_up);
			img.setIdCard(temp);
			img.setIndex(j);
			imgDetail[j] = img;
		}
		
		for (int i = 0; i < listUID.size(); i++) {
			//xet uid i phai la minh
			if (listUID.get(i)[0] == myId) {// neu ma don ay la chinh minh thi se
				// lay theo json
				imgAll.add(imgDetail);
			} else {
				imgAll.add(listImagePorker52(10));// lay default ko quan tam
			}
		}
		return imgAll;
	}

	//tra ve 1 mang la bai ve mat sau
	private Image[] listImagePorker52(int size) {
		Image[] imgDetail = new Image[size];
		for (int i = 0; i < imgDetail.length; i++) {
			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", 52));
			imgDetail[i] = new Image(porker_up);
		}
		return imgDetail;
	}

	//lay index co id la minh
	public int getIndexMySefl(ArrayList<int[]> list) {
		int temp = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i)[0] == myId) {
				temp = i;
			}
		}
		return temp;
	}

	public Player findPlayerById(int idPlayer) {
		for (Player p : mListPlayer) {
			if (p.getSfsId() == idPlayer) {
				return p;
			}
		}
		return null;
	}

	/**
	 * This searches listTemp by getIndexHaPhom, not mListPlayer.
	 */
	private Player findPlayerByIndex(int index) {
		for (Player p : listTemp) {
			if (p.getIndexHaPhom() == index) {
				return p;
			}
		}
		return null;
	}

	/**
	 * This is true only when my Player exists and has index 1.
	 */
	public boolean checkBoss() {
		boolean z = false;
		Player mime = findPlayerById(myId);
		if (mime != null) {
			int myIndex = mime.getIndex();
			if (myIndex == 1)
				z = true;
		}
		return z;
	}

	/**
	 * This is true exactly when mListPlayer has no entry for myId.
	 */
	public boolean checkChauRia() {
		Player mime = findPlayerById(myId);
		if (mime == null)
			return true;
		else
			return false;
	}

	public boolean checkUserDownCardFirst() {
		if (myId == userIdDiDau)
			return true;
		return false;

	}

	/**
	 * The first and last characters and all spaces are dropped before splitting on commas; for
	 * example "[3, 17, 40]" becomes [3, 17, 40]. A null, malformed or empty-bracket input ends in
	 * the catch and gives an empty list.
	 */
	public ArrayList<Integer> converStringToArrayList(String listCard) {
		ArrayList<Integer> list;
		try {
			String st = listCard.substring(1, listCard.length() - 1).replaceAll(" ", "");
			list = new ArrayList<Integer>();
			for (int i = 0; i < st.split(",").length; i++) {
				String temp = st.split(",")[i];
				list.add(Integer.parseInt(temp));
			}
		} catch (Exception e) {
			System.out.println("nullll ne may " + listCard);
			e.printStackTrace();
			list = new ArrayList<Integer>();
		}
		return list;
	}

	private int playerIdChiabai;
	private boolean isReconnect;

	/**
	 * This resets per-round state. listCardOnHand and listCardsChoice are not cleared here.
	 */
	public void resetGame() {
		if (haPhom != null)
			removeActor(haPhom);
		isCountPressBack = 0;
		gBT_GuiBai.setVisible(false);
		xStartMySelf = 160;
		indexHaPhom = 0;
		isHaPhomMySelf = false;
		isAdd = false;
		isReconnect = false;
		denVongHa = false;
		checkPaintHaBai = false;
		isUMySelf = false;
		haPhom = null;
		isGuiBaiStatus = false;
		posUBai = -1;
		tablePhomCount.clear();
		isChauria = false;
		listUID.clear();
		tablHaPhom.clear();
		listIdCardDaAn.clear();
		hashtableListCard.clear();
		IdsCardOnHand.clear();
		hashtableUserCard.clear();
		imagesListCardAllPlayer.clear();

		MyPhom1.clear();
		MyPhom2.clear();
		listTemp.clear();
		// Fresh Phom objects replace the old ones, so any outside reference keeps the previous
		// round's data.
		MyPhom1Temp = new Phom();
		MyPhom2Temp = new Phom();

		myPosition = -1;
		if (lbCard_Remain != null)
			groupShowU.removeActor(lbCard_Remain);
	}
}
