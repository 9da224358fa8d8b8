package com.garbelor.ui.control;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.data.RuongInfo;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.Random;

/**
 * Builds the chest mini-game popups. group is static and shared by all instances; groupSecond
 * belongs to each instance.
 */
public class CreateWindown {
	public static Group group = new Group();
	public  Group groupSecond = new Group();
	public final Image img_backgroundHide = createBackgroundPopUpHide();
	// ruong
	private Table tb_ItemRuong = new Table();
	private ScrollPane scrollRuong = new ScrollPane(tb_ItemRuong);
	Label lb_solanchoi = new Label("0", Utility.textRuong);
	boolean isMo = false;
	public boolean isSMS = true;
	public boolean isCard = false;
	public int iShowAdd = 0;
	
	/**
	 * Builds the chest popup with eight closed chests, the turn count, a history tab, rules and
	 * top-up buttons. The shared group is returned ready to add to a screen.
	 */
	public Group CW_MiniGame(final BaseScreen screen,int solanquay) {
	  // The background is 1217 by 566.
	  int w = 1176 +  41;	
	  int h = 547 + 19;
	  isMo = true;
	  Image imageBG = createBackgroundPopUpMiniGame(w, h);
	  
	  // group is static, so all instances share it. Clearing it first drops the content of any
	  // earlier popup before the new one is built into it.
	  if (group != null) {
			group.clear();
		}
	  group.addActor(img_backgroundHide);
		final Group groupMiniGame = new Group();
		
		final Group grRuong = new Group();
		final Group grBXH = new Group();
		final Group groupButton = new Group();
		
		Image imageBGHeaderRuong =  new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/tab1")));
		Image imageBGHeaderBXH =  new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/tab2")));
	
		imageBGHeaderRuong.setWidth(w);
		imageBGHeaderRuong.setHeight(75);
		imageBGHeaderRuong.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() -imageBGHeaderRuong.getHeight());
		
