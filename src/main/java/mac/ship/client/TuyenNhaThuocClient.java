/*
 * Sends TuyenNhaThuoc records to one service URL and turns each reply into either a number or a
 * list of records. Each public method follows the same steps with a different operation code. It
 * sets the operation code, object name and the record's JSON through getDto(), then posts them
 * with the session via getDt().POST. It rejects replies flagged as error or notice and then parses
 * the result text. Insert, Delete, DeleteTuyenNhaThuocMoi and Update read an int, and the three
 * load methods read a list. Every failure is logged and swallowed, so callers get 0 or an empty
 * list rather than an exception.
 */
package mac.ship.client;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.TuyenNhaThuoc;

/**
 * Uses the base Client for the request object, the transport and the session, and declares no
 * fields of its own.
 */
public class TuyenNhaThuocClient extends Client {
    /**
     * The session goes to the base class, and every POST below reads it back through getSession().
     */
    public TuyenNhaThuocClient(SessionManager session) {
        super(session);
    }
    
    /**
     * Returns the integer the server puts in the result. It returns 0 when the result is null, the
     * reply is flagged or parsing fails, so 0 also stands for failure.
     */
    public int Insert(TuyenNhaThuoc tmp){
        // Starts at 0 and is overwritten only after a successful parse, so any exception thrown
        // earlier leaves the return value at 0.
        Integer DanhSach = 0;
        try {
            String thaoTac="ITNT";
            Gson gson = new Gson();
            // The operation code, object name and record JSON are all set before the POST, which
            // sends whatever getDto() holds at that moment.
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);

            getDto().setObjName(TuyenNhaThuoc.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            // An exception thrown by the transport skips the checks below and lands in the outer
            // catch.
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());

            Log.d(this.getClass().getSimpleName(), "End POST");
            // A reply flagged either as error or as notice counts as failure. Throwing here jumps
            // to the outer catch, so the caller sees 0 and never the message.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult()!=null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // The result is first decoded as a JSON string and then parsed as a number.
                    // For example, a result of "3" in quotes becomes the string 3 and the method
                    // returns 3, while a non-numeric value makes parseInt throw.
                    String str =gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach =Integer.parseInt(str);
                } catch (Exception e) {
                    // Rethrown only to add context to the log line. The outer catch takes it, so
                    // nothing leaves the method.
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Every failure is logged at debug level and swallowed, so callers cannot tell a
            // failed request from a real result of 0.
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh."+e.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Same request and parsing steps as Insert, with its own operation code. It returns the
     * server's integer, or 0 on failure or a null result.
     */
    public int Delete(TuyenNhaThuoc tmp){
        Integer DanhSach = 0;
        try {
            String thaoTac="DTNT";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(TuyenNhaThuoc.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());

            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult()!=null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str =gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach =Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh."+e.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Same request and parsing steps as Delete, with its own operation code, so it also yields 0
     * on any failure or missing result.
     */
    public int DeleteTuyenNhaThuocMoi(TuyenNhaThuoc tmp){
        Integer DanhSach = 0;
        try {
            String thaoTac="DDHM";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(TuyenNhaThuoc.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());

            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult()!=null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str =gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach =Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh."+e.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Same steps again with its own operation code. Each method carries its own copy of the
     * parsing code, so a change to one is not shared with the others.
     */
    public int Update(TuyenNhaThuoc tmp){
        Integer DanhSach = 0;
        try {
            String thaoTac="UTNTS";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);

            getDto().setObjName(TuyenNhaThuoc.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());

            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult()!=null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str =gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach =Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh."+e.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Returns the records decoded from the result. The list starts empty and stays empty when the
     * request fails, the reply is flagged or the result is too short to parse.
     */
    public ArrayList<TuyenNhaThuoc> LoadByIDS(TuyenNhaThuoc tmp){
        ArrayList<TuyenNhaThuoc> DanhSach = new ArrayList<>();
        try {
            String thaoTac="LBIDS";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);

            getDto().setObjName(TuyenNhaThuoc.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());

            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Results of four characters or fewer, such as "[]" or "null", are not parsed and
            // leave the list empty. A null result makes length() throw, which the outer catch
            // logs, again leaving the list empty.
            if (kq.getResult().length()>4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // TuyenNhaThuoc objects rather than generic maps.
                    DanhSach =gson.fromJson(kq.getResult(), new TypeToken<ArrayList<TuyenNhaThuoc>>(){}.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh."+e.getLocalizedMessage());
        }
        return DanhSach;
    }
    /**
     * Same list-loading steps as LoadByIDS, with its own operation code. The passed record is
     * still serialized and sent, so a null argument makes tmp.toJson() throw and the method
     * returns an empty list.
     */
    public ArrayList<TuyenNhaThuoc> GetAll(TuyenNhaThuoc tmp){
        ArrayList<TuyenNhaThuoc> DanhSach = new ArrayList<>();
        try {
            String thaoTac="LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);

            getDto().setObjName(TuyenNhaThuoc.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());

            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult().length()>4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach =gson.fromJson(kq.getResult(), new TypeToken<ArrayList<TuyenNhaThuoc>>(){}.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh."+e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same list-loading steps with its own operation code. The record passed in is the only input
     * sent, so whatever fields the caller sets on it travel with the request.
     */
    public ArrayList<TuyenNhaThuoc> GetAllByNhanVien(TuyenNhaThuoc tmp){
        ArrayList<TuyenNhaThuoc> DanhSach = new ArrayList<>();
        try {
            String thaoTac="LABIDNV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);

            getDto().setObjName(TuyenNhaThuoc.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());

            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if (kq.getResult().length()>4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach =gson.fromJson(kq.getResult(), new TypeToken<ArrayList<TuyenNhaThuoc>>(){}.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh."+e.getLocalizedMessage());
        }
        // After any failure this is still the empty list created at the start, so callers can
        // iterate it without a null check.
        return DanhSach;
    }
}
