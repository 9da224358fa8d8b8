package com.garbelor.game.tala.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.Player;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TalaScreen extends BaseScreen {
    public static Group groupFooter;

    private boolean isClickBOCBAI = false; // Click Bốc Bài
    private boolean isClickDANHBAI = false; // Click Đánh Bài
    
    // Animation
    private SpineAnimation spine_BocBai, spine_AnBai;
    public ImageButton btnChiaBai;
    public Group gBT_GuiBai; //button gửi bài
    private Group gBT_DanhBai; //button đánh bài
    private Group gBT_Xepbai; //button xếp bài
    private ImageButton button_An; // button ăn bài
    public static int time;

    public static Group  tableListCardCenter;
    public TalaRequest request;

    private int playerIdChiabai;
    public int myId;
    public boolean isPlaying = false;

    public List<Player> mListPlayer = new ArrayList<Player>();
    
    private boolean checkBai = true;  // true: lần bấm tới xếp theo số ; false: lần bấm tới xếp theo chất
	
	public int idQuanAn;
	public boolean isChauria = false;
 	public boolean isCheckAcction = true; //false --> bỏ qua acction
	private boolean checkHa = false; //ha bài
	
    private ArrayList<CardSprite> listCardsChoice = new ArrayList<CardSprite>();
    ArrayList<Integer> arrCard = new ArrayList<Integer>();
    
    public ArrayList<Integer> IdsCardOnHand = new ArrayList<Integer>();

    public int isCountPressBack = 0;
    public boolean IsOut = false;
    
    public Group group = new Group();
    Group groupPlayer = new Group();
    
    public void addBtnChiaBai(){
        // Only the dealer with an empty hand, outside the isChauria state, gets the deal button.
        // The centre pile is cleared first.
        if (playerIdChiabai == myId && IdsCardOnHand.size() == 0 && !isChauria )
        {
            tableListCardCenter.clear();
            if(btnChiaBai == null){
                btnChiaBai = new ImageButton(new TextureRegionDrawable(Game52.atlas222.findRegion("Button/Chiabai")),
                        new TextureRegionDrawable(Game52.atlas222.findRegion("Button/Chiabai_tap")));
            }
            btnChiaBai.setPosition((Constant.SCREEN_WIDTH - btnChiaBai.getWidth())/2.0f,(Constant.SCREEN_HEIGHT - btnChiaBai.getHeight())/2.0f);
            // Index 1 fixes the draw order inside groupPlayer, above whatever sits at index 0.
            groupPlayer.addActorAt(1,btnChiaBai);
            btnChiaBai.setVisible(true);
            btnChiaBai.addListener(new ClickListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                        int pointer, int button) {
                    // A press grows the button by 5% over 0.1 s, and touchUp scales it back to 1
                    // around its centre.
                    btnChiaBai.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f,Interpolation.swingOut));
                    return super.touchDown(event, x, y, pointer, button);
                }
                
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    startGame();
                }
                
                @Override
                public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    btnChiaBai.setOrigin(btnChiaBai.getWidth()/2, btnChiaBai.getHeight()/2);
                    btnChiaBai.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f)));
                }
            });
        }
    }
   
    public void createAnimation(){
        // Animation Bốc Bài
        try {
            // Each animation loads in its own try block, so if one fails the other can still load.
            // Both start hidden.
            spine_BocBai = new SpineAnimation("anim/bocbai/bocbai", "bocbai", true, false, false);
            spine_BocBai.root.setPosition(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
            group.addActor(spine_BocBai);
            spine_BocBai.setVisible(false);
            isClickBOCBAI = false;
        } catch (Exception e) {
            System.err.println("Lỗi CMNR");
            e.printStackTrace();
        }
        // Animation  Ăn Bài
        try {
            spine_AnBai = new SpineAnimation("anim/an/an", "cardglow", true, false, false);
            spine_AnBai.root.setPosition(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
            // The actor size and the skeleton root are both scaled to 0.65, so the bounds match
            // the drawn size.
            spine_AnBai.setWidth(spine_AnBai.getWidth()*0.65f);
         	spine_AnBai.setHeight(spine_AnBai.getHeight()*0.65f);
         	spine_AnBai.root.setScale(0.65f);
            group.addActor(spine_AnBai);
            spine_AnBai.setVisible(false);
        } catch (Exception e) {
            System.err.println("Lỗi CMNR");
            e.printStackTrace();
        }
    }
    
    public void crearAllButton() {
        // Button Ăn
        Drawable button_an = new TextureRegionDrawable(Game52.atlas222.findRegion("Button/an"));
        Drawable button_an_tap  = new TextureRegionDrawable(Game52.atlas222.findRegion("Button/an_tap"));
        button_An = new ImageButton(button_an, button_an_tap);
        group.addActor(button_An);
        button_An.setVisible(false);
        
        
        int yButton = 190;
        // Button Gửi 
        gBT_GuiBai = Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
                Game52.getMySkin().getDrawable("bluebtn_tap"), "Gửi Bài", Utility.textLabel_bf2);
        gBT_GuiBai.setVisible(false);
        gBT_GuiBai.setPosition(10, yButton);
        gBT_GuiBai.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Sending only acts once checkHa is set.
                if(checkHa){
                    guiBai();
                    isCheckAcction = true;
                }
            }
        });
        addActor(gBT_GuiBai);
        // Button Đánh 
        gBT_DanhBai = Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
                Game52.getMySkin().getDrawable("redbtn_tap"), "Đánh", Utility.textLabel_bf2);
        gBT_DanhBai.setVisible(false);
        gBT_DanhBai.setPosition(1050,yButton);
        gBT_DanhBai.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
             // Playing a card needs isClickDANHBAI and exactly one chosen card. The card leaves
             // the local hand before the request is sent.
             if(isClickDANHBAI){
	                 if(listCardsChoice.size() == 1){
		                int cardDanh = listCardsChoice.get(0).getIdCard();
		        		
		        		// Integer.valueOf makes this remove the card by value. A plain int would
		        		// be taken as an index.
		        		IdsCardOnHand.remove(Integer.valueOf(cardDanh));
		        		 
		        		request.sendDanh(cardDanh);
		        		gBT_DanhBai.addAction(Actions.alpha(1.0f));
		        		isClickDANHBAI = true;
                	 }else{
                		 System.out.println("chi duoc danh 1 con bai");
                	 }
                 	isCheckAcction = true;
                }
            }
        });
        addActor(gBT_DanhBai);
        
        
        // Button Xếp Bài
        gBT_Xepbai = Utility.setButton(Game52.getMySkin().getDrawable("icon-xep-bai"),
                Game52.getMySkin().getDrawable("icon-xep-bai-tap"), "", Utility.textLabel_bf2);
        gBT_Xepbai.setVisible(false);
        int pad = 20;
        // This widens the hit area by pad on each side, so a 60-wide button becomes 100 wide. The
        // x shift is then replaced by setPosition below.
        gBT_Xepbai.setBounds(gBT_Xepbai.getX() - pad, gBT_Xepbai.getY(), gBT_Xepbai.getWidth() + 2*pad, gBT_Xepbai.getHeight());
        gBT_Xepbai.setPosition(20, 0);
        gBT_Xepbai.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ArrayList<Integer> listCardOnhand;
                // Each click toggles between sorting by số and sorting by chất. The sorted list
                // replaces IdsCardOnHand before the repaint.
                if(checkBai){ //xếp theo số
                	listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
                	IdsCardOnHand = listCardOnhand;
                	checkBai = false;
                	
                }else{ //xếp theo chất
                	listCardOnhand = Utility.sapXepBai_chat(IdsCardOnHand);
                	IdsCardOnHand = listCardOnhand;
                	checkBai = true;
                }
                paintCardOnHand();
            }
        });
        addActor(gBT_Xepbai);
    } 
    
    /**
     * lay gia tri cua la bai
     */
    public int getValueCard(int idCard){
		int chat = idCard%4;
		// Example: id 9 gives chat 1 and so (9 - 0) / 4 = 2; id 8 gives chat 0 and (8 + 1) / 4 =
		// 2.
		int so = (idCard - (chat-1))/4;
		return so;
	}
    
    private int getSo(int idCard){
		// There are four ids per rank: ids 0 to 3 give 1, and ids 4 to 7 give 2.
		int so = (idCard/4) + 1;
		return so;
	}
    
    private int getChat(int idCard){
		// For non-negative ids the result is always 0 to 3.
		int chat = idCard%4;
		return chat;
	}
    
    /**
     * chuc nang an
     * true: an
     * false: ko an
     */
    @SuppressWarnings("unused")
	private boolean checkAn(){
    	CardSprite temp;
    	// Only cards flagged isClick are collected. A match needs exactly two of them plus
    	// idQuanAn.
    	for (CardSprite card : listCardsChoice) {
    		if(card.isClick == true){
    			temp = card;
				int cardId = temp.getIdCard();
		        arrCard.add(cardId);
    		}
		}
        
        //dau tien can check arraylist co 2 phan tu ko
        if(arrCard.size() == 2){
        	//kiem tra an sam` hoac su`ng
            //  TH trung` 3 la bai, 3 la cung`` la bai 
        	//them quan an va sap xep ds
        	arrCard.add(idQuanAn);
        	// Descending order lets a run be checked as ranks falling by exactly 1. For example,
        	// ids 28, 24, 20 give ranks 8, 7, 6, all with chat 0.
        	Collections.sort(arrCard, Collections.reverseOrder());
        	
        	if(getSo(arrCard.get(0)) == getSo(arrCard.get(1)) && getSo(arrCard.get(1)) == getSo(arrCard.get(2))){
        		arrCard = new ArrayList<Integer>();
        		return true;
        	}
        	//TH cung chat` (band giua 2 la 1 la)
        	else if(getChat(arrCard.get(0)) == getChat(arrCard.get(1))
        			&& getChat(arrCard.get(1)) == getChat(arrCard.get(2))
        			&& getSo(arrCard.get(0)) - getSo(arrCard.get(1)) == 1
        			&& getSo(arrCard.get(1)) - getSo(arrCard.get(2)) == 1){
        		arrCard = new ArrayList<Integer>();
        		return true;
        	
        	}
        	else{
        		arrCard = new ArrayList<Integer>();
        		return false;
        	}
        }
        // arrCard is reset on every return, so the next check starts empty.
        arrCard = new ArrayList<Integer>();
        return false;
    }
    private boolean checkAnAuto(int a, int b){
    	boolean isAn = false;
    	
    	//them quan an va sap xep ds
    	arrCard.add(idQuanAn);
    	// Expects arrCard to hold nothing before idQuanAn was added, so get(0) below is that card.
    	// The selection is rebuilt here: on a match it holds only the two new sprites for a and b,
    	// otherwise it stays empty.
    	listCardsChoice.clear();
    	Collections.sort(arrCard, Collections.reverseOrder());
    	
    	if(getSo(a) == getSo(b) && getSo(b) == getSo(arrCard.get(0))){
    		isAn = true;
    		arrCard = new ArrayList<Integer>();
    		
    		CardSprite imgTemp1 = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", a)));
			CardSprite imgTemp2 = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", b)));
			
			imgTemp1.setIdCard(a);
			imgTemp2.setIdCard(b);
			
			imgTemp1.isClick = true;
			imgTemp2.isClick = true;
			
			listCardsChoice.add(imgTemp1);
			listCardsChoice.add(imgTemp2);
    		
    	}
    	//check TH cung chat` (band giua 2 la 1 la)
    	else{
    		// Reached only when a, b and idQuanAn are not one rank. They must then form a
    		// same-chat run of three consecutive ranks.
    		arrCard.add(a);
		    arrCard.add(b);
            Collections.sort(arrCard, Collections.reverseOrder());
            
            if(getChat(arrCard.get(0)) == getChat(arrCard.get(1))
        			&& getChat(arrCard.get(1)) == getChat(arrCard.get(2))
        			&& getSo(arrCard.get(0)) - getSo(arrCard.get(1)) == 1
        			&& getSo(arrCard.get(1)) - getSo(arrCard.get(2)) == 1){
            	isAn = true;
            	arrCard = new ArrayList<Integer>();
            	
            	CardSprite imgTemp1 = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", a)));
    			CardSprite imgTemp2 = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", b)));
    			
    			imgTemp1.setIdCard(a);
    			imgTemp2.setIdCard(b);
    			
    			imgTemp1.isClick = true;
    			imgTemp2.isClick = true;
    			
    			listCardsChoice.add(imgTemp1);
    			listCardsChoice.add(imgTemp2);
            }
            else{
            	arrCard = new ArrayList<Integer>();
            	isAn = false;
            }
    	}
    	return isAn;
    }
    
    @Override
    public void act(float delat) {
        super.act(delat);
        // The colour buffer is cleared to (0.5, 0.5, 0) on every act call.
        Gdx.gl.glClearColor(0.5f, 0.5f, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        if (Gdx.input.isKeyPressed(Keys.BACK)&&Game52.getInstance().getApi().getIsKeyBack()) 
    	{
            // Resetting the flag means holding BACK acts once rather than on every frame.
            Game52.getInstance().getApi().setIsKeyBack(false);
            // Outside a game, or alone at the table, BACK opens the exit dialog instead.
            if(findPlayerById(myId)!=null && isPlaying){
            	if(mListPlayer.size() >= 2){
    	    		// The first press during a game announces leaving after this hand and sets
    	    		// IsOut. Every later press sets IsOut back to false.
    	    		if(isCountPressBack == 0){
    	    			IsOut = true; 
    	                sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
    	    		}else{
    	    			IsOut = false; 
    	                sendChatMessage("Bỏ hết ván xin thôi");
    	    		}
    	    		isCountPressBack++;
            	}else{
                    this.addActor(Utility.createWindown.CW_ExitBoard(this));
                }
            }else{
            	this.addActor(Utility.createWindown.CW_ExitBoard(this));
            }
        }
    }
    
    Image imageLight;
    public static void paintFooter(boolean isMe, boolean isPaint){
        // The footer is rebuilt from scratch on each call from the static groupFooter and time.
        // With isPaint false it is left empty.
        groupFooter.clear();
        if(isPaint){
            int iTime = time;
            // This local hides the imageLight field.
            Image imageLight = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/blueglow1")));
            Image ima_TimeLine = Utility.getAnimationTimeLineBINH();
            ima_TimeLine.setX(147.5f);
            ima_TimeLine.setY(17);
            
            // The bar slides left by its own width over time seconds, so its right edge ends at x
            // 147.5.
            ima_TimeLine.addAction(Actions.moveTo(147.5f - ima_TimeLine.getWidth(), 20, iTime));
            
            Image ima_TimeLineBG = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Timeline/bottomtimeline")));
            ima_TimeLineBG.setX(ima_TimeLine.getX());
            ima_TimeLineBG.setY(ima_TimeLine.getY() - 3);
            
            groupFooter.addActor(ima_TimeLineBG);
            
            if(isMe)groupFooter.addActor(ima_TimeLine);
            
            Image BG = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/btmtab")));
            BG.setWidth(Constant.SCREEN_WIDTH);
            BG.setHeight(66);
            BG.setPosition(0, -6);
            groupFooter.addActor(BG);
            
            Image ima_Null = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Timeline/null")));
            ima_Null.setX(ima_TimeLine.getX());
            ima_Null.setY(ima_TimeLine.getY());
            // For other players the bar is not added, and this image is shown in its place.
            if(!isMe)groupFooter.addActor(ima_Null);
            
            Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/dongho")));
            ima_DongHo.setPosition(ima_TimeLine.getX() - ima_DongHo.getWidth() + 5, -10);
            groupFooter.addActor(ima_DongHo);
            
            imageLight.setOrigin(imageLight.getWidth()/2, imageLight.getHeight()/2);
            // The glow is centred on the bar's right edge and follows it to x 147.5 over the same
            // duration.
            imageLight.setX(ima_TimeLine.getX() + ima_TimeLine.getWidth() - imageLight.getWidth()/2);
            imageLight.setY(ima_TimeLine.getY() - imageLight.getHeight()/2 + ima_TimeLine.getHeight()/2);
            Utility.effectImage(imageLight, 7, 0.25f);
            imageLight.addAction(Actions.moveTo(147.5f - imageLight.getWidth()/2, 
                    ima_TimeLine.getY() - imageLight.getHeight()/2 + ima_TimeLine.getHeight()/2, iTime));
            if(isMe)groupFooter.addActor(imageLight);
        }
    }

}
