/*
 * Reads a game invitation from a SmartFoxServer object and turns it into a display message.
 * setData decodes one byte array field by field with a DataInputStream, then takes room and table
 * numbers from the raw table name. getMsg fills a message template from those fields, so it should
 * run after setData; before that it uses the defaults 0 and "".
 */
package com.garbelor.data;

import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ReceiveInvite {
	public String tableName = "";						//	String	Tên Phòng
	public int tableNo      = 0;				//	int	số thứ tự phòng trong INT
	public int roomNo       = 0;				//	int	số vùng
	public int bet     		= 0;				//	int	số mệnh giá
	public int time     	= 0;				//	int	Bắt đầu chơi
	public String username	= "";			//	Chủ mời
	public double money     = 0;//	number	số tiền
	public String message   = "";	//String	Dòng tin nhắn
	public int level 		= 0;
	public int idBrabeZo		= 0;
	public String tableNameTemp = "";
	public ReceiveInvite(){
	}

	public void setData(ISFSObject resObj){
		try{
			// Uses whichever key comes first in the key set, so the payload is expected to carry a
			// single byte-array entry.
			List<String> keys=new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));

			ByteArrayInputStream bis=new ByteArrayInputStream(b);
			java.io.DataInputStream dis=new java.io.DataInputStream(bis);
			// The reads must follow the sender's write order (UTF, int, double, int, UTF, int,
			// int, UTF); if one step is off, every later field is misread.
			tableNameTemp = dis.readUTF();
			tableName = tableNameTemp;
			int index = tableName.lastIndexOf("b");
			// Keeps only the text after the last "b", with a leading space, so "r2b15" becomes "
			// 15"; with no "b", lastIndexOf gives -1 and the whole name is kept.
			tableName = " " +  tableName.substring(index+1, tableName.length());
			level = dis.readInt();
			money = dis.readDouble();
			idBrabeZo = dis.readInt();
			username = dis.readUTF();
			bet = dis.readInt();
			time = dis.readInt();
			message = dis.readUTF();
			Vector<Integer> arr = Utility.splitNumInString(tableNameTemp);
			// With fewer than two numbers, roomNo and tableNo keep their previous values.
			if(arr.size() >= 2){
				roomNo = arr.get(0);
				tableNo = arr.get(1);
			}
		}catch(Exception e ){

		}

	}
	public String getMsg(int idZone){
		String msg = "";
		// Zones 0, 1 and 2 have their own labels; any other id, negatives included, takes the
		// default label.
		switch (idZone) {
		case 0:
			msg = "B\u00ccNH D\u00c2N";
			break;
		case 1:
			msg = "\u0110\u1ea0I GIA";
			break;
		case 2:
			msg = "VIP";
			break;

		default:
			msg = "Gi\u1ea3i \u0111\u1ea5u";
			break;
		}
		msg = "%zoneName% - B\u00e0n %tableNo% v\u1edbi ng\u01b0\u1eddi ch\u01a1i(%userName%). Mu\u1ed1n m\u1eddi b\u1ea1n v\u00e0o b\u00e0n ch\u01a1i!!!".replace("%zoneName%", msg);
		msg = msg.replace("%tableNo%", "" + tableNo);
		return msg.replace("%userName%", username);
	}
}
