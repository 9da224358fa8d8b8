package com.garbelor.data;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garbelor.debug.Debug;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.lang.reflect.Field;

public class UserInfo {

	public Image imagevatar=null;
	public int idBrabezo=0;//	int	ID brabezo
	public int sfsId = 0;
	public int win=0;
	public int total=0;
	public String avatar="";
	public double tcoin=0;//	number - T - Coin brabezo
	public String name="";//	string	tên sfs của game
	public int level=0;//	int - Level hiện tại
	public int idPlayer=0;
	public double money=0;//	number	money
	public static int exp = 0;
	
	public String avatarGroup = "";
	public String nameGroup = "";
	public String nameBossGroup = "";
	public String password = "";
	public String sid = "";
	public String nopass = "0";

	/**
	 * Once idBrabezo is set, data for another idBrabezo is ignored. Keys must match public field
	 * names exactly, static exp included.
	 */
	public void setValues(ISFSObject data){
		if(idBrabezo!=0){
			if(idBrabezo != data.getInt("idBrabezo")){
				return;
			}
		}
		Field[] fields=this.getClass().getFields();
		for(int i=0;i<fields.length;i++){
			String varName=fields[i].getName();
			try {
				if(fields[i].getType().equals(String.class)){
					String value=data.getUtfString(varName); 
					fields[i].set(this, value);
				}else if(fields[i].getType().equals(int.class)){
					int value = data.getInt(varName);
					fields[i].set(this, value);

				}else if(fields[i].getType().equals(double.class)){
					double value = data.getDouble(varName);
					fields[i].set(this, value);

				}else{
					// Fields of other types, such as imagevatar, are only logged.
					Debug.e("MISS PARAM", "not exist class "  + fields[i].getType());
				}
				String shown = fields[i].get(this).toString();
				// credentials are not written to the log
				if(varName.equals("password") || varName.equals("sid")){
					shown = "***";
				}
				Debug.e("MISS PARAM", "varName " + varName + " value : " + shown);
			} catch (Exception e) {
				// One failing field is logged and the loop continues. A null value fails at
				// toString above.
				Debug.e("MISS PARAM", "not exist " + varName);
			}
		}
	}

	public void setData(ISFSObject resObj){
		name = resObj.getUtfString("userName");
		ISFSObject player = resObj.getSFSObject("player");
		avatarGroup = player.getUtfString("avatarGroup");
		nameGroup = player.getUtfString("nameGroup");
		win = player.getInt("win");
		// exp is static, shared by every UserInfo.
		exp = player.getInt("exp");
		total = player.getInt("total");
		avatar = player.getUtfString("avatar");
		idBrabezo = player.getInt("userID");
		// Read as a double, so large values keep their precision.
		tcoin = player.getDouble("tcoin");

		level=Utility.getLevelFromExp(exp);
		// Exp below level 1 is still shown as level 1.
		if(level == 0)
			level = 1;
		nameBossGroup = player.getUtfString("nameBossGroup");
		money = player.getDouble("money");
	}
	
	public void setSfsid(int id){
		sfsId = id;
	}
	
	public int getsfsid(){
		return sfsId;
	}

	/**
	 * Leaves sfsId, group names, password, sid and nopass unchanged. It resets the shared static
	 * exp.
	 */
	public void clear(){
		idBrabezo = win = exp = total=  level = idPlayer = 0 ;
		avatar = name = "";
		tcoin = money = 0;
	}
}
