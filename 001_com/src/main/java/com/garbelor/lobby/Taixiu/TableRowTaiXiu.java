/*
 * Builds clickable room tiles for the TaiXiu lobby and handles the join request when a tile is
 * tapped. Each tile is a Table holding a background, an online icon, the room name, the bet and
 * the player count. A tap goes through the moderator and zone checks to onJoinBoard, which asks
 * the lobby whether the player may join. If allowed, the lobby is detached from SmartFox events
 * and the game screen is shown; if not, a toast states the required gold. The lobby is kept in a
 * static field set by the constructor, so an instance must be constructed before onJoinBoard is
 * called.
 */
package com.garbelor.lobby.Taixiu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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

public class TableRowTaiXiu extends Group {
    /**
     * Shared by every instance and by the static onJoinBoard. Each construction overwrites it, and
     * it stays null until the first one.
     */
    private static LobbyScreenTaiXiu lobby;
    public TableRowTaiXiu(LobbyScreenTaiXiu lobby) {
        this.lobby = lobby;
    }

    // Xây dựng một hàng trong bảng
    public Group getDataRow(final TableInfo tableInfo, int index, int w, int h) {
        // The returned table has no size of its own; tiles are placed by absolute child positions
        // computed below. If an exception occurs before the children are added, the table is
        // returned empty.
        final Table table = new Table();
        int xBegin;
        int yBegin;
        // Tiles fill a grid of two rows: even indexes go in the upper row at y 425 and odd indexes
        // in the lower row at y 225.
        if ((index % 2) == 0) {
            yBegin = 425;
        } else {
            yBegin = 225;
        }
        int tempIndex = (index / 2);
        // Each pair of indexes shares a column, with columns 400 apart. For example, index 0 gives
        // (100, 425), index 1 gives (100, 225) and index 2 gives (500, 425).
        xBegin = (tempIndex * 400) + 100;
        try {
            Image imaBG = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/room")));
            // The background is enlarged by 1.2, and the offsets of the other pieces are derived
            // from this scaled width.
            imaBG.setWidth(imaBG.getWidth() * 1.2f);
            imaBG.setHeight(imaBG.getHeight() * 1.2f);
            imaBG.setPosition(xBegin, yBegin);
            Image imaOnline = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/online")));
            imaOnline.setWidth(imaOnline.getWidth() * 1.2f);
            imaOnline.setHeight(imaOnline.getHeight() * 1.2f);
            imaOnline.setPosition(xBegin + (imaBG.getWidth() / 3) + 20, yBegin + 30);
            // Drops the first three characters of the table name, so "g1b7" shows the suffix "7".
            // A name shorter than three characters throws, and the exception is caught below.
            Label lbName = new Label("Bàn Mặc Định " + tableInfo.getTableName().substring(3, tableInfo.getTableName().length()), Utility.textLabel_bf0);
            lbName.setFontScale(0.65f);
            // The label height is multiplied by the font scale, placing the name 10 units below
            // the top edge of the tile.
            lbName.setPosition(xBegin + 75, yBegin + imaBG.getHeight() - ((lbName.getHeight() * 0.65f)) - 10);
            String txtMoney = StringHelper.formatMoney(tableInfo.getCuoc());
            Label lbGold = new Label(txtMoney, Utility.textNumberCoin_yellow);
            lbGold.setFontScale(0.65f);
            // Width and height are shrunk to match the 0.65 font scale so the bet text's bounds
            // fit its drawn size.
            lbGold.setWidth(lbGold.getWidth() * 0.65f);
            lbGold.setHeight(lbGold.getHeight() * 0.65f);
            lbGold.setPosition(xBegin + (imaBG.getWidth() / 3) + 45, (yBegin + 27.5f));
            Label lbCountUser = new Label(tableInfo.getPlayerCount() + "", Utility.textNumberCoin_silver);
            lbCountUser.setPosition(xBegin + (imaBG.getWidth() / 3) + 40, yBegin + 55);

            table.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Press feedback: the tile grows to 1.05 over 0.1 s with a swing-out ease.
                    table.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The origin is centred before scaling back so the release shrinks the tile
                    // around its middle.
                    table.setOrigin(table.getWidth() / 2, table.getHeight() / 2);
                    table.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f)));
                    super.touchUp(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    String roomName = tableInfo.getTableName();
                    int cuoc = tableInfo.getCuoc();
                    System.out.println("Vào ban ----------------   " + roomName);
                    // Moderators may join any table. In zone 3, other players may only join the
                    // single tournament table; anyone else outside zone 3 joins directly.
                    if (Utility.isMod) {
                        onJoinBoard(roomName, cuoc);
                    } else {
                        if (BoardInfo.idZone == 3) {
                            // The allowed room name is built as "g1b" followed by the tournament
                            // room id. Any other table opens a window naming the correct table
                            // number instead.
                            if (roomName.equals("g1b" + Constant.IDROOMGIAIDAU)) {
                                onJoinBoard(roomName, cuoc);
                            } else {
                                String mess = "Bàn thi đấu của bạn là bàn số " + Constant.IDROOMGIAIDAU;
                                lobby.addActor(Utility.createWindown.CW_VaoGiaiDau(mess));
                            }
                        } else {
                            onJoinBoard(roomName, cuoc);
                        }
                    }
                    super.clicked(event, x, y);
                }
            });

            // Only the background stays touchable, so taps on the icon or labels fall through to
            // it and bubble up to the table's listener.
            imaOnline.setTouchable(Touchable.disabled);
            lbName.setTouchable(Touchable.disabled);
            lbGold.setTouchable(Touchable.disabled);
            lbCountUser.setTouchable(Touchable.disabled);

            table.addActor(imaBG);
            table.addActor(imaOnline);
            table.addActor(lbName);
            table.addActor(lbGold);
            table.addActor(lbCountUser);

        } catch (Exception ex) {
            System.out.println("Loi: " + ex.getMessage());
        }

        return table;
    }

    /**
     * Joining proceeds only when the lobby's checkJoinBoard accepts the room and bet.
     */
    public static void onJoinBoard(String roomName, int cuoc) {
        if (lobby.checkJoinBoard(roomName, cuoc)) {
            Game52.getInstance().getApi().killProcess("");
            // The lobby stops receiving server events before the screen changes, so it no longer
            // reacts once the player leaves.
            SFSEventMgr.getInstance().removeEventListener(lobby);
            // The screen switches only when the current board's game id is TAIXIU; otherwise the
            // listener has already been removed but the screen stays the same.
            if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
                ((ScreenManager) Game52.getInstance().getScreen()).showTAIXIUGame();
            }
        } else {
            // The required amount is five times the bet, so a bet of 1000 passes 5000 to
            // formatMoney. The message is both logged and shown as a toast.
            System.out.println("Jone Room --> " + "Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!".replace("%gold%", StringHelper.formatMoney(cuoc*5)));
            Game52.getInstance().getApi().showToast("Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!".replace("%gold%", StringHelper.formatMoney(cuoc*5)));
        }
    }
}
