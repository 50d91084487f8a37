/*
 * Persists the logged-in user's session in one private SharedPreferences file and exposes typed
 * getters over it. The constructor opens the file once and keeps a single editor; every instance
 * setter writes through that editor and commits immediately, so values are on disk when the setter
 * returns. DataTransport.POST reads the token, RandPass and username from here to sign requests,
 * while the static push-token field is held in memory rather than in the file. logOut wipes every
 * stored key, including the login flag.
 */
package mac.ship.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

public class SessionManager {
	// Shared Preferences
	SharedPreferences pref;
	// Editor for Shared preferences
	SharedPreferences.Editor editor;
	// Context
	Context _context;
	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	// Sharedpref file name
	private static final String PREF_NAME = "AndroidHiveLogin";
	// All Shared Preferences Keys
	private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

	/**
	 * Reads go through pref and writes through editor. Both come from the same file here, so
	 * replacing one with setPref or setEditor without the other splits reads and writes across
	 * files.
	 */
	public SessionManager(Context context) {
		this._context = context;
		Log.d(this.getClass().getSimpleName(), "_________________________________________________");
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Only this method writes the login flag. createUserLoginSession does not set it, so callers
	 * need both for isLoggedIn to report true.
	 */
	public void setLogin(boolean isLoggedIn) {
		editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
		// commit changes
		editor.commit();
		Log.d(this.getClass().getSimpleName(), "User login session modified!");
	}

	public void setKeyIdManHinh(String idLoaiDV) {
		editor.putString(KEY_MAN_HINH, idLoaiDV);
		// commit changes
		editor.commit();
		Log.d(this.getClass().getSimpleName(), "Set id màn hình!");
	}

	public void setTuyenDangDi(String idDiTuyen) {
		editor.putString(KEY_IDDITUYEN, idDiTuyen);
		editor.commit();
		Log.d(this.getClass().getSimpleName(), "Session đã nhận tuyến!");
	}

	/**
	 * Clears all keys in the file, not only user data, so isLoggedIn falls back to false and every
	 * getter returns null afterwards.
	 */
	public void logOut() {
		this.editor.clear();
		this.editor.commit();
	}

	/**
	 * Writes the twelve session fields with one commit. The login flag and KEY_PASSWORD are left
	 * as they were, and idDonVi is stored under the key IDParent.
	 */
	public void createUserLoginSession(String toKen, String username, String hoTen, String maPhanQuyen, String idMaster,
			String idNhanVien, String maNhanVien, String randPass, String userID, String idDonVi, String maDonVi,
			String tenDonVi) {

		editor.putString(KEY_TOKEN, toKen);
		editor.putString(KEY_USERNAME, username);
		editor.putString(KEY_RANDPASS, randPass);
		editor.putString(KEY_HOTEN, hoTen);
		editor.putString(KEY_MAPHANQUYEN, maPhanQuyen);
		editor.putString(KEY_IDMASTER, idMaster);
		editor.putString(KEYID_IDNHANVIEN, idNhanVien);
		editor.putString(KEY_MANHANVIEN, maNhanVien);
		editor.putString(KEY_USERID, userID);
		editor.putString(KEY_IDDONVI, idDonVi);
		editor.putString(KEY_MADONVI, maDonVi);
		editor.putString(KEY_TENDONVI, tenDonVi);
		editor.commit();
	}

	public boolean isLoggedIn() {
		return pref.getBoolean(KEY_IS_LOGGEDIN, false);
	}

	// Get stored session data
	public HashMap<String, String> getUserDetails() {
		// Looks up literal key strings that match KEY_USERNAME, KEY_PASSWORD and KEY_HOTEN. Each
		// value is null when its key is absent, so the map always has exactly these three entries.
		HashMap<String, String> user = new HashMap<String, String>();
		// user name
		user.put("Username", pref.getString("Username", null));

		// user password
		user.put("Password", pref.getString("Password", null));
		user.put("HoTen", pref.getString("HoTen", null));
		return user;
	}

	/**
	 * Like the getters below, returns null when the key has never been written or after logOut.
	 */
	public String getUsername() {
		String username = pref.getString(KEY_USERNAME, null);
		return username;
	}

	public String getHoten() {
		String hoten = pref.getString(KEY_HOTEN, null);
		return hoten;
	}

	public String getKeyToken() {
		String keyToken = pref.getString(KEY_TOKEN, null);
		return keyToken;
	}

	public String getIdmaster() {
		String idmaster = pref.getString(KEY_IDMASTER, null);
		return idmaster;
	}

	public String getIDUser() {
		String idUser = pref.getString(KEY_USERID, null);
		return idUser;
	}

	public String getIDNhanVien() {
		String idNhanVien = pref.getString(KEYID_IDNHANVIEN, null);
		return idNhanVien;
	}

	public String getMaNhanVien() {

		String maNhanVien = pref.getString(KEY_MANHANVIEN, null);

		return maNhanVien;
	}

	/**
	 * Returns the value saved under RandPass by createUserLoginSession or setKeyMd5Pass.
	 */
	public String getKeyMd5pass() {
		String keyMd5Pass = pref.getString(KEY_RANDPASS, null);
		return keyMd5Pass;
	}

	/**
	 * The stored key is IDParent, as KEY_IDDONVI defines it.
	 */
	public String getKeyIdDonvi() {
		String keyIdDonVi = pref.getString(KEY_IDDONVI, null);
		return keyIdDonVi;
	}

	public String getMaDonVi() {
		String maDonVi = pref.getString(KEY_MADONVI, null);
		return maDonVi;
	}

	public String getTenDonVi() {
		String tenDonVi = pref.getString(KEY_TENDONVI, null);
		return tenDonVi;
	}

	/**
	 * Reads KEY_PASSWORD, which no setter in this class writes, so it stays null unless another
	 * writer stores it.
	 */
	public String getPassword() {
		String password = pref.getString(KEY_PASSWORD, null);
		return password;
	}

	public String getMaPhanQuyen() {
		String maPhanQuyen = pref.getString(KEY_MAPHANQUYEN, null);
		return maPhanQuyen;
	}

	/**
	 * As with getPassword, no setter here writes KEY_IMEI.
	 */
	public String getIMEIDevice() {
		String iMEIDevice = pref.getString(KEY_IMEI, null);
		return iMEIDevice;
	}

	public String getIDDiTuyen() {
		String iDDiTuyen = pref.getString(KEY_IDDITUYEN, null);
		return iDDiTuyen;
	}

	/**
	 * Static, so setTAG changes the tag for every instance.
	 */
	private static String TAG = SessionManager.class.getSimpleName();
	public static final String KEY_MAN_HINH = "IDManHinh";

	// User name (make variable public to access from outside)
	public static final String KEY_USERNAME = "Username";

	public static final String KEY_PASSWORD = "Password";

	public static final String KEY_RANDPASS = "RandPass";

	public static final String KEY_HOTEN = "HoTen";

	public static final String KEY_IDMASTER = "IDMaster";

	public static final String KEYID_IDNHANVIEN = "IDNhanVien";

	public static final String KEY_MANHANVIEN = "MaNhanVien";

	public static final String KEY_MADONVI = "MaDonVi";

	public static final String KEY_TENDONVI = "TenDOnVI";

	public static final String KEY_MAPHANQUYEN = "MaPhanQuyen";

	public static final String KEY_USERID = "UserID";

	public static final String KEY_IDDONVI = "IDParent";

	public static final String KEY_TOKEN = "Token";

	public static final String KEY_IMEI = "imei";

	public static final String KEY_TIMEEND = "TimeEnd";

	public static final String KEY_SERVER = "Server";

	public static final String KEY_IDDITUYEN = "IDDiTuyen";

	/**
	 * Not final: setTokenPush overwrites this field itself with the push token. getKeyTokenPush
	 * therefore returns that token rather than a key name, shared process-wide and not persisted.
	 * Until it is set, the field holds the literal TokenPush.
	 */
	public static String KEY_TOKEN_PUSH = "TokenPush";

	public static void setTAG(String tAG) {
		TAG = tAG;
	}

	public static void setTokenPush(String tAG) {
		KEY_TOKEN_PUSH = tAG;
	}

	public static String getTAG() {
		return TAG;
	}

	public static String getKeyUsername() {
		return KEY_USERNAME;
	}

	public static String getKeyRandpass() {
		return KEY_RANDPASS;
	}

	public static String getKeyUserid() {
		return KEY_USERID;
	}

	public static String getKeyPassword() {
		return KEY_PASSWORD;
	}

	public static String getKeyHoten() {
		return KEY_HOTEN;
	}

	public static String getKeyMaphanquyen() {
		return KEY_MAPHANQUYEN;
	}

	public static String getKeyImei() {
		return KEY_IMEI;
	}

	public static String getKeyIdmaster() {
		return KEY_IDMASTER;
	}

	public static String getKeyIddituyen() {
		return KEY_IDDITUYEN;
	}

	public static String getKeyManhanvien() {
		return KEY_MANHANVIEN;
	}

	public static String getKeyMadonvi() {
		return KEY_MADONVI;
	}

	public static String getKeyTendonvi() {
		return KEY_TENDONVI;
	}

	public static String getKeyTimeend() {
		return KEY_TIMEEND;
	}

	public static String getKeyServer() {
		return KEY_SERVER;
	}

	public static String getKeyTokenPush() {
		return KEY_TOKEN_PUSH;
	}

	public SharedPreferences getPref() {
		return pref;
	}

	public void setPref(SharedPreferences pref) {
		this.pref = pref;
	}

	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	public void setEditor(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	public Context get_context() {
		return _context;
	}

	/**
	 * Does not reopen pref or editor; they stay bound to the file opened from the original
	 * context.
	 */
	public void set_context(Context _context) {
		this._context = _context;
	}

	public int getPRIVATE_MODE() {
		return PRIVATE_MODE;
	}

	/**
	 * PRIVATE_MODE is read only in the constructor, so changing it later does not reopen pref.
	 */
	public void setPRIVATE_MODE(int pRIVATE_MODE) {
		PRIVATE_MODE = pRIVATE_MODE;
	}

	public void setKeyMd5Pass(String md5Pass) {
		editor.putString(KEY_RANDPASS, md5Pass);
		// commit changes
		editor.commit();
	}

	public static String getPrefName() {
		return PREF_NAME;
	}

	public static String getKeyIsLoggedin() {
		return KEY_IS_LOGGEDIN;
	}


	/**
	 * Serializes every entry in the file, including Token and RandPass, as a JSON object via Gson.
	 */
	public String toJson() {
		// convert java object to JSON format,
		// and returned as JSON formatted string
		Gson gson = new Gson();
		String json = gson.toJson(pref.getAll());
		return json;
	}

	public void storeLoginSession(String username, String fullname, String tendv, String randPass, String key, String token, Object idMaster, Object userID, Object salt, String uniqueDeviceId) {
	}
}
