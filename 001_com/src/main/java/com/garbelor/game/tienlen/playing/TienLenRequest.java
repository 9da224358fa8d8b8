/*
 * Builds the game's outgoing commands and sends them to the server as SmartFox extension requests
 * through the client given to the constructor. Some payloads are packed by hand into big-endian
 * raw bytes under the key "d": ints take 4 bytes and doubles take 8. Other payloads are an empty
 * object, a plain int field, or an object the caller passes in. The only state kept between calls
 * is the client, so the send methods can be called in any order.
 */
package com.garbelor.game.tienlen.playing;

import com.garbelor.data.DataMgr;
import com.garbelor.game.tienlen.util.TienLenKeys;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.ArrayList;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.util.ByteArray;

public class TienLenRequest {
	SmartFox sfsClient;

	public TienLenRequest(SmartFox sfsClient) {
		super();
		this.sfsClient = sfsClient;
	}

	/**
	 * Puts the most significant byte first, so 258 becomes {0, 0, 1, 2}.
	 */
	private byte[] IntToByteArray(int value) {
		byte[] b = new byte[4];
		b[0] = (byte) (value >>> 24);
		b[1] = (byte) (value >>> 16);
		b[2] = (byte) (value >>> 8);
		b[3] = (byte) (value);
		return b;
	}

	/**
	 * Uses the raw IEEE-754 bits, so the server gets the exact 8-byte pattern, NaN payloads
	 * included.
	 */
	private byte[] DoubleToByteArray(double doubleValue) {
		return longToByteArray(Double.doubleToRawLongBits(doubleValue));
	}

	/**
	 * Fills the array from index 7 down, so the low byte ends up last (big-endian), and 1L gives
	 * seven zero bytes then 1. Eight shifts use up every byte, so sign extension from >>= never
	 * reaches the output.
	 */
	public byte[] longToByteArray(long l) {
		byte[] result = new byte[8];
		for (int i = 7; i >= 0; i--) {
			result[i] = (byte) (l & 0xFF);
			l >>= 8;
		}
		return result;
	}
	
	
	// ++++++++++++++++++++++++ SEND CMD ++++++++++++++++++++++++
	public void sendStartGame(){
		ISFSObject sfsObj = new SFSObject();
		sfsClient.send(new ExtensionRequest(TienLenKeys.CMD_START,sfsObj));
	}
	
	/**
	 * The caller's object is forwarded as the payload without change.
	 */
	public void sendPing(ISFSObject resObj){
		sfsClient.send(new ExtensionRequest(TienLenKeys.CMD_PING,resObj));
	}
	
	public void SendEmo(int IdEmo)
	{
		ISFSObject sfso = new SFSObject();
		ByteArray byteNewConfig = new ByteArray();
		// The 8-byte payload is the emoticon id followed by the local player's id from DataMgr.
		byteNewConfig.writeBytes(IntToByteArray(IdEmo));// id
		byteNewConfig.writeBytes(IntToByteArray(DataMgr.getInstance().getMyInfo().idPlayer));// id
		sfso.putByteArray("d", byteNewConfig.getBytes());
		System.err.println("SendEmo  == " + sfso.getDump());
		sfsClient.send(new ExtensionRequest(TienLenKeys.CMD_EMOTICON, sfso));
	}
	
	public void sendNewConfig(int iTime,double iCuoc,int iGa){
		ISFSObject sfso = new SFSObject();
		ByteArray byteNewConfig = new ByteArray();
		// The 16-byte payload is a 4-byte int, an 8-byte double, then a 4-byte int, and the server
		// must read them in that order.
		byteNewConfig.writeBytes(IntToByteArray(iTime));// time
		byteNewConfig.writeBytes(DoubleToByteArray(iCuoc));// cuoc
		byteNewConfig.writeBytes(IntToByteArray(iGa));// ga
		sfso.putByteArray("d", byteNewConfig.getBytes());
		sfsClient.send(new ExtensionRequest(TienLenKeys.CMD_NEWCONFIG,sfso));
	}
	
	public void KichUser(int userId){
		ISFSObject sfso = new SFSObject();
		// Unlike the packed commands, this one sends the target as a typed int field.
		sfso.putInt("id", userId);
		sfsClient.send(new ExtensionRequest(TienLenKeys.CMD_KICK,sfso));
	}
	
	public void sendDanh(ArrayList<Integer> arrayListCard){
		ISFSObject sfso = new SFSObject();
		ByteArray byteDanh = new ByteArray();
		// The layout is a count, one 4-byte id per card, then a trailing zero int, so [5, 9]
		// becomes four ints: 2, 5, 9, 0.
		byteDanh.writeBytes(IntToByteArray(arrayListCard.size()));// so la
		for(int i = 0; i < arrayListCard.size(); i++){
			byteDanh.writeBytes(IntToByteArray(arrayListCard.get(i)));// la bai
		}
		System.out.println("tao danh ==  " + arrayListCard);
		byteDanh.writeBytes(IntToByteArray(0));
		sfso.putByteArray("d", byteDanh.getBytes());
		sfsClient.send(new ExtensionRequest(TienLenKeys.CMD_DANH,sfso));
	}
	
	public void sendBoLuot(){
		ISFSObject sfso = new SFSObject();
		sfsClient.send(new ExtensionRequest(TienLenKeys.CMD_BO_LUOT,sfso));
	}
}
