/*
 * Wraps the game's HTTP calls to account, portal, gateway and payment endpoints, each method
 * building its own request and reading the whole reply as text. The login methods fill the shared
 * user record from DataMgr with the session id, user id, name, money, avatar and level, and store
 * the session cookie in Utility.sCookie. Most later calls read the session id and user id back
 * from that record, so one of the login methods must succeed first. Many methods also act on the
 * reply themselves: they show toasts, update the money label, add windows to a screen or switch
 * screens. Every call blocks the calling thread until the reply arrives, and two methods also
 * sleep after it.
 */
package com.garbelor.httprequest;

import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Message;
import com.garbelor.data.DataMgr;
import com.garbelor.data.UserInfo;
import com.garbelor.helper.PreferencesData;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.ConnUtils;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.PartnerUtils;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no connection between calls except the login client and two counters, so one instance can
 * be reused, but its fields keep the result of the last call.
 */
public class SendRequest {

    /**
     * httpclientLogin is replaced by each login method with the client from ConnUtils, and its
     * cookie store is where the session cookie is read after the login request.
     */
    private DefaultHttpClient httpclientRegedit, httpclientLogin;
    /**
     * Written only by send_Register, which also returns it, so after any call it holds that call's
     * outcome until the next registration attempt.
     */
    public boolean isSuccess = false;
    /**
     * Counts send_CheckSMS polls on this instance; it is reset to 0 only when a poll ends with
     * status 0 or 1, including the forced failure on the 20th poll.
     */
    private int iTimeCheckSMS = 0;

    /**
     * Registers through a GET whose query carries the form fields and whose Basic auth header is
     * built from the inputs; it returns true only when the JSON status is 1, and every failure
     * path shows a toast and returns false.
     */
    public boolean send_Register(String deviceId, String user, String pass, String repass) {

        // The hash covers the salt, user and pass in that order, so the server can rebuild it only
        // from the same three values; changing the order or adding spaces changes the header.
        String MD5 = Utility.md5Encode("YOUR_REGISTER_SALT" + user + pass);
        String url = "http://gateway.example/v1/user/register";
        // A new client is built for each registration, so no cookies or connections are shared
        // with the login client.
        HttpClient httpclient = new DefaultHttpClient();

        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("username", user));
        paramsValuePair.add(new BasicNameValuePair("password", pass));
        paramsValuePair.add(new BasicNameValuePair("confirm_password", repass));
        paramsValuePair.add(new BasicNameValuePair("deviceid", deviceId));
        paramsValuePair.add(new BasicNameValuePair("device", "2"));
        // The partner id comes from PartnerUtils at call time, so it must be set before
        // registering.
        paramsValuePair.add(new BasicNameValuePair("pid", PartnerUtils.UID_PARTNER));

        // URLEncodedUtils percent-encodes each pair as UTF-8 and joins them with '&', so a user "a
        // b" becomes "username=a+b" in the query.
        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");
        // Only the base address is logged, not the query with the credentials.
        System.err.println("Link send_Register    == " + url);

        HttpGet httpGet = new HttpGet(temp);
        // Basic auth whose password is the MD5 of salt, user and pass
        Header auth = BasicScheme.authenticate(
                new UsernamePasswordCredentials("gateway.example", MD5),
                "UTF-8", false);
        httpGet.addHeader(auth);

