package com.garbelor.game.taixiu.playing;

import com.garbelor.game.taixiu.util.TaiXiuKeys;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.util.ByteArray;

public class TaixiuRequest {
	SmartFox sfsClient;

	public TaixiuRequest(SmartFox sfsClient) {
		this.sfsClient = sfsClient;
	}

	private byte[] IntToByteArray(int value) {
		byte[] b = new byte[4];
		b[0] = (byte) (value >>> 24);
		b[1] = (byte) (value >>> 16);
		b[2] = (byte) (value >>> 8);
		b[3] = (byte) (value);
		return b;
	}

	private byte[] DoubleToByteArray(double doubleValue) {
		long value = Double.doubleToRawLongBits(doubleValue);
		return new byte[] { (byte) (value >> 56), (byte) (value >> 48),
				(byte) (value >> 40), (byte) (value >> 32),
				(byte) (value >> 24), (byte) (value >> 16),
				(byte) (value >> 8), (byte) value };
	}

	/**
	 * Bets coin on the cell sCode/sLoai: "d" holds the code and the type as ints, then the coin.
	 * The server answers with CMD_BET or CMD_BET_FAIL.
	 */
	public void send_DatCuoc(String sCode, String sLoai, double coin) {
		ISFSObject sfsObj = new SFSObject();
		ByteArray bArr = new ByteArray();
		bArr.writeBytes(IntToByteArray(Integer.parseInt(sCode)));
		bArr.writeBytes(IntToByteArray(Integer.parseInt(sLoai)));
		bArr.writeBytes(DoubleToByteArray(coin));
		sfsObj.putByteArray("d", bArr.getBytes());
		sfsClient.send(new ExtensionRequest(String.valueOf(TaiXiuKeys.CMD_BET), sfsObj));
	}

	/**
	 * Asks for the history of results, answered by CMD_LIST_RESUTL.
	 */
	public void send_Lichsu() {
		sfsClient.send(new ExtensionRequest(String.valueOf(TaiXiuKeys.CMD_LIST_RESUTL), new SFSObject()));
	}
}
