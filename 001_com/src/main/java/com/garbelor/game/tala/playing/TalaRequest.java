/*
 * Builds client-to-server messages for the card game and sends each one as a SmartFox extension
 * request identified by a numeric command string. Some requests carry named fields in an
 * SFSObject. Others pack ints and doubles into a byte array under key "d", using the big-endian
 * helpers at the bottom. Every method builds a fresh object and sends it at once, so no state is
 * kept between calls except the client reference.
 */
package com.garbelor.game.tala.playing;

import com.garbelor.data.DataMgr;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.ArrayList;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.util.ByteArray;

public class TalaRequest {

	SmartFox sfsClient;

	public TalaRequest(SmartFox sfsClient) {
		this.sfsClient = sfsClient;
	}

	/**
	 * Sends three 4-byte ints, making 12 bytes, in the order indexAn, index1, index2.
	 */
	public void sendAnPhom(int indexAn, int index1, int index2) {
		ISFSObject sfso = new SFSObject();

		ByteArray byteAn = new ByteArray();
		byteAn.writeBytes(IntToByteArray(indexAn));
		byteAn.writeBytes(IntToByteArray(index1));
		byteAn.writeBytes(IntToByteArray(index2));
		sfso.putByteArray("d", byteAn.getBytes());
		sfsClient.send(new ExtensionRequest("112", sfso));
	}

	public void sendBoc() {
		ISFSObject sfso = new SFSObject();

		sfsClient.send(new ExtensionRequest("114", sfso));
	}

	/**
	 * Sends 8 bytes: the card index, followed by an int that is always 0.
	 */
	public void sendDanh(int indexDanh) {
		ISFSObject sfso = new SFSObject();

		ByteArray byteAn = new ByteArray();
		byteAn.writeBytes(IntToByteArray(indexDanh));
		byteAn.writeBytes(IntToByteArray(0));
		sfso.putByteArray("d", byteAn.getBytes());
		sfsClient.send(new ExtensionRequest("110", sfso));

	}

	public void sendHaBai() {
		ISFSObject sfso = new SFSObject();

		sfsClient.send(new ExtensionRequest("125", sfso));
	}

	/**
	 * When only MyPhom2 has cards, it is sent under key "0". When both lists are empty or null,
	 * the request goes out with no fields.
	 */
	public void sendHaPhom(ArrayList<Integer> MyPhom1, ArrayList<Integer> MyPhom2) {
		ISFSObject sfso = new SFSObject();
		if (MyPhom1 != null && MyPhom1.size() != 0) {
			if (MyPhom2 != null && MyPhom2.size() != 0) {
				sfso.putIntArray("0", MyPhom1);
				sfso.putIntArray("1", MyPhom2);
			} else {
				sfso.putIntArray("0", MyPhom1);
			}
		} else {
			if (MyPhom2 != null && MyPhom2.size() != 0) {
				sfso.putIntArray("0", MyPhom2);
			}
		}

		sfsClient.send(new ExtensionRequest("128", sfso));
	}

	/**
	 * Sends the card list and the group index as named fields, and logs the dump to stderr.
	 */
	public void xoayPhom(ArrayList<Integer> list, int index) {
		ISFSObject sfso = new SFSObject();
		sfso.putIntArray("cardphom", list);
		sfso.putInt("idxPhom", index);
		System.err.println("xoayPhom  == " + sfso.getDump());
		sfsClient.send(new ExtensionRequest("130", sfso));
	}

	public void guiPhom(int cardId, int userId, int indexPhom) {
		ISFSObject sfso = new SFSObject();
		sfso.putInt("idCard", cardId);
		sfso.putInt("idPlayer", userId);
		sfso.putInt("indexPhom", indexPhom);
		sfsClient.send(new ExtensionRequest("120", sfso));
	}

	/**
	 * Payload is the emote id, then the local player's id from DataMgr, as 8 bytes.
	 */
	public void SendEmo(int IdEmo) {
		ISFSObject sfso = new SFSObject();
		ByteArray byteNewConfig = new ByteArray();
		byteNewConfig.writeBytes(IntToByteArray(IdEmo));
		byteNewConfig.writeBytes(IntToByteArray(DataMgr.getInstance().getMyInfo().idPlayer));
		sfso.putByteArray("d", byteNewConfig.getBytes());
		System.err.println("SendEmo  == " + sfso.getDump());
		sfsClient.send(new ExtensionRequest("132", sfso));
	}

	/**
	 * Writes the int most significant byte first; for example, 258 becomes {0,0,1,2}, and -1
	 * becomes four 0xFF bytes.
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
	 * Payload is 16 bytes: a 4-byte time, an 8-byte bet as raw IEEE 754 double bits, then a 4-byte
	 * int.
	 */
	public void sendNewConfig(int iTime, double iCuoc, int iGa) {
		ISFSObject sfso = new SFSObject();
		ByteArray byteNewConfig = new ByteArray();
		byteNewConfig.writeBytes(IntToByteArray(iTime));
		byteNewConfig.writeBytes(DoubleToByteArray(iCuoc));
		byteNewConfig.writeBytes(IntToByteArray(iGa));
		sfso.putByteArray("d", byteNewConfig.getBytes());
		sfsClient.send(new ExtensionRequest("104", sfso));
	}

	private byte[] DoubleToByteArray(double doubleValue) {
		return longToByteArray(Double.doubleToRawLongBits(doubleValue));
	}

	/**
	 * Big-endian like IntToByteArray; the signed shift makes no difference because each cast keeps
	 * only the low 8 bits.
	 */
	public byte[] longToByteArray(long value) {
		return new byte[] { (byte) (value >> 56), (byte) (value >> 48), (byte) (value >> 40), (byte) (value >> 32), (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	public void sendListUserLobby() {
		ISFSObject sfso = new SFSObject();
		sfsClient.send(new ExtensionRequest("128", sfso));
	}

	/**
	 * Sends the target user id as a named int field "id".
	 */
	public void KichUser(int userId) {
		ISFSObject sfso = new SFSObject();
		sfso.putInt("id", userId);
		sfsClient.send(new ExtensionRequest("103", sfso));
	}
}
