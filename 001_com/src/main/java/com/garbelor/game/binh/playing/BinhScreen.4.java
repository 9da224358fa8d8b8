package com.garbelor.game.binh.playing;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.GroupTextImage;
import com.garbelor.game.Player;
import com.garbelor.game.binh.util.BinhPlayerData;
import com.garbelor.game.binh.util.DataCompare;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BinhScreen extends BaseScreen{

	private static Group tableListCardOtherUser;
	public static int timeDown;
	public static List<Player> mListPlayer = new ArrayList<Player>();
	private Image img_Timeline;
	//endGame
	private List<BinhPlayerData> listPlayerData;
	public int myId;

	private List<DataCompare> listDataCompare = new ArrayList<DataCompare>();
	public Hashtable<Integer, Label[]> listImageKQ = new Hashtable<Integer, Label[]>();
	public Hashtable<Integer, GroupTextImage[]> listImageWinLose = new Hashtable<Integer, GroupTextImage[]>();
	public Hashtable<Integer, Integer[]> listIntegerWinLose = new Hashtable<Integer, Integer[]>();
	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
	private ArrayList<Image[]> imagesListCardAllTemp52 = new ArrayList<Image[]>();

	float w5la = 425.0F;
	int iType = 0;
	public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
	public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<EndMatchInfoEndData>();
	private String dataSap = "";
	private int mySTT = 0;
	int x = 0;
	public Group group;
	public Group tableListCard;
	private Group tableListCardCenter;
	private Group groupInforGame;
	public Group groupXepXong;

	private void onUserDataEnd(ISFSObject resObj) {	
		if (img_Timeline != null) {
			group.removeActor(img_Timeline);
		}
		timeDown = 0;
		setVisibleAnim(false);
		paintFooter(0);
		visibleButton();
		groupXepXong.clear();
		tableListCardOtherUser.clear();
		try {
			listEndMatchInfo.clear();
			listEndMatchInfoEndData.clear();
			// Only the first key of the response is read; its byte array holds three UTF strings
			// in a fixed order: player data, comparison data, then the sập data.
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			String dataPlayer = dis.readUTF();
			String dataCompare = dis.readUTF();
			dataSap = dis.readUTF();
			System.out.println("dataSap ==== "+dataSap);
			listPlayerData = Utils.getDataPlayerFromString(dataPlayer);
			listDataCompare = Utils.getDataCompareFromString(dataCompare);
		} catch (Exception e) {
			System.err.println("Lỗi CMNR");
		}

		//remove
		for (int j = 0; j < imagesListCardAllPlayer.size(); j++) {
			for (int i = 0; i < imagesListCardAllPlayer.get(j).length; i++) {
				tableListCard.removeActor(imagesListCardAllPlayer.get(j)[i]);
			}
		}
		
		tableListCardCenter.clear();
		// Cleared first because the add(iIndex, …) below assumes an empty list.
		imagesListCardAllPlayer.clear();
		for (int i = 0; i < listPlayerData.size(); i++) {
			if(listPlayerData.get(i).getSFSID() == myId){
				mySTT = i;
			}
			Image[] iImages = listPlayerData.get(i).getListImage();
			int iIndex = listPlayerData.get(i).getIndex();
			// ArrayList.add(index, …) needs iIndex to be no larger than the current size, so
			// player entries must arrive with getIndex() values 0..n-1 in an order that never
			// skips ahead. Otherwise this throws IndexOutOfBoundsException. Later lookups use
			// get(k) with k = getIndex(), so slot k must hold that player's cards.
			imagesListCardAllPlayer.add(iIndex, iImages);
			Label[] imagesKQ = new Label[3];
			if(listPlayerData.get(i).getTypeCard().size()>0){
				// When typeCard is not empty, it is assumed to hold at least three entries, one
				// per chi. A null entry leaves that label slot null.
				for (int k = 0; k < 3; k++) {
					if(listPlayerData.get(i).getTypeCard().get(k) != null){
						int iType = listPlayerData.get(i).getTypeCard().get(k);
						String temp = Utils.convertiTypeToString(iType);
						Label.LabelStyle labelStyle = Utils.convertiTypeToLabelStyle(iType);
						imagesKQ[k] = new Label(temp, labelStyle);
						imagesKQ[k].setOrigin(imagesKQ[k].getWidth()/2, imagesKQ[k].getHeight()/2);
					}
				}
			}
			listImageKQ.put(listPlayerData.get(i).getIndex(), imagesKQ);

			imagesListCardAllTemp52.add(listImagePorker52(13));
			for (int j = 0; j < listPlayerData.get(i).getListImage().length; j++) {
				// Assumes mListPlayer is in the same order as listPlayerData, since both are read
				// with the same i.
				int index = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), this);
				imagesListCardAllTemp52.get(i)[j].setWidth(120);
				imagesListCardAllTemp52.get(i)[j].setHeight(170);
				paintAllImageWhenDone(imagesListCardAllTemp52.get(i)[j], index, j);
				imagesListCardAllTemp52.get(i)[j].setColor(Color.GRAY);
				tableListCard.addActor(imagesListCardAllTemp52.get(i)[j]);
			}
		}

		dataCompare(listDataCompare);

		for (int i = 0; i < listDataCompare.size(); i++) {
			DataCompare dc = listDataCompare.get(i);
			
			int idx1 = dc.getId1();
			// Only comparisons where this client is id1 are kept; their per-chi results are stored
			// on the opponent (id2).
			if(idx1 == myId) {
				int idx2 = dc.getId2();
				
				List<Integer> listChi = dc.getListResult();
				
				Player player = findPlayerById(idx2);
				player.setListChi(listChi);
			}
		}
		
		for (int i = 0; i < listPlayerData.size(); i++) {
			int k = listPlayerData.get(i).getIndex();
			// index (screen seat) and k (card slot) stay fixed so the delayed tasks below can
			// capture them.
			final int index = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), BinhScreen.this);
			System.err.println("Index =============   "+index);
			// Types 0 and 1 show all 13 cards at once. Type 2 reveals one chi at a time at 1 s, 4
			// s and 8 s. Every branch schedules paintTimeNewGame at 14 s.
			if (listPlayerData.get(i).getCardListType() == 0) {
				System.out.println("BINH LUNG");
				for (int j = 0; j < 13; j++) {
					paintAllImageWhenDone(imagesListCardAllPlayer.get(k)[j], index, j);
					tableListCard.addActorAt(1000, imagesListCardAllPlayer.get(k)[j]);
				}

				Label lbBinhLung = new Label("BINH LỦNG", Utility.textLabel_bf0);
				Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
				// The banner is anchored on card 3, the first card of the middle chi, and spans
				// w5la (425) pixels.
				float x = imagesListCardAllPlayer.get(k)[3].getX();
				float y = imagesListCardAllPlayer.get(k)[3].getY();
				imgBGRow.setWidth(w5la);
				imgBGRow.setPosition(x, y);
				groupInforGame.addActor(imgBGRow);
				lbBinhLung.setPosition(imgBGRow.getX()+(imgBGRow.getWidth()-lbBinhLung.getWidth())/2, imgBGRow.getY()+(imgBGRow.getHeight()-lbBinhLung.getHeight())/2+15);
				groupInforGame.addActor(lbBinhLung);

				Timer.Task showFullPocker = new Timer.Task() {
					@Override
					public void run() {
						Utility.paintTimeNewGame(tableListCard, 1);
					}
				};
				Timer timer4 = new Timer();
				timer4.scheduleTask(showFullPocker, 14);
			}else if (listPlayerData.get(i).getCardListType() == 1) {
				for (int j = 0; j < 13; j++) {
					paintAllImageWhenDone(imagesListCardAllPlayer.get(k)[j], index, j);
					tableListCard.addActorAt(1000, imagesListCardAllPlayer.get(k)[j]);
				}
				Label lb_MauBinh;
				int iTypeMauBinh = listPlayerData.get(i).getMauBinh();
				if(iTypeMauBinh > 0){
					String temp = Utils.convertiTypeMAUBINHToString(iTypeMauBinh);
					Label.LabelStyle labelStyle = Utils.convertiTypeToLabelStyle(iType);
					lb_MauBinh = new Label(temp, labelStyle);
					lb_MauBinh.setOrigin(lb_MauBinh.getWidth()/2, lb_MauBinh.getHeight()/2);
				}else{
					lb_MauBinh = new Label("BÁO LÁO MẬU BINH", Utility.textLabel_bf0);
					lb_MauBinh.setOrigin(lb_MauBinh.getWidth()/2, lb_MauBinh.getHeight()/2);
				}

				Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
				imgBGRow.setWidth(w5la);
				float x = imagesListCardAllPlayer.get(k)[3].getX();
				float y = imagesListCardAllPlayer.get(k)[3].getY();
				imgBGRow.setPosition(x, y);
				groupInforGame.addActor(imgBGRow);
				lb_MauBinh.setOrigin(lb_MauBinh.getWidth()/2, lb_MauBinh.getHeight()/2);
				lb_MauBinh.setPosition(imgBGRow.getX()+(imgBGRow.getWidth()-lb_MauBinh.getWidth())/2, imgBGRow.getY()+(imgBGRow.getHeight()-lb_MauBinh.getHeight())/2+15);
				groupInforGame.addActor(lb_MauBinh);
				Timer.Task showFullPocker = new Timer.Task() {
					@Override
					public void run() {
						Utility.paintTimeNewGame(tableListCard, 1);
					}
				};
				Timer timer4 = new Timer();
				timer4.scheduleTask(showFullPocker, 14);
			} else if (listPlayerData.get(i).getCardListType() == 2) {
				System.out.println("BINH THUONG");
				Timer.Task showPoker1 = new Timer.Task() {

					@Override
					public void run() {
						int stt = 0;
						// Chi layout by card index: 0-2 is the first chi (3 cards), 3-7 the second
						// (5 cards), 8-12 the third (5 cards).
						for (int j = 0; j < 3; j++) {
							stt++;
							paintAction(index, k, j, stt);
						}
						paint_WIN_LOSE(index, k, 0);
						paint_Name_Chi(index, k, 0);
					}
				};
				Timer timer1 = new Timer();
				timer1.scheduleTask(showPoker1, 1);

				Timer.Task showPoker2 = new Timer.Task() {

					@Override
					public void run() {
						int stt = 0;
						for (int j = 0; j < 8; j++) {
							if (j > 2) {
								stt++;
								paintAction(index, k, j, stt);
							} else {
								// Cards of chi already shown are dimmed so the newly revealed chi
								// stands out.
								imagesListCardAllPlayer.get(k)[j].setColor(Color.DARK_GRAY);
							}		
						}
						paint_WIN_LOSE(index, k, 1);
						paint_Name_Chi(index, k, 1);
					}
				};
				Timer timer2 = new Timer();
				timer2.scheduleTask(showPoker2, 4);

				Timer.Task showPoker3 = new Timer.Task() {

					@Override
					public void run() {
						int stt = 0;
						for (int j = 0; j < 13; j++) {
							if (j > 7) {
								stt++;
								paintAction(index, k, j, stt);
							} else {
								imagesListCardAllPlayer.get(k)[j].setColor(Color.DARK_GRAY);
							}				
						}
						paint_WIN_LOSE(index, k, 2);
						paint_Name_Chi(index, k, 2);
					}
				};
				Timer timer3 = new Timer();
				timer3.scheduleTask(showPoker3, 8);

				Timer.Task showFullPocker = new Timer.Task() {
					@Override
					public void run() {
						for (int j = 0; j < 13; j++) {
							imagesListCardAllPlayer.get(k)[j].setColor(Color.WHITE);
						}

						// Removes the third chi's result label and win/lose image before the final
						// summary.
						tableListCard.removeActor(listImageKQ.get(k)[2]);							
						if (listImageWinLose.get(index) != null) {
							tableListCard.removeActor(listImageWinLose.get(index)[2]);		
						}

						Utility.paintTimeNewGame(tableListCard, 1);

						// sập hầm: won or lost all three chi against this player
						boolean isThangSapHam = true;
						boolean isThuaSapHam = true;
						Label label = null;

						// The sập hầm banner is worked out here only when the server sent no sập
						// data; otherwise checkDataSap handles it.
						if(dataSap.equals("")){
							if(listIntegerWinLose.get(index) != null){
								for (int j = 0; j < listIntegerWinLose.get(index).length; j++) {
									// Worked examples: {0,0,0} keeps only isThangSapHam true, so
									// THẮNG is shown; {1,1,1} gives THUA; {0,1,2} shows nothing.
									// If no entry is 0 or 1, both flags stay true and THUA,
									// assigned last, wins.
									if(listIntegerWinLose.get(index)[j] == 1) isThangSapHam = false;
									else if(listIntegerWinLose.get(index)[j] == 0) isThuaSapHam = false;
								}
							}else{
								// No win/lose record for this seat means no banner.
								return;
							}

							if(isThangSapHam){
								label = new Label("THẮNG SẬP HẦM", Utility.textLabel_bf9);
							}
							if(isThuaSapHam){
								label = new Label("THUA SẬP HẦM", Utility.textLabel_bf0);
							}
							if(label != null){	
								Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
								imgBGRow.setWidth(w5la);
								groupInforGame.addActor(imgBGRow);
								imgBGRow.setPosition(imagesListCardAllPlayer.get(k)[3].getX(),imagesListCardAllPlayer.get(k)[3].getY());
								label.setOrigin(label.getWidth()/2, label.getHeight()/2);
								label.setPosition(imgBGRow.getX()+(imgBGRow.getWidth()-label.getWidth())/2, imgBGRow.getY()+(imgBGRow.getHeight()-label.getHeight())/2+15);
								groupInforGame.addActor(label);
							}
						}else {
							checkDataSap(dataSap,mySTT);
						}
					}
				};
				Timer timer4 = new Timer();
				timer4.scheduleTask(showFullPocker, 14);
			}
		}
	}

	/**
	 * Flips one card face up. The back image shrinks to zero width over stt*0.08 s. The face
	 * starts at zero width, waits stt*0.08 s, then widens to full over the same time. For example,
	 * stt=3 gives 0.24 s per phase, so later cards in a chi turn later.
	 */
	private void paintAction(final int index, final int k, int j,int stt){
		float time = 0.08f;
		paintAllImageWhenDone(imagesListCardAllPlayer.get(k)[j], index, j);
		imagesListCardAllTemp52.get(k)[j].setOrigin(imagesListCardAllTemp52.get(k)[j].getWidth()/2,imagesListCardAllTemp52.get(k)[j].getHeight()/2);
		imagesListCardAllTemp52.get(k)[j].addAction(Actions.sequence(Actions.scaleTo(0, 1,stt*time),Actions.delay(stt*time)));
		// An index past the child count adds the actor at the end, drawing it on top.
		tableListCard.addActorAt(1000, imagesListCardAllPlayer.get(k)[j]);
		imagesListCardAllPlayer.get(k)[j].setOrigin(imagesListCardAllPlayer.get(k)[j].getWidth()/2,imagesListCardAllPlayer.get(k)[j].getHeight()/2);
		imagesListCardAllPlayer.get(k)[j].addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(stt*time),Actions.scaleTo(0, 1),Actions.scaleTo(1, 1,stt*time)));
	}
	/**
	 * i is the chi number 0..2. The image is centred in a w5la-wide band starting at that chi's
	 * first back card (index 0, 3 or 8). For example, with a 125 px image the offset is
	 * (425-125)/2 = 150.
	 */
	private void paint_WIN_LOSE(int index, int k, int i) {
			if (listImageWinLose.get(index) != null) {
				float xBeginWinLose = 0;
				if (i == 0) {
					// The first chi holds only three cards, so its band starts four fifths of a
					// card width further left.
					xBeginWinLose = imagesListCardAllTemp52.get(k)[0].getX() - imagesListCardAllTemp52.get(k)[0].getWidth() * 4 / 5;
					xBeginWinLose += (w5la-listImageWinLose.get(index)[0].getWidth())/2;
				} else if (i == 1) {
					xBeginWinLose = imagesListCardAllTemp52.get(k)[3].getX();
					xBeginWinLose += (w5la-listImageWinLose.get(index)[1].getWidth())/2;
				} else if (i == 2) {
					xBeginWinLose = imagesListCardAllTemp52.get(k)[8].getX();
					xBeginWinLose += (w5la-listImageWinLose.get(index)[2].getWidth())/2;
				}
				// Seats 1 and 3 show the image centred at the top of the screen, 10 px below the
				// edge; other seats use a fixed y of 550.
				if(index==1 || index ==3){
					listImageWinLose.get(index)[i].setPosition((Constant.SCREEN_WIDTH-listImageWinLose.get(index)[i].getWidth())/2, Constant.SCREEN_HEIGHT-listImageWinLose.get(index)[i].getHeight()-10);
				}else{
					listImageWinLose.get(index)[i].setPosition(xBeginWinLose+15, 540+10);
				}
				try {
					// For chi 0, i-1 is -1 and the array access throws; the catch absorbs it so
					// the first image still gets added.
					tableListCard.removeActor(listImageWinLose.get(index)[i-1]);
				} catch (Exception e) {
					System.err.println("Chỉ là Null thui mà      ==  paint_Name_Chi");
				}
				tableListCard.addActor(listImageWinLose.get(index)[i]);
			}

	}
}
