/*
 * Plain holder for server-supplied settings, every string defaulting to empty; DataHandler fills
 * news, version, isCheckVersion and notification, and BoardInfo.autoJoinZone reads autoZone as "1"
 * or "0".
 */
package com.garbelor.data;

public class DataConfig {
	public String news = "";
	public String version = "";
	public boolean isCheckVersion = false;
	public String notification = "";
	public String new_version_android = "";
	public String test_version_android = "";
	public String link_update_android = "";
	public String ep_update_android = "";
	public String linkshare_fb = "";
	public String title_fb = "";
	public String des_fb = "";
	public String adstext = "";
	public String autoZone = "";
}
