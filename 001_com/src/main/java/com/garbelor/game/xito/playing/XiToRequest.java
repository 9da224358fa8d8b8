/*
 * Turns game actions into SmartFoxServer extension requests and sends them through the one
 * SmartFox client given at construction. The private helpers pack numeric arguments into
 * big-endian bytes. These are joined in a ByteArray and stored under the key "d". Actions with no
 * data send an empty object, and kick requests use a plain int field "id" instead. The server has
 * to read the fields in the same order and widths as they are written here: 4 bytes for each int
 * and 8 for each double.
 */
package com.garbelor.game.xito.playing;

import com.garbelor.data.DataMgr;
import com.garbelor.game.xito.util.XiToKeys;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.util.ByteArray;

public class XiToRequest {
	SmartFox sfsClient;

	public XiToRequest(SmartFox sfsClient) {
		this.sfsClient = sfsClient;
	}

	/**
	 * Writes the int most significant byte first, so 5 gives 00 00 00 05 and -1 gives FF FF FF FF.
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
	 * Uses the raw IEEE 754 bits, so 1.0 becomes 3F F0 00 00 00 00 00 00, and NaN bit patterns are
	 * kept as they are rather than collapsed to one value.
	 */
	private byte[] DoubleToByteArray(double doubleValue) {
		return longToByteArray(Double.doubleToRawLongBits(doubleValue));
	}

	/**
	 * Big-endian like IntToByteArray. The signed shift differs from >>> only in high bits that the
	 * byte cast drops, so the bytes come out the same.
	 */
	public byte[] longToByteArray(long value) {
		return new byte[] { (byte) (value >> 56), (byte) (value >> 48),
				(byte) (value >> 40), (byte) (value >> 32),
				(byte) (value >> 24), (byte) (value >> 16),
				(byte) (value >> 8), (byte) value };
	}

	/**
	 * The payload is 12 bytes: the 4-byte seat number, then the 8-byte amount. Both values are
	 * printed to standard error before sending.
	 */
	public void sendOutPosition(int posNumber, double moneyBring) {
		ISFSObject sfsObj = new SFSObject();
		ByteArray bArr = new ByteArray();
		System.err.println("posNumber == " + posNumber + "   monney == " + moneyBring);
		bArr.writeBytes(IntToByteArray(posNumber));
		bArr.writeBytes(DoubleToByteArray(moneyBring));
		sfsObj.putByteArray("d", bArr.getBytes());

		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_NGOI_XUONG, sfsObj));

	}

	/**
	 * The payload is the 8-byte double alone.
	 */
	public void sendGetMoney(double moneyBring) {
		ISFSObject sfsObj = new SFSObject();
		ByteArray bArr = new ByteArray();
		bArr.writeBytes(DoubleToByteArray(moneyBring));
		sfsObj.putByteArray("d", bArr.getBytes());
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_CHUYEN_TIEN, sfsObj));
	}

	/**
	 * The payload is the 4-byte index alone.
	 */
	public void sendChonTay(int indexCardTay) {
		ISFSObject sfsObj = new SFSObject();
		ByteArray bArr = new ByteArray();
		bArr.writeBytes(IntToByteArray(indexCardTay));
		sfsObj.putByteArray("d", bArr.getBytes());
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_CHON_TAY, sfsObj));

	}

	public void sendLatTay() {
		ISFSObject sfso = new SFSObject();
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_LAT_TAY, sfso));
	}

	public void sendDungLen() {
		ISFSObject sfso = new SFSObject();
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_DUNG_LEN, sfso));
	}

	/**
	 * The argument is unboxed, so a null Double throws NullPointerException before anything is
	 * sent.
	 */
	public void sendToBai(Double tiento) {
		ISFSObject sfsObj = new SFSObject();
		ByteArray bArr = new ByteArray();
		bArr.writeBytes(DoubleToByteArray(tiento.doubleValue()));
		sfsObj.putByteArray("d", bArr.getBytes());
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_TO_BAI, sfsObj));

	}

	public void sendTheoBai() {
		SFSObject xRet = new SFSObject();
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_THEO_BAI, xRet));
	}

	public void sendKhongTo() {
		SFSObject xRet = new SFSObject();
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_KHONG_TO, xRet));
	}
	public void sendUpBai() {
		SFSObject xRet = new SFSObject();
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_BO_BAI, xRet));
	}

	/**
	 * Sends the same command id as sendDungLen, also with an empty object.
	 */
	public void sendDungDay() {
		SFSObject xRet = new SFSObject();
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_DUNG_LEN, xRet));
	}

	public void sendStartGame() {
		ISFSObject sfsObj = new SFSObject();
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_START, sfsObj));
	}

	/**
	 * Forwards the caller's object unchanged as the payload.
	 */
	public void sendPing(ISFSObject resObj) {
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_PING, resObj));
	}

	/**
	 * Builds the same request as KichUser: the id goes in an int field, not in the byte array.
	 */
	public void sendKickUser(int idPlayer) {
		ISFSObject obj = new SFSObject();
		obj.putInt("id", idPlayer);
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_KICK, obj));
	}

	/** Sends the emoticon id followed by the local player's id. */
	public void SendEmo(int IdEmo) {
		// The payload is 8 bytes. The player id is read from DataMgr at send time, and the full
		// object dump goes to standard error.
		ISFSObject sfso = new SFSObject();
		ByteArray byteNewConfig = new ByteArray();
		byteNewConfig.writeBytes(IntToByteArray(IdEmo));
		byteNewConfig.writeBytes(IntToByteArray(DataMgr.getInstance().getMyInfo().idPlayer));
		sfso.putByteArray("d", byteNewConfig.getBytes());
		System.err.println("SendEmo  == " + sfso.getDump());
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_EMOTICON, sfso));
	}

	/** Payload: time (int), bet (double), ga mode (int). */
	public void sendNewConfig(int iTime, double iCuoc, int iGa) {
		// The payload is 16 bytes (4 + 8 + 4), in the order of the parameters.
		ISFSObject sfso = new SFSObject();
		ByteArray byteNewConfig = new ByteArray();
		byteNewConfig.writeBytes(IntToByteArray(iTime));
		byteNewConfig.writeBytes(DoubleToByteArray(iCuoc));
		byteNewConfig.writeBytes(IntToByteArray(iGa));
		sfso.putByteArray("d", byteNewConfig.getBytes());
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_NEWCONFIG, sfso));
	}

	public void KichUser(int userId) {
		ISFSObject sfso = new SFSObject();
		sfso.putInt("id", userId);
		sfsClient.send(new ExtensionRequest(XiToKeys.CMD_KICK, sfso));
	}
}
