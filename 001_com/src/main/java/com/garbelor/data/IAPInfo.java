/*
 * Groups one purchase option's id, cash price, money, bonus and url, all set at once by the
 * constructor; the fields stay public and can be changed afterwards.
 */
package com.garbelor.data;

public class IAPInfo {
	
	public String	id		= "";
	public double	cash	= 0;
	public double	money = 0;
	public double	bonus	= 0;
	public String	url		= "";
	
	public IAPInfo (String _id, double _cash, double _money, double bonus, String _url){
		this.id		= _id;
		this.cash	= _cash;
		this.money 	= _money;
		this.bonus	= bonus;
		this.url	= _url;
	}
}
