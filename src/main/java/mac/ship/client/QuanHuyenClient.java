/*
 * Wraps a remote service for QuanHuyen records on top of Client. Most methods follow one pattern.
 * They load an operation code, QuanHuyen.getObjName() and the argument's JSON into the object from
 * getDto(), POST it with the session to Url.URL_SERVICE, reject a reply that flags an error or a
 * notice, and decode the result text with Gson into a list or an int. Those methods catch every
 * exception, log it and return an empty list or 0. GetByTinhThanh instead calls a fresh
 * DataTransport, and the getViTri overloads only search collections already in memory.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.QuanHuyen;

public class QuanHuyenClient extends Client {
    /**
     * Hands the session to Client; the POST calls later pass it back through getSession().
     */
    public QuanHuyenClient(SessionManager session) {
        super(session);
    }

    public QuanHuyenClient() {
        super();
    }

    /**
     * Returns the index of the first adapter item whose KeyID equals tmp's, or -1 when the adapter
     * is null or nothing matches. Items with a null KeyID are skipped. For example, with keys
     * [null, 5, 7] and tmp key 7, index 0 is skipped, 1 fails, and the result is 2.
     */
    public Integer getViTri(ArrayAdapter<QuanHuyen> adpater, QuanHuyen tmp) {
        Integer kq = -1;
        for (int i = 0 ; adpater != null && i < adpater.getCount(); i++) {
            if (adpater.getItem(i).getKeyID() != null) {
                // The item's KeyID is the receiver of equals, so a null KeyID on tmp simply fails
                // to match here.
                if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())) {
                    kq = i;
                    break;
                }
            }
        }
        return kq;
    }

    /**
     * Same search as the adapter overload, over a plain list; a null list also gives -1.
     */
    public Integer getViTri(ArrayList<QuanHuyen> adpater, QuanHuyen tmp) {
        Integer kq = -1;
        for (int i = 0 ; adpater != null && i < adpater.size(); i++) {
            if (adpater.get(i).getKeyID() != null) {
                if (adpater.get(i).getKeyID().equals(tmp.getKeyID())) {
                    kq = i;
                    break;
                }
            }
        }
        return kq;
    }

    /**
     * Sends operation "NQH" for tmp and returns the decoded list. Any failure in sending, in the
     * reply or in decoding leaves the empty list created above.
     */
    public ArrayList<QuanHuyen> New(QuanHuyen tmp) {
        ArrayList<QuanHuyen> DanhSach = new ArrayList<QuanHuyen>();
        try{
            final String thaoTac = "NQH";

            Gson gson = new Gson();
            // The code, object name and JSON must all be set before POST, because POST sends
            // whatever getDto() holds at that moment.
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            getDto().setObjName(QuanHuyen.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            // A reply flagged either way is turned into an exception so the outer catch ends the
            // method with the empty list.
            if (kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }

            // Only results longer than four characters are decoded. An empty JSON array "[]" has
            // length 2, so it is skipped and the method returns the empty list. A null result
            // makes length() throw, which the outer catch absorbs.
            if (kq.getResult().length() > 4){

                try {
                    Log.d(getClass().getSimpleName(),"Đã "+thaoTac);
                    Log.d(getClass().getSimpleName(),kq.getResult());
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds QuanHuyen objects rather than untyped maps.
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<QuanHuyen>>(){}.getType() );
                } catch (Exception e){
                    // Rewraps a decoding failure with its message. It is thrown on and logged by
                    // the outer catch, never reaching the caller.
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }

        }catch(Exception e){
            // Swallows every failure, so callers cannot tell an error from a genuinely empty
            // answer.
            Log.d(getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage() );
        }
        return DanhSach;
    }

    /**
     * Unlike the other requests, this skips getDto() and POST and has no try/catch. An exception
     * from DataTransport, or a null tmp, reaches the caller.
     */
    public ArrayList<QuanHuyen> GetByTinhThanh(QuanHuyen tmp) {
        ArrayList<QuanHuyen> DanhSach= new ArrayList<QuanHuyen>();
        // A new DataTransport is made per call rather than using getDt().
        DataTransport dt = new DataTransport();
        Log.d(getClass().getSimpleName(),"GET ByTinhThanh");

        // Only tmp's TinhThanh field is passed; the list created above is replaced by whatever
        // this call returns.
        DanhSach = dt.GetAllQuanHuyenByTinhThanh(tmp.TinhThanh);
        Log.d(getClass().getSimpleName(),"End GET");

        return DanhSach;
    }

    /**
     * Same flow as New, with operation "LABTT"; the JSON of the whole tmp is sent, not only its
     * TinhThanh.
     */
    public ArrayList<QuanHuyen> LoadAllByTinhThanh(QuanHuyen tmp) {
        ArrayList<QuanHuyen> DanhSach = new ArrayList<QuanHuyen>();
        try{
            final String thaoTac = "LABTT";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            getDto().setObjName(QuanHuyen.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }

            if (kq.getResult().length() > 4){

                try {
                    Log.d(getClass().getSimpleName(),"Đã "+thaoTac);
                    Log.d(getClass().getSimpleName(),kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<QuanHuyen>>(){}.getType() );
                } catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }

        }catch(Exception e){
            Log.d(getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage() );
        }
        return DanhSach;
    }

    /**
     * Sends operation "IQH" and returns the integer the service gives back, or 0 on any failure.
     */
    public int Insert(QuanHuyen tmp) {
        Integer DanhSach = 0;
        try{
            final String thaoTac = "IQH";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            getDto().setObjName(QuanHuyen.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }

            // Unlike the list methods, any non-null result is decoded, including an empty string.
            if (kq.getResult() != null){

                try {
                    Log.d(getClass().getSimpleName(),"Đã "+thaoTac);
                    Log.d(getClass().getSimpleName(),kq.getResult());
                    // The result is read as a JSON string first. For example, the text "\"12\""
                    // becomes "12", which parseInt turns into 12.
                    String rs = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType() );
                    // Non-numeric text throws NumberFormatException, which is rewrapped below and
                    // ends with the method returning 0.
                    DanhSach = Integer.parseInt(rs);
                } catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }

        }catch(Exception e){
            Log.d(getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage() );
        }
        // Auto-unboxed to int; 0 here means either that the service returned 0 or that something
        // failed.
        return DanhSach;
    }

    /**
     * Same flow as Insert with operation "DQH": returns the service's integer, or 0 on failure.
     */
    public int Delete(QuanHuyen tmp) {
        Integer DanhSach = 0;
        try{
            final String thaoTac = "DQH";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            getDto().setObjName(QuanHuyen.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }

            if (kq.getResult() != null){

                try {
                    Log.d(getClass().getSimpleName(),"Đã "+thaoTac);
                    Log.d(getClass().getSimpleName(),kq.getResult());
                    String rs = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType() );
                    DanhSach = Integer.parseInt(rs);
                } catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }

        }catch(Exception e){
            Log.d(getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage() );
        }
        return DanhSach;
    }

    /**
     * Same flow as Insert with operation "UQH": returns the service's integer, or 0 on failure.
     */
    public int Update(QuanHuyen tmp) {
        Integer DanhSach = 0;
        try{
            final String thaoTac = "UQH";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            getDto().setObjName(QuanHuyen.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }

            if (kq.getResult() != null){

                try {
                    Log.d(getClass().getSimpleName(),"Đã "+thaoTac);
                    Log.d(getClass().getSimpleName(),kq.getResult());
                    String rs = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType() );
                    DanhSach = Integer.parseInt(rs);
                } catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }

        }catch(Exception e){
            Log.d(getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage() );
        }
        return DanhSach;
    }

    /**
     * Sends operation "LBID" and returns the decoded list. It is a list even when one record is
     * expected, so callers read element 0 only after checking the size.
     */
    public ArrayList<QuanHuyen> LoadByID(QuanHuyen tmp) {
        ArrayList<QuanHuyen> DanhSach = new ArrayList<QuanHuyen>();
        try{
            final String thaoTac = "LBID";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            getDto().setObjName(QuanHuyen.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }

            if (kq.getResult().length() > 4){

                try {
                    Log.d(getClass().getSimpleName(),"Đã "+thaoTac);
                    Log.d(getClass().getSimpleName(),kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<QuanHuyen>>(){}.getType() );
                } catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }

        }catch(Exception e){
            Log.d(getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage() );
        }
        return DanhSach;
    }

    /**
     * Sends operation "LA" with tmp's JSON and returns every record the service lists, or the
     * empty list on failure or a short result.
     */
    public ArrayList<QuanHuyen> GetAll(QuanHuyen tmp) {
        ArrayList<QuanHuyen> DanhSach = new ArrayList<QuanHuyen>();
        try{
            final String thaoTac = "LA";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            getDto().setObjName(QuanHuyen.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }

            if (kq.getResult().length() > 4){

                try {
                    Log.d(getClass().getSimpleName(),"Đã "+thaoTac);
                    Log.d(getClass().getSimpleName(),kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<QuanHuyen>>(){}.getType() );
                } catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }

        }catch(Exception e){
            Log.d(getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage() );
        }
        return DanhSach;
    }

    /**
     * Sends operation "LABID"; decoding and failure handling match LoadByID, but the operation
     * code differs.
     */
    public ArrayList<QuanHuyen> GetByID(QuanHuyen tmp) {
        ArrayList<QuanHuyen> DanhSach = new ArrayList<QuanHuyen>();
        try{
            final String thaoTac = "LABID";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            getDto().setObjName(QuanHuyen.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE,getDto(),getSession());
            Log.d(getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            }

            if (kq.getResult().length() > 4){

                try {
                    Log.d(getClass().getSimpleName(),"Đã "+thaoTac);
                    Log.d(getClass().getSimpleName(),kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<QuanHuyen>>(){}.getType() );
                } catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }

            }

        }catch(Exception e){
            Log.d(getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage() );
        }
        // Never null on the paths shown: either the initial empty list or Gson's decoded list of a
        // result longer than four characters.
        return DanhSach;
    }
}
