package com.garbelor.game.tala.playing;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TalaScreen extends BaseScreen{
	public static float tempx, tempy;
	public static int time, timeDown;
	private Group gBT_Xepbai, gBT_DanhBai;
	Image imageLight;
	public Image imgInfo;
	private ImageButton img_Kick;
	private boolean isReconnect;
	public Label lbCard_Remain;
	public int myId;
	private Group groupMoiChoi = new Group();
	private boolean isClickBOCBAI = false;
	private SpineAnimation spine_Star = new SpineAnimation("anim/star/star", "star", true, false, false);
	public Image imaBgUser = new Image(new TextureRegionDrawable(
			Game52.atlas111.findRegion("Image/avatar")));
	public List<Player> mListPlayer = new ArrayList<Player>();
	public boolean isChauria = false;
	public boolean isCheckAcction = true;
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<>();
	private Image img_Home = new Image(new TextureRegionDrawable(
			Game52.atlas222.findRegion("Image/host")));
	public ArrayList<Integer> listPos3User = new ArrayList<>();
	SpineAnimation spineTimeLine = new SpineAnimation("anim/Timeline/Timeline", "10s", true, false, false);
	public Group groupShowU = new Group();
	private int userIdHaBai = 0, posHaBai = 0;
	public Group groupKick1 = new Group();
	public Group groupKick2 = new Group();
	public Group groupKick3 = new Group();
	public Group groupKick4 = new Group();
	public boolean isShowBtnDanh = false;
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	private int  cardRemain = 0;
	ImageButton imgPokerCenter = new ImageButton(new TextureRegionDrawable(
			Game52.atlas222.findRegion("Button/card_deck")),
			new TextureRegionDrawable(Game52.atlas222.findRegion("Button/card_deck_tap")));
	Group groupTimeline;
	private Image img_Timeline;

	private int playerIdChiabai;
	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
	public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<>();
	private int userIdDiDau = 0;
	private HeaderGamePlay table = new HeaderGamePlay();
	public Group group = new Group();
	private Group groupAutoChiaBai;
	Group groupPlayer = new Group();
	private Group groupPlayerWaitting = new Group();
	public Group groupShowHaBai = new Group();
	public TalaRequest request;

	private void paintData(List<Player> mListPlayer) {
		table.setHideBGTran(false);
		isChauria = checkChauRia();
		try {
			removeActor(img_VongTron);
		} catch (Exception e) {}
		groupCardUserOther.clear();
		// Check chua Ria
		if (isChauria) {
			System.out.println("chầu rìa");
			groupMoiChoi.setVisible(false);
		} else {
			System.out.println(" Noooooooooooooooooooooooooo    chầu rìa");
		}
		if (isReconnect) {
			System.out.println("isReconnect rồi");
		}	
		if (img_Home != null) {
			removeActor(img_Home);
		}
		try {
			if (isChauria) {
				addTuChiaBai(true);
			}

			if (groupPlayer.getChildren().size > 0) {
				groupPlayer.clear();
			}

			if (groupPlayerWaitting.getChildren().size > 0) {
				groupPlayerWaitting.clear();
			}

			for (int i = 0; i < mListPlayer.size(); i++) {

				if (mListPlayer.get(i).getSfsId() != myId) {
					final int ii = i;
					Group tempGroupKick = getGroupKick(mListPlayer.get(i).getIndex());
					final Group tempGroup = new Group();
					imaBgUser = new Image(new TextureRegionDrawable(
							Game52.atlas111.findRegion("Image/avatar")));
					img_Kick = new ImageButton(new TextureRegionDrawable(
							Game52.atlas222.findRegion("Button/kick")),
							new TextureRegionDrawable(Game52.atlas222
									.findRegion("Button/kick_tap")));
					Utils.SetViTri(Utils.setIndexInScreen(
							mListPlayer.get(i).getIndex(), this), this);
					// SetViTri writes its result into the static tempx/tempy, so the position is
					// copied here; later loop turns overwrite the statics before the delayed
					// avatar task runs.
					float[] tempXY = new float[] { tempx, tempy };
					imaBgUser.setPosition(tempXY[0], tempXY[1]);
					if (Utils.setIndexInScreen(mListPlayer.get(i).getIndex(),
							this) == 4) {
						img_Kick.setX(imaBgUser.getX() + imaBgUser.getWidth());
					} else {
						img_Kick.setX(imaBgUser.getX() - img_Kick.getWidth()
								- 10);
					}
					img_Kick.setY(imaBgUser.getY() + (imaBgUser.getHeight() - img_Kick.getHeight()) / 2);
					// host
					if (mListPlayer.get(i).getIndex() == 1) {
						img_Home.setScale(0.7f);
						img_Home.setOrigin(img_Home.getWidth() / 2,
								img_Home.getHeight() / 2);
						img_Home.setPosition(imaBgUser.getX()
								+ imaBgUser.getWidth() - img_Home.getWidth(),
								imaBgUser.getY());
					}
					tempGroupKick.addActor(img_Kick);
					// set name and money
					String url = mListPlayer.get(i).getUrlAvatar();
					String us = mListPlayer.get(i).getName();
					final int userId = mListPlayer.get(i).getSfsId();
					final GetImageFromURL getAvatar = new GetImageFromURL(url);
					// The avatar is built 0.5 s after painting rather than now, and is placed from
					// tempXY so it lands on this player's seat.
					final Timer.Task task=new Timer.Task() {
						@Override
						public void run() {
							Image imaAvatar = getAvatar.getImg();
							Drawable d = imaAvatar.getDrawable();
							// A second Image on the same drawable; it becomes imgInfo when the
							// avatar is clicked.
							Image i = new Image(d);
							imaAvatar.setWidth(imaBgUser.getWidth() - 25);
							imaAvatar.setHeight(imaBgUser.getHeight() - 30);
							imaAvatar.setX(tempXY[0] + 12);
							imaAvatar.setY(tempXY[1] + 22.5f);
							Image imageBG_name = new Image(new TextureRegionDrawable( Game52.atlas222
									.findRegion("Image/avatarshade")));
							imageBG_name.setWidth(imaAvatar.getWidth());
							imageBG_name.setX(imaAvatar.getX());
							imageBG_name.setY(imaAvatar.getY());
							tempGroup.addActor(imaAvatar);
							tempGroup.addActor(imageBG_name);
							imageBG_name.setTouchable(Touchable.disabled);
							imaAvatar.addListener(new ClickListener() {
								public void clicked(InputEvent event,
										float x, float y) {
									imgInfo = i;
									LobbyRequest.sendUpdateUser(userId);
									super.clicked(event, x, y);
								}
							});
						}
					};
					final Timer timer=new Timer();
					timer.scheduleTask(task, 0.5f);
					// Names longer than 12 characters are cut to 12 plus "*", so a 15-character
					// name becomes 13 characters, then lowercased.
					if (us.length() > 12) {
						us = us.substring(0, 12) + "*";
					}
					us = us.toLowerCase();
					final Label lbName = new Label(us,
							Utility.textMyriadProBold25);
					lbName.setFontScale(0.85f);
					// The width is shrunk by the same 0.85 as the font so the centring below uses
					// the drawn width.
					lbName.setWidth(lbName.getWidth() * 0.85f);
					lbName.setX(imaBgUser.getX()
							+ (imaBgUser.getWidth() - lbName.getWidth()) / 2);
					lbName.setY(imaBgUser.getY() + 15);
					lbName.setTouchable(Touchable.disabled);
					String txtMoney = StringHelper.formatMoney(mListPlayer.get(i)
									.getMoney());
					Label lbcoin = new Label(txtMoney, Utility.textNumberCoin_yellow); //MONEY IN GAME
					lbcoin.setOrigin(lbcoin.getWidth()/2,lbcoin.getHeight()/2);
					lbcoin.setFontScale(0.65f);
					// Centred on the scaled width, with a 100 px label at 0.65 counting as 65 px.
					lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth()*0.65f) / 2);
					lbcoin.setY(imaBgUser.getY() - 25);


					// money when tournament
					if(BoardInfo.idZone == 3)
					{
						String txtMoneyGD = StringHelper
								.formatMoney(mListPlayer.get(i).getMoney_tour());
						final Label lbcoinGD = new Label("(" + txtMoneyGD + ")",
								Utility.textNumberCoin_silver);
						float iScaleFont = 0.5f;
						lbcoinGD.setFontScale(iScaleFont);
						lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
						lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
						lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
						// The tournament amount sits under the coin label, lowered by a third of
						// its scaled height.
						lbcoinGD.setY(lbcoin.getY() - (lbcoinGD.getHeight() / 3));
						tempGroup.addActor(lbcoinGD);
					}

					Image ima = new Image(new TextureRegionDrawable(
							Game52.atlas222.findRegion("Image/platform/"
									+ mListPlayer.get(i).getPlatform())));
					ima.setX(imaBgUser.getX());
					ima.setY(imaBgUser.getY() + imaBgUser.getHeight() - 35);
					tempGroup.addActor(imaBgUser);
					tempGroup.addActor(lbcoin);
					groupPlayer.addActor(tempGroup);
					groupPlayer.addActor(ima); //ICON PLATFORM
					groupPlayer.addActor(lbName);
					if (!checkBoss()) {
						if (mListPlayer.get(i).getIndex() == 1) {
							img_Home.setScale(0.7f);
							img_Home.setOrigin(img_Home.getWidth() / 2,
									img_Home.getHeight() / 2);
							img_Home.setPosition(imaBgUser.getX()
									+ imaBgUser.getWidth() - img_Home.getWidth(),
									imaBgUser.getY() + imaBgUser.getHeight() - 35);
							groupPlayer.addActor(img_Home);
						}
					}
					// The room owner may kick only while seated; the seat at index 1 and zone 3
					// never get the button here.
					if (checkBoss() && isChauria == false) {
						 System.err.println("mListPlayer.get(i).getIndex()    ============    "
						 + mListPlayer.get(i).getIndex());
						if (mListPlayer.get(i).getIndex() != 1 && BoardInfo.idZone != 3 ) {							
							// addActorAt with an index past the child count appends, so the kick
							// group is drawn above the avatars added so far.
							groupPlayer.addActorAt(100, tempGroupKick);
						}
						img_Kick.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x,
									float y) {
								// The player is looked up by ii in the list passed to paintData,
								// at click time.
								request.KichUser(mListPlayer.get(ii).getSfsId());
								super.clicked(event, x, y);
							}
						});
					}
					// In zone 3 a moderator gets the kick button on every other player, index 1
					// included.
					if(BoardInfo.idZone == 3 && Utility.isMod){
							groupPlayer.addActorAt(100, tempGroupKick);
							img_Kick.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x,
									float y) {
								request.KichUser(mListPlayer.get(ii).getSfsId());
								super.clicked(event, x, y);
							}
						});
					}
				} else {
					//User
					DataMgr.getInstance().getMyInfo().money = mListPlayer.get(i).getMoney();
					String txtMoney = StringHelper.formatMoney(DataMgr
							.getInstance().getMyInfo().money);

					table.lb_GoldUser.setText(txtMoney);
					// A failure reading tournament money is only logged and leaves the label
					// unchanged.
					try {
						String txtMoneyGiaidau = StringHelper
								.formatMoney(mListPlayer.get(i).getMoney_tour());
						table.lb_GoldUserGiaiDau.setText("(" + txtMoneyGiaidau + ")");
					} catch (Exception e) {
						System.err.println("Không có tiền giải đấu");
					}
					DataMgr.getInstance().getMyInfo().setSfsid(mListPlayer.get(i).getSfsId());
		
					if (checkBoss()) {
						// The invite group is shown to the room owner only while fewer than 4
						// players sit and the zone is not 3.
						if (mListPlayer.size() < 4
								&& BoardInfo.idZone != 3) {
							groupMoiChoi.setVisible(true);
						} else {
							groupMoiChoi.setVisible(false);
						}
					}					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Maps seat index 1..4 to its kick group; any other index gives null.
	 */
	public Group getGroupKick(int index) {
		Group temp = null;
		switch (index) {
		case 1:
			temp = groupKick1;
			break;
		case 2:
			temp = groupKick2;
			break;
		case 3:
			temp = groupKick3;
			break;
		case 4:
			temp = groupKick4;
			break;
		default:
			break;
		}
		return temp;
	}	
	
	private void addTuChiaBai(boolean isViewer) {
		if (isViewer) {
			imgPokerCenter.setPosition((Constant.SCREEN_WIDTH - imgPokerCenter.getWidth()) / 2,
				(Constant.SCREEN_HEIGHT - imgPokerCenter.getHeight()) / 2);
			groupShowHaBai.addActor(imgPokerCenter);

			
		}
		// A tap on the deck sends a draw request only while isClickBOCBAI is set.
		imgPokerCenter.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				if(isClickBOCBAI)
				{
					request.sendBoc();
					
				}
			}
		
		});
		img_VongTron.setWidth(60);
		img_VongTron.setHeight(73);
		// The counter badge straddles the deck's right edge and sits 30 px below it: deck x 100
		// and width 80 give badge x 100 + 80 - 30 = 150.
		img_VongTron.setPosition(imgPokerCenter.getX() + imgPokerCenter.getWidth()
										- img_VongTron.getWidth() / 2, imgPokerCenter.getY() - 30);
		img_VongTron.setVisible(true);
		// Index 10 appends when groupShowU has fewer children, keeping the badge behind the count
		// label added at 100.
		groupShowU.addActorAt(10, img_VongTron);
		lbCard_Remain.setPosition(img_VongTron.getX()+13, img_VongTron.getY()+12);
		lbCard_Remain.setVisible(true);
		groupShowU.addActorAt(100, lbCard_Remain);
	}	

	private Group groupCardUserOther;
	private TextureRegionDrawable img_52 = new TextureRegionDrawable(
			Game52.atlas222.findRegion("Poker/poker", 52));
	/**
	 * Each key holds a byte array with an int followed by a UTF string of card ids; any read
	 * failure sends the user back to the lobby only when ScreenManager.ISTATUS is 12, otherwise it
	 * is ignored.
	 */
	private void onDealCards(ISFSObject resObj) {
		clearUiAnData();
		groupAutoChiaBai.clear();
		isCheckAcction=false;
		List<String> keys = new ArrayList<String>();
		keys.addAll(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			try {
				// The int must still be read so readUTF starts at the right offset; the starting
				// player used is playerIdChiabai.
				userIdDiDau = dis.readInt();
				userIdDiDau = playerIdChiabai;
				userIdHaBai = userIdDiDau;
				posHaBai = findPlayerById(userIdDiDau).getIndex();
				float[] tempXY = new float[2];
				tempXY[0] = 0;
				tempXY[1] = 0;
				Utils.SetViTri(Utils.setIndexInScreen(posHaBai, this), this);
				tempXY[0] = tempx;
				tempXY[1] = tempy;
				spine_Star.root.setX(tempXY[0] + imaBgUser.getWidth()
						- (spine_Star.getWidth() / 2));
				spine_Star.root.setY(tempXY[1] + imaBgUser.getHeight()
						- (spine_Star.getHeight() / 2));
				if (getMyPos() == 1) {
					spine_Star.root.setY(tempXY[1] + imaBgUser.getHeight()
							- (spine_Star.getHeight() / 2) + 25);

				}
				groupShowHaBai.addActor(spine_Star);
				final String listCard = dis.readUTF();
				// Each key replaces the hand, so the last key read decides IdsCardOnHand.
				IdsCardOnHand = converStringToArrayList(listCard);
				if (userIdDiDau == myId) {
					isShowBtnDanh = true;
				} else {
					isShowBtnDanh = false;
				}
			} catch (Exception e) {
				if ((ScreenManager.ISTATUS == 12)) {
					final String mess = "Đã xảy ra lỗi";
					Utility.backToLobby(TalaScreen.this, mess);
				}
			}
		}
		imagesListCardAllPlayer = listImagePorker(IdsCardOnHand);
		int size = listUID.size();
		ArrayList<Image> listImg = new ArrayList<>();
		// Ten face-down cards per player, each 3 px left of the last: 4 players give 40 cards, the
		// last at centre minus 117.
		for (int j = 0; j < size * 10; j++) {
			final Image img_Card52 = new Image(img_52);
			img_Card52.setWidth(75);
			img_Card52.setHeight(95);
			img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 - j * 3,Constant.SCREEN_HEIGHT / 2);
			listImg.add(img_Card52);
		}
		hashtableUserCard.clear();
		if (mListPlayer.size() == 3) {
			listPos3User.clear();
			listPos3User.add(2);
			listPos3User.add(3);
		}
		for (int i = 0; i < listUID.size(); i++) {
			final int temp = i;
			final int[] itemListUID = listUID.get(i);
			// Every player maps to the same listImg instance.
			hashtableUserCard.put(itemListUID[1], listImg);
			Timer.Task delayDeal = new Timer.Task() {
				@Override
				public void run() {
					setPositionPoker(hashtableUserCard,
							itemListUID[1], listUID.size(), temp,
							imagesListCardAllPlayer.get(temp).length);
					addTuChiaBai(true);
				}
			};
			Timer timerDeal = new Timer();
			// Dealing is staggered by 0.05 s per player, so the fourth starts at 0.15 s.
			timerDeal.scheduleTask(delayDeal, temp * 0.05f);
		}
		int indexDau = findPlayerById(userIdDiDau).getIndex();
		setRunTimeLine(indexDau);
		if (findPlayerById(myId) != null) {
			gBT_Xepbai.setVisible(true);
			gBT_DanhBai.setVisible(true);
		}
		lbCard_Remain.setText("" + cardRemain);
	}
	
	private Image img_VongTron = new Image(new TextureRegionDrawable(
			Game52.atlas111.findRegion("Button/normal_btn")));
	private void setRunTimeLine(int vitri) {
		groupTimeline.clear();
		imageLight = new Image(new TextureRegionDrawable(
				Game52.atlas222.findRegion("Image/blueglow1")));
		Utility.effectImage(imageLight, 7, 0.25f);
		// Only the own seat while playing gets the countdown and a touchable deck.
		if (Utils.setIndexInScreen(vitri, this) == 1) { // return 1 => vi tri
														// cua ban
			if (!isChauria) {
				timeDown = time;
				imgPokerCenter.setTouchable(Touchable.enabled);
				paintFooter(true, true);
			} else {
				timeDown = 0;
				imgPokerCenter.setTouchable(Touchable.disabled);
				paintTimeLineUserOther((int) vitri);
				paintFooter(false, false);
			}
		} else {
			timeDown = 0;
			imgPokerCenter.setTouchable(Touchable.disabled);
			paintTimeLineUserOther((int) vitri);
			paintFooter(false, true);
		}
		// A spectator never counts down or draws, whatever branch ran above.
		if (isChauria) {
			timeDown = 0;
			paintFooter(false, false);
			imgPokerCenter.setTouchable(Touchable.disabled);
		}
	}
	
	private void paintTimeLineUserOther(int vitri) {
		groupTimeline.clear();
		Utils.SetViTri(Utils.setIndexInScreen(vitri, this), this);
		float x = tempx;
		float y = tempy;
		// The animation name is the turn time plus "s", so time 10 selects "10s"; a name missing
		// from the skeleton throws and is caught below.
		String tempNameAnim = time + "s";
		try {
			spineTimeLine.animationState.setAnimation(0, tempNameAnim, true);
			spineTimeLine.setWidth(spineTimeLine.getWidth() * 0.85f);
			spineTimeLine.setHeight(spineTimeLine.getHeight() * 0.85f);
			spineTimeLine.root.setScale(0.85f);
			spineTimeLine.setPosition(x, y);
			// The timeline is centred on the avatar frame, raised 5 px.
			spineTimeLine.root.setPosition(imaBgUser.getWidth() / 2 + x, imaBgUser.getHeight() / 2 + y + 5);
			groupTimeline.addActor(spineTimeLine);
		} catch (Exception e) {
			System.err.println("Lỗi CMNR");
			e.printStackTrace();
		}
	}	
	
	public void removeRunline() {
		if (img_Timeline != null) {
			group.removeActor(img_Timeline);
		}
	}
	
	/**
	 * set Run Pooker
	 */
	public void setRunPoket(Image image, Group parent) {
		final Image img_RunPoket = Utils.getRunPoket(this, image);
		parent.addActor(img_RunPoket);
	}	

}
