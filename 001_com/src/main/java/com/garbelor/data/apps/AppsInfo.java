/*
 * Builds and keeps one shared list of game entries, one ParamsApp per configured game.
 * loadAppsInfo walks DataController's config list once, fills each entry's class name, image,
 * label and bet count from ParamsAppConst by game id, and keeps the entry only when a Config
 * exists for that id. getParamsApp then looks entries up in that list. Callers reach the list
 * through getInstance, and lookups find nothing until loadAppsInfo has run.
 */
package com.garbelor.data.apps;

import com.garbelor.entity.Config;
import com.garbelor.utils.DataController;

import java.util.Vector;

public class AppsInfo {
	private static AppsInfo instance = null;
	/**
	 * Set before loading starts, so loadAppsInfo fills appList at most once per instance, even
	 * when the config list was null or empty at that moment; later calls do nothing.
	 */
	public boolean isLoadInfo = false;
	public Vector<ParamsApp> appList;
	
	public AppsInfo() {
		appList = new Vector<ParamsApp>();
	}
	
	public static AppsInfo getInstance() {
		if (instance == null) {
			instance = new AppsInfo();
		}
		return instance;
	}
		
	/**
	 * Linear scan that returns the first entry whose id matches ignoring case, e.g. "tala" finds
	 * the TALA entry; null when nothing matches or the list is not loaded yet.
	 */
	public ParamsApp getParamsApp(String idName) {
		for (int i = 0; i < appList.size(); i++) {
			ParamsApp paramsApp = appList.get(i);
			if (paramsApp.idName.equalsIgnoreCase(idName)) {
				return paramsApp;
			}
		}
		return null;
	}
	public void loadAppsInfo() {
		if (!isLoadInfo) {
			isLoadInfo = true;
			// A null config list counts as size 0, so nothing is added.
			int size = DataController.getInstance().getListConfig() == null ? 0 : DataController.getInstance().getListConfig().size();
			for (int i = 0; i < size; i++) {
				String sIdGame = DataController.getInstance().getListConfig().get(i).getIdGame();
				ParamsApp param = new ParamsApp();
				// Ids compare case-sensitively here; the six card games get numBet 5 and TAIXIU
				// gets 100.
				if (DataController.getInstance().getListConfig().get(i).getIdGame().equals("TALA")) {
					param.className = ParamsAppConst.className_Tala;
					param.idName = sIdGame;
					param.imageName = ParamsAppConst.imageName_Tala;
					param.label = ParamsAppConst.label_Tala;
					param.numBet = 5;
				} else if (DataController.getInstance().getListConfig().get(i).getIdGame().equals("BINH")) {
					param.className = ParamsAppConst.className_BINH;
					param.idName = sIdGame;
					param.imageName = ParamsAppConst.imageName_BINH;
					param.label = ParamsAppConst.label_BINH;
					param.numBet = 5;
				} else if (DataController.getInstance().getListConfig().get(i).getIdGame().equals("XITO")) {
					param.className = ParamsAppConst.className_XITO;
					param.idName = sIdGame;
					param.imageName = ParamsAppConst.imageName_XITO;
					param.label = ParamsAppConst.label_XITO;
					param.numBet = 5;
				} else if (DataController.getInstance().getListConfig().get(i).getIdGame().equals("TLMN_DEMLA")) {
					param.className = ParamsAppConst.className_TLMN_DEMLA;
					param.idName = sIdGame;
					param.imageName = ParamsAppConst.imageName_TLMN_DEMLA;
					param.label = ParamsAppConst.label_TLMN_DEMLA;
					param.numBet = 5;
				} else if (DataController.getInstance().getListConfig().get(i).getIdGame().equals("TLMN")) {
					param.className = ParamsAppConst.className_TLMN;
					param.idName = sIdGame;
					param.imageName = ParamsAppConst.imageName_TLMN;
					param.label = ParamsAppConst.label_TLMN;
					param.numBet = 5;
				} else if (DataController.getInstance().getListConfig().get(i).getIdGame().equals("SAM")) {
					param.className = ParamsAppConst.className_SAM;
					param.idName = sIdGame;
					param.imageName = ParamsAppConst.imageName_SAM;
					param.label = ParamsAppConst.label_SAM;
					param.numBet = 5;
				} else if (DataController.getInstance().getListConfig().get(i).getIdGame().equals("TAIXIU")) {
					param.className = ParamsAppConst.className_TaiXiu;
					param.idName = sIdGame;
					param.imageName = ParamsAppConst.imageName_TaiXiu;
					param.label = ParamsAppConst.label_TaiXiu;
					param.numBet = 100;
				}
					
				// An id outside the seven above keeps ParamsApp's defaults, idName included, and
				// the entry is added only when DataController returns a Config for the id.
				Config config = DataController.getInstance().getConfigByIDGame(sIdGame);
				if (config != null) {
					appList.add(param);
				}
			}
		}
	}
}
