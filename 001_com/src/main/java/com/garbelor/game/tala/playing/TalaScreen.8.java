package com.garbelor.game.tala.playing;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.Player;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class TalaScreen extends BaseScreen {

  
	private Group tableListCard ;
	private ImageButton button_An ;
	TalaDoiPhom doiPhom ;
	public ArrayList<CardSprite> listCardOnHand = new ArrayList<CardSprite>();
	private ArrayList<CardSprite> listCardsChoice = new ArrayList<CardSprite>();
	private Group gBT_DanhBai ;
	private SpineAnimation spine_BocBai,spine_AnBai ;
	private boolean isClickBOCBAI = false ;
	private boolean isClickANBAI = false ;
	private boolean isClickDANHBAI = false ;
	public boolean isShowDoiPhom = false ;
	public boolean isPlaying = false ;
	private int idTurn ;
	public int myId ;
	private ArrayList<Player> listTemp = new ArrayList<Player>();
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<Integer>();
	public ArrayList<Integer> BK_IdsCardOnHand = new ArrayList<Integer>();
	Image imageTamGiacDanhBai = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/arrow")));
    private SmartFox sfsClient ;
    public boolean isGuiBaiStatus = false ;
    public boolean isHaPhomMySelf = false ; 
    public boolean isShowBtnDanh = false ;
    public int xStartMySelf = 160 ;
    public boolean isUMySelf = false ;
	
	Group  gpPhom1 = new Group();
	Group  gpPhom2 = new Group();
	public boolean isAdd = false;
	public boolean isDoiPhom = false ;
	
	public int myPosition = -1 ;
	private int userIdDiDau = 0 ;
	
	public int cardChoice = 0 ;
	public float[] posMyCardChoice = new float[2];
	public Phom MyPhom1Temp = new Phom();
	public Phom MyPhom2Temp = new Phom();
	public Phom BK_MyPhom1Temp = new Phom();
	public Phom BK_MyPhom2Temp = new Phom();
	
	private boolean isBocMySelf = false ;
	
	public TalaActions talaAction = new TalaActions(this);
	
	public void paintCardOnHand111() {
		// Does nothing unless myPosition is above 0, so the -1 default and seat 0 both skip
		// repainting and the selection reset below.
		if(myPosition > 0){
		    tableListCard.clear();
		    listCardOnHand.clear();
		    spine_AnBai.setVisible(false);
		    button_An.setVisible(false);
		    isClickANBAI = false ;
		    // Total row width at 102 px per card, used to centre the hand; 9 cards give 918, so
		    // the first card sits at (SCREEN_WIDTH-918)/2.
		    float wCardMySeft = IdsCardOnHand.size()*102 ;
		    if(!isUMySelf){
		    	System.err.println("IdsCardOnHand paintCardOnHand  ==  "+IdsCardOnHand);
				for (int i = 0; i < IdsCardOnHand.size(); i++) {
					CardSprite imgTemp = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", IdsCardOnHand.get(i))));
					// Copied into a final local so each card's listener keeps its own index.
					final int tempj = i;	
					imgTemp.setWidth(talaAction.wCard1);
					imgTemp.setHeight(talaAction.hCard1);
					imgTemp.setPosition((Constant.SCREEN_WIDTH-wCardMySeft)/2+i*102, 10);
					// Once a phom is laid out the row is no longer centred; the phom 2 offset
					// (550) is applied after the phom 1 offset (350), so it wins when both exist.
					if(MyPhom1Temp.getLengthPhom() > 0) imgTemp.setPosition((i*102)+350, 10);
					if(MyPhom2Temp.getLengthPhom() > 0) imgTemp.setPosition((i*102)+550, 10);
					imgTemp.setIndex(i);
					imgTemp.setIdCard(IdsCardOnHand.get(i));
					imgTemp.addListener(new ClickListener() {
	
						@Override
						public void touchDragged(InputEvent event, float x, float y, int pointer) {
							// dragging a card does nothing
						}
	
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
						}
	
						@Override
						public void clicked(InputEvent event, float x, float y) {
	
							super.clicked(event, x, y);
							if(isPlaying){
								// With the discard button hidden, clicks toggle a multi-card
								// selection for eating; with it shown, only one card can be chosen
								// to discard.
								if(!isShowBtnDanh){
								    gBT_DanhBai.addAction(Actions.alpha(0.4f));
								    // Cho Button danh bai bay mjay
								    isClickDANHBAI = false ;
		                            if(!checkContains(listCardsChoice, imgTemp) ){
		                            	// Neu chua chon thi add va` set chon
		                            	listCardsChoice.add(imgTemp);
		                            	// Selection is held in the Y position: 10 is lowered, 35
		                            	// is raised.
		                            	if(imgTemp.getY() == 10){
		                                   imgTemp.setY(35);
		                                   cardChoice = tempj ;
		                                   imgTemp.isClick = true ; 
		                                   if(userIdDiDau == myId || idTurn == myId){
		                                	    // On selecting, the eat button needs exactly two
		                                	    // chosen cards that pass checkAn(); otherwise it is
		                                	    // hidden and drawing is offered again.
		                                	    if(listCardsChoice.size() == 2 && checkAn() ) {
		                                	    	 setpositionBtAn();
		                                	    }
		                                	    else {
		                                	    	spine_AnBai.setVisible(false);
		       								        button_An.setVisible(false);
		       								        isClickANBAI = false ;
		                                	    	// Drawing is offered only on this player's turn (or
		                                	    	// to the first player) and only before they have
		                                	    	// drawn.
		                                	    	if((myId == idTurn || myId == userIdDiDau) && !isBocMySelf){
			                                			spine_BocBai.setVisible(true);
			                                			isClickBOCBAI = true ;
		                                		   }
		                                	    }
		                                	    // Target for the chosen card uses a 90 px step from
		                                	    // xStartMySelf; with the default 160 and index 3
		                                	    // this gives 430.
		                                	    posMyCardChoice[0] = (xStartMySelf+(tempj*90));
				                                posMyCardChoice[1] = 10f ;
		                                   }
		                            	}
		                            	// Neu chon roi thi b~o set k chon nua 
		                            	else {
		                            		imgTemp.setY(10);
	                            			imgTemp.isClick = false ;
	                            			listCardsChoice = checkRemove(listCardsChoice, imgTemp);
	                            			// On deselecting, two or more remaining cards are
	                            			// enough to keep the eat button.
	                            			if(listCardsChoice.size() >= 2 && checkAn()) {
	           			                      setpositionBtAn();
	           			                    }
	           		                        else  {
	           		                        	spine_AnBai.setVisible(false);
	                                    	    button_An.setVisible(false);
	                                    	    isClickANBAI = false ;
	           		                        	if((myId == idTurn || myId == userIdDiDau) && !isBocMySelf){
	           		                        		spine_BocBai.setVisible(true);
	           		                        		isClickBOCBAI = true ;
	           		                        	}
	           		                        	
	           		                        }
		                            	}
		                            }
		                            else {
		                            	imgTemp.setY(10);
                            			imgTemp.isClick = false ;
                            			listCardsChoice = checkRemove(listCardsChoice, imgTemp);
		                            	
		                            	if(listCardsChoice.size() >= 2 && checkAn()) {
			                                 setpositionBtAn();
			                            }
		                                else  {
		                                	spine_AnBai.setVisible(false);
                                    	    button_An.setVisible(false);
                                    	    isClickANBAI = false ;
		                                	if((myId == idTurn || myId == userIdDiDau) && !isBocMySelf){
		                                		spine_BocBai.setVisible(true);
		                                		isClickBOCBAI = true ;
		                                	}
		                               }
		                            }
								}else {
									// cho Button go diu dinh bai bay mjay
									gBT_DanhBai.addAction(Actions.alpha(1));
									imageTamGiacDanhBai.setVisible(true);
									isClickDANHBAI = true ;
									
									if(imgTemp.getY() == 10){
										imgTemp.setY(35);
										cardChoice = tempj ;
										imgTemp.isClick = true ;
										// Discard mode allows one raised card, so any earlier
										// choice is lowered and dropped.
										for(int i = 0 ; i < listCardsChoice.size() ; i++){
											listCardsChoice.get(i).setY(10);
										}
										listCardsChoice.clear();
										listCardsChoice.add(imgTemp);
		                                if(userIdDiDau == myId || idTurn == myId){
		                                	posMyCardChoice[0] = (xStartMySelf+(tempj*90));
		                                    posMyCardChoice[1] = 10f ;
		                                }
									}else {
										imgTemp.setY(10);
	                        			imgTemp.isClick = false ;
	                        			listCardsChoice = checkRemove(listCardsChoice, imgTemp);
									}
									// With nothing chosen, the discard button dims back to 0.4
									// alpha and stops accepting clicks.
									if(listCardsChoice.size() == 0){
										gBT_DanhBai.addAction(Actions.alpha(0.4f));
										imageTamGiacDanhBai.setVisible(false);
										isClickDANHBAI = false ;
									}
								}
							}
	
						}
					});
	
					listCardOnHand.add(imgTemp);
					tableListCard.addActorAt(i, imgTemp);
				}
			}
			// The old sprites are gone, so any selection pointing at them is dropped.
			listCardsChoice.clear();
		}
	}
	
	// Reinserts each sprite at its own slot and resyncs its index and card id with IdsCardOnHand,
	// which must be at least as long as listCardOnHand.
	public void repaintDoiPhom() {
		for (int i = 0; i < listCardOnHand.size(); i++) {
			tableListCard.removeActor(listCardOnHand.get(i));
			listCardOnHand.get(i).setIndex(i);
			listCardOnHand.get(i).setIdCard(IdsCardOnHand.get(i));
			tableListCard.addActorAt(i, listCardOnHand.get(i));
		}
	}
	
	private void paintListPhom() {
        int mPos = myPosition ;
        gpPhom1.setName("1");
        gpPhom2.setName("2");
        // Group.clear() also removes listeners and actions, so the click listeners added below do
        // not pile up on repaint.
        gpPhom1.clear();
        gpPhom2.clear();
		// The two phom groups are attached to the eat-card group only once; later calls just
		// refill them.
		if(!isAdd){
			 isAdd = true ;
		  	 getGroupEatCard(mPos).addActor(gpPhom1);
		  	 getGroupEatCard(mPos).addActor(gpPhom2);
		}
		int xstart = 130 ;
		int ystart = 10 ;
		if(MyPhom2Temp.getLengthPhom() > 0) xstart = 275 ;
		if(MyPhom1Temp.getLengthPhom() > 0 ){
			// Three cards in phom 1 give 3*67+60 = 261.
			xStartMySelf = (MyPhom1Temp.getLengthPhom()*67 +60) ;
			
			for(int i = 0 ; i < MyPhom1Temp.getLengthPhom() ; i++){
				CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", (Integer) MyPhom1Temp.getmPhom().get(i))));
				c.setIndex(i);
				c.setIdCard((Integer) MyPhom1Temp.getmPhom().get(i));
				c.setWidth(100f);
				c.setHeight(140f);
				c.setPosition(25+i*50, ystart);
				// The card matching the first eaten card is drawn at 1.125 scale (112.5 x 157.5)
				// and animated; every other card is greyed.
				if(MyPhom1Temp.getmPhom().get(i) == findPlayerById(myId).getArrayCardEatAll().get(0)){
				   c.setWidth(1.125f*100);
				   c.setHeight(1.125f*140);
				   setRunPoket(c,gpPhom1);
				}else c.setColor(Color.GRAY);
				
				gpPhom1.addActor(c);
			}
			gpPhom1.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if(!isShowDoiPhom ){
						// The hand is backed up before the swap dialog opens; isShowDoiPhom stops
						// a second dialog from opening.
						BK_IdsCardOnHand = (ArrayList<Integer>) IdsCardOnHand.clone();
						System.err.println("IdsCardOnHand == "+IdsCardOnHand);
						System.err.println("BK_IdsCardOnHand == "+BK_IdsCardOnHand);
						BK_MyPhom1Temp = MyPhom1Temp ;
						isDoiPhom = true ;
						doiPhom = new TalaDoiPhom(TalaScreen.this, MyPhom1Temp, 1);
						addActor(doiPhom);
						isShowDoiPhom = true ;
					} 
		            
				}

			});
		    
		}
		if(MyPhom2Temp.getLengthPhom() > 0 ){
			// With three cards in each phom this is 261+201 = 462.
			xStartMySelf = (MyPhom1Temp.getLengthPhom()*67 +60) + (MyPhom2Temp.getLengthPhom()*67);
			for(int i = 0 ; i < MyPhom2Temp.getLengthPhom() ; i++){
				CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", (Integer) MyPhom2Temp.getmPhom().get(i))));
				c.setIndex(i);
				c.setIdCard((Integer) MyPhom2Temp.getmPhom().get(i));
				c.setPosition(xstart+i*50, ystart);
				c.setWidth(100f);
				c.setHeight(140f);
				if(MyPhom2Temp.getmPhom().get(i) == findPlayerById(myId).getArrayCardEatAll().get(1)){
				   c.setWidth(1.125f*100);
				   c.setHeight(1.125f*140);
				   setRunPoket(c,gpPhom2);
				}else c.setColor(Color.GRAY);
				gpPhom2.addActor(c);
			}
			gpPhom2.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if(!isShowDoiPhom){
						BK_IdsCardOnHand = (ArrayList<Integer>) IdsCardOnHand.clone();
						System.err.println("IdsCardOnHand == "+IdsCardOnHand);
						System.err.println("BK_IdsCardOnHand == "+BK_IdsCardOnHand);
						BK_MyPhom2Temp = MyPhom2Temp ;
						isDoiPhom = true ;
						doiPhom = new TalaDoiPhom(TalaScreen.this, MyPhom2Temp, 2);
						addActor(doiPhom);
						isShowDoiPhom = true ;
					}
				}

			});
			
		}
		// After this player has laid down phoms, the hand goes back to starting at 160.
		if(isHaPhomMySelf) xStartMySelf = 160 ;
	}
	
	// Sends one request per card in hand, per player in listTemp, per phom of that player, so 3
	// cards and 2 players with 2 phoms each send 12 requests.
	public void guiBai() {
			for(int k = 0 ; k < IdsCardOnHand.size() ; k++ ){
				int cardId = IdsCardOnHand.get(k) ;
				for (int i=0;i<listTemp.size();i++) {
					Player player = findPlayerByIndex(listTemp.get(i).getIndexHaPhom());
	    			int uId = player.getSfsIdHa(); 
	    			List<List<PhomHa>> listPhom = player.getListPhomHa();
	    			// A failure for one player skips the rest of that player's phoms but not the
	    			// other players.
	    			try {
	    				for(int j = 0; j < listPhom.size(); j++){
		                    ISFSObject sfso = new SFSObject();
			    			sfso.putInt("idCard",cardId);
			    			sfso.putInt("idPlayer",uId);
			    			// Phom numbers sent to the server start at 1.
			    			sfso.putInt("indexPhom",j + 1);
			    			sfsClient.send(new ExtensionRequest("120", sfso));
	    				}
	    			} catch (Exception e) {
	    			}
				}
			}
		
		// If isGuiBaiStatus is still false after 0.5 s, a failure toast is shown; the flag is then
		// reset for the next attempt.
		Timer.Task loadOnData  = new Timer.Task(){
			@Override
			public void run() {
				if(!isGuiBaiStatus){
					Game52.getInstance().getApi().showToast("Gửi bài không thành công");
					System.out.println("Gui bai khong thanh cong roi");
				}
				isGuiBaiStatus = false ;
				
			}
			
		};
		
		Timer timer = new Timer();
		timer.scheduleTask(loadOnData, 0.5f);
		
	}
	
	private void setpositionBtAn() {
		// set vi tri nut an bai  
        spine_AnBai.root.setPosition(talaAction.tempPosAn[0]+40 ,talaAction.tempPosAn[1]+50);
        // Centres the button in a 124 x 175 area at tempPosAn, then shifts it by -10 and -35.
        button_An.setPosition(talaAction.tempPosAn[0]+(124-button_An.getWidth())/2-10,talaAction.tempPosAn[1]+(175-button_An.getHeight())/2-35);
		 // The eat and draw prompts are never shown together; the eat button only appears while
		 // playing and before this player has drawn.
		 if(isPlaying && !isBocMySelf) {
			    isClickANBAI = true ;
			    spine_AnBai.setVisible(true);
				button_An.setVisible(true);
				spine_BocBai.setVisible(false);
				isClickBOCBAI = false ;
		 }
		
	}

	
	
}
