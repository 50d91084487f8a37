/*
 * Wraps the remote service calls for SDSMaster records. Each request method writes an operation
 * code, SDSMaster.getObjName() and tmp.toJson() into the request object from getDto(), then posts
 * it through getDt().POST to Url.URL_SERVICE together with getSession(), and checks the returned
 * KetQua. The list methods decode the result text as a JSON array of SDSMaster, while Insert,
 * InsertNew, Delete and Update decode it as a JSON string holding an integer. No request method
 * throws: each failure is logged at debug level, and the caller gets an empty list or 0. getViTri
 * does not call the service; it only searches an adapter.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.SDSMaster;

/**
 * The request methods differ only in their operation code and in how they decode the result.
 * getDto, getDt and getSession come from Client.
 */
public class SDSMasterClient extends Client {
    /**
     * Passes the session to Client; getSession() is what every POST below sends with the request.
     */
    public SDSMasterClient(SessionManager session) {
        super(session);
    }

    /**
     * Relies on Client's no-argument constructor, so no session is supplied here.
     */
    public SDSMasterClient() {
    }

    /**
     * Scans the adapter from index 0 and returns the first position whose item's getMa() equals
     * tmp's. When nothing matches, it returns getCount(), one past the last index: with 3 items
     * and no match it returns 3, so callers must compare the result with the count before using it
     * as a position. A null adapter skips the loop and returns 0, which is the same value as a
     * match at position 0.
     */
    public Integer getViTri(ArrayAdapter<SDSMaster> adpater, SDSMaster tmp) {
        Integer viTri;
        // The null test is part of the loop condition, so getCount() and getItem() are only
        // reached when the adapter is non-null.
        for (viTri = 0; adpater != null && viTri < adpater.getCount(); ++viTri) {
            if (adpater.getItem(viTri).getMa().equals(tmp.getMa())) {
                return viTri;
            }
        }
        return viTri;
    }

