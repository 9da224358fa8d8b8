/*
 * Central table of the client's user-facing text, mostly Vietnamese UI messages plus zone labels
 * and chat phrases, kept as public static strings so any class can read them directly. A few
 * fields are not final and can be reassigned at runtime. DataHandler does this to MSG_TIMELINE
 * when the server's XML supplies an items element for the TOGETHER game. The remaining final
 * constants are fixed at compile time and shared by every screen.
 */
package com.garbelor.constant;

public class Message {
	
	/**
	 * Not final, so unlike the constants below it can be replaced while the app runs; the
	 * login-failure text is read from here at display time.
	 */
	public static String MSG_DANGNHAP="Lỗi đăng nhập, xin vui lòng kiểm tra lại";
	
	/**
	 * Default welcome banner text; DataHandler.startElement overwrites it with the content
	 * attribute of an items element whose game attribute is TOGETHER.
	 */
	public static String MSG_TIMELINE="Chào mừng các bạn đến với Game Bài Dân Gian cardgame.example";
	
	public static final String MSG_CONNECTIONG = "Đang kết nối bạn vui lòng chờ trong giấy lát...";
	public static final String LOGIN_ERROR = "Tên đăng nhập hoặc mật khẩu không chính xác...";
	public static final String MSG_NOT_CREATE_TABLE = "Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!";
	public static final String MSG_TAIXIU_SANGVANMOI = "Sang Ván Mới";
	public static final String MSG_TAIXIU_MODIA = "Mở Đĩa";
	public static final String MSG_TAIXIU_LACDIA = "Lắc Đĩa";
	public static final String MSG_TAIXIU_BATDAU = "Đặt Cược";
	public static final String MSG_TAIXIU_KETTHUC = "Hết Giờ";
	/**
	 * Starts and ends with a space so it can be joined between other text, such as the allowed bet
	 * amounts.
	 */
	public static final String MSG_TAIXIU_MAXCUOC = " Bạn chỉ được cượ từ ";
	public static final String MSG_NOT_INTERNET = "Không có kết nối mạng, vui lòng kiểm tra lại đường truyền!";
	public static final String MSG_UPDATE_NOTFULL = "cardgame.example đã có phiên bản mới.\n Bạn có muốn cập nhật phiên bản mới";
	public static final String MSG_UPDATE_FULL = "cardgame.example đã có phiên bản mới.\n Xin vui lòng cập nhật phiên bản mới";
	public static  final String VERSION="Phiên Bản: ";
	public static final String MSG_CHAURIA="Ván đánh đang diễn ra, vui lòng chờ kết thúc";
	public static final String MSG_CHUPHONG="Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè";
	public static final String MSG_DEALER="Bạn là người chia bài, Nhấn nút bắt đầu";
	public static final String MSG_USER="Đang chờ chủ bàn!!!";
	public static final String MSG_INVITE_FACE="Bạn có muốn mời bạn bè cùng chơi cardgame.example để nhận thêm Gold từ ban quản trị không ?";
	/**
	 * The percent-delimited tokens (zoneName, tableNo, userName) are markers meant to be replaced
	 * with real values before the invite is shown; nothing here substitutes them.
	 */
	public static final String MSG_INVITE="%zoneName% - Bàn %tableNo% với người chơi(%userName%). Muốn mời bạn vào bàn chơi!!!";
	public static final String MSG_EXIT_BOARD="Bạn thực sự muốn rời bàn chơi?";
	public static final String MSG_EXIT_GAME="Bạn thực sự muốn thoát khỏi game?";
	public static final String MSG_BOXINTHOI="Bỏ hết ván xin thôi";
	public static final String MSG_XINTHOI="Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!";
	public static final String MSG_LOGOUT="Bạn có muốn thoát tài khoản ";
	/**
	 * Warns that the player's balance is under five times the bet, so the check that shows it
	 * compares balance with 5 x bet.
	 */
	public static final String MSG_NAPTHEGOLD="Số tiền của bạn nhỏ hơn 5 lần cược. Vui lòng nạp thêm Gold !!!";
	public static final String MSG_UPDATAGAME="Game đang được cập nhật, xin vui lòng quay lại sau";
	public static final String MSG_CATCH_ERROR="Vui lòng kiểm tra kết nối và thử lại sau !";
	public static final String MSG_AUTO_CHIABAI="Bàn chơi sẽ tự động bắt đầu trong giây lát";
	/**
	 * Contains the %gold% token, which stands for the zone's required minimum and must be replaced
	 * before display.
	 */
	public static final String MSG_NOT_ENOUGH_MONEY="Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!";
	public static final String MSG_ERROR_SERVER="Mất kết nối tới Server!!!";
	/**
	 * Tells the player a bet may only be 1/10 of their balance; for example, 500,000 Gold allows a
	 * 50,000 bet.
	 */
	public static final String MSG_WRONG_BET="Bạn chỉ được đặt được bằng 1/10 số tiền bạn có";
	public static final String MSG_MOICHOI_GIAIDAU ="Bạn không có quyền mời chơi trong Giải Đấu";
	public static final String MSG_SETTING_GIAIDAU ="Bạn không có quyền hiệu chỉnh thông số trong Giải Đấu";
	public static final String MSG_SETTING_TAIXIU ="Bạn không có quyền điều chỉnh thông số ván chơi";
	public static final String MSG_NO_ACTION = "Bạn bị kích ra khỏi bàn vì không thực hiện thao tác trong ván đấu";
	public static final String MSG_SHARE_FACE = "Bạn có muốn chia sẻ lên tường Facebook để nhận thêm Gold từ ban quản trị không ?";
	public static final String MSG_UPDATE_USER = "Cập nhật mật khẩu để bạn có thể sử dụng như 1 tài khoản bình thường và chơi trên các thiết bị khác hoặc trên web cardgame.example.";
	/**
	 * Package name kept non-final alongside the messages, so it can also be reassigned at runtime.
	 */
	public static  String PACKAGENAME="com.garbelor";
	public static final String ZONE_VIP = "VIP";
	public static final String ZONE_DAI_GIA = "ĐẠI GIA";
	public static final String ZONE_BINH_DAN = "BÌNH DÂN";
	public static final String ZONE_GIAI_DAU = "Giải đấu";
	
