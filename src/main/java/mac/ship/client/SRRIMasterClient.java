/*
 * Wraps a remote service for SRRIMaster records. Each request method writes an operation code, the
 * object name and the record's JSON into the DTO held by the Client base, POSTs it to
 * Url.URL_SERVICE with the session, and decodes the returned KetQua. List methods read the result
 * as a JSON array of SRRIMaster, while Insert, InsertAndInsertDRS, Delete and Update read it as a
 * JSON string holding an integer. No exception leaves these methods: a server error flag, a notice
 * flag or a parse failure is logged, and the method returns an empty list or 0. getViTri is a
 * local helper that finds a record's position in an ArrayAdapter by its getMa code.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.SRRIMaster;

/**
 * Every request method overwrites the same three DTO fields from getDto() and then posts it, so
 * what a call sends depends on those setters running before its POST.
 */
public class SRRIMasterClient extends Client {


    /**
     * The session handed to Client is the one getSession() passes to every POST below.
     */
    public SRRIMasterClient(SessionManager session) {
        super(session);
    }

    /**
     * Java calls Client's no-argument constructor implicitly here, so no session is passed in by
     * this class.
     */
    public SRRIMasterClient() {
    }

    // Returns the position of the item with the same code, or the item count when none matches
    public Integer getViTri(ArrayAdapter<SRRIMaster> adpater, SRRIMaster tmp) {
        int i = 0;
        // A null adapter skips the loop and yields 0. An adapter of 3 items with no matching code
        // yields 3, so callers must compare the result with getCount() to tell found from not
        // found. The match uses equals on the stored item's code, so an item whose getMa() is null
        // throws a NullPointerException.
        while (adpater != null && i < adpater.getCount()) {
            if (adpater.getItem(i).getMa().equals(tmp.getMa())) {
                return i;
            }
            i++;
        }
        return i;
    }

    /**
     * Posts code NDV with tmp as JSON and returns the records the server sends back; any failure
     * yields the empty list created on the next line.
     */
    public ArrayList<SRRIMaster> New(SRRIMaster tmp) {
        ArrayList<SRRIMaster> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "NDV";
            Gson gson = new Gson();
            // All three fields are overwritten on each call, so no value from an earlier operation
            // reaches this request.
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            // kq is used without a null check, so a null reply throws a NullPointerException that
            // the outer catch logs.
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            // Either flag being true becomes an exception whose message joins the notice value and
            // the error text; the outer catch logs it and the method returns its default.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // A result of four characters or fewer, such as "[]" or "null", counts as no data and
            // leaves the list empty. A null result throws here and also ends in the empty list.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRRIMaster>>() {
                    }.getType());

                } catch (Exception e) {
                    // Wrapping the Gson failure puts its message into the single log line that the
                    // outer catch writes.
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Follows the same request and decoding path as New, but sends code LBNVON. The fields of tmp
     * are what the server receives as the request's values.
     */
    public ArrayList<SRRIMaster> TuyenDaNhanTrongNgay(SRRIMaster tmp) {
        ArrayList<SRRIMaster> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBNVON";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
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
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRRIMaster>>() {
                    }.getType());

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Posts code ISRRI and returns the integer the server reports. A genuine 0 and any failure
     * both return 0, so the value alone cannot tell them apart.
     */
    public int Insert(SRRIMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "ISRRI";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Unlike the list methods, any non-null result is decoded, even an empty or very short
            // one.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    // The result is read as a JSON string and then parsed: a result of "\"12\""
                    // becomes "12" and then 12. Text that is not a base-10 int, such as "ok",
                    // makes parseInt throw, and the method returns 0.
                    String tmpStr = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(tmpStr);

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Uses the same decoding as Insert but sends code ISRRI_IDRS, and returns the single integer
     * from that one reply.
     */
    public int InsertAndInsertDRS(SRRIMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "ISRRI_IDRS";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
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
                    String tmpStr = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(tmpStr);

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Sends code DDV with tmp's full JSON and returns the server's integer, or 0 on any failure.
     */
    public int Delete(SRRIMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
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
                    // An empty result makes Gson return null, and parseInt(null) then throws, so
                    // the method returns 0.
                    String tmpStr = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(tmpStr);

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Sends code UDV with tmp as JSON. The reply must be a JSON string holding an integer; any
     * other reply ends in 0.
     */
    public int Update(SRRIMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " +thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    String tmpStr = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach =Integer.parseInt(tmpStr);

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Sends code LBID and returns the parsed array. The result is a list even when one record is
     * expected, so callers read index 0 and must handle an empty list.
     */
    public ArrayList<SRRIMaster> LoadByID(SRRIMaster tmp) {
        ArrayList<SRRIMaster> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Gson may return null for a result of only whitespace longer than four characters, so
            // DanhSach can be null on that path and not only empty.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRRIMaster>>() {
                    }.getType());

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Sends code LA. tmp is still serialized and sent, so callers must pass a non-null record even
     * when fetching all rows, or toJson throws and the list stays empty.
     */
    public ArrayList<SRRIMaster> GetAll(SRRIMaster tmp) {
        ArrayList<SRRIMaster> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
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
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRRIMaster>>() {
                    }.getType());

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Sends code LABID, which differs from LoadByID only in the operation code; the request and
     * the decoding are identical.
     */
    public ArrayList<SRRIMaster> GetByID(SRRIMaster tmp) {
        ArrayList<SRRIMaster> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LABID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SRRIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // A reply of "[]" has length 2 and is skipped, so an empty server list and a failed
            // request both return an empty list.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRRIMaster>>() {
                    }.getType());

                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
}
