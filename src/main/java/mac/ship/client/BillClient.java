/*
 * Wraps the service calls for Bill records: three write operations that return an integer and four
 * queries that return lists. Each call fills the Dto held by Client and posts it to
 * Url.URL_SERVICE with the current session. Writes decode the result as a JSON string holding a
 * number, while queries decode a JSON array into Bill objects with Gson. Every failure, whether in
 * posting, a flagged reply or parsing, is logged and replaced by 0 or an empty list, so callers
 * never see an exception from these methods. getViTri finds a Bill in an ArrayAdapter by KeyID
 * without any network call.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.Bill;
import mac.ship.pojo.KetQua;

/**
 * All request methods share one Dto from Client, so calls on a single instance have to run one
 * after another.
 */
public class BillClient extends Client {
    public BillClient(SessionManager session) {
        super(session);
    }

    // Position of the item with the same KeyID, or the adapter's count when none matches
    public Integer getViTri(ArrayAdapter<Bill> adpater, Bill tmp) {
        int i;
        // When adpater is null, the condition fails at once and the method returns 0, which looks
        // the same as a match at the first position.
        for (i = 0; adpater != null && i < adpater.getCount(); i++) {
            // Items in the adapter need a non-null KeyID, otherwise equals is called on null and
            // throws.
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())) {
                break;
            }
        }
        // The match index, or getCount() when nothing matched; for example, five rows without a
        // match return 5.
        return i;
    }

    /**
     * Posts operation IB with the bill's JSON and returns the integer in the reply. Zero comes
     * back both when the service itself answers 0 and when any step fails.
     */
    public int Insert(Bill tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "IB";
            Gson gson = new Gson();
            // Setting ThaoTac, ObjName and Obj overwrites whatever the previous call on this
            // client left in the Dto.
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(Bill.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            // DataTransport performs the request; any exception it throws lands in the outer
            // catch.
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            // A reply with either flag set is turned into an exception, so its result is never
            // decoded.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // A null result is not an error here: decoding is skipped and the method returns 0.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    // Gson expects a JSON string, so a reply of "7" with quotes yields the text 7,
                    // which is then parsed into the int 7.
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    // A non-numeric text such as "abc" makes parseInt throw, and the method
                    // returns 0.
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    // The rethrown exception carries the parser's message so the outer log shows
                    // why decoding failed.
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Only a debug log entry records the failure; the caller receives the default 0.
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same flow as Insert with operation DB.
     */
    public int Delete(Bill tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DB";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(Bill.getObjName());
            getDto().setObj(tmp.toJson());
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
     * Same flow as Insert with operation UB.
     */
    public int Update(Bill tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UB";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(Bill.getObjName());
            getDto().setObj(tmp.toJson());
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
     * Posts operation LBID with the bill as the payload and returns the decoded bills; any failure
     * leaves the empty list.
     */
    public ArrayList<Bill> LoadByID(Bill tmp) {
        ArrayList<Bill> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(Bill.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Results of length 4 or less, such as [] or null, count as no rows; a null result
            // throws and the method returns the empty list.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    // The anonymous TypeToken subclass keeps the ArrayList<Bill> type at run time
                    // so Gson can build Bill elements.
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<Bill>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Logged only; DanhSach is the initial empty list unless the Gson assignment finished.
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same query handling as LoadByID, with operation LA; the bill passed in is still serialized
     * and sent.
     */
    public ArrayList<Bill> GetAll(Bill tmp) {
        ArrayList<Bill> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(Bill.getObjName());
            getDto().setObj(tmp.toJson());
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
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<Bill>>() {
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
     * Same query handling as LoadByID, with operation LVDMT.
     */
    public ArrayList<Bill> GetAllByKeyIDKH(Bill tmp) {
        ArrayList<Bill> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LVDMT";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(Bill.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Same length rule as the other queries: four characters or fewer leave the list
            // empty.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<Bill>>() {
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
     * Same query handling as LoadByID, with operation LABIDNV.
     */
    public ArrayList<Bill> GetAllByNhanVien(Bill tmp) {
        ArrayList<Bill> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LABIDNV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(Bill.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // A null result makes length() throw; the outer catch logs it and the method returns
            // the empty list.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    // Replaces the initial empty list only when Gson parses the whole array.
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<Bill>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Each query swallows its errors here, so the caller cannot tell an empty answer from
            // a failed one.
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }
}