		imageBGHeaderBXH.setWidth(w);
		imageBGHeaderBXH.setHeight(75);
		imageBGHeaderBXH.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() -imageBGHeaderBXH.getHeight());
		
		Image btn_Close = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/bt-exit-tap")));

		btn_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroup();
			}
		});
		
		
		btn_Close.setWidth(120);
		btn_Close.setHeight(75);
		btn_Close.setPosition(imageBG.getX() + imageBG.getWidth() - btn_Close.getWidth(),
			imageBG.getY() + imageBG.getHeight() - btn_Close.getHeight());
		
		Utility.listRuongItem.clear();
		
		for (int i = 0; i < 8; i++) {
			Image _imageRuong = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/box-dong")));
			Image _imageTrungThuong = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/box-dong")));
			ImageButton bt_mo = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/bt-mo")),
					new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/bt-mo-tap")));
			
			// Each prize image starts fully transparent. It stays hidden until the reveal fades it
			// in to alpha 1.
			RuongInfo info = new RuongInfo(i, _imageRuong, _imageTrungThuong,bt_mo, 0.0);
			info.imagetrungthuong.addAction(Actions.alpha(0));
			Utility.listRuongItem.add(info);
		}
		int xtemp = 0;
		for (int i = 0; i < Utility.listRuongItem.size(); i++) {
			final int index = i;
			final Group groupItem = Utility.listRuongItem.get(i).paintRuong();
			// Items 0–3 go in the upper row (y 420) and items 4–7 in the lower row (y 230).
			if (i < Utility.listRuongItem.size() /2) {
				groupItem.setY(420);
			}else {
				groupItem.setY(230);
			}
			groupItem.setX(imageBG.getX() + 250 + xtemp *235) ;
			xtemp++;
			// xtemp wraps after 3, giving four columns 235 apart at background x + 250, 485, 720
			// and 955.
			if (xtemp > 3) {
				xtemp = 0;
			}
			groupItem.addListener(new ClickListener(){
				 
	            @Override
	            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	            	groupItem.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f,Interpolation.swingOut));
	                return super.touchDown(event, x, y, pointer, button);
	            }
	 
	            @Override
	            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	            	groupItem.setOrigin(groupItem.getWidth()/2,groupItem.getHeight()/2);
	            	groupItem.addAction(Actions.sequence(
      					 Actions.scaleTo(1, 1, 0.1f)
      	      			));
	            	super.touchUp(event, x, y, pointer, button);
	            }
	 
	            @Override
	            public void clicked(InputEvent event, float x, float y) {
	            		// solanquay is the count captured when this popup was built, so a click
	            		// does not see later changes to it.
	            		if(solanquay > 0){
	            			if (isMo) {
	            				Utility.sendRequest.send_Item_Ruong(screen, index);
	            				// The chest is drawn as opened before the server replies. Hiding
	            				// every open button lets the player open only one chest per popup.
	            				Utility.listRuongItem.get(index).imageRuong.setDrawable(Game52.getMySkin().getDrawable("box-mo"));
	            				for (int i = 0; i < Utility.listRuongItem.size(); i++) {
	            					Utility.listRuongItem.get(i).bt_mo.setVisible(false);
	            				}
	            			}
	            		}else{
	            			String mess = "Bạn đã hết lượt mở rương";
	            			Game52.getInstance().api.showToast(mess);
	            			System.err.println(mess);
	            		}
	            }   
			});
			grRuong.addActor(groupItem);
		}
		Image textRuong = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/textruong")));
		textRuong.setPosition(imageBG.getX() + 120, imageBG.getY() + 205);
		grRuong.addActor(textRuong);
		
		
		lb_solanchoi.setText(""+ solanquay);
		// Centres the count horizontally over textRuong using the label's preferred width.
		lb_solanchoi.setX(textRuong.getX()+(textRuong.getWidth() - lb_solanchoi.getPrefWidth())/2);
		lb_solanchoi.setY(textRuong.getY() + 75);
		grRuong.addActor(lb_solanchoi);
		
		// A new table and scroll pane replace the fields on every call, so history rows from an
		// earlier popup are not carried over.
		tb_ItemRuong = new Table();
		tb_ItemRuong.top();
		tb_ItemRuong.padTop(150);
		scrollRuong = new ScrollPane(tb_ItemRuong);
		scrollRuong.setScrollingDisabled(false, false);
		scrollRuong.setHeight(390);
		scrollRuong.setWidth(imageBG.getWidth());
		scrollRuong.setX(imageBG.getX());
		scrollRuong.setY(170);
		tb_ItemRuong.clear();
		// Rows come from listRuongHistory as it stands when the loop below runs.
		Utility.sendRequest.send_List_Ruong_History();
		int hCoin = 75;
		for (int i = 0; i < Utility.listRuongHistory.size(); i++) {
			final int index = i;
			Group groupItem = getItemLichSuRuong(index,imageBG,Utility.listRuongHistory.get(i)[0]
					,Utility.listRuongHistory.get(i)[1],Utility.listRuongHistory.get(i)[2]);
			tb_ItemRuong.add(groupItem).expandX().fill();
			// Every history row after the first gets 75 px of top padding.
			tb_ItemRuong.row().padTop(hCoin);
		  
			groupItem.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                }
            });
	
		}
		 grBXH.addActor(scrollRuong);
		groupButton.addActor(imageBGHeaderRuong);
		grRuong.setVisible(true);
		grBXH.setVisible(false);
	
		// The header image is itself the tab switch. groupButton holds one header at a time, and
		// clicking swaps in the other header and toggles which group is visible.
		imageBGHeaderRuong.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                groupButton.clear();
                 groupButton.addActor(imageBGHeaderBXH);
                 grRuong.setVisible(false);
                 grBXH.setVisible(true);
            }
        });
		imageBGHeaderBXH.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				groupButton.clear();
				groupButton.addActor(imageBGHeaderRuong);
			
				grRuong.setVisible(true);
				grBXH.setVisible(false);
			}
		});
		// The order of adding sets the draw order: background, then both tab groups, then the
		// header, with the close button on top.
		groupMiniGame.addActor(imageBG);
	
		groupMiniGame.addActor(grBXH);
		groupMiniGame.addActor(grRuong);
		groupMiniGame.addActor(groupButton);
		groupMiniGame.addActor(btn_Close);
		
		ImageButton bt_thele = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/bt-the-le")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/bt-the-le-tap")));
	  bt_thele.setPosition(imageBG.getX() + 20, imageBG.getY() + 15);
	  groupMiniGame.addActor(bt_thele);
		
	  
	  bt_thele.addListener(new ClickListener() {
		  @Override
		  public void clicked(InputEvent event, float x, float y) {
			  int ww = Gdx.graphics.getWidth(), hh = Gdx.graphics.getHeight();
			  int xx = 0, yy = 0;
			  Game52.getInstance().api.showWebViewNews("http://www.game-portal.example/game/huong_dan/truy-tim-kho-bau", xx, yy, ww, hh);
		  super.clicked(event, x, y);
		  }
	  });
		
	ImageButton bt_nap = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/bt-nap")),
	       new TextureRegionDrawable(Game52.atlas111.findRegion("Ruong/bt-nap-tap")));
      bt_nap.setPosition(imageBG.getX() + imageBG.getWidth()-bt_nap.getWidth() - 40, imageBG.getY() + 15);
		String a = DataMgr.getInstance().getDataConfig().test_version_android;
		String b = Game52.getInstance().api.getVersion();
		// The top-up button is only shown when checkVersionTest passes. Its listener is attached
		// either way.
		if(Utility.checkVersionTest(a, b)){
			groupMiniGame.addActor(bt_nap);
		}
		bt_nap.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Utility.createWindown.iShowAdd = 1;
				Utility.createWindown.isCard = false;
				Utility.createWindown.isSMS = true;
				screen.addActor(Utility.createWindown.CW_AddGold(screen,DataMgr.getInstance().getMyInfo().idBrabezo,true));
			}
		});
      
		
		Group groupL1 = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() +imageBG.getHeight() -1);
		groupMiniGame.addActor(groupL1);		
		Group groupR1 = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() +1);
		groupMiniGame.addActor(groupR1);
		
		group.addActor(groupMiniGame);
		
		
		
		// The origin is at screen centre, so the popup grows from the middle. It starts at scale
		// 0, waits 0.1 s, then scales to full size over 0.25 s.
		groupMiniGame.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		group.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		
		groupMiniGame.addAction(Actions.sequence(
				Actions.scaleTo(0, 0),
				Actions.delay(0.1f),
				Actions.scaleTo(1, 1, 0.25f)
		));

		return group;
	}
	/**
	 * Builds the result popup in groupSecond for the chest at indexTrung. Closing it reveals the
	 * other chests and then offers another turn.
	 */
	public Group CW_MiniGame_Done(final BaseScreen basicscr,final int indexTrung,int icurrency,double goldGift,String content,final int solanquay) {
		int w =  697;	
		int h =  305+180;
		Image imageBG = createBackgroundPopUpMiniGameDone(w, h);
		  
		  if (groupSecond != null) {
				groupSecond.clear();
			}
		  // In scene2d an actor has one parent, so adding the shared dim background here takes it
		  // out of group.
		  groupSecond.addActor(img_backgroundHide);
			final Group groupMiniGame_done = new Group();
			groupMiniGame_done.addActor(imageBG);
			String[] list = { "chip", "20","50", "100" };
			
			
			ImageButton  btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
					new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
			btn_Close.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					clearGroupSecond();
				
					// Clearing isMo makes chest clicks in the mini game do nothing until
					// CW_MiniGame runs again and sets it back to true.
					isMo = false;
					
					// reveal a random prize in every chest that was not opened
					for (int index = 0; index < Utility.listRuongItem.size(); index++){
						final int j = index;
						if (indexTrung != index) {
							Timer.Task taskLoadItem = new Timer.Task() {
									
								@Override
								public void run() {
										
									Utility.listRuongItem.get(j).imageRuong.setDrawable(Game52.getMySkin().getDrawable("box-mo"));
                                    Utility.listRuongItem.get(j).imageRuong.addAction(  Actions.alpha(0.5f));
									Random random = new Random();
									// These weights only change the look of chests the player did
									// not open. 0–79 picks "chip" (80%), 80–89 picks "20", 90–94
									// picks "50" and 95–99 picks "100", as indexes into list.
									int iRandom = random.nextInt(100);
									if (iRandom < 80) {
										iRandom = 0;
									} else if (iRandom >= 80 && iRandom < 90) {
										iRandom = 1;
									} else if (iRandom >= 90 && iRandom < 95) {
										iRandom = 2;
									} else if (iRandom >= 95 && iRandom < 100) {
										iRandom = 3;
									}
                                    Utility.listRuongItem.get(j).imagetrungthuong.setDrawable(Game52.getMySkin().getDrawable(list[iRandom]));
                                    Utility.listRuongItem.get(j).imagetrungthuong.addAction(Actions.alpha(1));
                                    // Only the "chip" outcome gets an amount label; the other
                                    // prize images show no text.
                                    if (iRandom == 0) {
										String[] listGold = { "1", "5", "10", "50", "100" };
                                        int iRandomGold = random.nextInt(100);
                                        // Values 0–69 pick index 0, shown as "1 Tr" (70%). The
                                        // rest splits into 10-point bands: 70–79 picks index 2,
                                        // 80–89 index 3 and 90–99 index 4.
                                        if (iRandomGold < 70) {
											iRandomGold = 0;
										} else if (iRandomGold >= 70 && iRandomGold < 70) {
											iRandomGold = 1;
										} else if (iRandomGold >= 70 && iRandomGold < 80) {
											iRandomGold = 2;
										} else if (iRandomGold >= 80 && iRandomGold < 90) {
											iRandomGold = 3;
										} else if (iRandomGold >= 90 && iRandomGold < 100) {
											iRandomGold = 4;
										}
                                        Utility.listRuongItem.get(j).lb_coin.setText(listGold[iRandomGold]+ " Tr");
                                        Utility.listRuongItem.get(j).lb_coin.setX(Utility.listRuongItem.get(j).imagetrungthuong.getX() + 35);
                                        Utility.listRuongItem.get(j).lb_coin.setY(Utility.listRuongItem.get(j).imagetrungthuong.getY() + 47);
                                    }
                                }
							};
							Timer timeRenewsfsid = new Timer();
							// Each chest is revealed 0.4 s after the one before it. With 8 chests
							// the last one, index 7, appears at 2.8 s.
							timeRenewsfsid.scheduleTask(taskLoadItem, 0.4f * (index));
								
                            }
					}
					// The dialog is also scheduled at zero turns; in that case it says none are
					// left instead of offering another try.
					if (solanquay >= 0) {
					Timer.Task taskNewRuong = new Timer.Task() {
						
						@Override
						public void run() {
							
							String content = "Bạn còn  " +solanquay+"  lượt mở rương \n\n\nBạn có muốn tiếp tục mở rương?";
							if(solanquay == 0){
								content = "    \nBạn đã hết lượt mở rương\n   ";
							
							}
							basicscr.addActor(Utility.createWindown.
									CW_Confom_Ruong(basicscr,content, solanquay));
							
							lb_solanchoi.setText(""+ solanquay);	
						}
					};
					// The 3.7 s delay puts the next dialog after the last reveal at 2.8 s, so it
					// does not cover chests still turning over.
					new Timer().scheduleTask(taskNewRuong, 3.7f);
					}
				}
			});
			btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
			btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
		
			
			Label lb_username = new Label(DataMgr.getInstance().getMyInfo().name, Utility.textLabel_bf2);
			lb_username.setX((Constant.SCREEN_WIDTH - lb_username.getWidth()) / 2);
			lb_username.setY(imageBG.getY() + 280);
			groupMiniGame_done.addActor(lb_username);
			
			Label lb_text = new Label("Bạn đã mở rương thành công", Utility.textLabel_bf0);
			lb_text.setX((Constant.SCREEN_WIDTH - lb_text.getWidth()) / 2);
			lb_text.setY(lb_username.getY() - lb_text.getHeight() + 30);
			groupMiniGame_done.addActor(lb_text);
			
			if (icurrency == 0) {
				Label lb_textCard = new Label("Thẻ điện thoại", Utility.textLabel_bf4);
				lb_textCard.setX((Constant.SCREEN_WIDTH - lb_textCard.getWidth()) / 2);
				lb_textCard.setY(lb_text.getY() - lb_textCard.getHeight());
				groupMiniGame_done.addActor(lb_textCard);
				
				Label lb_goldCard = new Label(StringHelper.formatMoney(goldGift) +"  k", Utility.textLabel_bf2);
				lb_goldCard.setFontScale(1.5F);
				// After setFontScale, getWidth still holds the unscaled width, so it is multiplied
				// by 1.5 to centre the label.
				lb_goldCard.setX((Constant.SCREEN_WIDTH - lb_goldCard.getWidth()* 1.5F) / 2 );
				lb_goldCard.setY(lb_text.getY() - lb_goldCard.getHeight() * 2 + 20);
				groupMiniGame_done.addActor(lb_goldCard);
			}else {
				Label lb_Gold = new Label(StringHelper.formatMoney(goldGift) +"  Gold", Utility.textLabel_bf2);
				lb_Gold.setFontScale(1.5F);
				lb_Gold.setX((Constant.SCREEN_WIDTH - lb_Gold.getWidth()* 1.5F) / 2 );
				lb_Gold.setY(lb_text.getY() - lb_Gold.getHeight() * 2 + 40);
				groupMiniGame_done.addActor(lb_Gold);
			}
			Game52.getInstance().api.showToast(content);
			System.out.println(content);
			
			
			groupMiniGame_done.addActor(btn_Close);
			
			groupSecond.addActor(groupMiniGame_done);

			
			groupMiniGame_done.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
			groupSecond.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
			
			groupMiniGame_done.addAction(Actions.sequence(
					Actions.scaleTo(0, 0),
					Actions.delay(0.1f),
					Actions.scaleTo(1, 1, 0.25f)
			));

			return groupSecond;
	}
	
}
