package com.garbelor.game.tala.playing;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.game.CardSprite;
import com.garbelor.game.Player;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.ExtensionRequest;

public class TalaScreen extends BaseScreen {
	public static Group tableListCardCenter;
	public static float tempx;
	public static float tempy;
	TalaDoiPhom doiPhom;
	public Group gBT_GuiBai;
	TalaHaPhom haPhom;
	private SmartFox sfsClient;
	private TalaShowPhom talaShowPhom;
	TalaShowU talaShowU;
	public ScrollPane scrollTextChat;
	private Label lb_textChat = new Label("", Utility.textMyriadProBold30);
	
	public int myId;
	public int userIdTai = 0;
	public int posUBai = -1;
	public boolean isGuiBaiStatus = false;
	public boolean isUMySelf = false;
	Group gpPhom1 = new Group();
	Group gpPhom2 = new Group();
	public Group group = new Group();
	private void displayMessage(int idPlayer, String username, String msg) {
		float xyPosition[] = {0, 0};
		Player player = findPlayerById(idPlayer);
		if (player == null) {
			// A sender who is not seated gets a fixed bubble spot, and their name is prefixed into
			// the bubble text.
			xyPosition[0] = 800;
			xyPosition[1] = 570;
			msg = username + ": " + msg;
			lb_textChat.setText(lb_textChat.getText() + "\n" + msg);
		} else {
			int indexPlayer = Utils.setIndexInScreen(player.getIndex(), this);
			Utils.SetViTri(indexPlayer, this);
			// tempx and tempy are read straight after SetViTri, so that call must come first.
			xyPosition[0]= tempx;
			xyPosition[1]= tempy;
			lb_textChat.setText(lb_textChat.getText() + "\n" + username + ": " + msg);
		}

		// Only one chat bubble is kept on screen at a time. The previous one is removed before the
		// new one is added.
		if(listChatContent.size()>0){
	        removeActor(listChatContent.get(listChatContent.size()-1));
	        listChatContent.clear();
		} 

		msg = Utility.centerMessage(msg);
		TextButton textButtonChat = new TextButton(msg, Utility.textBtStyleChat);
		textButtonChat.setHeight(textButtonChat.getHeight()*1.5f);
		listChatContent.add(textButtonChat);
		
		if (player != null) {
			// With two players the alignment from an earlier call is reused.
			if (mListPlayer.size() > 2) {
				Utils.posAligned = Utils.setIndexInScreen(player.getIndex(), this);
			}
		    if (listChatContent.size() > 0) {
		    	// Alignment 2 puts the bubble to the left of the avatar and alignment 3 to its
		    	// right, 3 px clear. Any other value puts it above.
		    	if (Utils.posAligned == 2) {
			    	listChatContent.get(listChatContent.size()-1).setX(xyPosition[0] - listChatContent.get(listChatContent.size()-1).getWidth());
			    	listChatContent.get(listChatContent.size()-1).setY(xyPosition[1] + imaBgUser.getHeight() / 2);

				} else if (Utils.posAligned == 3) {
					listChatContent.get(listChatContent.size()-1).setX(xyPosition[0] + imaBgUser.getWidth() + 3);
					listChatContent.get(listChatContent.size()-1).setY(xyPosition[1] + imaBgUser.getHeight() / 2);
					
				} else {
					listChatContent.get(listChatContent.size()-1).setX(xyPosition[0]);
					listChatContent.get(listChatContent.size()-1).setY(xyPosition[1]+imaBgUser.getHeight());
				}
		    }

			Timer.Task taskChat = new Timer.Task() {
	            @Override
	            public void run() {
	            	removeTextChat();
	            }
	        };
			Timer timerChat = new Timer();
	        // Each bubble is removed after 2 seconds by its own timer.
	        timerChat.scheduleTask(taskChat, 2.0f);
		} else {
			listChatContent.get(listChatContent.size()-1).setX(xyPosition[0]);
			listChatContent.get(listChatContent.size()-1).setY(xyPosition[1]);
			Timer.Task taskChat = new Timer.Task() {
	            @Override
	            public void run() {
	            	removeTextChat();
	            }
	        };
			Timer timerChat = new Timer();
	        timerChat.scheduleTask(taskChat, 2.0f);
		}

      if (listChatContent.size() > 0) {
          addActor(listChatContent.get(listChatContent.size()-1));
  	  }

      scrollTextChat.setScrollPercentY(1);
      removeActor(scrollTextChat);
	}

