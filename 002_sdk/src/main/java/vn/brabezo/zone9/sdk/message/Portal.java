package vn.brabezo.zone9.sdk.message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message to the SDK's backend: the app's credentials and channel (PortalFactory fills them),
 * the operation (one of Constants.MSG_*) and its data.
 */
public class Portal<T> {
    private String appid, appkey, privatekey, channelid, thirdparty, msgsender, timestamp, msgtype;
    private T data;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setThirdparty(String thirdparty) {
        this.thirdparty = thirdparty;
    }

    public void setMsgsender(String msgsender) {
        this.msgsender = msgsender;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The message as the form fields of a request, under the same lower-case names; a field that
     * is not set is left out, and the data goes as its text.
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String[][] fields = {{"appid", appid}, {"appkey", appkey}, {"privatekey", privatekey}, {"channelid", channelid},
                {"thirdparty", thirdparty}, {"msgsender", msgsender}, {"timestamp", timestamp}, {"msgtype", msgtype},
                {"data", data == null ? null : data.toString()}};
        for (String[] field : fields) {
            if (field[1] != null) {
                params.put(field[0], field[1]);
            }
        }
        return params;
    }
}
