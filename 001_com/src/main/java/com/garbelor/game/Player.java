/*
 * Holds one player's seat, identity, money, level and hand, with the hand kept both as card ids
 * and as CardSprite images, plus round results and the melds laid down as PhomHa lists. The full
 * constructor sets identity and money, derives the level from experience, and creates the card
 * lists and a yellow coin label. The two-argument constructor records only a lay-down index and
 * id. List getters return the stored lists themselves, so callers that edit them change this
 * player.
 */
package com.garbelor.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garbelor.game.tala.playing.PhomHa;
import com.garbelor.utils.Utility;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * State for one seated player. The natural order and IndexComparator both sort by seat index.
 */
public class Player implements Comparable<Player>{
	private int index;
	private int exp;
	private int level;
	private int sfsId;
	private String name;
	private double money;
	public int money_paycards;
	private double money_tour;
	private int utype;
	private boolean isOwner = false;
	private String urlAvatar;
	private List<CardSprite> mImages;
	private ArrayList<Integer> mCards;
	/**
	 * Created in both constructors, unlike the other card lists.
	 */
	public ArrayList<Integer> arrayCardEatAll = new ArrayList<Integer>();
	private double tienConlai;
	private String Bang;
	private String BangChu;
	private int idCardTay;
	private int newIndex;
	private String des;
	private double moneyChange;
	private String ketqua;
	private String kieubai;
	private boolean isWaiting;
	private Label lbTien;
	private int platform;
	private List<Integer> listChi;
	public boolean isThuaLang,isThangLang;
	//Ha phom;
	private int indexHaPhom;
	
	private int sfsIdHa;
	private List<List<PhomHa>> ListPhomHa;
	

	private boolean isBoCuoc;

	/**
	 * Leaves mCards, mImages and lbTien null. On such a player, addCardId, addTay and addImage
	 * work only after setListIdCards or setListImage supply a list, and setLabelTien has no label
	 * to update because no setter exists for it.
	 */
	public Player(int indexHaPhom, int sfsIdHa){
		this.indexHaPhom = indexHaPhom;
		this.sfsIdHa = sfsIdHa;
		
	}
	
	/**
	 * Remaining money starts equal to money, and the label shows the double as text, so 1500
	 * appears as "1500.0".
	 */
	public Player(int index, int exp, int sfsId, String name, int utype, double money, String avatar, double money_tour, boolean isWaiting, int Platform){
		setMoney(money);
		setUtype(utype);
		setIndex(index);
		setName(name);
		setSfsId(sfsId);
		setUrlAvatar(avatar);
		setMoney_tour(money_tour);

		setExp(exp);
		setLevel(Utility.getLevelFromExp(exp));
		setTienConlai(money);
		setIsWaiting(isWaiting);
		setPlatform(Platform);
		mCards = new ArrayList<Integer>();
		mImages = new ArrayList<CardSprite>();
		lbTien = new Label("" + money, Utility.textNumberCoin_yellow);
	}

	public double getMoney_tour() {
		return money_tour;
	}
	
	public void setMoney_tour(double money_tour) {
		this.money_tour = money_tour;
	}
	
	public int getLevel() {
		return level;
	}

	/**
	 * A level of 0 is stored as 1; any other value, negatives included, is kept.
	 */
	public void setLevel(int level) {
		this.level = level == 0 ? 1 : level;
	}

	public int getSfsId() {
		return sfsId;
	}

	public void setSfsId(int sfsId) {
		this.sfsId = sfsId;
	}
	
	public String getBang(){
		return this.Bang;
	}
	
	public void setBang(String bang){
		this.Bang = bang;
	}
	
	public String getBangChu(){
		return this.BangChu;
	}
	
	public void setBangChu(String bangChu){
		this.BangChu = bangChu;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
	
	public int getMoneyPayCrad() {
		return this.money_paycards;
	}

	public void setMoneyPayCrad(int money) {
		this.money_paycards = money;
	}
	
	public int getUtype() {
		return utype;
	}

	public void setUtype(int utype) {
		this.utype = utype;
	}
	
	public String getUrlAvatar() {
		return urlAvatar;
	}

	public void setUrlAvatar(String urlAvatar) {
		this.urlAvatar = urlAvatar;
	}
	

	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	
	public double getTienConlai() {
		return tienConlai;
	}

	public void setTienConlai(double tienConlai) {
		this.tienConlai = tienConlai;
	}

	
	/**
	 * Return the current list of cards that belonged to this player
	 */
	public ArrayList<Integer> getListIdCards() {
		// The stored list itself, not a copy, so edits through it change this player's hand.
		return mCards;
	}

	public void addCardId(int i) {
		mCards.add(i);
	}

	/**
	 * Returns 0 for a null or empty hand, so a caller cannot tell that apart from a card id of 0;
	 * for [4, 9, 22] this gives 22 and getFontLastIdCard gives 9, which needs at least two cards.
	 */
	public int getLastIdCard() {
		return (mCards != null && mCards.size() > 0) ? mCards.get(mCards.size() - 1) : 0;
	}
	
	public int getFontLastIdCard() {
		return (mCards != null && mCards.size() > 1) ? mCards.get(mCards.size() - 2) : 0;
	}
	public void setListIdCards(ArrayList<Integer> listIdCards) {
		mCards = listIdCards;
	}
	
	public boolean isOwner() {
		return isOwner;
	}

	public void setOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}
	