	final ArrayList<TextButton> listChatContent = new ArrayList<>();
	private void removeTextChat() {

		// This removes the bubble but leaves it in the list. The next message removes it again and
		// then clears the list.
		if(listChatContent.size()>0){
	        removeActor(listChatContent.get(listChatContent.size()-1));
		}
	}
	
	private void initSmartFox() {// smartfox --or--server
		try {
			SFSEventMgr.getInstance().addEventListener(this);
			sfsClient = SFSHandler.getInstance().getSFSClient();
			myId = sfsClient.getMySelf().getId();
			System.out.println("DataMgr.getInstance().getBoardInfo().tableName ===================== "+DataMgr.getInstance().getBoardInfo().tableName);
			joinRoom(DataMgr.getInstance().getBoardInfo().tableName);
		} catch (Exception e) {
			// The screen falls back to the lobby on setup failure only when the screen status is
			// 12.
			if (ScreenManager.ISTATUS == 12) {
				String mess = "Mất kết nối tới Server!!!";
				Utility.backToLobby(TalaScreen.this, mess);
			}
		}
	}
	
	//join room
	public void joinRoom(String roomName){
	    //set ten room de dung reconnect
		setTableNameRecon(roomName);
		
		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("roomName",roomName);
		sfsClient.send(new ExtensionRequest("20",sfso));
	}
	
