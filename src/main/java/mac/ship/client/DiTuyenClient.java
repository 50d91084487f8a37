/*
 * Sends DiTuyen requests to a single service URL and turns each reply into a list of records or an
 * integer. Every request method follows the same steps: it sets an operation code, the object name
 * and tmp.toString() on the DTO from getDto(), posts that DTO with the session, checks the reply's
 * two flags, then parses the result text. Any exception along the way is only logged, so callers
 * get an empty list or 0 instead. getViTri does no network work and just finds a record's position
 * in an adapter.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.DiTuyen;
import mac.ship.pojo.KetQua;

/**
 * The methods differ only in the operation code they send and in whether the result is read as a
 * JSON array of DiTuyen or as a JSON string holding a number.
 */
public class DiTuyenClient extends Client{
    public DiTuyenClient(SessionManager session){
        super(session);
    }

    // Position of the item with the same key, or the item count when none matches.
    public Integer getViTri(ArrayAdapter<DiTuyen> adpater, DiTuyen tmp) {
        // i is declared outside the loop so its final value can be returned. With a null adapter
        // the loop never runs and 0 comes back. With three items and no match it returns 3, one
        // past the last index.
        int i = 0;
        for (; adpater != null && i < adpater.getCount(); i++) {
            // Keys are compared with equals on the adapter item's key, so an item whose key is
            // null throws NullPointerException.
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())) {
                return i;
            }
        }
        return i;
    }

    /**
     * Sends operation code "NDT" and returns whatever list the reply holds.
     */
    public ArrayList<DiTuyen> New(DiTuyen tmp) {
        ArrayList<DiTuyen> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "NDT";
            Gson gson = new Gson();
            // The fields are set on getDto() and the same getDto() result is then posted. This
            // only works if getDto() returns one shared object.
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DiTuyen.getObjName());
            // The request payload is tmp.toString(), so its format decides what is sent. A null
            // tmp throws here and ends in the outer catch, which returns an empty list.
            getDto().setObj(tmp.toString());
            Log.d(getClass().getSimpleName(), "POST");
            // Every method in this class posts to this same URL. Only the operation code and the
            // object text change the request.
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            // Either flag counts as failure. Throwing sends control to the outer catch, which logs
            // the message and returns the empty list.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Result text of four characters or fewer, such as "[]" (2) or "null" (4), is treated
            // as no data and not parsed. A null result throws NullPointerException here.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DiTuyen>>() {
                    }.getType());
                } catch (Exception e) {
                    // The parse error is rethrown with a prefix so the outer catch logs it. The
                    // caller still gets the empty list.
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        // An empty list can mean either no matching records or a failed request. The caller cannot
        // tell which.
        return DanhSach;
    }

    /**
     * Same flow as New, but with operation code "LBNVON".
     */
    public ArrayList<DiTuyen> TuyenDaNhanTrongNgay(DiTuyen tmp) {
        ArrayList<DiTuyen> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBNVON";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DiTuyen.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DiTuyen>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }
    public int Insert(DiTuyen tmp) {
        // Starts at 0 and changes only if the parse succeeds, so the int returned is never null.
        Integer DanhSach = 0;
        try {
            String thaoTac = "IDT";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DiTuyen.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Unlike the list methods, this checks for null rather than length. A null result
            // leaves 0 without logging an error.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    // The result must be a JSON string that holds digits. For example, the text
                    // "\"7\"" becomes the Java string 7, then the int 7.
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    // Text that is not an int, or a null str, makes parseInt throw
                    // NumberFormatException. That leads to a logged error and a return of 0.
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Uses operation code "DDH". Result handling is the same as in Insert, so 0 is returned on any
     * failure.
     */
    public int Delete(DiTuyen tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DDH";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DiTuyen.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    // A reply of "\"0\"" also gives 0, so a successful zero cannot be told apart
                    // from a failure.
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Uses operation code "UDH". Parsing and failure handling are the same as in Insert and
     * Delete.
     */
    public int Update(DiTuyen tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UDH";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DiTuyen.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Uses operation code "LBID". The reply is parsed as an array even when one record is
     * expected, so callers should read the first element and check for an empty list.
     */
    public ArrayList<DiTuyen> LoadByID(DiTuyen tmp) {
        ArrayList<DiTuyen> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DiTuyen.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DiTuyen>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Uses operation code "LA". tmp is still serialized and sent, so it must not be null even when
     * fetching every record.
     */
    public ArrayList<DiTuyen> GetAll(DiTuyen tmp) {
        ArrayList<DiTuyen> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DiTuyen.getObjName());
            getDto().setObj(tmp.toString());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Uses the same four-character cutoff as the other list methods, so a short reply
            // gives an empty list without an error being logged.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DiTuyen>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }
}