    /**
     * Posts tmp under operation code NDV and returns the list of SDSMaster that the service sends
     * back. It returns an empty list on any error or on a reply too short to hold data.
     */
    public ArrayList<SDSMaster> New(SDSMaster tmp) {
        ArrayList<SDSMaster> DanhSach = new ArrayList<SDSMaster>();
        try {
            String thaoTac = "NDV";
            Gson gson = new Gson();
            // These setters overwrite fields of the getDto() object. The code, object name and
            // JSON must all be set before POST is called, because POST receives that object as the
            // request.
            getDto().setThaoTac(thaoTac);
            String name = getClass().getSimpleName();
            Log.d(name, thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(name, "POST");
            // kq is dereferenced without a null check. If POST returns null, the next line throws,
            // and the outer catch turns that into an empty result.
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(name, "End POST");
            // Either flag aborts the request. The thrown message joins the ThongBao value with
            // getError_msg(), and it only reaches the debug log in the outer catch.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Results of four characters or fewer are treated as empty: a reply of "[]" (2
            // characters) or "null" (4) leaves the empty list in place. A null result throws here
            // and also ends with the empty list.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(name, "Đã " + thaoTac);
                    Log.d(name, kq.getResult());
                    // The anonymous TypeToken subclass carries the generic type
                    // ArrayList<SDSMaster> to Gson, so the array elements are built as SDSMaster
                    // objects.
                    Type typeToken = new TypeToken<ArrayList<SDSMaster>>() {
                    }.getType();
                    // If the text is not a JSON array of objects, Gson throws. The inner catch
                    // rewraps that error with its own message, and the outer catch then logs it.
                    DanhSach = gson.fromJson(kq.getResult(), typeToken);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Every failure ends here and nothing is rethrown, so a caller cannot tell an error
            // from a reply that was simply empty.
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }

        return DanhSach;
    }

    /**
     * Same flow as New, but with operation code LBNVON. The four-character threshold and the
     * empty-list fallback are identical.
     */
    public ArrayList<SDSMaster> TuyenDaNhanTrongNgay(SDSMaster tmp) {
        ArrayList<SDSMaster> DanhSach = new ArrayList<SDSMaster>();
        try {
            String thaoTac = "LBNVON";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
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
                    Type typeToken = new TypeToken<ArrayList<SDSMaster>>() {
                    }.getType();
                    DanhSach = gson.fromJson(kq.getResult(), typeToken);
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
     * Posts tmp under operation code ISDS and returns the integer that the service sends back, or
     * 0 when the request is rejected, fails or cannot be parsed.
     */
    public int Insert(SDSMaster tmp) {
        // This 0 is the only fallback. It survives when the flags reject the reply, when parsing
        // fails or when POST throws.
        Integer DanhSach = 0;
        try {
            String thaoTac = "ISDS";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Only null is skipped here, with no length threshold. An empty or non-numeric result
            // makes parseInt throw, so the method returns 0.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    Type typeToken = new TypeToken<String>() {
                    }.getType();
                    // The result is read first as a JSON string and then parsed, so a reply of
                    // "\"7\"" yields 7. Integer.parseInt rejects decimals and values outside the
                    // int range, and both cases end in 0.
                    DanhSach = Integer.parseInt(gson.fromJson(kq.getResult(), typeToken));

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // The integer methods swallow errors the same way as the list methods, so a returned 0
            // may mean a failure or a genuine zero from the service.
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }

        return DanhSach;
    }

    /**
     * Same as Insert but sends operation code ISDSN. Its result handling and its 0 fallback are
     * the same.
     */
    public int InsertNew(SDSMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "ISDSN";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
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
                    Type typeToken = new TypeToken<String>() {
                    }.getType();
                    DanhSach = Integer.parseInt(gson.fromJson(kq.getResult(), typeToken));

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
     * Posts tmp under operation code DDV. It returns the parsed integer from the reply, or 0 on
     * any failure.
     */
    public int Delete(SDSMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // As in Insert, an empty or non-numeric result reaches parseInt and falls back to 0.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    Type typeToken = new TypeToken<String>() {
                    }.getType();
                    DanhSach = Integer.parseInt(gson.fromJson(kq.getResult(), typeToken));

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
     * Posts tmp under operation code UDV. It uses the same string-then-integer decoding and the
     * same 0 fallback as Insert.
     */
    public int Update(SDSMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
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
                    Type typeToken = new TypeToken<String>() {
                    }.getType();
                    DanhSach = Integer.parseInt(gson.fromJson(kq.getResult(), typeToken));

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
     * Posts tmp under operation code LBID. It returns the decoded list, or an empty list for
     * errors and results of four characters or fewer.
     */
    public ArrayList<SDSMaster> LoadByID(SDSMaster tmp) {
        ArrayList<SDSMaster> DanhSach = new ArrayList<SDSMaster>();
        try {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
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
                    Type typeToken = new TypeToken<ArrayList<SDSMaster>>() {
                    }.getType();
                    DanhSach = gson.fromJson(kq.getResult(), typeToken);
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
     * Posts under operation code LA. It still serialises tmp and sends it, so the request has the
     * same shape as every other method and tmp must not be null.
     */
    public ArrayList<SDSMaster> GetAll(SDSMaster tmp) {
        ArrayList<SDSMaster> DanhSach = new ArrayList<SDSMaster>();
        try {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // An empty array reply such as "[]" is below the threshold, so it returns the freshly
            // created empty list without calling Gson.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    Type typeToken = new TypeToken<ArrayList<SDSMaster>>() {
                    }.getType();
                    DanhSach = gson.fromJson(kq.getResult(), typeToken);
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
     * Posts tmp under operation code LABID. It returns the decoded list, or an empty list on any
     * failure or short reply.
     */
    public ArrayList<SDSMaster> GetByID(SDSMaster tmp) {
        ArrayList<SDSMaster> DanhSach = new ArrayList<SDSMaster>();
        try {
            String thaoTac = "LABID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SDSMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // A null result throws on length(), and that exception is caught below, so this
            // method, like the other list methods, ends with an empty list.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    Type typeToken = new TypeToken<ArrayList<SDSMaster>>() {
                    }.getType();
                    DanhSach = gson.fromJson(kq.getResult(), typeToken);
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
