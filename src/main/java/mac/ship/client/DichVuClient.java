/*
 * Wraps a remote service for DichVu records. Each call except getViTri fills the request object
 * from getDto() with an operation code, the DichVu object name and the argument's toJson text,
 * then posts it with the session through getDt().POST to Url.URL_SERVICE and reads the KetQua
 * reply. List calls decode the reply's result as a JSON array of DichVu, while Insert, Delete and
 * Update decode it as a JSON string holding an integer. No call throws: any failure, including an
 * error or notice flag in the reply, is logged at debug level and becomes an empty list or 0, so
 * callers cannot tell a failure from an empty answer.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.DichVu;
import mac.ship.pojo.KetQua;

/**
 * Relies on the base Client for getDto, getDt and getSession; the two constructors differ only in
 * whether a SessionManager is handed to the base constructor.
 */
public class DichVuClient extends Client {

    public DichVuClient(SessionManager session) {
        super(session);
    }

    public DichVuClient() {
        super();
    }

    /**
     * Linear search for the adapter position whose item has a key ID equal to tmp's, compared with
     * equals rather than identity.
     */
    public Integer getViTri(ArrayAdapter<DichVu> adpater, DichVu tmp) {
        Integer index;
        // A null adapter skips the loop, so the method returns 0 instead of throwing; an item or
        // tmp with a null key ID, or a null tmp, does throw a NullPointerException here.
        for (index = 0; adpater != null && index < adpater.getCount(); index++) {
            if (adpater.getItem(index).getKeyID().equals(tmp.getKeyID())) {
                break;
            }
        }
        // When nothing matches, the loop runs to the end and the result equals getCount(): with
        // three items and no match it returns 3. Callers must check the result against the count
        // before using it as a position.
        return index;
    }

    public ArrayList<DichVu> New(DichVu tmp) {
        ArrayList<DichVu> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "NDV";
            Gson gson = new Gson();
            // These three setters overwrite whatever an earlier call left in the request object,
            // so every method sets all three before posting; a new method built on this pattern
            // must not skip one.
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DichVu.getObjName());
            // A null tmp throws here and ends up in the outer catch, so the method returns an
            // empty list.
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            // A null reply would make the next line throw; that is also caught below and logged.
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // Either flag aborts the call. The thrown message joins getThongBao() and
            // getError_msg() and only reaches the log.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Results of four characters or fewer count as no data. An empty JSON array "[]" has
            // length 2, so it is never parsed and the empty list stays. A null result throws here
            // and is caught below.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // The anonymous TypeToken subclass keeps the generic type ArrayList<DichVu>,
                    // so Gson builds DichVu objects rather than untyped maps.
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DichVu>>() {
                    }.getType());
                } catch (Exception ex) {
                    // Rethrown only to add context; the outer catch below logs it with the other
                    // failures.
                    throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                }
            }

        } catch (Exception ex) {
            // Every failure ends here, and the method returns the empty list made at its start.
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same request and decoding as New; only the operation code differs.
     */
    public ArrayList<DichVu> TuyenDaNhanTrongNgay(DichVu tmp) {
        ArrayList<DichVu> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBNVON";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DichVu.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DichVu>>() {
                    }.getType());
                } catch (Exception ex) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                }
            }

        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Expects the reply's result to be a JSON string that holds an integer, which becomes the
     * return value.
     */
    public int Insert(DichVu tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "IDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DichVu.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Unlike the list methods, this only checks for null, so any non-null result, even a
            // short one, is parsed. A null result skips parsing and returns 0.
            if (kq.getResult() != null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // Gson reads the quoted JSON text "\"7\"" as the Java string "7", which the
                    // next line turns into 7.
                    String ketQuaChuoi = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    // Text that is not a whole number makes parseInt throw a
                    // NumberFormatException, which is wrapped, logged below, and leaves 0 as the
                    // result.
                    DanhSach = Integer.parseInt(ketQuaChuoi);
                } catch (Exception ex) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                }
            }

        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        // The Integer is unboxed on return. Because failures also give 0, a reply of 0 from the
        // service cannot be told apart from a failed call.
        return DanhSach;
    }

    /**
     * Same flow as Insert with its own operation code; the integer from the service is returned as
     * is.
     */
    public int Delete(DichVu tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DichVu.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult() != null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String ketQuaChuoi = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(ketQuaChuoi);
                } catch (Exception ex) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                }
            }

        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same flow as Insert and Delete; only the operation code differs, and failures likewise
     * return 0.
     */
    public int Update(DichVu tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DichVu.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult() != null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String ketQuaChuoi = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(ketQuaChuoi);
                } catch (Exception ex) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                }
            }

        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Uses the list decoding shared with New, including the rule that results of four characters
     * or fewer leave the list empty.
     */
    public ArrayList<DichVu> LoadByID(DichVu tmp) {
        ArrayList<DichVu> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DichVu.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DichVu>>() {
                    }.getType());
                } catch (Exception ex) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                }
            }

        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * The argument's JSON is still sent, so tmp must not be null. A null tmp throws at toJson and
     * is reported only as an empty list.
     */
    public ArrayList<DichVu> GetAll(DichVu tmp) {
        ArrayList<DichVu> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DichVu.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DichVu>>() {
                    }.getType());
                } catch (Exception ex) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                }
            }

        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same list flow as LoadByID and GetAll under a different operation code; errors in the reply,
     * a null result and parse failures all end as an empty list.
     */
    public ArrayList<DichVu> GetByID(DichVu tmp) {
        ArrayList<DichVu> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LABID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DichVu.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DichVu>>() {
                    }.getType());
                } catch (Exception ex) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                }
            }

        } catch (Exception ex) {
            // This log line is the only trace of a failure. Callers that need to tell an error
            // from an empty answer get no signal from the return value.
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

}
