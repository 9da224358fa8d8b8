package com.garbelor.game.binh.playing;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.GroupTextImage;
import com.garbelor.game.Player;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BinhScreen extends BaseScreen {
	public static int timeDown;
	public static List<Player> mListPlayer = new ArrayList<Player>();

	public static boolean isChauria = false;

	private float x_temp, y_temp;
	private int ifirst;
	private int tempfirst = -1;
	private ArrayList<Float[]> listIndexPocker = new ArrayList<Float[]>();
	private int iStatusXepBai = 1;

	private Group gBT_SapXep, gBT_Xepxong, gBT_BaoMauBinh, gBT_XepLai,
			gBT_DoiChi;

	private Hashtable<Integer, GroupTextImage> hashImaBinhXong = new Hashtable<Integer, GroupTextImage>();
	public Hashtable<Integer, GroupTextImage[]> listImageWinLose = new Hashtable<Integer, GroupTextImage[]>();
	public Hashtable<Integer, Integer[]> listIntegerWinLose = new Hashtable<Integer, Integer[]>();
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	public int myPosition = -1;
	public int myId;
	private Label imaBinhLung;

	private ArrayList<Integer> chi1 = new ArrayList<Integer>();
	private ArrayList<Integer> chi2 = new ArrayList<Integer>();
	private ArrayList<Integer> chi3 = new ArrayList<Integer>();

	public ArrayList<Integer> listIdCardMySeft = new ArrayList<Integer>();
	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();

	public ImageButton btnChiaBai;

	boolean isChi1 = false, isChi2 = false;

	/**
	 * Column counter shared by setPositions and paintPockerMySeft. It resets to 1 at the first
	 * card of each row (0, 3, 8) and goes up by one per card, so cards must be laid out in index
	 * order 0..12 or columns shift.
	 */
	int x = 0;

	private boolean isReconnect;
	public Group tableListCard, groupXepXong;

	/**
	 * Lays out one card in the 3/5/5 fan only when flag is false; with flag true the sprite is
	 * returned untouched. Also advances the shared column counter x.
	 */
	private Image setPositions(CardSprite imgTemp, int j, int pos,
			float xstart, int size, boolean flag, int indexcard) {
		// index is always 0, so only case 0 ever runs.
		int index = 0;
		if (!flag)
		switch (index) {
		case 0: {
			imgTemp.setWidth(90.0f);
			imgTemp.setHeight(120.0f);
			imgTemp.setOrigin(imgTemp.getWidth() / 2, imgTemp.getHeight() / 2);
			float iDo = 2.5f;
			float iTile = 0.8f;
			int tempj = Utility.getElement(size, j);

			int y = 0;

			// rows: cards 0-2 top, 3-7 middle, 8-12 bottom
			if (tempj == 3 || tempj == 8 || tempj == 0)
				x = 1;
			if (tempj < 3) {

				if (tempj == 0) {
					imgTemp.setRotation(iDo);
					y = (int) (iTile * imgTemp.getHeight() * 2 - 15);
				}
				else if (tempj == 1) {
					y = (int) (iTile * imgTemp.getHeight() * 2 - 10);
				}
				else if (tempj == 2) {
					imgTemp.setRotation(-iDo);
					y = (int) (iTile * imgTemp.getHeight() * 2 - 10);
				}
				x++;
			} else if (tempj >= 3 && tempj <= 7) {

				if (tempj == 3) {

					imgTemp.setRotation(iDo + 2.5f);
					y = (int) (iTile * imgTemp.getHeight() - 23.5f);
				}
				else if (tempj == 4) {
					imgTemp.setRotation(iDo);
					y = (int) (iTile * imgTemp.getHeight() - 15);
				}
				else if (tempj == 5) {
					y = (int) (iTile * imgTemp.getHeight() - 10);
				}
				else if (tempj == 6) {
					imgTemp.setRotation(-iDo);
					y = (int) (iTile * imgTemp.getHeight() - 10);
				}
				else if (tempj == 7) {
					imgTemp.setRotation(-iDo - 2.5f);
					y = (int) (iTile * imgTemp.getHeight() - 15);
				}
				x++;
			} else {
				if (tempj == 8) {
					imgTemp.setRotation(iDo + 2.5f);
					y = -21;
				}
				else if (tempj == 9) {
					imgTemp.setRotation(iDo);
					y = -12;
				}
				else if (tempj == 10) {
					y = -7;
				}
				else if (tempj == 11) {
					imgTemp.setRotation(-iDo);
					y = -7;
				}
				else if (tempj == 12) {
					imgTemp.setRotation(-iDo - 2.5f);
					y = -12;
				}
				x++;
			}
			// The top row has 3 cards, so it is pushed right by one column to sit inside the
			// 5-card rows.
			float xChi1 = 0;
			if (tempj < 3)
				xChi1 = (imgTemp.getWidth() * 4 / 5);
			// The step between cards is 4/5 of a card width. For a 90-wide card the step is 72,
			// and the row span w is 360.
			float w = 5 * imgTemp.getWidth() * 4 / 5;
			float xbegin = (Constant.SCREEN_WIDTH - w) / 2;
			imgTemp.setPosition(
					xbegin - w / 4 + (x - 1) * imgTemp.getWidth() * 4 / 5
							+ xChi1, y);
		}
			break;

		}
		return imgTemp;
	}

	/**
	 * Same fan as setPositions, with its own per-card offsets and 15 px higher. Adds the image to
	 * tableListCard, so callers must remove old images first.
	 */
	private void paintPockerMySeft(Image image, int solabai) {
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		float iDo = 2.5f;
		float iTile = 0.8f;
		int y = 0;
		if (solabai == 3 || solabai == 8 || solabai == 0)
			x = 1;

		if (solabai < 3) {
			if (solabai == 0) {
				image.setRotation(iDo);
				y = (int) (iTile * image.getHeight() * 2 - 11);
			}
			else if (solabai == 1) {
				y = (int) (iTile * image.getHeight() * 2 - 10);
			}
			else if (solabai == 2) {
				image.setRotation(-iDo);
				y = (int) (iTile * image.getHeight() * 2 - 12);
			}
			x++;
		} else if (solabai >= 3 && solabai <= 7) {
			if (solabai == 3) {
				image.setRotation(iDo + 2.5f);
				y = (int) (iTile * image.getHeight() - 15.5f);
			}
			else if (solabai == 4) {
				image.setRotation(iDo);
				y = (int) (iTile * image.getHeight() - 11);
			}
			else if (solabai == 5) {
				y = (int) (iTile * image.getHeight() - 10);
			}
			else if (solabai == 6) {
				image.setRotation(-iDo);
				y = (int) (iTile * image.getHeight() - 12);
			}
			else if (solabai == 7) {
				image.setRotation(-iDo - 2.5f);
				y = (int) (iTile * image.getHeight() - 17);
			}
			x++;
		} else {
			if (solabai == 8) {
				image.setRotation(iDo + 2.5f);
				y = -13;
			}
			else if (solabai == 9) {
				image.setRotation(iDo);
				y = -8;
			}
			else if (solabai == 10) {
				y = -7;
			}
			else if (solabai == 11) {
				image.setRotation(-iDo);
				y = -9;
			}
			else if (solabai == 12) {
				image.setRotation(-iDo - 2.5f);
				y = -14;
			}
			x++;
		}

		float xChi1 = 0;
		if (solabai < 3)
			xChi1 = (image.getWidth() * 4 / 5);
		float w = 5 * image.getWidth() * 4 / 5;
		float xbegin = (Constant.SCREEN_WIDTH - w) / 2;
		image.setPosition(xbegin - w / 4 + (x - 1) * image.getWidth() * 4 / 5
				+ xChi1, y + 15);
		tableListCard.addActor(image);

	}

	/**
	 * Does nothing but hide the controls once timeDown reaches 0. Needs myId in listUID; otherwise
	 * IndexMySefl is -1 and get(-1) throws.
	 */
	private void drapPocker(boolean isRepaint, final boolean isDrap) {
		if (timeDown > 0) {

			final int IndexMySefl = getIndexMySefl(listUID);
			System.out.println("IndexMySefl   DrapPoker" + IndexMySefl);
			// Holds each slot's resting position in card order. The drag hit test compares against
			// these and not against the moving sprites.
			listIndexPocker.clear();
			for (int i = 0; i < imagesListCardAllPlayer.get(IndexMySefl).length; i++) {
				if (isDrap) {
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setTouchable(Touchable.enabled);
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setWidth(130.0f);
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setHeight(190.0f);
				} else {
					imagesListCardAllPlayer.get(IndexMySefl)[i].setTouchable(Touchable.disabled);
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setWidth(90.0f);
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setHeight(120.0f);
				}

				final int jTemp = i;
				if (isRepaint)
					paintPockerMySeft(imagesListCardAllPlayer.get(IndexMySefl)[i],
							i);

				Float[] arrTemp = {
						(imagesListCardAllPlayer.get(IndexMySefl)[jTemp]
								.getX()),
						(imagesListCardAllPlayer.get(IndexMySefl)[jTemp]
								.getY()) };
				listIndexPocker.add(arrTemp);

				// Each call adds a new listener. touchUp rebuilds fresh images before calling
				// again, so listeners do not pile up on the same sprite.
				imagesListCardAllPlayer
						.get(IndexMySefl)[jTemp]
						.addListener(new ClickListener() {
							@Override
							public boolean touchDown(InputEvent event, float x,
									float y, int pointer, int button) {
								if (timeDown > 0) {
									x_temp = x;
									y_temp = y;
									ifirst = jTemp;
									// When the index is past the child count, scene2d appends the
									// actor, so the dragged card is drawn above the others.
									tableListCard
											.addActorAt(
													100,
													imagesListCardAllPlayer.get(IndexMySefl)[jTemp]);
								} else {
									visibleButton();
									tableListCard.clear();
								}

								return true;
							}

							@Override
							public void touchDragged(InputEvent event, float x,
									float y, int pointer) {
								if (timeDown > 0) {

									imagesListCardAllPlayer
											.get(IndexMySefl)[jTemp]
											.moveBy(x - x_temp, y - y_temp);

									// snap onto the slot the dragged card is hovering over
									for (int i = 0; i < listIndexPocker.size(); i++) {

										// A hit needs the card's left edge inside the slot's width
										// and its y between slotY - 2h/3 and slotY + h/3. For h =
										// 190 that is from slotY - 126.7 to slotY + 63.3.
										if (listIndexPocker.get(i)[0] < imagesListCardAllPlayer
												.get(IndexMySefl)[jTemp]
												.getX()
												&& listIndexPocker.get(i)[0]
														+ imagesListCardAllPlayer
																.get(IndexMySefl)[jTemp]
																.getWidth() > imagesListCardAllPlayer
														.get(IndexMySefl)[jTemp]
														.getX()
												&& listIndexPocker.get(i)[1]
														- imagesListCardAllPlayer
																.get(IndexMySefl)[jTemp]
																.getHeight()
														* 2
														/ 3 < imagesListCardAllPlayer
														.get(IndexMySefl)[jTemp]
														.getY()
												&& listIndexPocker.get(i)[1]
														+ imagesListCardAllPlayer
																.get(IndexMySefl)[jTemp]
																.getHeight()
														- imagesListCardAllPlayer
																.get(IndexMySefl)[jTemp]
																.getHeight()
														* 2
														/ 3 > imagesListCardAllPlayer
														.get(IndexMySefl)[jTemp]
														.getY()) {

											imagesListCardAllPlayer
													.get(IndexMySefl)[ifirst]
													.setPosition(
															listIndexPocker
																	.get(i)[0],
															listIndexPocker
																	.get(i)[1] + 20);

											// After this, ifirst is the last slot hovered, and
											// touchUp swaps with it. tempfirst remembers the
											// previously lifted slot so that slot can drop back to
											// its resting spot.
											ifirst = i;
											if (tempfirst != -1
													&& tempfirst != ifirst)
												imagesListCardAllPlayer
														.get(IndexMySefl)[tempfirst]
														.setPosition(
																listIndexPocker
																		.get(tempfirst)[0],
																listIndexPocker
																		.get(tempfirst)[1]);

											tempfirst = ifirst;
										}
									}
								} else {
									visibleButton();
									tableListCard.clear();
								}

							}

							@Override
							public void touchUp(InputEvent arg0, float arg1,
									float arg2, int arg3, int arg4) {
								if (timeDown > 0) {
									// The ids are swapped, then all images are rebuilt from the
									// new order. Positions come only from the id order, not from
									// where the card was dropped.
									listIdCardMySeft = swap(listIdCardMySeft,
											jTemp, ifirst);

									for (int i = 0; i < imagesListCardAllPlayer
											.get(IndexMySefl).length; i++) {
										tableListCard
												.removeActor(imagesListCardAllPlayer.get(IndexMySefl)[i]);
									}
									listIndexPocker.clear();
									imagesListCardAllPlayer.set(IndexMySefl,
											addListImage(listIdCardMySeft));
									drapPocker(true, true);
								} else {
									visibleButton();
									tableListCard.clear();
								}

								super.touchUp(arg0, arg1, arg2, arg3, arg4);
							}

						});
			}
			get3Chi(listIdCardMySeft);
		} else {
			visibleButton();
			tableListCard.clear();
		}
	}

	/**
	 * Each control is null-checked except imaBinhLung, which must already exist. Only keys
	 * 1..size() of hashImaBinhXong are hidden.
	 */
	private void visibleButton() {
		tableListCard.clear();
		if (btnChiaBai != null)
			btnChiaBai.setVisible(false);
		if (gBT_SapXep != null)
			gBT_SapXep.setVisible(false);
		if (gBT_DoiChi != null)
			gBT_DoiChi.setVisible(false);
		if (gBT_Xepxong != null)
			gBT_Xepxong.setVisible(false);
		if (gBT_XepLai != null)
			gBT_XepLai.setVisible(false);
		if (gBT_BaoMauBinh != null)
			gBT_BaoMauBinh.setVisible(false);
		for (int i = 0; i < hashImaBinhXong.size(); i++) {
			if (hashImaBinhXong.get(i + 1) != null)
				hashImaBinhXong.get(i + 1).setVisible(false);
		}
		imaBinhLung.setVisible(false);
	}

	/**
	 * Needs at least 13 ids or it throws. Indices 0-2 go to chi1, 3-7 to chi2 and 8-12 to chi3,
	 * matching the three rows of the fan.
	 */
	private void get3Chi(ArrayList<Integer> arrayListCard) {
		chi1.clear();
		chi2.clear();
		chi3.clear();
		for (int i = 0; i < 13; i++) {
			if (i < 3) {
				chi1.add(arrayListCard.get(i));
			} else if (i < 8 && i > 2)
				chi2.add(arrayListCard.get(i));
			else
				chi3.add(arrayListCard.get(i));
		}
	}

	/**
	 * Swaps in place and returns the same list.
	 */
	private ArrayList<Integer> swap(ArrayList<Integer> arrayList, int a, int b) {
		int tempA = arrayList.get(a);
		int tempB = arrayList.get(b);
		arrayList.set(a, tempB);
		arrayList.set(b, tempA);
		return arrayList;
	}

	private Image[] addListImage(ArrayList<Integer> arrayList) {
		Image[] temp = new Image[arrayList.size()];

		for (int i = 0; i < arrayList.size(); i++) {
			int iTemp = arrayList.get(i);
			// Atlas index is (id + 4) mod 52. For example, id 50 gives 54 - 52 = 2.
			iTemp += 4;
			if (iTemp > 51)
				iTemp -= 52;
			TextureRegionDrawable porker_up = new TextureRegionDrawable(
					Game52.atlas222.findRegion("Poker/poker", iTemp));
			CardSprite img = new CardSprite(porker_up);
			img.setIdCard(arrayList.get(i));
			img.setIndex(i);
			temp[i] = img;
		}
		return temp;
	}

	private List<CardSprite> addListCardsprite(ArrayList<Integer> arrayList) {
		List<CardSprite> temp = new ArrayList<CardSprite>();

		for (int i = 0; i < arrayList.size(); i++) {
			int iTemp = arrayList.get(i);
			iTemp += 4;
			if (iTemp > 51)
				iTemp -= 52;
			TextureRegionDrawable porker_up = new TextureRegionDrawable(
					Game52.atlas222.findRegion("Poker/poker", iTemp));
			CardSprite img = new CardSprite(porker_up);
			img.setIdCard(arrayList.get(i));
			img.setIndex(i);
			temp.add(img);
		}
		return temp;
	}

	/**
	 * Needs at least 13 ids. Seats follow listUID order: my seat gets the face cards, every other
	 * seat gets 13 backs.
	 */
	public ArrayList<Image[]> listImagePorker(ArrayList<Integer> json) {
		ArrayList<Image[]> imgAll = new ArrayList<Image[]>();

		Image[] imgDetail = new Image[13];
		ArrayList<Integer> iCard = new ArrayList<Integer>();

		for (int j = 0; j < 13; j++) {
			int iTemp = json.get(j);
			iTemp += 4;
			if (iTemp > 51)
				iTemp -= 52;
			TextureRegionDrawable porker_up = new TextureRegionDrawable(
					Game52.atlas222.findRegion("Poker/poker", iTemp));
			iCard.add(iTemp);
			CardSprite img = new CardSprite(porker_up);
			// Here the stored id is the shifted atlas index, while addListImage stores the raw id.
			img.setIdCard(iTemp);
			img.setIndex(j);
			imgDetail[j] = img;
		}

		for (int i = 0; i < listUID.size(); i++) {
			if (listUID.get(i)[0] == myId) {
				imgAll.add(imgDetail);
			} else
				imgAll.add(listImagePorker52(13));
		}
		return imgAll;
	}

	private Image[] listImagePorker52(int size) {
		Image[] imgDetail = new Image[size];
		for (int i = 0; i < imgDetail.length; i++) {
			TextureRegionDrawable porker_up = new TextureRegionDrawable(
					Game52.atlas222.findRegion("Poker/poker", 52));
			imgDetail[i] = new Image(porker_up);
		}
		return imgDetail;
	}

	/**
	 * Returns the last matching seat, or -1 if myId is absent.
	 */
	public int getIndexMySefl(ArrayList<int[]> list) {
		int temp = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i)[0] == myId)
				temp = i;
		}
		return temp;
	}

	/**
	 * First match wins; returns null when no player has that id.
	 */
	public Player findPlayerById(int idPlayer) {
		Player p = null;
		for (Player p1 : mListPlayer) {
			if (p1.getSfsId() == idPlayer) {
				p = p1;
				break;
			}
		}
		return p;
	}

	/**
	 * True only when my player is found and its index is 1.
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
	 * Drops the first and last character and spaces, so "[3, 17, 42]" gives [3, 17, 42]. Any
	 * failure, including null, "[]" or one bad token, yields an empty list with no partial result.
	 */
	private ArrayList<Integer> converStringToArrayList(String listCard) {
		ArrayList<Integer> list;
		try {
			String st = listCard.substring(1, listCard.length() - 1);
			st = st.replaceAll(" ", "");
			list = new ArrayList<Integer>();
			for (int i = 0; i < st.split(",").length; i++) {
				String temp = (String) st.split(",")[i];
				list.add(Integer.parseInt(temp));
			}

		} catch (Exception e) {
			list = new ArrayList<Integer>();
		}
		return list;
	}


	/**
	 * Unlike visibleButton, this has no null checks, so groupXepXong, the buttons and imaBinhLung
	 * must already be built.
	 */
	public void resetGame() {
		isReconnect = false;
		isChauria = false;
		listUID.clear();
		imagesListCardAllPlayer.clear();
		myPosition = -1;
		groupXepXong.clear();

		gBT_DoiChi.setVisible(false);
		gBT_SapXep.setVisible(false);
		gBT_XepLai.setVisible(false);
		gBT_Xepxong.setVisible(false);
		imaBinhLung.setVisible(false);
		listImageWinLose.clear();
		listIntegerWinLose.clear();
		listIdCardMySeft.clear();
		isChi1 = false;
		isChi2 = false;
		iStatusXepBai = 1;
	}
}
