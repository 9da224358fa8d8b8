package vn.brabezo.zone9.sdk.common;

/**
 * Holder for constants only. Interface fields are implicitly public, static and final.
 */
public interface Constants {
    public static final String URL = "http://api.sdk-backend.example/client";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    
    /**
     * Network state codes, from 0 to 2; 0 means no connection.
     */
    public static final int NETWORK_STATUS_NOT_CONNECTED = 0;
    public static final int NETWORK_STAUS_WIFI = 1;
    public static final int NETWORK_STATUS_MOBILE = 2;

    /**
     * Vietnamese messages shown to the player. Changing them changes the visible UI text.
     */
    public static final String NETWORK_UNAVALIABLE = "Kết nối mạng gặp sự cố, vui lòng thử lại.";
    public static final String CFMPASSWORD_NOT_SAME ="Nhắc lại mật khẩu không chính xác.";
    /**
     * Payment results as JSON text. result_code is a quoted string: "0" means success, "1"
     * failure, "2" cancelled. Callers parsing these must compare strings, not integers.
     */
    public static final String PAYMENT_FAIL ="{\"result_code\":\"1\",\"result_msg\":\"Giao dịch thất bại\"}";
    public static final String USER_CANCEL_PAYMENT_MSG ="{\"result_code\":\"2\",\"result_msg\":\"Giao dịch bị huỷ bỏ\"}\"";
    public static final String PAYMENT_SUCCESS_DEFAULT ="{\"result_code\":\"0\",\"result_msg\":\"Giao dịch thành công\"}";

    /**
     * Handler message codes. They must stay distinct from one another, from 0 to 4, because a
     * handler switches on them.
     */
    public static final int HANDLER_MSG_FAIL = 0;
    public static final int HANDLER_MSG_SUCCESS = 1;
    public static final int HANDLER_MSG_CARD = 2;
    public static final int HANDLER_MSG_SMS = 3;
    public static final int HANDLER_MSG_IAP = 4;

    public static final int SMS_POLLING_CONTINUE = 33;

    public static final String USERNAME_PASSWORD_EMPTY = "Tài khoản và mật khẩu ko được để trống.";
    public static final String USERNAME_PASSWORD_WRONG = "Tài khoản hoặc mật khẩu không chính xác.";
    public static final String LOGIN_WAITING = "Đang đăng nhập, vui lòng đợi trong giây lát...";
    public static final String AGREE_UNCHECKED = "Vui lòng tích đồng ý";
    public static final String PASSWORD_EMPTY = "Vui lòng điền mật khẩu.";
    public static final String USERNAME_EMPTY = "Vui lòng điền tên đăng nhập của bạn.";
    public static final String GET_INFO_EX ="Xảy ra lỗi trong quá trình lấy thông tin";
    public static final String EMAIL_EMPTY = "Vui lòng điền Email của bạn.";
    public static final String PAYMENT_WAITTING = "Đang cập nhật, vui lòng đợi trong giây lát...";
    public static final String SCODE_EMPTY = "Vui lòng điền mã thẻ của bạn.";
    public static final String SERIAL_EMPTY = "Vui lòng điền số Serial.";
    public static final String FB_LOGIN_FAIL = "Đăng nhập Facebook thất bại.";
    public static final String GET_USERINFO_FAIL = "Lấy thông tin người chơi thất bại.";
    public static final String USER_LOGIN_FAIL = "Đăng nhập thất bại.";
    public static final String REGISTER_FAIL = "Đăng ký thất bại.";
    public static final String TCOIN_PAYMENT_FAIL = "Giao dịch Tcoin thất bại.";
    public static final String SMS_PAYMENT_FAIL = "Giao dịch SMS thất bại.";
    public static final String CARD_PAYMENT_FAIL = "Giao dịch thẻ thất bại.";
    public static final String SEND_SMS_FAIL = "sms Send Failure";
    public static final String SEND_SMS_SUCCESS = "sms Send Success";

    //Bundle Key
    public static final String APP_NAME = "app_name";
    /**
     * Keys for the Bundle extras passed between screens and callers. Renaming a value breaks any
     * caller that already writes the old key.
     */
    public static final String APP_USER_NAME = "app_user_name";
    /**
     * Matrix.startBilling reads this key from the billing intent's extras.
     */
    public static final String AMOUNT = "amount";//key code muốn nạp
    public static final String PRODUCT_NAME = "product_name";
    public static final String CONFIRM = "confirm";

    public static final String CARD_TYPE = "card_type";
    public static final String CARD_SERIAL = "card_serial";
    public static final String CARD_SECRETCODE = "card_secretcode";


    public static final String RESULT_MSG = "result_msg";
    //SDK KEY
    public static final String SDK_USER_ACCOUNT = "sdk_user_account";
    public static final String SDK_USER_PASSWORD = "sdk_user_pwd";
    public static final String SDK_USER_EMAIL = "sdk_user_email";


    public static final String SDK_ORDER_NO = "sdk_order_no";
    public static final String SDK_FB_TOKEN = "sdk_fb_token";
    public static final String SDK_USER_ID = "sdk_user_id";
    public static final String SDK_USER_TOKEN = "sdk_user_token";

    public static final String SDK_USER_INFO = "sdk_user_info";
    public static final String SDK_PT_TIMEOUT = "sdk_pt_timeout";
    public static final String SDK_CARDTYPE_LIST = "sdk_cardtype_list";


    /**
     * Operation names, one per request or monitored action. Each value must stay unique so that
     * different operations are not confused with each other.
     */
    public static final String MSG_FB_LOGIN = "facebookLogin";
    public static final String MSG_USER_LOGIN = "userLogin";
    public static final String MSG_USER_REGISTER = "userRegister";
    public static final String MSG_GET_USERINFO = "getUserInfo";
    public static final String MSG_TCOIN_CHARGE = "tcoinCharge";
    public static final String MSG_CARD_CHARGE = "cardCharge";
    public static final String MSG_SMS_CHARGE = "smsCharge";
    public static final String MSG_ACCOUNT_INFO = "accountInfo";
    public static final String MSG_CHECK_VERSION = "checkVersion";
    public static final String MSG_CHECK_NOTIFICATION = "checkNotification";
    public static final String MSG_POLLING_ORDER = "pollingOrder";
    public static final String MSG_REPORT_EX = "reportEx";
    public static final String MSG_MONITOR_GAME = "monitorGame";
    public static final String MSG_CHECK_USER = "checkUser";
    public static final String MSG_GET_CARDLIST = "getCardList";
    public static final String MSG_QUICK_LOGIN = "quickUserLogin";
}
