/*
 * Sends create, delete, update and lookup requests for EMCIMaster records to the service and turns
 * the replies into Java values. Every request method follows one path. It writes an op code, the
 * object name and the record's JSON onto the object from getDto(), then posts it with getDt() to
 * Url.URL_SERVICE along with the session. Finally it reads the returned KetQua. The write methods
 * read the reply as a JSON string holding an integer, and the list methods read it as a JSON array
 * of EMCIMaster. Failures inside each try are only logged: the method returns 0 or an empty list,
 * so a failure looks the same as a real zero or empty reply.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.EMCIMaster;
import mac.ship.pojo.KetQua;

public class EMCIMasterClient extends Client{
    public EMCIMasterClient(SessionManager session) {
        super(session);
    }

    // Returns the item count when no match is found
    public Integer getViTri(ArrayAdapter<EMCIMaster> adpater, EMCIMaster tmp) {
        // i is declared outside the loop so that after a full miss it holds getCount(): with three
        // items and no match the result is 3. A null adapter skips the loop and gives 0, the same
        // value as a match at index 0.
        int i ;
        for (i = 0 ;adpater != null && i < adpater.getCount() ; i++){
            // Items are matched by the equals value of getMa(), not by identity, and the first
            // match wins.
            if (adpater.getItem(i).getMa().equals(tmp.getMa()))
                return i  ;
        }
        return i  ;
    }

    public int Insert(EMCIMaster tmp)  {
        // Stays 0 when the request fails, the reply carries a flag, or the result is null.
        Integer DanhSach = 0 ;
        try {
            String thaoTac = "IEMCI" ;
            Gson gson = new Gson() ;
            // The three setters and the POST each call getDto() separately, so the code relies on
            // it returning the same object. Each request overwrites the op code, object name and
            // payload left by the previous one.
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(EMCIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName()  , "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName()  , "End POST");
            // A true error flag or a true notice flag both count as failure. The exception built
            // here is caught by the outer catch, so the method logs it and returns 0.
            if (kq.getError() || kq.getThongBao())
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            // A null result is not treated as an error: the method simply returns 0.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName()  , "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName()  , kq.getResult());
                    // The result is read as a JSON string and then parsed as a decimal integer, so
                    // a result of "12" with quotes gives 12. Text that is not a whole number makes
                    // parseInt throw; that is rewrapped, caught by the outer catch, and 0 is
                    // returned.
                    String str = gson.fromJson(kq.getResult()  , new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        }
        catch (Exception e){
            Log.d(getClass().getSimpleName()  , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }


    /**
     * Sends the same kind of payload as Insert under a different op code and handles the reply the
     * same way. tmp must not be null: its JSON is logged before the try, so a null record throws
     * to the caller instead of returning 0.
     */
    public int InsertNew(EMCIMaster tmp)  {
        Log.d("EMCIMASTER" , "Chạy đến đây 1");
        Log.d("EMCIMASTER" ,tmp.toJson()) ;
        Log.d("EMCIMASTER" , "Chạy đến đây 2");
        Integer DanhSach = 0 ;
        try {
            String thaoTac = "IEMCIN" ;
            Gson gson = new Gson() ;
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(EMCIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName()  , "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName()  , "End POST");
            if (kq.getError() || kq.getThongBao())
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName()  , "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName()  , kq.getResult());
                    String str = gson.fromJson(kq.getResult()  , new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(str);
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
     * Same flow as Insert with its own op code; the integer the service returns is handed back,
     * and 0 stands for any failure or null result.
     */
    public int Delete(EMCIMaster tmp)  {
        Integer DanhSach = 0 ;
        try {
            String thaoTac = "DEMCI" ;
            Gson gson = new Gson() ;
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(EMCIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName()  , "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName()  , "End POST");
            if (kq.getError() || kq.getThongBao())
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName()  , "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName()  , kq.getResult());
                    String str = gson.fromJson(kq.getResult()  , new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(str);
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
     * Same flow as Insert, posted under the UDHS op code; 0 is returned on any failure or null
     * result.
     */
    public int Update(EMCIMaster tmp)  {
        Integer DanhSach = 0 ;
        try {
            String thaoTac = "UDHS" ;
            Gson gson = new Gson() ;
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(EMCIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName()  , "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName()  , "End POST");
            if (kq.getError() || kq.getThongBao())
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName()  , "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName()  , kq.getResult());
                    String str = gson.fromJson(kq.getResult()  , new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(str);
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
     * Returns the records the service sends back for tmp as a list, or an empty list on any
     * failure.
     */
    public ArrayList<EMCIMaster> LoadByIDS(EMCIMaster tmp){
        ArrayList<EMCIMaster> DanhSach = new ArrayList<EMCIMaster>();
        try {
            String thaoTac = "LBIDS" ;
            Gson gson = new Gson() ;
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(EMCIMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName()  , "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName()  , "End POST");
            if (kq.getError() || kq.getThongBao())
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            // Results of four characters or fewer, such as "[]" or "null", are not parsed and
            // leave the empty list. A null result makes length() throw inside the try, so it also
            // ends in the empty list.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName()  , "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName()  , kq.getResult());
                    // The TypeToken subclass keeps the element type EMCIMaster for Gson; a plain
                    // ArrayList.class would give elements that are maps rather than EMCIMaster
                    // objects.
                    DanhSach = gson.fromJson(kq.getResult()  , new TypeToken<ArrayList<EMCIMaster>>() {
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
     * Same flow as LoadByIDS under op code LA. tmp.toJson() still builds the payload, so a null
     * tmp throws inside the try and returns the empty list without a request.
     */
    public ArrayList<EMCIMaster> GetAll(EMCIMaster tmp){
        ArrayList<EMCIMaster> DanhSach = new ArrayList<EMCIMaster>();
        try {
            String thaoTac = "LA" ;
            Gson gson = new Gson() ;
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(EMCIMaster.getObjName());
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
                    DanhSach = gson.fromJson(kq.getResult()  , new TypeToken<ArrayList<EMCIMaster>>() {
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
     * Same flow as GetAll, differing only in the op code it sends.
     */
    public ArrayList<EMCIMaster> GetAllByNhanVien(EMCIMaster tmp){
        ArrayList<EMCIMaster> DanhSach = new ArrayList<EMCIMaster>();
        try {
            String thaoTac = "LABIDNV" ;
            Gson gson = new Gson() ;
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName()  , thaoTac);
            getDto().setObjName(EMCIMaster.getObjName());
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
                    DanhSach = gson.fromJson(kq.getResult()  , new TypeToken<ArrayList<EMCIMaster>>() {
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
