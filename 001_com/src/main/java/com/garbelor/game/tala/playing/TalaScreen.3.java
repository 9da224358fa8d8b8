package com.garbelor.game.tala.playing;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.ui.invite.UserInviteInfo;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;

// Handles server responses for a table session: reconnecting, pings, lobby user lists,
// player id renewal, spectators, config, messages and restarts, and paints the waiting
// player list.
public class TalaScreen extends BaseScreen {

	private HeaderGamePlay table = new HeaderGamePlay();
	public static float tempx, tempy;
	public static int time;
	public int numGa;
	public int cuoc;
	public Image imgInfo;
	private List<UserInviteInfo> listUserInviteInfos;
	private SmartFox sfsClient;
	private Group groupInfo;
	private Label labelInfo;
	private Timer timeToDo;
	public static int timeDownChiaBai;
	private Group groupAutoChiaBai;
	public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));
	public List<Player> mListPlayer = new ArrayList<Player>();
	public boolean isCheckAcction = true;
	public boolean IsOut = false;
	public Group group = new Group();

	/**
	 * Takes the first key's byte array and reads two UTF strings in order: board name, then window
	 * content. A read failure leaves both empty.
	 */
	private void onCheck_reconnect(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		String name = "";
		String content = "";
		try {
			name = dis.readUTF();
			content = dis.readUTF();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The board number is the digits after the last "b", so "xb12" gives 12. With no "b",
		// index is -1 and the whole name must parse as a number.
		int index = name.lastIndexOf("b");
		BoardInfo.boardNo = Integer.parseInt(name.substring(index + 1,
				name.length()));
		table.lb_IdRoom.setText("" + BoardInfo.boardNo);
		group.addActor(Utility.createWindown.CW_Reconnect(this, name, content));
	}

	private void onPing(ISFSObject resObj) {
		// While the player stays, the ping object is echoed back unchanged as extension "107".
		if (!(IsOut)) {
			sfsClient.send(new ExtensionRequest("107", resObj));
		} else {
			// Once IsOut is set, pings get no reply. Each one schedules a return to the lobby 10
			// seconds later.
			Timer.Task taskBackToLobby = new Timer.Task() {
				@Override
				public void run() {
					// The lobby return happens only if ScreenManager.ISTATUS is still 12 when the
					// task fires.
					if (ScreenManager.ISTATUS == 12) {
						String mess = "Bạn đã xin thôi khỏi bàn chơi";
						Utility.backToLobby(TalaScreen.this, mess);
					}
				}
			};
			timeToDo = new Timer();
			timeToDo.scheduleTask(taskBackToLobby, 10);
		}
	}

	private void onListUserInLobby(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// Each record is read field by field in a fixed order. Avatar, utype, the boolean and
			// platform are read only to advance the stream, so the order must match the sender
			// exactly.
			int size = dis.readInt();
			listUserInviteInfos = new ArrayList<UserInviteInfo>();
			for (int i = 0; i < size; i++) {
				String name = dis.readUTF();
				int sfsId = dis.readInt();
				int idMe = dis.readInt();
				System.out.println("avatar == " + dis.readUTF());
				System.out.println("utype == " + dis.readInt());

				Double money = dis.readDouble();
				System.out.println("Boolean == " + dis.readBoolean());
				System.out.println("platform == " + dis.readInt());

				String txtMoney = StringHelper.formatMoney(money);
				UserInviteInfo inviteInfo = new UserInviteInfo(i, sfsId, name,
						txtMoney, false);
				listUserInviteInfos.add(inviteInfo);
			}

		} catch (Exception e) {
		}
		// A read error stops the loop early, but the invite window still opens with whatever
		// entries were parsed.
		addActor(Utility.createWindown.CW_Invite(this, listUserInviteInfos));
	}

	private void onRenewsfsid(ISFSObject resObj) {
		int oldId = 0, newId = 0;
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			// Every key overwrites oldId and newId, so only the last pair is applied. With no
			// keys, the lookup uses id 0.
			for (int k = 0; k < keys.size(); k++) {
				byte[] b = resObj.getByteArray(keys.get(k));
				ByteArrayInputStream bis = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bis);
				oldId = dis.readInt();
				newId = dis.readInt();
			}
		} catch (Exception e) {
		}

		try {
			Player player = findPlayerById(oldId);
			if (player != null) {
				player.setSfsId(newId);
			}
		} catch (Exception e) {
		}
	}

	public List<Player> mListPlayerWaitting = new ArrayList<Player>();
	private Group groupPlayerWaitting = new Group();

	private void onSetSpectatorRs(ISFSObject resObj) {
		mListPlayerWaitting.clear();

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// Only the "d" entry carries spectators. Any other key is opened but not read.
			if (keys.get(k).equals("d")) {
				int posTemp = 0;
				try {
					int size = dis.readInt();
					for (int i = 0; i < size; i++) {
						int offsetBagId = dis.readInt();
						int offsetBagType = dis.readInt();
						int exp = dis.readInt();
						int sfsId = dis.readInt();
						String name = dis.readUTF();
						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						int utype = dis.readInt();
						int platform = dis.readInt();
						// Two seated players put the first spectator at seat 2 and the rest at
						// seat 4. Three seated put all at seat 4. Any other count uses seat 0,
						// since posTemp is never reset.
						if (mListPlayer.size() == 2) {
							if (i == 0) {
								posTemp = 2;
							} else if (i == 1) {
								posTemp = 4;
							}
						} else if (mListPlayer.size() == 3) {
							posTemp = 4;
						}

						Player player = new Player(posTemp, exp, sfsId, name,
								utype, money, avatar, money_tour, true,
								platform);
						mListPlayerWaitting.add(player);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		paintListWaitting();
	}

	private void paintListWaitting() {
		// Repainting starts from an empty group so spectators who left disappear.
		if (groupPlayerWaitting.getChildren().size > 0) {
			groupPlayerWaitting.clear();
		}

		for (int i = 0; i < mListPlayerWaitting.size(); i++) {
			final Group tempGroup = new Group();
			imaBgUser = new Image(new TextureRegionDrawable(
					Game52.atlas111.findRegion("Image/avatar")));
			// SetViTri writes the static tempx and tempy. They are copied into tempXY because the
			// delayed task runs after later iterations have overwritten them.
			Utils.SetViTri(mListPlayerWaitting.get(i).getIndex(), this);
			final float[] tempXY = new float[2];
			tempXY[0] = tempx;
			tempXY[1] = tempy;
			imaBgUser.setPosition(tempXY[0], tempXY[1]);
			String url = mListPlayerWaitting.get(i).getUrlAvatar();
			String us = mListPlayerWaitting.get(i).getName();
			final int userId = mListPlayerWaitting.get(i).getSfsId();

			final GetImageFromURL getAvatar = new GetImageFromURL(url);
			// The avatar is added once it has had time to load
			Timer.Task task = new Timer.Task() {
				@Override
				public void run() {

					Image imaAvatar = getAvatar.getImg();
					Drawable d = imaAvatar.getDrawable();
					// This separate Image shares the avatar drawable and is what a click stores in
					// imgInfo.
					final Image i = new Image(d);
					imaAvatar.setWidth(imaBgUser.getWidth() - 25);
					imaAvatar.setHeight(imaBgUser.getHeight() - 30);
					imaAvatar.setX(tempXY[0] + 12);
					imaAvatar.setY(tempXY[1] + 22.5f);

					Image imageBG_name = new Image(new TextureRegionDrawable(
							Game52.atlas222.findRegion("Image/avatarshade")));
					imageBG_name.setWidth(imaAvatar.getWidth());
					imageBG_name.setX(imaAvatar.getX());
					imageBG_name.setY(imaAvatar.getY());

					tempGroup.addActor(imaAvatar);
					tempGroup.addActor(imageBG_name);

					imageBG_name.setTouchable(Touchable.disabled);
					imaAvatar.addListener(new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {
							imgInfo = i;
							LobbyRequest.sendUpdateUser(userId);
							super.clicked(event, x, y);
						}
					});
				}
			};
			Timer timer = new Timer();
			timer.scheduleTask(task, 0.5f);
			// Names longer than 12 characters are cut and marked, so a 15-character name shows its
			// first 12 followed by "*".
			if (us.length() > 12) {
				us = us.substring(0, 12) + "*";
			}
			us = us.toLowerCase();
			Label lbName = new Label(us, Utility.textMyriadProBold25);
			float iScaleFont = 0.85f;
			lbName.setFontScale(iScaleFont);
			// setFontScale does not resize the actor, so the width is scaled by hand before
			// centring. For example, 100 wide at 0.85 becomes 85.
			lbName.setWidth(lbName.getWidth() * iScaleFont);
			lbName.setX(imaBgUser.getX()
					+ (imaBgUser.getWidth() - lbName.getWidth()) / 2);
			lbName.setY(imaBgUser.getY() + 15);
			lbName.setTouchable(Touchable.disabled);
			double money = mListPlayerWaitting.get(i).getMoney();
			String txtMoney = StringHelper.formatMoney(money);

			Label lbcoin = new Label(txtMoney,
					Utility.textNumberCoin_yellow);
			lbcoin.setOrigin(lbcoin.getWidth() / 2, lbcoin.getHeight() / 2);
			iScaleFont = 0.65f;
			lbcoin.setFontScale(iScaleFont);
			// Here the width is left unscaled, so the scale factor is applied inside the centring
			// formula instead.
			lbcoin.setX(imaBgUser.getX()
					+ (imaBgUser.getWidth() - lbcoin.getWidth() * iScaleFont)
					/ 2);
			lbcoin.setY(imaBgUser.getY() - 25);

			if (BoardInfo.idZone == 3) {
				double moneyGD = mListPlayerWaitting.get(i).getMoney_tour();
				String txtMoneyGD = StringHelper.formatMoney(moneyGD);
				Label lbcoinGD = new Label("(" + txtMoneyGD + ")",
						Utility.textNumberCoin_silver);
				iScaleFont = 0.5f;
				lbcoinGD.setFontScale(iScaleFont);
				lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
				lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
				lbcoinGD.setX(imaBgUser.getX()
						+ (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
				lbcoinGD.setY(lbcoin.getY() - lbcoinGD.getHeight() / 3);
				tempGroup.addActor(lbcoinGD);
			}
			Image ima = new Image(new TextureRegionDrawable(
					Game52.atlas222.findRegion("Image/platform/"
							+ mListPlayerWaitting.get(i).getPlatform())));
			ima.setX(imaBgUser.getX());
			ima.setY(imaBgUser.getY() + imaBgUser.getHeight() - 35);

			tempGroup.addActor(imaBgUser);
			tempGroup.addActor(lbcoin);
			groupPlayerWaitting.addActor(tempGroup);
			groupPlayerWaitting.addActor(ima);
			groupPlayerWaitting.addActor(lbName);
			// Half transparency sets waiting players apart from seated ones.
			tempGroup.addAction(Actions.alpha(0.5f));
			ima.addAction(Actions.alpha(0.5f));
			lbName.addAction(Actions.alpha(0.5f));
		}
	}

	private void onSetNewConfigRs(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			time = dis.readInt();
			// The bet arrives as a double and is truncated to an int.
			double dtemp = dis.readDouble();
			cuoc = (int) dtemp;
			numGa = dis.readInt();
		} catch (Exception e) {
		}
		// On a read failure the previous time and bet are still shown.
		double money = cuoc;
		String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, money);
		table.lb_GoldTable.setText(txtMoney);
		table.lb_TimeTable.setText(time + " s");
	}

	private void onMessInfo(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// isLobbyInfo is read only to reach cmd and mess.
			boolean isLobbyInfo = dis.readBoolean();
			String cmd = dis.readUTF();
			String mess = dis.readUTF();
			if (cmd.equals("103")) {
				Utility.backToLobby(this, mess);
			} else if (cmd.equals("SERVER_CHAT")) {
				// Only this exact text starts the 15-second auto-deal countdown. Any other
				// SERVER_CHAT text is ignored.
				if (mess.equals("Bàn chơi sẽ tự động bắt đầu trong giây lát, chúc các bạn chơi game vui vẻ ^^!")) {
					labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					timeDownChiaBai = 15;
					Image ima_DongHo = new Image(new TextureRegionDrawable(
							Game52.atlas222.findRegion("Image/dongho")));
					ima_DongHo.setPosition(
							(Constant.SCREEN_WIDTH - ima_DongHo.getWidth()) / 2,
							(Constant.SCREEN_HEIGHT - ima_DongHo.getHeight()) / 2 - 200);

					Utility.lb_timeAutoChiaBai.setPosition(ima_DongHo.getX()
							+ (ima_DongHo.getWidth() - Utility.lb_timeAutoChiaBai
									.getWidth()) / 2, ima_DongHo.getY()
							+ (ima_DongHo.getHeight() - Utility.lb_timeAutoChiaBai
									.getHeight()) / 2);
					groupAutoChiaBai.addActor(ima_DongHo);
					groupAutoChiaBai.addActor(Utility.lb_timeAutoChiaBai);
				}
			} else if (cmd.equals("120")) {
				// ignored
			}

			else if (cmd.equals("21") || cmd.equals("20")) {
				Utility.backToLobby(this, mess);
			} else if (cmd.equals("16") || cmd.equals("authen_kick")) {
				Utility.backtoLogin(mess);
			} else if (!mess.contains("vào bàn") && !mess.contains("rời bàn")
					&& !mess.contains("Bàn đang chơi") && !mess.contains("F5")) {
				Game52.getInstance().api.showToast(mess);

			}

			System.out.println("onMessInfo  ----> CMD == " + cmd
					+ "           Mess == " + mess);
		} catch (Exception e) {
		}
	}

	private void onRestart(ISFSObject resObj) {
		mListPlayerWaitting.clear();
		if (BoardInfo.idZone == 3) {
			// In zone 3, the auto-deal notice appears 2 seconds after a restart.
			Timer.Task showTextNewGame = new Timer.Task() {
				@Override
				public void run() {
					labelInfo.setText("Hệ thống sẽ tự chia bài sau vài giây");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					group.addActor(groupInfo);
				}
			};
			Timer timeOut = new Timer();
			timeOut.scheduleTask(showTextNewGame, 2f);
		}

		// If isCheckAcction is false at restart, the player is sent back to the lobby.
		if (!isCheckAcction) {
			Utility.backToLobby(this, "Bạn bị kích ra khỏi bàn vì không thực hiện thao tác trong ván đấu");
		}
	}

}