	//start game
	public void startGame(){
		// A start request is sent only when at least two players are seated.
		if(mListPlayer.size()>=2){
			ISFSObject sfso = new SFSObject();
			sfsClient.send(new ExtensionRequest("101",sfso));
		}
	}
	private void setTableNameRecon(String param) {
		String tableName = "Bàn";
		String para = param.replaceAll("g", ", Phòng ");
		tableName = para.replaceAll("b", ", Bàn ");
		
	}
	// Dispatches server extension responses by command id
	private void extensionResponse(BaseEvent event) {
		if(event!=null){
			String cmd = event.getArguments().get("cmd").toString();
			// Command 13 is the only one not logged.
			if(!cmd.equals("13")){
				System.out.println("CMD ============== TalaScreen ====  "+cmd);
			}
			ISFSObject resObj = (ISFSObject) event.getArguments().get("params");
			// A non-numeric command throws here, and no handler runs for it.
			int i = Integer.valueOf(cmd);
			switch (i) {
			case 124:
				onU(resObj);
				break;
			case 113:
				onAnResponse(resObj);
				break;
			case 122:
				onRestart(resObj);
				break;
			case 126:
				{
					ISFSObject resObjT = resObj;
					Timer.Task taskLoadLobby = new Timer.Task() {
			            @Override
			            public void run() {
			            	onHaBai(resObjT);
			            }
			        };
					Timer timer = new Timer();
			        timer.scheduleTask(taskLoadLobby, 1.0f);
					break;
				}
			case 129:
				OnHaPhomResponse(resObj);
				break;
			case 131: // xoay phom
				OnXoayPhomResponse(resObj);
				break;
			case 121:
				onGuiBai(resObj);
				break;
			case 117:
				onDataResume(resObj);
				break;
			case 127:
				onTaiRs(resObj);
				break;
			case 116://on_data
				// Board data is ignored while a hand is in play.
				if(!isPlaying){
					onData(resObj);
				}
				break;
			case 13://timegiaidau
				onTimeTour(resObj);
				break;
			case 133:// animation chat
				OnAnimationChatResponse(resObj);
				break;
			case 18:
				onInfoPlayers(resObj);
				break;
			case 0:
				onMessInfo(resObj);
				break;
			case 32:
				onCheck_reconnect(resObj);
				break;
			case 108:
				onPing(resObj);
				break;
			case 2:
				onListUserInLobby(resObj);
				break;
			case 105:
				onSetNewConfigRs(resObj);
				break;
			case 106:
				onSetSpectatorRs(resObj);
				break;
			case 110:
				onDanh(resObj);
				break;
			case 111:
				onDanhResponse(resObj);
				groupAutoChiaBai.clear();
				break;
			case 115:
				OnBoc(resObj);
				break;
			case 118:
				// The playing flag is cleared before the end-of-hand data is handled.
				isPlaying = false;
				onUserDataEnd(resObj);
				break;
			case 119://Deal danh bai
				group.removeActor(groupInfo);
				isPlaying = true;
				// A seated player (position above zero) gets real cards dealt. Otherwise only
				// face-down backs are laid out for every seat.
				if (myPosition > 0) {
		        	onDealCards(resObj);
		        } else {
		        	setPostionOtherUser();
		        }
				// Clearing this group also drops any chat emotes attached to it.
				groupAutoChiaBai.clear();
		        break;
			case 109:
				// A final copy is needed for the anonymous task, which runs 0.2 s later.
				final ISFSObject resObjTemp = resObj;
				Timer.Task taskLoadtimeRenewsfsid = new Timer.Task() {
		            @Override
		            public void run() {
		            	onRenewsfsid(resObjTemp);
		            }
		        };
				Timer timerLoid = new Timer();
		        timerLoid.scheduleTask(taskLoadtimeRenewsfsid, 0.2f);
				break;
			}
		}

	}
	public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));
	public boolean isPlaying = false;
	public List<Player> mListPlayer = new ArrayList<Player>();
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<Integer>();
	public ArrayList<Integer> BK_IdsCardOnHand = new ArrayList<Integer>();
	Timer.Task taskLoadLobby;
	
	public boolean isDoiPhom = false;
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	public int myPosition = -1;
	private TextureRegionDrawable img_52 = new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker",52));
	public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<Integer, ArrayList<Image>>();
	public ArrayList<CardSprite> listCardOnHand = new ArrayList<CardSprite>();
	private ArrayList<Player> listTemp = new ArrayList<Player>();
	public Phom MyPhom1Temp = new Phom();
	public Phom MyPhom2Temp = new Phom();
	public TalaActions talaAction = new TalaActions(this);
	private Group tableListCard;
	private Group groupAutoChiaBai;
	private Group groupInfo;
    private void setPostionOtherUser(){
    	ArrayList<Image> listImg = new ArrayList<>();

		// This builds one face-down card per player per 13-card hand. With 4 seats that is 52
		// images, each 3 px further left, so the last one sits 153 px left of center.
		for (int j = 0; j < listUID.size() * 13; j++) {
        	Image img_Card52 = new Image(img_52);
        	img_Card52.setWidth(75);
        	img_Card52.setHeight(95);
        	img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 - j * 3, Constant.SCREEN_HEIGHT / 2);
        	listImg.add(img_Card52);
        }

        hashtableUserCard.clear();
        for (int i = 0; i < listUID.size(); i++) {
        	int[] itemListUID = listUID.get(i);
        	// Every seat key maps to this same shared list, not to its own copy.
        	hashtableUserCard.put(itemListUID[1], listImg);
        	setPositionPokerOtherUser(hashtableUserCard, itemListUID[1], listUID.size(), i);
        }
    }

    private void setPositionPokerOtherUser(Hashtable<Integer, ArrayList<Image>> hashtableUserCard2, int pos, int size, int indexPn){
    	for (int j = 0; j < size * 13; j++) {
        	Image img = hashtableUserCard2.get(pos).get(j);
        	// Only the indices listed for this seat in the level table are dealt. The rest are
        	// still added to the center table undealt.
        	if (((ArrayList) Utility.getLevel(size, pos, indexPn).get(pos)).contains(j)) {
        		try{
            		Action completeAction = new Action(){
        				@Override
        				public boolean act(float delta) {
        					return true;
        				}
        			};
        			// Deal failures are swallowed so the remaining cards still get added to the
        			// table.
        			talaAction.dealFirstCard(img, j, pos, 0, completeAction, size, true, 0, 0, false);
        			}catch(Exception e){}
            }
        	tableListCardCenter.addActorAt(1, img);
        }
    }

	private void onTimeTour(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		if (keys.size() != 0) {
			// Only the first key's byte array is read. The same pattern is used by every handler
			// below.
			byte[] b = resObj.getByteArray(keys.get(0));
	        ByteArrayInputStream bis = new ByteArrayInputStream(b);
	        DataInputStream dis = new DataInputStream(bis);
	        
	        try {
	        	Constant.DTIMEGIAIDAU = dis.readDouble();
	        	if (BoardInfo.idZone == 3) {	//giai dau
	        		// This splits the remaining seconds into zero-padded parts, so 3725.4 shows as
	        		// "01 : 02 : 05".
	        		int hour = (int) (Constant.DTIMEGIAIDAU/3600);
	        		String shour = String.valueOf(hour);
	        		if (shour.length() == 1) {
						shour = "0"+shour;
					}
	        		int minutes = (int) ((Constant.DTIMEGIAIDAU%3600)/60);
	        		String sminutes = String.valueOf(minutes);
	        		if (sminutes.length() == 1) {
						sminutes = "0"+sminutes;
					}
	        		int sec = (int) (Constant.DTIMEGIAIDAU-(hour*3600 + minutes*60));
	        		String ssec = String.valueOf(sec);
	        		if (ssec.length() == 1) {
	        			ssec = "0"+ssec;
					}
	        		Utility.lb_timeGiaiDauGame.setText(shour+" : "+sminutes+" : "+ssec);
					// At one second or less the clock is cleared. The player is sent back to the
					// lobby only between hands, never mid-game.
					if (Constant.DTIMEGIAIDAU<=1.0) {
						Utility.lb_timeGiaiDauGame.setText("");
						if (!isPlaying) {
							String mess = "Đã hết thời gian Giải Đấu";
			        		Utility.backToLobby(TalaScreen.this, mess);
			        		LobbyInfo.isShowTOPGIAIDAU = true;
						}
					}
				}	        	
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	private void onInfoPlayers(ISFSObject resObj) {
		try{

		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        final String nameUser = dis.readUTF();
    	final String avatar = dis.readUTF();
    	final double money = dis.readDouble();
    	final int exp = dis.readInt();
    	int rank = dis.readInt();
    	int tick = dis.readInt();
    	final int tamtayid = dis.readInt();
    	int tourchampion;
			try {
				// These two trailing fields may be absent. Their failure is ignored, but the reads
				// after them still need their bytes in this exact order.
				tourchampion = dis.readInt();
				String xxx = dis.readUTF();
			} catch (Exception e) {
				
			}
    	int numpvefc = dis.readInt();
    	String addressIP = dis.readUTF();
    	final String groupName = dis.readUTF();
    	int registerable = dis.readInt();
    	int nfreeboard = dis.readInt();
        
        final GetImageFromURL getAvatar = new GetImageFromURL(avatar);
        // The info window opens 0.5 s later on a timer thread, using the avatar image loaded from
        // the URL.
        Timer.Task task = new Timer.Task() {
			
			@Override
			public void run() {
				DataMgr.getInstance().getMyInfo();
				
				Image image_avatar = getAvatar.getImg();
				image_avatar.setWidth(80);
				image_avatar.setHeight(80);
				addActor(Utility.createWindown.CW_ViewInfo(TalaScreen.this, nameUser, money, exp, Utility.getLevelFromExp(exp), tamtayid, groupName, image_avatar));
			}
		};
		Timer timer = new Timer();
		timer.scheduleTask(task, 0.5F);
		
		}catch(Exception e){System.out.println("lloo");}

	}
	
	
	private void onTaiRs(ISFSObject resObj) {
		try{
			
		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        this.userIdTai = dis.readInt();
        if(!isUMySelf)// tai nguoi khac
        	paintTai(userIdTai);
	}catch(Exception e){}

	}
	private void onU(ISFSObject resObj) {
		String phomU = "";
		try{

		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        int idU = dis.readInt();
        int idDen = dis.readInt();
        int typeU = dis.readInt();
        String cardUKhan = dis.readUTF();
        phomU = dis.readUTF();

        int posU = -1;
        int posDen = -1;
        // An id of zero or less means no such player. A lookup that finds no player throws, and
        // the outer catch then skips the remaining steps.
        if (idU > 0) {
        	posU = findPlayerById(idU).getIndex();
		}
        if (idDen > 0) {
        	posDen = findPlayerById(idDen).getIndex();
        	paintDen(idDen);
		}
        
        System.out.println("phom u ne "+phomU);
        talaShowU = new TalaShowU(this, posU, posDen, typeU, cardUKhan, phomU);
        if (myId == idU) {	// Neu la minh u thi xoa bai Gui Bai
        	isUMySelf = true;
        	gBT_GuiBai.setVisible(false);
        	tableListCard.clear();
        	listCardOnHand.clear();
        	gpPhom1.clear();
        	gpPhom2.clear();
        	try {
        		if (haPhom != null) {
        			removeActor(haPhom);
        			haPhom.group.clear();
				}
			} catch (Exception e) {
			}
		} else {	// neu nguoi khac u thi clear card duoi bai
			posUBai = findPlayerById(idU).getIndex();
			getGroupEatCard(posUBai).clear();
		}
		// For any winner, their eaten cards and laid phoms are cleared before the win display
		// takes over.
		posUBai = findPlayerById(idU).getIndex();
		getGroupEatCard(posUBai).clear();
		getGroupHaPhom(posUBai).clear();
		
		}catch(Exception e){
			System.out.println(" gui bai u bi tach "+phomU);
		}
	}

	private void onGuiBai(ISFSObject resObj) {
		try{

		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        // gui phom_id
        int userIdGui = dis.readInt();
        paintGui(userIdGui);
        if (userIdGui == myId) {
			isGuiBaiStatus = true;
		}
        // nguoi nhan phom_id
        int userIdNhan = dis.readInt();
        int posnhan =findPlayerById(userIdNhan).getIndex();
        // gui phom_card id
        int cardId = dis.readInt();
        // gui phom_index
        int indexPhomGoi = dis.readInt();

        getGroupHaPhom(posnhan).clear();
        for (int i = 0; i < listTemp.size(); i++) {
        	Player player = findPlayerByIndex(listTemp.get(i).getIndexHaPhom());
        	int uId = player.getSfsIdHa();
			if (uId == userIdNhan) {
				List<List<PhomHa>> listPhom = player.getListPhomHa();
				for (int j = 1; j < listPhom.size()+1; j++) {
					// The phom index is 1-based, so index n updates list slot n-1. That phom is
					// then re-sorted with the new card.
					if (j == indexPhomGoi) {
						listPhom.get(j-1).add(new PhomHa(cardId, true));
						listPhom.set(j-1, Utility.sortPhomHa(listPhom.get(j-1)));
					}
				}
				talaShowPhom = new TalaShowPhom(this, posnhan, "", listPhom, 0, false);
			}
		}
        if (userIdGui == myId) {
        	// The cast to Integer makes this remove the card by value. Without it, remove(int)
        	// would treat cardId as a list index.
        	IdsCardOnHand.remove((Integer) cardId);
        	paintCardOnHand();
		}
		}catch(Exception e){System.out.println("gui phom "+e.toString());}
	}
	private void OnAnimationChatResponse(ISFSObject resObj){
		try{
		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        int iType = dis.readInt();
        int idSend = dis.readInt();
        int pos = Utils.setIndexInScreen(findPlayerById(idSend).getIndex(), this);
        Utility.SetViTriEmo(pos);
		Group groupEmo = Utility.paintSpine_AnimChat(iType, imaBgUser, Utility.tempx, Utility.tempy);
		// The emote removes itself after 3 seconds. It also disappears sooner if its group is
		// cleared on a deal or a discard.
		groupEmo.addAction(Actions.sequence(
				Actions.delay(3.0f), 
				Actions.removeActor()
				));
		groupAutoChiaBai.addActor(groupEmo);
        
		}catch(Exception e){System.err.println("Error OnAnimationChatResponse               ");}

	}
	private void OnXoayPhomResponse(ISFSObject resObj) {
		try{
		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        boolean isDone = dis.readBoolean();
        
        int indexPhom = dis.readInt();
        String phomdaxoay = dis.readUTF();
        if (isDone) {
        	// The swapped phom arrives as comma-separated card ids. Any non-numeric entry throws,
        	// and the swap is dropped.
        	String[] temp = phomdaxoay.split(",");
        	ArrayList<Integer> phomXoay = new ArrayList<Integer>();
        	for (int i = 0; i < temp.length; i++) {
        		phomXoay.add(Integer.valueOf(temp[i]));
			}
        	// Index 1 updates the first phom, and any other value updates the second.
        	if (indexPhom == 1) {
        		MyPhom1Temp.setmPhom(phomXoay);
        		MyPhom1Temp.indexAn = 2;
			} else {
				MyPhom2Temp.setmPhom(phomXoay);
				MyPhom2Temp.indexAn = 2;
			}
        	isDoiPhom = false;
        	removeActor(doiPhom);
        	paintListPhom();
        	
			final String s_temp = "Đổi phỏm thành công";
        	System.out.println(s_temp);
        	Game52.getInstance().api.showToast(s_temp);
		} else {
			// This assigns the backup list itself rather than copying it, so after a failed swap
			// both fields refer to the same list.
			IdsCardOnHand = BK_IdsCardOnHand;
			paintCardOnHand();
			
			final String s_temp = "Đổi phỏm không thành công";
        	System.out.println(s_temp);
        	Game52.getInstance().api.showToast(s_temp);
		}
		}catch(Exception e){}
	}
}
