/*
 * Requests LoaiBPBK records from the service and finds a record's position in an adapter. New,
 * GetAll and LoadByID share one path. Each writes its op code, the object name and tmp's JSON onto
 * the object from getDto(), posts it to Url.URL_SERVICE with the session through getDt(), and
 * turns a JSON array result into a list. Any failure, including an error or notice flag in the
 * reply, is logged and yields an empty list.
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
import mac.ship.pojo.LoaiBPBK;

public class LoaiBPBKClient extends Client{

    public LoaiBPBKClient(SessionManager Session){
        super(Session);
    }

    /**
     * Passes no SessionManager to Client, unlike the other constructor.
     */
    public LoaiBPBKClient(){
        super();
    }

    // Returns the item count when no match is found
    public Integer getViTri(ArrayAdapter<LoaiBPBK> adpater, LoaiBPBK tmp) {
        // A miss returns getCount(), for example 5 for a five-item adapter. A null adapter returns
        // 0, which is the same value as a real hit at index 0.
        int i ;
        for (i = 0 ;adpater != null && i < adpater.getCount() ; i++){
            if (adpater.getItem(i).getMa().equals(tmp.getMa()))
                return i  ;
        }
        return i  ;
    }

    /**
     * Posts tmp under op code NLBPBK and returns the list the service replies with. The reply is
     * read as a JSON array of LoaiBPBK even though a single record is sent.
     */
    public ArrayList<LoaiBPBK> New(LoaiBPBK tmp){
        ArrayList<LoaiBPBK> DanhSach = new ArrayList<LoaiBPBK>();
        try {
            String thaoTac = "NLBPBK";
            Gson gson = new Gson() ;
            // Each setter and the POST call getDto() again, so they rely on it returning one
            // object. This request's values overwrite whatever the previous request left there.
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(LoaiBPBK.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName()  , "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName()  , "End POST");
            // A true error or notice flag throws here and is caught below, which leaves the empty
            // list.
            if (kq.getError() || kq.getThongBao())
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            // A result of four characters or fewer, such as "[]", skips parsing. A null result
            // throws on length() and is caught below.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName()  , "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName()  , kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult()  , new TypeToken<ArrayList<LoaiBPBK>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        }
        catch (Exception e){
            Log.d(getClass().getSimpleName()  , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach ;
    }


    /**
     * Same flow as New under op code LA. tmp must be non-null because tmp.toJson() builds the
     * payload; a null tmp ends in the empty list.
     */
    public ArrayList<LoaiBPBK> GetAll(LoaiBPBK tmp){
        ArrayList<LoaiBPBK> DanhSach = new ArrayList<LoaiBPBK>();
        try {
            String thaoTac = "LA" ;
            Gson gson = new Gson() ;
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(LoaiBPBK.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName()  , "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName()  , "End POST");
            if (kq.getError() || kq.getThongBao())
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName()  , "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName()  , kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult()  , new TypeToken<ArrayList<LoaiBPBK>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        }
        catch (Exception e){
            Log.d(getClass().getSimpleName()  , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach ;
    }

    /**
     * Same flow as GetAll under op code LBID. The reply is still read as a list, so a single match
     * arrives as a one-element list.
     */
    public ArrayList<LoaiBPBK> LoadByID(LoaiBPBK tmp){
        ArrayList<LoaiBPBK> DanhSach = new ArrayList<LoaiBPBK>();
        try {
            String thaoTac = "LBID" ;
            Gson gson = new Gson() ;
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(LoaiBPBK.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName()  , "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName()  , "End POST");
            if (kq.getError() || kq.getThongBao())
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName()  , "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName()  , kq.getResult());
                    // A Gson failure is rewrapped with its message and logged by the outer catch.
                    // DanhSach keeps its empty list because the assignment never completes.
                    DanhSach = gson.fromJson(kq.getResult()  , new TypeToken<ArrayList<LoaiBPBK>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        }
        catch (Exception e){
            Log.d(getClass().getSimpleName()  , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach ;
    }
}
