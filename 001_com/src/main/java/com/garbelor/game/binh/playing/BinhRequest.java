/*
 * Builds the Binh game's client requests and sends them to the SmartFox server as extension
 * requests named by BinhKeys. Most payloads are packed into one byte array under key "d" by
 * private big-endian helpers: 4 bytes per int, 8 per double and 1 per boolean. The start request
 * carries an empty object and the kick request a plain int field.
 */
package com.garbelor.game.binh.playing;

import com.garbelor.data.DataMgr;
import com.garbelor.game.binh.util.BinhKeys;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.util.ByteArray;

public class BinhRequest {

    SmartFox sfsClient;

    public BinhRequest(SmartFox sfsClient) {

        this.sfsClient = sfsClient;
    }

    public void sendStartGame() {

        ISFSObject sfsObj = new SFSObject();

        sfsClient.send(new ExtensionRequest(BinhKeys.CMD_START,
                sfsObj));

    }

    /**
     * The payload is a 1-byte isXepXong flag, a fixed int 1, then 4 bytes per card id; 13 cards
     * give 1 + 4 + 52 = 57 bytes. Card ids are also echoed to standard error.
     */
    public void sendXepBaiXong(List<Integer> listIdCard, boolean isXepXong) {

        ISFSObject sfso = new SFSObject();

        ByteArray byteCard = new ByteArray();
        byteCard.writeBytes(BooleanToByteArray(isXepXong));
        byteCard.writeBytes(IntToByteArray(1));

        for (int i = 0; i < listIdCard.size(); i++) {
            byteCard.writeBytes(IntToByteArray(listIdCard.get(i)));
            System.err.print(listIdCard.get(i) + " ");
        }
        System.err.println("isXepXong == " + isXepXong);

        sfso.putByteArray("d", byteCard.getBytes());
        sfsClient.send(new ExtensionRequest(BinhKeys.CMD_XEPBAIXONG, sfso));

    }

    /**
     * The payload is the type int followed by each card id, 4 bytes each; sendBaoMauBinh builds
     * the same layout under a different command.
     */
    public void sendBaoMauBinh3S3T(List<Integer> listIdCard, int iTypeMauBinh) {

        ISFSObject sfso = new SFSObject();

        ByteArray byteCard = new ByteArray();
        byteCard.writeBytes(IntToByteArray(iTypeMauBinh));
        for (int i = 0; i < listIdCard.size(); i++) {

            byteCard.writeBytes(IntToByteArray(listIdCard.get(i)));
        }

        sfso.putByteArray("d", byteCard.getBytes());
        sfsClient.send(new ExtensionRequest(BinhKeys.CMD_BAOMAUBINH3S3T,
                sfso));
    }

    public void sendBaoMauBinh(List<Integer> listIdCard, int iTypeMauBinh) {

        ISFSObject sfso = new SFSObject();
        ByteArray byteCard = new ByteArray();
        byteCard.writeBytes(IntToByteArray(iTypeMauBinh));
        for (int i = 0; i < listIdCard.size(); i++) {

            byteCard.writeBytes(IntToByteArray(listIdCard.get(i)));
        }

        sfso.putByteArray("d", byteCard.getBytes());
        sfsClient.send(new ExtensionRequest(BinhKeys.CMD_BAOMAUBINH, sfso));

    }

    public void SendEmo(int IdEmo) {

        ISFSObject sfso = new SFSObject();
        ByteArray byteEmo = new ByteArray();
        byteEmo.writeBytes(IntToByteArray(IdEmo));
        // The second int is the local player's id from DataMgr, so the payload is 8 bytes.
        byteEmo.writeBytes(IntToByteArray(DataMgr.getInstance().getMyInfo().idPlayer));
        sfso.putByteArray("d", byteEmo.getBytes());
        System.err.println("SendEmo  == " + sfso.getDump());
        sfsClient.send(new ExtensionRequest(BinhKeys.CMD_EMOTICON, sfso));

    }

    /**
     * Writes the int high byte first using unsigned shifts; 258 becomes 0, 0, 1, 2.
     */
    private byte[] IntToByteArray(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value};
    }

    /**
     * The payload is 17 bytes: iTime int, iCuoc double, iGa int, then one byte for isAt.
     */
    public void sendNewConfig(int iTime, double iCuoc, int iGa, boolean isAt) {

        ISFSObject sfso = new SFSObject();
        ByteArray byteNewConfig = new ByteArray();
        byteNewConfig.writeBytes(IntToByteArray(iTime));
        byteNewConfig.writeBytes(DoubleToByteArray(iCuoc));
        byteNewConfig.writeBytes(IntToByteArray(iGa));
        byteNewConfig.writeBytes(BooleanToByteArray(isAt));
        sfso.putByteArray("d", byteNewConfig.getBytes());
        sfsClient.send(new ExtensionRequest(BinhKeys.CMD_NEWCONFIG, sfso));

    }

    private byte[] DoubleToByteArray(double doubleValue) {
        // Uses the raw IEEE 754 bits, so a NaN is sent with its exact bit pattern rather than
        // collapsed to the canonical NaN.
        return longToByteArray(Double.doubleToRawLongBits(doubleValue));
    }

    private byte[] BooleanToByteArray(boolean value) {
        byte[] result = new byte[1];
        result[0] = (byte) (value == false ? 0 : 1);
        return result;
    }

    /**
     * Signed shifts give the same bytes as unsigned ones here, since each cast keeps only the low
     * 8 bits.
     */
    public byte[] longToByteArray(long value) {
        return new byte[]{
                (byte) (value >> 56),
                (byte) (value >> 48),
                (byte) (value >> 40),
                (byte) (value >> 32),
                (byte) (value >> 24),
                (byte) (value >> 16),
                (byte) (value >> 8),
                (byte) value
        };
    }

    public void KichUser(int userId) {

        ISFSObject sfso = new SFSObject();
        // Unlike the other requests, the id goes as a named int field, not in a byte array.
        sfso.putInt("id", userId);
        sfsClient.send(new ExtensionRequest(BinhKeys.CMD_KICK, sfso));
    }
}
