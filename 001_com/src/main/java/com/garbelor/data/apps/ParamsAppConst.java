/*
 * Display constants that AppsInfo.loadAppsInfo copies into each game's entry: an image name, a
 * label and a class name for each of seven games, with every class name empty. The fields are
 * public static and not final, so any code can reassign them, and a change reaches only entries
 * built after it.
 */
package com.garbelor.data.apps;

public class ParamsAppConst {
	public static String className_Tala = "";
	public static String imageName_Tala = "logo_tala";
	public static String label_Tala = "TALA Online";

	public static String className_BINH = "";
	public static String imageName_BINH = "logo_binh";
	public static String label_BINH = "Binh Online";
	
	public static String className_XITO = "";
	public static String imageName_XITO = "logo_xito";
	public static String label_XITO = "XiTo Online";
	
	public static String className_TLMN_DEMLA = "";
	public static String imageName_TLMN_DEMLA = "logo_tlmn_count";
	public static String label_TLMN_DEMLA = "TLMN đếm lá Online";
	
	public static String className_TLMN = "";
	public static String imageName_TLMN = "logo_tlmn";
	public static String label_TLMN = "TLMN Online";
	
	public static String className_SAM = "";
	public static String imageName_SAM = "logo_sam";
	public static String label_SAM = "SAM Online";
	
	public static String className_TaiXiu = "";
	public static String imageName_TaiXiu = "logo_taixiu";
	public static String label_TaiXiu = "TaiXiu Online";
}
