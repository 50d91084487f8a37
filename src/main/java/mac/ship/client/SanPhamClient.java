/*
 * Sends create, update, delete and query requests for SanPham records to one service endpoint and
 * converts the replies. Every request method follows the same pattern. It writes an operation
 * code, SanPham's object name and tmp.toJson() into the DTO from the Client base class. It then
 * posts that DTO with the session to Url.URL_SERVICE and treats an error or notice flag in the
 * KetQua reply as failure. Write methods read the reply as a JSON string that holds an integer,
 * and list methods read it as a JSON array of SanPham; any failure is logged and the method
 * returns 0 or an empty list.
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
import mac.ship.pojo.SanPham;

/**
 * Relies on the Client base class for getDto(), getDt() and getSession(); the session given to the
 * constructor is handed straight to that base class.
 */
public class SanPhamClient extends Client {
    public SanPhamClient(SessionManager session) {
        super(session);
    }

    // Index of the item with the same key, or the adapter's count when none matches.
    public Integer getViTri(ArrayAdapter<SanPham> adpater, SanPham tmp) {
        int i = 0;
        // A null adapter stops the loop before the first pass, so it yields 0, the same result as
        // an empty adapter.
        for (i = 0; adpater != null && i < adpater.getCount(); i++) {
            // Returns at the first match, so when several items share a key the lowest index wins;
            // for example keys A, B, B give 1 for B.
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())) {
                return i;
            }
            ;
        }
        ;
        return i;
    }

    public int Insert(SanPham tmp) {
        // Stays 0 unless a reply is parsed, so 0 is returned both when the service answers 0 and
        // on any failure below.
        Integer DanhSach = 0;
        try {
            // Operation code the service reads to choose the action; Delete and Update repeat this
            // method with only their own code in its place.
            String thaoTac = "ISP";

            Gson gson = new Gson();
            // All three setters must run before POST, because POST is handed this.getDto() and
            // sends whatever the DTO holds at that moment.
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SanPham.getObjName());
            // The payload is tmp.toJson(), the record's fields as JSON.
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            // The KetQua reply carries an error flag, a notice flag, an error message and the raw
            // result text that the steps below inspect.
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // Either flag being true counts as failure; the thrown message joins the notice flag's
            // text with getError_msg(), and the outer catch only logs it.
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                // A null result skips parsing and leaves the return value at 0.
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        // The result must be a JSON string; for example the reply text "7", quotes
                        // included, becomes the String 7 and then the int 7.
                        String str = gson.fromJson(kq.getResult(), listType);
                        // A non-numeric string such as "abc" makes parseInt throw; the inner catch
                        // rewraps it and the outer catch turns it into a logged 0.
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            // Catches every exception thrown above, including POST, flag and parse failures, so
            // callers never see one and must read 0 as failure or no effect.
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public int Delete(SanPham tmp) {
        Integer DanhSach = 0;
        try {
            // Differs from Insert only in this operation code; the reply goes through the same
            // flag check and string-to-int parsing.
            String thaoTac = "DDH";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SanPham.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        String str = gson.fromJson(kq.getResult(), listType);
                        // As in Insert, a null result or a parse failure leaves 0, so a caller
                        // cannot tell a failed delete from a reply of 0.
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public int Update(SanPham tmp) {
        Integer DanhSach = 0;
        try {
            // Differs from Insert and Delete only in this operation code; tmp's full JSON is the
            // payload, not just its key.
            String thaoTac = "UDH";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SanPham.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        String str = gson.fromJson(kq.getResult(), listType);
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public ArrayList<SanPham> LoadByID(SanPham tmp) {
        // Starts as an empty list so every failure path returns an empty list and not null.
        ArrayList<SanPham> DanhSach = new ArrayList<SanPham>();
        try {
            String thaoTac = "LBID";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SanPham.getObjName());
            // The whole record goes out as the lookup payload, so the fields the service needs for
            // the lookup must already be set on tmp.
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                // Results of four or fewer characters, such as [] or null, count as no rows and
                // leave the list empty; a null result makes length() throw, which the outer catch
                // logs, and the empty list is still returned.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        // The TypeToken keeps the element type, so Gson builds SanPham objects
                        // rather than generic maps.
                        Type listType = new TypeToken<ArrayList<SanPham>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public ArrayList<SanPham> GetAll(SanPham tmp) {
        ArrayList<SanPham> DanhSach = new ArrayList<SanPham>();
        try {
            // Same request and list parsing as LoadByID; only the operation code differs, and tmp
            // is still sent as the payload.
            String thaoTac = "LA";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SanPham.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                // The same length check as LoadByID applies, so a reply of [] yields an empty list
                // without calling Gson.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<SanPham>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public ArrayList<SanPham> GetAllAllow(SanPham tmp) {
        ArrayList<SanPham> DanhSach = new ArrayList<SanPham>();
        try {
            // Same flow as GetAll with its own operation code, so any difference in the rows
            // returned comes from the service's handling of that code.
            String thaoTac = "LAAV";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SanPham.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<SanPham>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }
}