        try {
            // Network failures and unreadable bodies land in the outer catch, which shows the same
            // fixed toast as a JSON failure.
            HttpResponse response = httpclient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            String responseText = EntityUtils.toString(entity);

            System.out.println("Reponse URL_SEND_CARD == " + responseText);
            System.err.println("checkRegister checkRegister  == " + responseText);
            try {
                // A body that is not JSON, or one with no integer status, falls to the inner catch
                // and yields false.
                JSONObject json = new JSONObject(responseText);
                int status = json.getInt("status");
                String err = "";

                try {
                    // err may be a JSON array or a plain string; the array case is tried first and
                    // any failure, including a string value, falls back to getString.
                    JSONArray array = json.getJSONArray("err");
                    err = array.getString(0);

                    // Array items after the first are joined with newlines, so ["short name","bad
                    // pass"] becomes "short name\nbad pass" in the toast.
                    for (int i = 1; i < array.length(); i++) {
                        err += "\n" + array.get(i);
                    }
                    System.out.println("array " + array);
                } catch (Exception e2) {
                    err = json.getString("err");
                }

                System.out.println("status " + status);
                // Only status 1 counts as success; any other value shows the server's err text.
                if (status == 1) {
                    isSuccess = true;
                } else {
                    System.out.println("onRegisterError  err " + err);
                    Game52.getInstance().api.showToast(err);
                    isSuccess = false;
                }
            } catch (Exception e2) {
                System.out.println("Lỗi đăng ký");
                Game52.getInstance().api.showToast("Lỗi đăng ký");
                isSuccess = false;
            }

        } catch (Exception uee) {
            System.out.println("Lỗi đăng ký");
            Game52.getInstance().api.showToast("Lỗi đăng ký");
            isSuccess = false;
        }
        return isSuccess;

    }

    /**
     * Logs in with name and password by first sending a GET and then a POST to the same login
     * address through one client and one context, so cookies from the GET travel with the POST. It
     * returns true only for status 1, after filling the user record.
     */
    public boolean send_Login(String username, String pass) {

        String user_idBrabeZo = "";
        HttpResponse response = null;
        HttpContext localContext = new BasicHttpContext();
        httpclientLogin = ConnUtils.getThreadSafeClient();

        HttpPost httppost = new HttpPost("http://accounts.example/user/login");
        HttpGet httpget = new HttpGet("http://accounts.example/user/login");

        System.out.println("kq " + username);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        pairs.add(new BasicNameValuePair("name", username));
        // The name is stored in the user record before the request, so it stays set even if the
        // login fails.
        DataMgr.getInstance().getMyInfo().name = username;
        pairs.add(new BasicNameValuePair("pass", pass));

        // Device 2 is sent here and by send_Register, while the Facebook login sends fbdevice 1.
        pairs.add(new BasicNameValuePair("device", "2"));

        try {
            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(pairs, "UTF-8");
            httppost.setEntity(p_entity);
            // The GET is sent first and its body is consumed so the client can reuse the
            // connection for the POST; skipping consumeContent could leave the connection held.
            response = httpclientLogin.execute(httpget, localContext);
            if (response.getEntity() != null) response.getEntity().consumeContent();
            response = httpclientLogin.execute(httppost, localContext);

            HttpEntity entity = response.getEntity();
            // Cookies are read from the client's store after the POST, so they include cookies set
            // by either request.
            final List<Cookie> cookies = httpclientLogin.getCookieStore()
                    .getCookies();

            // This loop writes the first cookie's value on every pass; the loop below then
            // overwrites sid with each cookie in turn, so with several cookies the last one's
            // value is what remains in sid and Utility.sCookie.
            for (int i = 0; i < cookies.size(); i++) {

                DataMgr.getInstance().getMyInfo().sid = cookies.get(0).getValue()
                        .toString();

            }
            if (!cookies.isEmpty()) {
                for (Cookie cookie : cookies) {
                    Utility.sCookie = cookie.getValue().toString();
                    DataMgr.getInstance().getMyInfo().sid = Utility.sCookie;
                }
            }
            String responseText = EntityUtils.toString(entity);
            // A body that is not JSON or has no status throws here and ends in the outer catch,
            // which returns false with the connection message.
            JSONObject obj = new JSONObject(responseText);
            int status_code = obj.getInt("status");
            System.out.println(responseText);
            if (status_code == 1) {
                // gold arrives as a string and is parsed with Double.parseDouble, so "1500" gives
                // 1500.0; a non-numeric value throws into the outer catch after the cookies are
                // already stored.
                String gold = obj.getString("gold");
                String avatar = obj.getString("avatar");
                GetImageFromURL getImage = new GetImageFromURL(avatar);

                DataMgr.getInstance().getMyInfo().avatar = avatar;

                double money = Double.parseDouble(gold);
                String txtMoney = StringHelper.formatMoney(money);
                System.out.println("money == " + txtMoney);
                DataMgr.getInstance().getMyInfo().money = money;

                // exp is kept in the static UserInfo.exp, shared by all users of UserInfo, and the
                // level is derived from it by Utility.getLevelFromExp.
                UserInfo.exp = Integer.valueOf(obj.getString("exp"));
                DataMgr.getInstance().getMyInfo().level = Utility
                        .getLevelFromExp(UserInfo.exp);
                // uid must be an integer string; Integer.valueOf throws on anything else, which
                // also ends in the outer catch.
                user_idBrabeZo = obj.getString("uid");
                DataMgr.getInstance().getMyInfo().idBrabezo = Integer
                        .valueOf(user_idBrabeZo);

                return true;
            } else {
                try {
                    // The err text is stored first, then err is read again as an object; if it is
                    // not an object the empty catch leaves whatever message was set so far and
                    // skips the toast and the return to the first screen.
                    Message.MSG_DANGNHAP = obj.getString("err");
                    JSONObject array = obj.getJSONObject("err");
                    if (array.getString("duration") != null) {
                        int duration = Integer.parseInt(array
                                .getString("duration"));
                        String reason = array.getString("reason");

                        // A duration of 0 selects the permanent-ban message; any other number is
                        // put into the timed message, so duration "3" with a reason produces the
                        // timed text with 3 and the reason appended.
                        if (duration == 0) {
                            Message.MSG_DANGNHAP = "Tài khoản bị khoá vĩnh viễn.";
                            if (reason != null) {
                                Message.MSG_DANGNHAP += " Lý do " + reason;
                            }
                        } else {
                            Message.MSG_DANGNHAP = "Tài khoản bị khoá "
                                    + duration + " ngày";
                            if (reason != null) {
                                Message.MSG_DANGNHAP += " Lý do " + reason;
                            }
                        }
                    } else {
                        Message.MSG_DANGNHAP = "Tài khoản đang có vấn đề hãy liên hệ để được chúng tôi hỗ trợ. Xin cảm ơn.";

                    }

                    Game52.getInstance().api.showToast(Message.MSG_DANGNHAP);
                    System.err.println(Message.MSG_DANGNHAP);
                    // Returns the app to its first screen after a rejected login; the method still
                    // returns false afterwards.
                    Utility.backtoFirstScreen();
                } catch (Exception e) {
                }

                return false;
            }

        } catch (Exception uee) {
            // Any failure outside the inner block, including network errors and bad JSON, replaces
            // the stored message with the fixed connection message; no toast is shown here.
            Message.MSG_DANGNHAP = "Vui lòng kiểm tra lại kết nối Internet";

            System.out.println(uee.toString());
            return false;
        }

    }

    /**
     * Logs in by device id with a single POST and returns the raw reply text in every case, or an
     * empty string if the request or reading failed before the text was read.
     */
    public String send_Login_DeviceID(String device_id, String platform, String pid) {

        HttpResponse response = null;
        String responseText = "";
        HttpContext localContext = new BasicHttpContext();
        // Replaces the shared login client, so the cookie store read below belongs to this call's
        // client.
        httpclientLogin = ConnUtils.getThreadSafeClient();

        HttpPost httppost = new HttpPost("http://accounts.example/user/device");

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        pairs.add(new BasicNameValuePair("device_id", device_id));
        pairs.add(new BasicNameValuePair("platform", platform));
        pairs.add(new BasicNameValuePair("pid", pid));

        HttpEntity entity = null;

        System.out.println("sendLogin_DeviceID   pairs  == " + pairs);
        try {
            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(pairs, "UTF-8");
            httppost.setEntity(p_entity);
            System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa" + "       " + httppost.getEntity());
            response = httpclientLogin.execute(httppost, localContext);

            entity = response.getEntity();
            final List<Cookie> cookies = httpclientLogin.getCookieStore()
                    .getCookies();

            // Same cookie handling as send_Login: the last cookie in the store ends up as sid and
            // Utility.sCookie.
            for (int i = 0; i < cookies.size(); i++) {

                DataMgr.getInstance().getMyInfo().sid = cookies.get(0).getValue()
                        .toString();

            }
            if (!cookies.isEmpty()) {
                for (Cookie cookie : cookies) {
                    Utility.sCookie = cookie.getValue().toString();
                    DataMgr.getInstance().getMyInfo().sid = Utility.sCookie;
                }
            }


            System.out.println(entity);
            responseText = EntityUtils.toString(entity);
            // Parsing happens after the cookies are stored, so a reply that is not JSON still
            // leaves the session id updated before the outer catch prints the error.
            JSONObject obj = new JSONObject(responseText);
            int status_code = obj.getInt("status");
            System.out.println(responseText);
            if (status_code == 1) {
                String gold = obj.getString("gold");
                String name = obj.getString("name");

                DataMgr.getInstance().getMyInfo().name = name;
                // nopass is copied as the raw string from the reply; send_UpdatePass later sets it
                // to "0".
                DataMgr.getInstance().getMyInfo().nopass = obj.getString("nopass");
                UserInfo.exp = Integer.valueOf(obj.getString("exp"));
                DataMgr.getInstance().getMyInfo().level = Utility.getLevelFromExp(UserInfo.exp);
                String avatar = obj.getString("avatar");
                GetImageFromURL getImage = new GetImageFromURL(avatar);

                DataMgr.getInstance().getMyInfo().avatar = avatar;
                double money = Double.parseDouble(gold);
                DataMgr.getInstance().getMyInfo().money = money;
                String uid = obj.getString("uid");
                DataMgr.getInstance().getMyInfo().idBrabezo = Integer.valueOf(uid);

                // The move to the menu and the saved login status 3 run on a libGDX Timer task
                // half a second later, so the method returns before the screen changes; a Facebook
                // login stores 2 instead, and does so at once.
                Timer.Task task = new Timer.Task() {
                    @Override
                    public void run() {
                        Utility.backtoMenuGame();
                        PreferencesData.setI_Status_Acc_Login(3);
                    }
                };
                Timer timer = new Timer();
                timer.scheduleTask(task, 0.5f);

                return responseText;

            } else {

                // Unlike the other logins, this branch has no inner catch, so a missing or
                // non-object err goes to the outer catch, which only prints the stack trace and
                // returns the text already read.
                Message.MSG_DANGNHAP = obj.getString("err");
                JSONObject array = obj.getJSONObject("err");
                if (array.getString("duration") != null) {
                    // When duration is present, the message shown is only the reason text.
                    Integer.parseInt(array.getString("duration"));
                    Message.MSG_DANGNHAP = array.getString("reason");
                } else {
                    Message.MSG_DANGNHAP = "Tài khoản đang có vấn đề hãy liên hệ để được chúng tôi hỗ trợ. Xin cảm ơn.";
                }

                Game52.getInstance().api.showToast(Message.MSG_DANGNHAP);
                System.err.println(Message.MSG_DANGNHAP);
                Utility.backtoFirstScreen();
                return responseText;

            }

        } catch (Exception uee) {
            uee.printStackTrace();
        }
        return responseText;
    }

    /**
     * Logs in with a Facebook id and name through one POST; it returns nothing and reports results
     * only through the user record, toasts and screen changes.
     */
    public void send_login_face(String fbid, String fbname) {

        HttpResponse response = null;
        HttpContext localContext = new BasicHttpContext();
        httpclientLogin = ConnUtils.getThreadSafeClient();

        HttpPost httppost = new HttpPost("http://accounts.example/facebook/mobile");

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("fbid", fbid));
        pairs.add(new BasicNameValuePair("fbname", fbname));
        pairs.add(new BasicNameValuePair("fbdevice", "1"));
        // As in send_Register, the partner id is read from PartnerUtils at call time.
        pairs.add(new BasicNameValuePair("pid", PartnerUtils.UID_PARTNER));

        HttpEntity entity = null;
        System.out.println("LoginFacebookTask pairs is :   " + pairs);
        try {
            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(pairs, "UTF-8");
            httppost.setEntity(p_entity);

            response = httpclientLogin.execute(httppost, localContext);

            entity = response.getEntity();
            // The reply is parsed before the cookies are read, so on a status other than 1 the
            // session id is left as it was.
            String responseBody = EntityUtils.toString(entity);

            JSONObject obj = new JSONObject(responseBody);
            int status = obj.getInt("status");

            System.out.println(" LoginFacebookTask   responseBody is  :   "
                    + responseBody);

            // Cookies, ids and money are taken only for status 1, unlike the other logins, which
            // store cookies before checking status.
            if (status == 1) {

                final List<Cookie> cookies = httpclientLogin.getCookieStore()
                        .getCookies();

                for (int i = 0; i < cookies.size(); i++) {

                    DataMgr.getInstance().getMyInfo().sid = cookies.get(0).getValue()
                            .toString();

                }
                if (!cookies.isEmpty()) {
                    for (Cookie cookie : cookies) {
                        Utility.sCookie = cookie.getValue().toString();
                        DataMgr.getInstance().getMyInfo().sid = Utility.sCookie;
                    }
                }
                String uid = obj.getString("uid");
                DataMgr.getInstance().getMyInfo().idBrabezo = Integer.valueOf(uid);
                String username = obj.getString("name");
                DataMgr.getInstance().getMyInfo().name = username;
                String gold = obj.getString("gold");
                System.err.println("Gold Login Request ==============   " + gold);
                String avatar = obj.getString("avatar");
                GetImageFromURL getImage = new GetImageFromURL(avatar);

                DataMgr.getInstance().getMyInfo().avatar = avatar;

                double money = Double.parseDouble(gold);
                String txtMoney = StringHelper.formatMoney(money);
                System.out.println("money == " + txtMoney);
                DataMgr.getInstance().getMyInfo().money = money;

                // exp is guarded on its own: if it is missing or not an integer, exp becomes 0 and
                // the level is derived from 0 instead of failing the login.
                try {
                    UserInfo.exp = Integer.valueOf(obj.getString("exp"));
                    DataMgr.getInstance().getMyInfo().level = Utility.getLevelFromExp(UserInfo.exp);
                } catch (Exception e) {
                    System.err.println("Lỗi phần lấy Exp của acc Face");
                    UserInfo.exp = 0;
                    DataMgr.getInstance().getMyInfo().level = Utility.getLevelFromExp(UserInfo.exp);
                }

                // Unlike send_Login_DeviceID, the menu switch and the stored login status 2 happen
                // right away on the calling thread.
                Utility.backtoMenuGame();
                PreferencesData.setI_Status_Acc_Login(2);

            } else {
                // Same ban-message rules as send_Login: duration 0 selects the permanent text,
                // other numbers the timed text, and an err that is not an object ends silently in
                // the empty catch.
                try {
                    Message.MSG_DANGNHAP = obj.getString("err");
                    JSONObject array = obj.getJSONObject("err");
                    if (array.getString("duration") != null) {
                        int duration = Integer.parseInt(array
                                .getString("duration"));
                        String reason = array.getString("reason");

                        if (duration == 0) {
                            Message.MSG_DANGNHAP = "Tài khoản bị khoá vĩnh viễn.";
                            if (reason != null) {
                                Message.MSG_DANGNHAP += " Lý do " + reason;
                            }
                        } else {
                            Message.MSG_DANGNHAP = "Tài khoản bị khoá "
                                    + duration + " ngày";
                            if (reason != null) {
                                Message.MSG_DANGNHAP += " Lý do " + reason;
                            }
                        }
                    } else {
                        Message.MSG_DANGNHAP = "Tài khoản đang có vấn đề hãy liên hệ để được chúng tôi hỗ trợ. Xin cảm ơn.";

                    }

                    Game52.getInstance().api.showToast(Message.MSG_DANGNHAP);
                    System.err.println(Message.MSG_DANGNHAP);
                    Utility.backtoFirstScreen();
                } catch (Exception e) {
                }

            }
            // Runs after both the success and the error branch with an empty string; the catch
            // below passes a message instead and then goes back to the first screen.
            Game52.getInstance().api.killProcess("");
        } catch (Exception uee) {
            uee.printStackTrace();
            Game52.getInstance().api.killProcess(" Lỗi Đăng Nhập Facebook ");
            Utility.backtoFirstScreen();
        }
    }

    /**
     * Posts the user id and the stored session id and returns the raw reply, or an empty string on
     * any failure; the reply is not parsed here.
     */
    public String send_GiftAllCode(int uid) {

        String responseText = "";
        HttpResponse response = null;
        DefaultHttpClient httpclient = ConnUtils.getThreadSafeClient();
        HttpContext localContext = new BasicHttpContext();
        HttpPost httppost = new HttpPost("http://portal.example/mbonus/index");

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("uid", String.valueOf(uid)));
        // String.valueOf turns a missing session id into the text "null" instead of failing, so
        // calling this before a login sends that text.
        pairs.add(new BasicNameValuePair("sid", String.valueOf(DataMgr
                .getInstance().getMyInfo().sid)));

        System.out.println("URL_GIFTCODE uid is :   " + uid);
        try {
            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(pairs,
                    "UTF-8");
            httppost.setEntity(p_entity);
            response = httpclient.execute(httppost, localContext);

            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);
            System.out.println("Reponse GiftCode == " + responseText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseText;
    }

    /**
     * Same request shape as send_GiftAllCode plus gift_id, again returning the raw reply or an
     * empty string.
     */
    public String send_GiftItemCode(int uid, String gift_id) {

        String responseText = "";
        HttpResponse response = null;
        DefaultHttpClient httpclient = ConnUtils.getThreadSafeClient();
        HttpContext localContext = new BasicHttpContext();
        HttpPost httppost = new HttpPost("http://portal.example/mbonusreceive/index/");

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("uid", String.valueOf(uid)));
        pairs.add(new BasicNameValuePair("sid", String.valueOf(DataMgr
                .getInstance().getMyInfo().sid)));
        pairs.add(new BasicNameValuePair("gift_id", gift_id));

        System.out.println("URL_GIFTCODEITEM uid is :   " + uid + " gift_id is :   " + gift_id);
        try {
            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(pairs,
                    "UTF-8");
            httppost.setEntity(p_entity);
            response = httpclient.execute(httppost, localContext);

            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);
            System.out.println("Reponse send_GiftItemCode == " + responseText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseText;
    }

    /**
     * Static, so it keeps no instance state; it posts the purchase data and signature with the app
     * id and current user id and returns the reply body as one string, or an empty string if
     * anything fails.
     */
    public static String send_paymentIAP(String orderData, String signature) {
        String json = "";

        InputStream is = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("http://payments.example/cashin/googleplay");

            List<NameValuePair> postDatas = new ArrayList<NameValuePair>();

            postDatas.add(new BasicNameValuePair("order_data", orderData));
            postDatas.add(new BasicNameValuePair("signature", signature));
            postDatas.add(new BasicNameValuePair("app_id", "YOUR_APP_ID"));
            postDatas.add(new BasicNameValuePair("uid", ""
                    + DataMgr.getInstance().getMyInfo().idBrabezo));

            // No charset is passed to UrlEncodedFormEntity here, so the library default is used,
            // unlike the UTF-8 used by the other POSTs.
            httpPost.setEntity(new UrlEncodedFormEntity(postDatas));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reading is a separate step: if the request failed, is is still null, setting up the
        // reader fails into the catch below, and json stays empty.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            json = sb.toString();
        } catch (Exception e) {
            System.err.println("Error converting result " + e.toString());
        }
        return json;
    }

    @SneakyThrows
    public String send_paymentCard(int type, String code, String seri) {

        String responseText = "";
        String url = "http://payments.example/cashin/card";

        HttpClient httpclient = new DefaultHttpClient();

        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("type", String.valueOf(type)));
        paramsValuePair.add(new BasicNameValuePair("uid", DataMgr.getInstance()
                .getMyInfo().idBrabezo
                + ""));
        paramsValuePair.add(new BasicNameValuePair("code", code));
        paramsValuePair.add(new BasicNameValuePair("seri", seri));
        paramsValuePair.add(new BasicNameValuePair("sid", DataMgr.getInstance()
                .getMyInfo().sid));

        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");
        System.err.println("Link URL_SEND_CARD    == " + url);

        HttpGet httpget = new HttpGet(temp);

        try {
            HttpResponse response = httpclient.execute(httpget);

            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse URL_SEND_CARD == " + responseText);
            int iError;

            JSONObject json = new JSONObject(responseText);
            iError = json.getInt("error");
            // error 0 only shows the server message; money is untouched.
            if (iError == 0) {
                String msg = json.getString("message");
                System.err.println("message URL_SEND_CARD == " + msg);
                Game52.getInstance().api.showToast(msg);
            } else if (iError == 1) {
                String msg = json.getString("message");
                System.err.println("message URL_SEND_CARD == " + msg);
                Game52.getInstance().api.showToast(msg);
                double money = json.getDouble("money");
                String txtMoney = StringHelper.formatMoney(money);

                DataMgr.getInstance().getMyInfo().money = money;
                System.out.println("money == " + txtMoney);
                // Utility.lb_MyMoney must already exist, or this line throws after the stored
                // money has changed.
                Utility.lb_MyMoney.setText(txtMoney);

            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return responseText;
    }

    /**
     * Posts an error report with the user id and name from the user record and a fixed platform of
     * Android, returning the raw reply or an empty string on failure.
     */
    public String send_Log(String game_id, String type_error, String class_name,
                           String content, String exception, String date) {
        HttpResponse response = null;
        String responseText = "";

        HttpContext localContext = new BasicHttpContext();

        DefaultHttpClient httpclient = ConnUtils.getThreadSafeClient();

        HttpPost httppost = new HttpPost("http://portal.example/mlog/index");

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        pairs.add(new BasicNameValuePair("uid", DataMgr.getInstance()
                .getMyInfo().idBrabezo
                + ""));
        pairs.add(new BasicNameValuePair("game_id", game_id));
        pairs.add(new BasicNameValuePair("type_error", type_error));
        pairs.add(new BasicNameValuePair("class_name", class_name));
        pairs.add(new BasicNameValuePair("platform", "Android"));
        pairs.add(new BasicNameValuePair("username", DataMgr.getInstance()
                .getMyInfo().name));
        pairs.add(new BasicNameValuePair("content", content));
        pairs.add(new BasicNameValuePair("exception", exception));
        // date is passed through as given; nothing here checks its format.
        pairs.add(new BasicNameValuePair("date", date));

        try {
            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(pairs,
                    "UTF-8");
            httppost.setEntity(p_entity);

            response = httpclient.execute(httppost, localContext);

            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse sendLog == " + responseText);
        } catch (Exception uee) {

            uee.printStackTrace();

        }
        return responseText;
    }

    /**
     * Posts the new password twice with the session id and returns "1" or "0" for statuses 1 and
     * 0, the raw reply for any other status, and on an exception whatever text was read before it,
     * which is empty if the request itself failed.
     */
    public String send_UpdatePass(String pass, String repass) {

        HttpResponse response = null;
        String responseText = "";
        HttpContext localContext = new BasicHttpContext();
        DefaultHttpClient httpclient = ConnUtils.getThreadSafeClient();

        HttpPost httppost = new HttpPost("http://accounts.example/user/changepass");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        pairs.add(new BasicNameValuePair("sid", DataMgr.getInstance()
                .getMyInfo().sid));
        pairs.add(new BasicNameValuePair("pass", pass));
        pairs.add(new BasicNameValuePair("repass", repass));
        try {
            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(pairs,
                    "UTF-8");
            httppost.setEntity(p_entity);
            response = httpclient.execute(httppost, localContext);

            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse send_UpdatePass == " + responseText);

            JSONObject json = new JSONObject(responseText);
            int iStatus = json.getInt("status");
            // Both statuses show the err field as a toast, so the server's message is what the
            // user sees on success too.
            if (iStatus == 0) {
                String msg = json.getString("err");
                Game52.getInstance().api.showToast(msg);
                System.err.println(msg);
                responseText = "0";

            } else if (iStatus == 1) {

                String msg = json.getString("err");
                Game52.getInstance().api.showToast(msg);
                System.err.println(msg);
                // Setting nopass to "0" and clearing the window group happen only on status 1.
                DataMgr.getInstance().getMyInfo().nopass = "0";
                Utility.createWindown.clearGroup();
                responseText = "1";
            }

        } catch (Exception uee) {

            System.err.println("Error sendCheckShareFace");

        }

        return responseText;
    }

    @SneakyThrows
    public String send_CreateCodeSMS(String sNhaMang, String item, int cash) {

        String responseText = "";
        String url = "http://gateway.example/v1/order/gen";

        HttpClient httpclient = new DefaultHttpClient();

        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("uid", DataMgr.getInstance()
                .getMyInfo().idBrabezo
                + ""));
        // The app id sent here is the same constant used by send_paymentIAP.
        paramsValuePair.add(new BasicNameValuePair("aid", "YOUR_APP_ID"));
        paramsValuePair.add(new BasicNameValuePair("op", sNhaMang));
        paramsValuePair.add(new BasicNameValuePair("type", "SMS"));
        paramsValuePair.add(new BasicNameValuePair("item", item));

        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");
        System.err.println("Link send_CreateCodeSMS    == " + temp);

        HttpGet httpget = new HttpGet(temp);

        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse URL_CREATE_CODE_SMS == " + responseText);

            JSONObject json = new JSONObject(responseText);
            int iStatus = json.getInt("status");

            // Only status 1 triggers the SMS; other statuses just return the raw reply.
            if (iStatus == 1) {
                String msg = json.getString("message");
                JSONObject jsonObject = json.getJSONObject("data");
                // The order id is only logged; callers must read it from the returned text to poll
                // it with send_CheckSMS.
                String order = jsonObject.getString("order");
                String syntax = jsonObject.getString("syntax");
                String to = jsonObject.getString("to");
                System.out.println("SMS    msg == " + msg + " order == " + order
                        + " syntax == " + syntax + " to == " + to);

                // The SMS goes to the number and body returned by the server, and cash is passed
                // on unchanged from the caller.
                Game52.getInstance().api.sendSMSAuto(to, syntax, cash);

                try {
                    // Blocks the calling thread for two seconds after handing off the SMS, before
                    // returning.
                    Thread.sleep(2000);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }

            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return responseText;
    }

    @SneakyThrows
    public String send_CheckSMS(String order) {

        String responseText = "";
        String url = "http://gateway.example/v1/order/polling";

        HttpClient httpclient = new DefaultHttpClient();

        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("order", order));

        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");

        HttpGet httpget = new HttpGet(temp);

        try {
            HttpResponse response = httpclient.execute(httpget);

            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse send_CheckSMS == " + responseText);

            // The counter rises before parsing, so a reply that is not JSON still counts as a
            // poll; it is shared by all orders polled on this instance.
            iTimeCheckSMS++;
            JSONObject json = new JSONObject(responseText);

            // status is read as a string and converted, so the server may send it as text, for
            // example "-1".
            int iStatus = Integer.valueOf(json.getString("status"));
            String mess = json.getString("message");
            // after 20 polls the transaction is treated as failed
            if (iTimeCheckSMS == 20) {
                iStatus = 0;
            }

            if (iStatus == -1) {
                System.err.println("mess send_CheckSMS   === " + mess);
                Game52.getInstance().api.showToast(mess);
                try {
                    // Waits one second on the calling thread so consecutive polls are spaced out.
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

            } else if (iStatus == 0) {

                mess = "Giao dịch không thành công";
                iTimeCheckSMS = 10;
                Utility.createWindown.clearGroup();
                System.err.println("mess send_CheckSMS   === " + mess);
                Game52.getInstance().api.showToast(mess);
                iTimeCheckSMS = 0;
            } else if (iStatus == 1) {

                mess = "Giao dịch thành công";
                iTimeCheckSMS = 10;
                Utility.createWindown.clearGroup();
                System.err.println("mess send_CheckSMS   === " + mess);
                Game52.getInstance().api.showToast(mess);
                iTimeCheckSMS = 0;
                // On success balance is read from data and added to the stored money only in a
                // local value used for the label; the stored money field itself is not changed in
                // this method.
                JSONObject jsonObject = json.getJSONObject("data");
                double balance = jsonObject.getDouble("balance");
                double money = DataMgr.getInstance().getMyInfo().money
                        + balance;

                // The update request is sent before the label is changed, and it does not depend
                // on the local sum computed above.
                LobbyRequest.sendUpdateMoney();
                String txtMoney = StringHelper.formatMoney(money);
                System.out.println("money == " + txtMoney);

                Utility.lb_MyMoney.setText(txtMoney);

            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return responseText;
    }

    /**
     * Checks with the gateway whether the Facebook share bonus is available and returns the raw
     * reply, or an empty string after calling killProcess with a message when anything fails.
     */
    public String send_Check_ShareFace() {

        String responseText = "";
        String url = "http://gateway.example/v1/bank/check";

        HttpClient httpclient = new DefaultHttpClient();

        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("uid", DataMgr.getInstance()
                .getMyInfo().idBrabezo
                + ""));
        paramsValuePair.add(new BasicNameValuePair("token", DataMgr.getInstance()
                .getMyInfo().sid
                + ""));
        // action facebook with type bonus identifies the check; send_ShareFace sends the same
        // action without a type.
        paramsValuePair.add(new BasicNameValuePair("action", "facebook"));
        paramsValuePair.add(new BasicNameValuePair("type", "bonus"));

        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");
        System.err.println("Link URL_CHECK_SHARE_FACE    == " + url);

        HttpGet httpget = new HttpGet(temp);

        try {
            HttpResponse response = httpclient.execute(httpget);

            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse URL_CHECK_SHARE_FACE == " + responseText);

        } catch (Exception uee) {
            Game52.getInstance().api.killProcess(" error ");

        }

        return responseText;
    }

    /**
     * Claims the Facebook share bonus and, on status 1, adds the returned money to the stored
     * balance; it returns nothing and reports only through toasts and the money label.
     */
    public void send_ShareFace() {

        String url = "http://gateway.example/v1/bank/bonus";

        HttpClient httpclient = new DefaultHttpClient();

        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("uid", DataMgr.getInstance()
                .getMyInfo().idBrabezo
                + ""));
        paramsValuePair.add(new BasicNameValuePair("token", DataMgr.getInstance()
                .getMyInfo().sid
                + ""));
        paramsValuePair.add(new BasicNameValuePair("action", "facebook"));

        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");

        System.err.println("Link URL_SHARE_FACE    == " + url);

        HttpGet httpget = new HttpGet(temp);

        try {
            HttpResponse response = httpclient.execute(httpget);

            HttpEntity entity = response.getEntity();
            String responseText = EntityUtils.toString(entity);

            System.out.println("Reponse URL_SHARE_FACE == " + responseText);

            JSONObject json = new JSONObject(responseText);
            int iStatus = json.getInt("status");
            if (iStatus == 0) {
                String msg = json.getString("message");
                Game52.getInstance().api.showToast(msg);
                System.err.println(msg);
            } else if (iStatus == 1) {
                String msg = json.getString("message");
                JSONObject jsonObject = json.getJSONObject("data");
                double money = jsonObject.getDouble("money");

                System.out.println("SMS    msg == " + msg + " money == " + money);

                // The bonus is added to the stored money, so a balance of 1000 with a reply money
                // of 500 becomes 1500, and that new total is what the label shows.
                DataMgr.getInstance().getMyInfo().money = DataMgr.getInstance()
                        .getMyInfo().money
                        + money;
                String txtMoney = StringHelper
                        .formatMoney(DataMgr.getInstance().getMyInfo().money);

                Utility.lb_MyMoney.setText(txtMoney);
                Game52.getInstance().api.showToast(msg);
                System.err.println(msg);

                // The update request is sent only after the local balance and label are changed.
                LobbyRequest.sendUpdateMoney();
            }

        } catch (Exception uee) {
            // Any failure, including a reply that is not JSON, ends in killProcess with a message.
            Game52.getInstance().api.killProcess(" error ");
        }

    }

    @SneakyThrows
    public String send_ListRuong(BaseScreen basicscr) {

        String responseText = "";
        String url = "http://gateway.example/v1/box/treasure/list";

        HttpClient httpclient = new DefaultHttpClient();

        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("uid", DataMgr.getInstance()
                .getMyInfo().idBrabezo
                + ""));
        paramsValuePair.add(new BasicNameValuePair("token", DataMgr.getInstance()
                .getMyInfo().sid
                + ""));

        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");
        System.err.println("Link send_ListRuong    == " + url);

        HttpGet httpget = new HttpGet(temp);

        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse send_ListRuong == " + responseText);

            JSONObject json = new JSONObject(responseText);
            int soluotquay;
            int iStatus = json.getInt("status");
            if (iStatus == 0) {
                String msg = json.getString("message");
                System.err.println(msg);
                Game52.getInstance().api.showToast(msg);
            } else if (iStatus == 1) {
                JSONObject jsonObject = json.getJSONObject("data");
                // dialNum must be an integer; it is handed straight to the window factory.
                soluotquay = jsonObject.getInt("dialNum");
                basicscr.addActor(Utility.createWindown.CW_MiniGame(
                        basicscr, soluotquay));

            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return responseText;
    }

    @SneakyThrows
    public String send_Item_Ruong(BaseScreen basicscr, int index) {

        String responseText = "";
        String url = "http://gateway.example/v1/box/treasure";

        HttpClient httpclient = new DefaultHttpClient();
        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("uid", DataMgr.getInstance()
                .getMyInfo().idBrabezo
                + ""));
        paramsValuePair.add(new BasicNameValuePair("token", DataMgr.getInstance()
                .getMyInfo().sid
                + ""));
        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");
        System.err.println("Link URL_ITEM_RUONG    == " + url);

        HttpGet httpget = new HttpGet(temp);

        try {
            HttpResponse response = httpclient.execute(httpget);

            HttpEntity entity = response.getEntity();
            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse URL_ITEM_RUONG == " + responseText);

            JSONObject json = new JSONObject(responseText);

            int iStatus = json.getInt("status");
            if (iStatus == 0) {
                String msg = json.getString("message");
                System.err.println(msg);
                Game52.getInstance().api.showToast(msg);
            } else if (iStatus == 1) {

                JSONObject jsonObject = json.getJSONObject("data");
                double goldGift = jsonObject.getDouble("amount");
                int icurrency = jsonObject.getInt("currency");

                // amount is added to the stored money, so 2000 plus a reward of 300 gives 2300 on
                // the label, whatever the currency value says.
                DataMgr.getInstance().getMyInfo().money = DataMgr.getInstance()
                        .getMyInfo().money
                        + goldGift;
                String txtMoney = StringHelper
                        .formatMoney(DataMgr.getInstance().getMyInfo().money);
                System.out.println("money == " + txtMoney);
                Utility.lb_MyMoney.setText(txtMoney);

                String msg = json.getString("message");
                System.err.println(msg);
                // The remaining turn count comes back in the same reply and is passed on so the
                // result window can show it.
                int solanquay = jsonObject.getInt("dialNum");

                basicscr.addActor(Utility.createWindown.CW_MiniGame_Done(
                        basicscr, index, icurrency, goldGift, msg,
                        solanquay));
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return responseText;
    }

    @SneakyThrows
    public String send_List_Ruong_History() {

        String responseText = "";
        String url = "http://gateway.example/v1/box/log";

        HttpClient httpclient = new DefaultHttpClient();

        List<BasicNameValuePair> paramsValuePair = new LinkedList<BasicNameValuePair>();
        paramsValuePair.add(new BasicNameValuePair("page", 1 + ""));
        paramsValuePair.add(new BasicNameValuePair("limit", 50 + ""));

        String temp = url + "?"
                + URLEncodedUtils.format(paramsValuePair, "utf-8");
        System.err.println("Link URL_LIST_RUONG_HISTORY    == " + temp);

        HttpGet httpget = new HttpGet(temp);

        try {

            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();

            responseText = EntityUtils.toString(entity);

            System.out.println("Reponse URL_LIST_RUONG_HISTORY == "
                    + responseText);

            JSONObject json = new JSONObject(responseText);
            String username, date, itemname;

            int iStatus = json.getInt("status");
            if (iStatus == 0) {
                String msg = json.getString("message");
                System.err.println(msg);
                Game52.getInstance().api.showToast(msg);
            } else if (iStatus == 1) {
                // The list is cleared only on status 1, so a failed or rejected call leaves the
                // previous entries in place.
                Utility.listRuongHistory.clear();

                JSONArray jsonArrData = json.getJSONArray("data");
                for (int i = 0; i < jsonArrData.length(); i++) {
                    JSONObject jsonObject2 = jsonArrData.getJSONObject(i);
                    username = jsonObject2.getString("username");
                    date = jsonObject2.getString("date");
                    // date arrives as a string of epoch seconds and is formatted by formateDate; a
                    // value that is not an integer throws and escapes through @SneakyThrows.
                    date = formateDate(Integer.valueOf(date));
                    itemname = jsonObject2.getString("name");

                    // Each entry is a three-item array in the order username, formatted date, item
                    // name, which readers of the list must follow.
                    String[] arr = {username, date, itemname};
                    Utility.listRuongHistory.add(arr);
                }
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return responseText;
    }

    // epochSeconds holds seconds since the epoch
    public static String formateDate(int epochSeconds) {
        // The pattern puts the time first and the date after a separator, and SimpleDateFormat
        // uses the device's default time zone.
        SimpleDateFormat sdfFrom = new SimpleDateFormat("HH:mm:ss    |    dd-MM-yyyy");

        // The cast to long comes before the multiply so the seconds-to-milliseconds step cannot
        // overflow int: 1,700,000,000 seconds times 1000 needs a long, and 60 seconds becomes
        // 60,000 ms, one minute after the epoch.
        String dateAsText = sdfFrom.format(new Date((long) epochSeconds * 1000));
        return dateAsText;
    }

}
