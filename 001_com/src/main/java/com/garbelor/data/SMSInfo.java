/*
 * Holds an SMS package id with its cash and gold amounts.
 */
package com.garbelor.data;

public class SMSInfo {
	public String id="";
	public int cash=0;
	public double gold=0;
	public SMSInfo(String _id,int _cash,double _gold){
		id=_id;
		cash=_cash;
		gold=_gold;
	}
}
