package com.garbelor.utils;

/**
 * The partner id sent with every login as "pid".
 */
public class PartnerUtils {
	public static String UID_PARTNER = "";

	public static void buildPartner(String pid) {
		UID_PARTNER = pid;
	}
}
