/*
 * Builds one row of the lobby's table list as a Table of absolutely positioned actors: a
 * background band, an optional stripe, the table id, the name and stake labels, and seat icons.
 * Clicking the background calls onJoinBoard. That method asks the lobby screen whether joining is
 * allowed, then switches to the game screen chosen by the board's idGame. The lobby reference is
 * static, so a TableRow must be constructed before onJoinBoard or any row click runs.
 */
package com.garbelor.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.entity.TableInfo;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class TableRow extends Group {
	/**
	 * Because this field is static, every row's listener and onJoinBoard use the lobby passed to
	 * the most recently constructed TableRow.
	 */
	private static LobbyScreen lobby;

	public TableRow(LobbyScreen lobby) {
		TableRow.lobby = lobby;
	}

	public Group getDataRow(final TableInfo tableInfo, int index, int w, int h) {
		Table table = new Table();

		int padHeight = 50;

		// Any exception while building is printed, and the partly filled table is still returned.
		try {
			Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGLobbyLine")));
			imgBGRow.setWidth(w - 15);
			imgBGRow.setHeight(padHeight);
			imgBGRow.setX(60);
			imgBGRow.setY(padHeight);
			Image imgRow1_2 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/blackline")));
			imgRow1_2.setWidth(imgBGRow.getWidth());
			imgRow1_2.setHeight(imgBGRow.getHeight());
			imgRow1_2.setX(imgBGRow.getX());
			imgRow1_2.setY(imgBGRow.getY());

			String name = "" + tableInfo.getTypeGame();
			double money = tableInfo.getCuoc();
			String txtMoney = StringHelper.formatMoney(money);
			Label lb_coin = new Label(txtMoney, Utility.textMyriadProBold25);
			// The stake text is centred in a 125px column starting at x 510; text wider than the
			// column clamps the offset to 0, so it starts at 510. For example, a label 85px wide
			// gives an offset of 20 and x = 530.
			float temp1 = (125 - lb_coin.getWidth()) / 2;
			if(temp1 < 0) temp1 = 0;
			lb_coin.setX(510 +  temp1);
			lb_coin.setY(85);
			lb_coin.setY(55);
			lb_coin.setColor(Color.YELLOW);
			// In zone 3, the type name is replaced by a tournament label that carries the table
			// id.
			if (BoardInfo.idZone == 3) {
				name = "Giải đấu bàn " + tableInfo.getIdTable();
			}
			// Only an exact match of this one type name gets different display text; every other
			// name is shown as is.
			if(name.equals("Chơi vui là chính, kiếm Gold là chủ yếu")){
				name = "Cao thủ bơi hết vào đây";
			}
			Label lb_info = new Label(name, Utility.textMyriadProBold25);
			lb_info.setColor(Color.WHITE);
			float temp2 = (275 - lb_info.getWidth()) / 2;
			if(temp2 < 0) temp2 = 0; 
			lb_info.setX(217 + temp2);
			// The last setY on lb_coin leaves it at 55, and the other labels copy that Y so all
			// the row's text shares one line.
			lb_info.setY(lb_coin.getY());

			Label lb_idBoard = new Label("" + tableInfo.getIdTable(), Utility.textMyriadProBold25);
			float temp3 = (125 - lb_idBoard.getWidth()) / 2;
			if(temp3 < 0) temp3 = 0;
			lb_idBoard.setX(60 + temp3);
			lb_idBoard.setY(lb_coin.getY());
			lb_idBoard.setColor(Color.YELLOW);

			// One empty-seat icon is drawn per seat, 25px apart from x 720. Taken icons for the
			// first playerCount seats are added afterwards at x 718, so they draw over the empty
			// ones. For example, 4 seats and 2 players give empty icons at 720, 745, 770 and 795,
			// and taken icons at 718 and 743.
			for (int i = 0; i < tableInfo.getTotalCount(); i++) {
				Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/empty")));
				image.setX(i * 25 + 720);
				image.setY(lb_coin.getY() + 5);
				table.addActor(image);
			}
			int countUser = tableInfo.getPlayerCount();
			for (int i = 0; i < countUser; i++) {
				Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/taken")));
				image.setX(i * 25 + 718);
				image.setY(lb_coin.getY() + 5);
				table.addActor(image);
			}

			imgBGRow.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					String roomName = tableInfo.getTableName();
					int cuoc = tableInfo.getCuoc();
					System.out.println("TableRow     Cuoc ===============     " + "" + cuoc);
					// Moderators join any table directly, skipping the zone 3 restriction.
					if(Utility.isMod){
						onJoinBoard(roomName, cuoc);
					}else{
						if(BoardInfo.idZone == 3){
							// tournament players may only join their assigned table
							if(roomName.equals("g1b" + Constant.IDROOMGIAIDAU)){
								onJoinBoard(roomName, cuoc);
							}else{
								String mess = "Bàn thi đấu của bạn là bàn số " + Constant.IDROOMGIAIDAU;
								lobby.addActor(Utility.createWindown.CW_VaoGiaiDau(mess));
							}
						}else{
							onJoinBoard(roomName, cuoc);
						}
					}
					super.clicked(event, x, y);
				}
			});
			// Odd-indexed rows get the stripe. It is added before the labels so it draws beneath
			// them.
			if ((index % 2) == 1) {
				table.addActor(imgRow1_2);
			}

			table.addActor(lb_idBoard);
			table.addActor(lb_info);
			table.addActor(lb_coin);
			// The background is added last, which makes it the topmost actor for hit testing, so a
			// click anywhere over its band reaches its listener.
			table.addActor(imgBGRow);

		} catch (Exception e) {
			System.out.println("Loi: " + e.getMessage());
		}
		return table;
	}

	public static void onJoinBoard(String roomName, int cuoc) {
		// Once the lobby allows the join, the lobby is removed from SFS events so it stops
		// handling them after the screen switch. The screen is then picked by idGame: TLMN and
		// TLMN_DEMLA share one screen, and any other idGame changes no screen.
		if (lobby.checkJoinBoard(roomName, cuoc)) {
			Game52.getInstance().getApi().killProcess("");
			SFSEventMgr.getInstance().removeEventListener(lobby);
			if (DataMgr.getInstance().getBoardInfo().idGame.equals("TALA"))
				((ScreenManager) Game52.getInstance().getScreen()).showTalaGame();
			else if (DataMgr.getInstance().getBoardInfo().idGame.equals("BINH"))
				((ScreenManager) Game52.getInstance().getScreen()).showBinhGame();
			else if (DataMgr.getInstance().getBoardInfo().idGame.equals("XITO"))
				((ScreenManager) Game52.getInstance().getScreen()).showXiToGame();
			else if (DataMgr.getInstance().getBoardInfo().idGame.equals("TLMN")
					|| DataMgr.getInstance().getBoardInfo().idGame.equals("TLMN_DEMLA"))
				((ScreenManager) Game52.getInstance().getScreen()).showTLMNGame();
			else if (DataMgr.getInstance().getBoardInfo().idGame.equals("SAM"))
				((ScreenManager) Game52.getInstance().getScreen()).showSAMGame();
			else if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU"))
				((ScreenManager) Game52.getInstance().getScreen()).showTAIXIUGame();
		} else {
			// The message states a requirement of five times the table's stake, inserted in place
			// of the %gold% token; for example, a stake of 1000 shows formatMoney(5000).
			System.out.println("Jone Room --> " + "Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!"
					.replace("%gold%", StringHelper.formatMoney(cuoc * 5)));
			Game52.getInstance().getApi().showToast("Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!"
					.replace("%gold%", StringHelper.formatMoney(cuoc * 5)));
		}
	}
}