	/**
	 * Non-final SMS purchase prompt; %xxx% is the Gold amount and %yyy% the price in thousands,
	 * both replaced before display.
	 */
	public static String MSG_CONFIRM_SMS = "Bạn có muốn nhận được %xxx% GOLD với giá %yyy% K.";

	/**
	 * Preset quick-chat lines; callers pick one by array index, so reordering changes which phrase
	 * each index sends.
	 */
	public static final String[] TEXT_QUICKCHAT = { "Chào cả nhà !",
			"Cho em chơi với", "Chơi đi anh. Ngại gì!",
			"Cho mượn tờ báo, lâu quá bạn ơi !!!.", "Nhanh đi cưng!",
			"Từ từ Pa, làm gì máu vậy", "Tài năng không có, thì khó tiến xa.",
			"Tài không đợi tuổi. Hehe", "Chạy đâu cho trời khỏi nắng.",
			"Tưởng chú thế nào! Haizzz", "Bài đen quá, phục thù sau...",
			"Ngon rồi, sang xiền đây đê." };
	/**
	 * Emotion chat phrases, also addressed by index, so entries should be appended rather than
	 * inserted.
	 */
	public static final String[] TEXT_EMONCHAT = { "Số đen vãi",
			"Tiền về", "Chú còn non và xanh lắm", "Nhanh lên",
			"Tiền ! Anh không thiếu", "Nhục rồi ", "Xin lỗi ! Chú quá đen",
			"Quân tủ trả thù 10 năm chưa muộn" };
}
