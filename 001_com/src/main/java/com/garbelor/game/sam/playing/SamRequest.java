/*
 * Sends the Sam game's player commands to the server as SmartFox extension requests named by
 * numeric strings. Payloads are an empty object, a single int under "id", a forwarded object, or a
 * byte array under "d" packed from big-endian values with the private encoders. The byte layouts
 * in SendEmo, sendNewConfig and sendDanh fix the order the server reads fields in.
 */
package com.garbelor.game.sam.playing;

import com.garbelor.data.DataMgr;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.ArrayList;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.util.ByteArray;

public class SamRequest {
    SmartFox sfsClient;

    public SamRequest(SmartFox sfsClient) {
        this.sfsClient = sfsClient;
    }

    /**
     * Big-endian 4 bytes, most significant first: 258 becomes {0, 0, 1, 2}; >>> and >> give the
     * same result because only the low 8 bits survive each cast.
     */
    private byte[] IntToByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Encodes the raw IEEE 754 bits as 8 big-endian bytes; doubleToRawLongBits keeps NaN bit
     * patterns as they are.
     */
    private byte[] DoubleToByteArray(double doubleValue) {
        return longToByteArray(Double.doubleToRawLongBits(doubleValue));
    }

    public byte[] longToByteArray(long value) {
        return new byte[]{(byte) (value >> 56), (byte) (value >> 48), (byte) (value >> 40), (byte) (value >> 32), (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    //501 StartGame
    public void sendStartGame() {
        ISFSObject sfsObj = new SFSObject();
        sfsClient.send(new ExtensionRequest("501", sfsObj));
    }

    /**
     * Sends the caller's object unchanged as command 507.
     */
    public void sendPing(ISFSObject resObj){
        sfsClient.send(new ExtensionRequest("507", resObj));
    }


    /**
     * Payload is 8 bytes: the emote id, then this player's id from DataMgr.
     */
    public void SendEmo(int IdEmo) {
        ISFSObject sfso = new SFSObject();
        ByteArray byteNewConfig = new ByteArray();
        byteNewConfig.writeBytes(IntToByteArray(IdEmo));
        byteNewConfig.writeBytes(IntToByteArray(DataMgr.getInstance().getMyInfo().idPlayer));
        sfso.putByteArray("d", byteNewConfig.getBytes());
        System.err.println("SendEmo  == "+sfso.getDump());
        sfsClient.send(new ExtensionRequest("532", sfso));
    }
    /**
     * Payload is 16 bytes: a 4-byte int, an 8-byte double, then a 4-byte int, in that order.
     */
    public void sendNewConfig( int iTime , double iCuoc, int iGa){
        ISFSObject sfso = new SFSObject();
        ByteArray byteNewConfig = new ByteArray();
        byteNewConfig.writeBytes(IntToByteArray(iTime)); // thoi gian
        byteNewConfig.writeBytes(DoubleToByteArray(iCuoc)); // cuoc
        byteNewConfig.writeBytes(IntToByteArray(iGa)); // ga
        sfso.putByteArray("d", byteNewConfig.getBytes());
        sfsClient.send(new ExtensionRequest("504", sfso));
    }

    public void KichUser(int userId) {
        ISFSObject sfso = new SFSObject();
        sfso.putInt("id", userId);
        sfsClient.send(new ExtensionRequest("503", sfso));
    }

    /**
     * Payload length is 4 * (n + 2) bytes, e.g. 2 cards give 16; an empty list still sends a count
     * of 0 and the trailing 0, 8 bytes.
     */
    public void sendDanh(ArrayList<Integer> arrayListCard) {
        ISFSObject sfso = new SFSObject();
        ByteArray byteDanh = new ByteArray();
        // card count, then each card id, then a trailing 0
        byteDanh.writeBytes(IntToByteArray(arrayListCard.size()));
        for (int i = 0; i < arrayListCard.size(); i++) {
            byteDanh.writeBytes(IntToByteArray(arrayListCard.get(i)));
        }
        System.out.println("tao danh ==  "+arrayListCard);
        byteDanh.writeBytes(IntToByteArray(0));
        sfso.putByteArray("d", byteDanh.getBytes());
        sfsClient.send(new ExtensionRequest("510", sfso));
    }


    public void sendBoLuot() {
        ISFSObject sfso = new SFSObject();
        sfsClient.send(new ExtensionRequest("512", sfso));
    }

    public void sendBaoSam() {
        ISFSObject sfso = new SFSObject();
        sfsClient.send(new ExtensionRequest("523", sfso));
    }

    public void sendKhongBaoSam() {
        ISFSObject sfso = new SFSObject();
        sfsClient.send(new ExtensionRequest("525", sfso));
    }



}
