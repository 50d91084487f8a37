/*
 * Sends requests for DoiTuong, DoiTuongBase and DiTuyenChiTiet objects to Url.URL_SERVICE and
 * turns the replies into Java values. Each request method fills the object returned by getDto()
 * with an operation code, an object name and the argument's JSON. It then posts that object with
 * getDt().POST, together with getSession(), and reads the KetQua reply. A reply is used only when
 * both getError() and getThongBao() are false. A rejected reply or a parse failure raises an
 * exception that the method catches and logs, and the method then returns its default: 0 for the
 * count methods and an empty list for the list methods.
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
import mac.ship.pojo.DiTuyenChiTiet;
import mac.ship.pojo.DoiTuong;
import mac.ship.pojo.DoiTuongBase;
import mac.ship.pojo.KetQua;

public class DoiTuongClient extends Client {
    /**
     * The session goes to Client; every request method later passes getSession() into the POST
     * call.
     */
    public DoiTuongClient(SessionManager session) {
        super(session);
    }

    /**
     * Returns the index of the first adapter item whose key ID equals tmp's key ID, comparing
     * items in adapter order.
     */
    public Integer getViTri(ArrayAdapter<DoiTuong> adpater, DoiTuong tmp){
        int i=0;
        // A null adapter skips the loop, so the method returns 0 without reading tmp.
        while (adpater!=null && i<adpater.getCount()){
            // equals is called on each item's key, so every item scanned before a match must have
            // a non-null key ID.
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())){
                return i;
            }
            i++;
        }
        // With no match the result is getCount(), one past the last index: for 3 items that never
        // match it returns 3, so callers must check the result against getCount() before using it
        // as a position.
        return i;
    }

    /**
     * Sends tmp under operation code "IDT" and returns the integer the server puts in the result
     * text.
     */
    public int Insert(DoiTuong tmp){
        // Stays 0 when the reply has a null result or when any step fails, so 0 cannot tell
        // failure apart from a server answer of 0.
        Integer DanhSach=0;
        try
        {
            String thaoTac = "IDT";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DoiTuong.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(),"POST");
            // Blocks for the request; on Android the calling thread must be one where network I/O
            // is allowed.
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            // Both flags must be false; if either is true the else branch turns the reply into an
            // exception.
            if (!kq.getError() && !kq.getThongBao()){
                // A null result leaves the default 0 and is not treated as an error.
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        // The result is read as a JSON string and then parsed as an int, e.g.
                        // result text "7" gives str "7" and returns 7, while non-numeric text
                        // makes parseInt throw.
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        String str=gson.fromJson(kq.getResult(), listType);
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception ex) {
                        // The rethrown exception is caught by the outer catch, which logs it, so
                        // the method still returns 0.
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                // The message joins getThongBao() and getError_msg() by string concatenation, with
                // no separator between them.
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        // Returns either the parsed value or 0.
        return DanhSach;
    }
    /**
     * Follows the same steps as Insert, but sends the operation code "DDT".
     */
    public int Delete(DoiTuong tmp){
        Integer DanhSach=0;
        try
        {
            String thaoTac = "DDT";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DoiTuong.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if (!kq.getError() && !kq.getThongBao()){
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        String str=gson.fromJson(kq.getResult(), listType);
                        // A NumberFormatException here, for example from text such as "abc", is
                        // wrapped and logged, and DanhSach stays 0.
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Follows the same steps as Insert, but sends the operation code "UDT".
     */
    public int Update(DoiTuong tmp){
        Integer DanhSach=0;
        try
        {
            String thaoTac = "UDT";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DoiTuong.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(),"POST");

            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if (!kq.getError() && !kq.getThongBao()){
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        String str=gson.fromJson(kq.getResult(), listType);
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }


    /**
     * Sends a DoiTuongBase under "UDTGPS" and returns the list of DoiTuongBase the server sends
     * back, or an empty list.
     */
    public ArrayList<DoiTuongBase> CapNhatGPS(DoiTuongBase tmp){
        ArrayList<DoiTuongBase> DanhSach=new ArrayList<DoiTuongBase>();
        try
        {
            String thaoTac = "UDTGPS";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            // The object name comes from DoiTuongBase here, not from DoiTuong as in the other
            // update calls.
            getDto().setObjName(DoiTuongBase.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if (!kq.getError() && !kq.getThongBao()){
                // Unlike the load methods, this checks only for null, so short results such as
                // "[]" are still parsed, giving an empty list.
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<DoiTuongBase>>() {
                        }.getType();
                        // If the result text is null, Gson returns null here, so the empty list
                        // is kept instead.
                        ArrayList<DoiTuongBase> ketQua = gson.fromJson(kq.getResult(), listType);
                        if (ketQua != null) {
                            DanhSach = ketQua;
                        }
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends tmp under "LBID" and returns the DoiTuong list parsed from the reply, or an empty list
     * if nothing usable comes back.
     */
    public ArrayList<DoiTuong> LoadByID(DoiTuong tmp){
        ArrayList<DoiTuong> DanhSach=new ArrayList<DoiTuong>();
        try
        {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DoiTuong.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");

            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if (!kq.getError() && !kq.getThongBao()){
                // Results of four characters or fewer are skipped: "[]" has length 2 and "null"
                // has length 4, so both keep the empty list. A null result throws here, is caught
                // by the outer catch, and also yields the empty list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<DoiTuong>>() {
                        }.getType();
                        // Replaces the default list with the list Gson builds from the JSON array
                        // text.
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Follows the same steps as LoadByID, with code "LBM"; what the server matches on is decided
     * by that code and the fields set in tmp.
     */
    public ArrayList<DoiTuong> LoadByMa(DoiTuong tmp){
        ArrayList<DoiTuong> DanhSach=new ArrayList<DoiTuong>();
        try
        {
            String thaoTac = "LBM";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DoiTuong.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");

            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if (!kq.getError() && !kq.getThongBao()){
                // The same length threshold as in LoadByID: replies of four characters or fewer
                // return the empty list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<DoiTuong>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Follows the same steps as LoadByID, with code "LA"; tmp is still serialized and sent as the
     * request object.
     */
    public ArrayList<DoiTuong> GetAll(DoiTuong tmp){
        ArrayList<DoiTuong> DanhSach=new ArrayList<DoiTuong>();
        try
        {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DoiTuong.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");

            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());

            Log.d(this.getClass().getSimpleName(),"End POST");
            if (!kq.getError() && !kq.getThongBao()){
                // The same length threshold as in LoadByID: replies of four characters or fewer
                // return the empty list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<DoiTuong>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Follows the same steps as LoadByID, with code "LAT"; how many rows come back depends only on
     * the server reply, since the client does not trim the list.
     */
    public ArrayList<DoiTuong> Get10KhachHangByTen(DoiTuong tmp){
        // This log call runs before the try block and uses a label that differs from the operation
        // code sent.
        Log.d(this.getClass().getSimpleName(),"GetAllTen");
        ArrayList<DoiTuong> DanhSach=new ArrayList<DoiTuong>();
        try
        {
            String thaoTac = "LAT";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DoiTuong.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");

            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());

            Log.d(this.getClass().getSimpleName(),"End POST");
            if (!kq.getError() && !kq.getThongBao()){
                // The same length threshold as in LoadByID: replies of four characters or fewer
                // return the empty list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<DoiTuong>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends a DiTuyenChiTiet under "CINTM" and returns the DoiTuongBase list from the reply, or an
     * empty list.
     */
    public ArrayList<DoiTuongBase> CheckInNhaThuocMoi(DiTuyenChiTiet tmp){
        ArrayList<DoiTuongBase> DanhSach=new ArrayList<DoiTuongBase>();
        // Declared before the try so it is available throughout the method body.
        String thaoTac = "CINTM";
        try
        {
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DiTuyenChiTiet.getObjName());
            getDto().setThaoTac(thaoTac);
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(),"POST");

            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if (!kq.getError() && !kq.getThongBao()){
                // The same four-character threshold as the load methods, so a "[]" reply returns
                // the initial empty list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<DoiTuongBase>>() { }.getType();
                        DanhSach = new ArrayList<DoiTuongBase>();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                        Log.d(this.getClass().getSimpleName(), "Xong header");
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }
            }else{
                // Unlike the other methods, this message starts with "Lỗi: " before the joined
                // notice and error text.
                throw new Exception("Lỗi: "+kq.getThongBao()+kq.getError_msg());
            }
        }
        catch (Exception ex)
        {
            // xử lý exception
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        // Returns the parsed list, or the empty list created at the start if the reply was
        // rejected, too short or failed to parse.
        return DanhSach;
    }
}
