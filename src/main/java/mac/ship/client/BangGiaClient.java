/*
 * Sends price-table (BangGia) requests to the service URL through the Client base class. Each
 * operation writes an operation code, the object name and the object's toString() text into the
 * DTO from getDto(), POSTs it with the session, and decodes the KetQua reply. Insert, Delete and
 * Update decode the result as a JSON string that holds an integer, while the load methods decode a
 * JSON array of BangGia. Every failure, whether flagged by the server or thrown while posting or
 * parsing, is caught and logged, so callers receive 0 or an empty list rather than an exception.
 * getViTri finds an item's index in an adapter.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.BangGia;
import mac.ship.pojo.KetQua;

public class BangGiaClient extends Client{
    /**
     * The session goes to the base class, and getSession() later hands it to each POST.
     */
    public BangGiaClient(SessionManager session) {
        super(session);
    }
    /**
     * Scans the adapter from index 0 and stops at the first item whose keyID equals tmp's keyID.
     * For example, with three items and a match at index 1 it returns 1; with no match it returns
     * 3, the item count; with a null adapter it returns 0.
     */
    public Integer getViTri(ArrayAdapter<BangGia> adpater, BangGia tmp){
        Integer vitri = 0;
        while (adpater != null && vitri < adpater.getCount()){
            if(adpater.getItem(vitri).getKeyID().equals(tmp.getKeyID())){
                break;
            }
            vitri++;
        }
        // Callers can tell "not found" by comparing the result with getCount(), because a miss
        // leaves vitri equal to the item count.
        return vitri;
    }
    
    public int Insert(BangGia tmp) {
        // The operation code tells the server which action to run; the methods below differ only
        // in this code and in how the result is decoded.
        String thaoTac = "IBG";
        // Stays 0 when the server flags a failure, the result is null, or any step throws.
        Integer DanhSach = 0;
        try {
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(BangGia.getObjName());
            // The object travels as its toString() text, so the wire format depends on
            // BangGia.toString.
            getDto().setObj(tmp.toString());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // A true notice flag is treated as a failure just like a true error flag, and the
            // thrown exception is caught by this method's own outer catch, so it is only logged.
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        java.lang.reflect.Type type = new TypeToken<String>() {
                        }.getType();
                        // The result is JSON text for a string; for example, the quoted text "5"
                        // decodes to 5 and Insert returns 5. Non-numeric text makes parseInt
                        // throw, and that is rewrapped, logged, and leaves 0.
                        String str = gson.fromJson(kq.getResult(), type);
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage()
                        );
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    public int Delete(BangGia tmp) {
        // Delete uses code "DBG" and follows the same post-and-decode steps as Insert, returning
        // the decoded integer or 0.
        String thaoTac = "DBG";
        Integer DanhSach = 0;
        try {
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(BangGia.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // As in Insert, a server error or notice flag ends the call with 0 after logging.
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        java.lang.reflect.Type type = new TypeToken<String>() {
                        }.getType();
                        String str = gson.fromJson(kq.getResult(), type);
                        // The same string-then-integer decoding as Insert; a failure here returns
                        // 0.
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage()
                        );
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    public int Update(BangGia tmp) {
        // Update uses code "UBG" and follows the same steps as Insert.
        String thaoTac = "UBG";
        Integer DanhSach = 0;
        try {
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(BangGia.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // Flagged replies and thrown exceptions both end in the outer catch, so Update returns
            // 0 for them.
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        java.lang.reflect.Type type = new TypeToken<String>() {
                        }.getType();
                        String str = gson.fromJson(kq.getResult(), type);
                        // The decoded integer is returned as the result of Update.
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage()
                        );
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    public ArrayList<BangGia> LoadByID(BangGia tmp) {
        // LBID returns a list rather than a count; the caller receives an empty list when nothing
        // can be decoded.
        String thaoTac = "LBID";
        ArrayList<BangGia> DanhSach = new ArrayList<BangGia>();
        try {
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(BangGia.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // Results of four characters or fewer are not parsed, so a reply such as "[]" or
                // "null" gives an empty list. A null result throws when its length is read, and
                // the outer catch turns that into an empty list as well.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        java.lang.reflect.Type type = new TypeToken<ArrayList<BangGia>>() {
                        }.getType();
                        // The TypeToken keeps the generic element type, so Gson builds BangGia
                        // objects rather than untyped maps.
                        DanhSach = gson.fromJson(kq.getResult(), type);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage()
                        );
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    public ArrayList<BangGia> GetAll(BangGia tmp) {
        // GetAll sends code "LA" with tmp's text and decodes the reply in the same way as
        // LoadByID.
        String thaoTac = "LA";
        ArrayList<BangGia> DanhSach = new ArrayList<BangGia>();
        try {
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(BangGia.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // The same length threshold applies: four characters or fewer give an empty list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        java.lang.reflect.Type type = new TypeToken<ArrayList<BangGia>>() {
                        }.getType();
                        // A malformed array is rewrapped, logged by the outer catch, and the
                        // method returns the empty list created above.
                        DanhSach = gson.fromJson(kq.getResult(), type);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage()
                        );
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    
    public ArrayList<BangGia> GetAllBySanPhamByKhachHang(BangGia tmp) {
        // Only the operation code differs from GetAll; which rows come back depends on the server
        // and on the fields in tmp's text.
        String thaoTac = "LABKHBSPV";
        ArrayList<BangGia> DanhSach = new ArrayList<BangGia>();
        try {
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(BangGia.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // The same threshold as the other load methods: short or null results give an
                // empty list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        java.lang.reflect.Type type = new TypeToken<ArrayList<BangGia>>() {
                        }.getType();
                        // The parsed list replaces the empty default only when decoding succeeds.
                        DanhSach = gson.fromJson(kq.getResult(), type);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage()
                        );
                    }
                }
            }
        } catch (Exception ex) {
            // Every failure in this method is logged here, and the caller cannot tell it apart
            // from a genuinely empty result.
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
}