	/**
	 * Inserts at the front and shifts the rest, so the last card stays the same unless the hand
	 * was empty.
	 */
	public void addTay(int tayId) {
		mCards.add(0, tayId);
	}

	public boolean isBoCuoc() {
		return isBoCuoc;
	}

	public void setBoCuoc(boolean isBoCuoc) {
		this.isBoCuoc = isBoCuoc;
	}
	
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
	
	public int getNewIndex() {
		return newIndex;
	}

	public void setNewIndex(int newIndex) {
		this.newIndex = newIndex;
	}

	
	/**
	 * Each sprite is resized to 70 by 95 before it is stored.
	 */
	public void addImage(CardSprite img) {
		img.setWidth(70);
		img.setHeight(95);
		mImages.add(img);
	}
	
	public void setListImage(ArrayList<CardSprite> listImg) {
		mImages = listImg;
	}

	public List<CardSprite> getListImage() {
		return mImages;
	}
	
	public void setMoneyChange(double moneyChange) {
		this.moneyChange = moneyChange;
	}
	public double getMoneyChange() {
		return moneyChange;
	}
	
	public void setDes(String des) {
		this.des = des;
	}
	public String getDes() {
		return des;
	}
	
	public void setIdCardTay(int idCardTay) {
		this.idCardTay = idCardTay;
	}
	
	public int getIdCardTay() {
		return idCardTay;
	}
	
	public void setKetQua(String ketqua) {
		this.ketqua = ketqua;
	}
	
	public String getKetQua() {
		return ketqua;
	}

	public void setKieuBai(String kieubai) {
		this.kieubai = kieubai;
	}
	
	public String getKieuBai() {
		return kieubai;
	}
	
	/**
	 * Changes only the label text; tienConlai keeps its value.
	 */
	public void setLabelTien (String tienConlai) {
		lbTien.setText(tienConlai);
	}
	
	public Label getLabelTien() {
		return lbTien;
	}
	
	public void setIsWaiting(boolean isWaiting) {
		this.isWaiting = isWaiting;
	}
	
	public boolean getIsWaiting() {
		return isWaiting;
	}
	
	public int getPlatform() {
		return platform;
	}
	
	public void setPlatform(int Platform) {
		this.platform = Platform;
	}
	

	public List<Integer> getListChi() {
		return listChi;
	}


	public void setListChi(List<Integer> listChi) {
		this.listChi = listChi;
	}


	/**
	 * Integer.compare and IndexComparator give the same ascending seat order.
	 */
	@Override
	public int compareTo(Player p) {
		return Integer.compare(this.index, p.getIndex());
	}
	
	public static Comparator<Player> IndexComparator = new Comparator<Player>() {
		@Override
		public int compare(Player player1, Player player2) {
			   
			   int index1 = player1.getIndex();
			   int index2 = player2.getIndex();

			   //ascending order
			   return index1-index2;
			 }

	};

	public int getIndexHaPhom() {
		return indexHaPhom;
	}

	public void setIndexHaPhom(int indexHaPhom) {
		this.indexHaPhom = indexHaPhom;
	}

	public int getSfsIdHa() {
		return sfsIdHa;
	}

	public void setSfsIdHa(int sfsIdHa) {
		this.sfsIdHa = sfsIdHa;
	}
	
	public List<List<PhomHa>> getListPhomHa() {
		return ListPhomHa;
	}

	public void setListPhomHa(List<List<PhomHa>> listPhomHa) {
		this.ListPhomHa = listPhomHa;
	}

	public ArrayList<Integer> getArrayCardEatAll() {
		return arrayCardEatAll;
	}

	public void setArrayCardEatAll(ArrayList<Integer> arrayCardEatAll) {
		this.arrayCardEatAll = arrayCardEatAll;
	}
}
