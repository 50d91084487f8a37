package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.DonVi;
import mac.ship.pojo.KetQua;

/**
 * Client for DonVi records. Every method posts one request to Url.URL_SERVICE and never throws:
 * failures are logged and become an empty list or 0. Callers therefore cannot tell a failed call
 * from an empty answer or a real 0.
 */
public class DonViClient extends Client {

    public DonViClient(SessionManager session){
        super(session);
    }

    public DonViClient() {

    }

    /**
     * Returns the position of the first adapter item whose key equals the key of tmp. With no
     * match it returns getCount(), one past the last index, and a null adapter gives 0. Check the
     * result against the count before using it as an index. An item with a null key throws here.
     */
    public Integer getViTri(ArrayAdapter<DonVi> adpater, DonVi tmp){
        Integer vitri=0;
        while(adpater!=null && vitri<adpater.getCount()){
            if(adpater.getItem(vitri).getKeyID().equals(tmp.getKeyID())){
                return vitri;
            }
            vitri++;
        }
        return vitri;
    }

    /**
     * Hàm thực hiện thêm mới đối tượng vào cơ sở dữ liệu.
     * @param tmp là một tham số kiểu DonVi.
     * @return ArrayList<DonVi> danh sách các đối tượng trả về từ cơ sở dữ liệu.
     */
    public ArrayList<DonVi> New(DonVi tmp){
        // Stays empty unless a list is decoded, so this is what callers get on any failure.
        ArrayList<DonVi> DanhSach=new ArrayList<>();
        try {
            String thaoTac = "NDV";
            Gson gson=new Gson();
            // Operation code, object name and payload are all set before each POST, so nothing
            // from an earlier call goes out with this one. A null tmp fails at toJson and ends in
            // the outer catch.
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonVi.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            // A server error or notice aborts the call. The message starts with the notice flag as
            // text, for example "true" followed by the error text.
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Results of four characters or fewer, such as "null" or "[]", count as no data and
            // leave the list empty. A null result throws here and is caught below.
            if(kq.getResult().length()>4){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    DanhSach=gson.fromJson(kq.getResult(),new TypeToken<ArrayList<DonVi>>(){}.getType());
                }catch (Exception e){
                    // Wrapped so the log separates a decode failure from a request failure. Both
                    // end in the outer catch.
                    throw new Exception("Lỗi chuyển từ text sang mảng."+ e.getLocalizedMessage());
                }
            }
        }catch (Exception e){
            // The error is only logged, and the method still returns normally.
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Hàm thực hiện thêm mới đối tượng vào cơ sở dữ liệu.
     * @param tmp là một tham số kiểu DonVi.
     * @return int trả về giá trị nguyên biểu hiện tình trạng đẫ thực hiện.
     */
    public int Insert(DonVi tmp){
        // 0 is returned on any failure, so a real 0 from the server looks the same.
        Integer DanhSach=0;
        try {
            String thaoTac = "IDV";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonVi.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if(kq.getResult() != null){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    // The result is read as a JSON string and then parsed, so both 5 and "5" give
                    // 5. A JSON null or non-numeric text throws here and leaves 0.
                    String str = gson.fromJson(kq.getResult(),new TypeToken<String>(){}.getType());
                    DanhSach=Integer.parseInt(str);
                }catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng."+ e.getLocalizedMessage());
                }
            }
        }catch (Exception e){
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Hàm thực hiện xóa đối tượng trong cơ sở dữ liệu theo khóa chính.
     * @param tmp là một tham số kiểu DonVi.
     * @return int trả về giá trị nguyên biểu hiện tình trạng đẫ thực hiện.
     */
    public int Delete(DonVi tmp){
        // Decoding works as in Insert, and 0 means either a 0 result or a failure.
        Integer DanhSach=0;
        try {
            String thaoTac = "DDV";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonVi.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if(kq.getResult() != null){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    String str = gson.fromJson(kq.getResult(),new TypeToken<String>(){}.getType());
                    DanhSach=Integer.parseInt(str);
                }catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng."+ e.getLocalizedMessage());
                }
            }
        }catch (Exception e){
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Hàm thực hiện cập nhật lại thông tin cho đối tượng theo khóa chính.
     * @param tmp là một tham số kiểu DonVi.
     * @return int trả về giá trị nguyên biểu hiện tình trạng đẫ thực hiện.
     */
    public int Update(DonVi tmp){
        // Decoding works as in Insert, and 0 means either a 0 result or a failure.
        Integer DanhSach=0;
        try {
            String thaoTac = "UDV";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonVi.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if(kq.getResult() != null){
                try{
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach=Integer.parseInt(str);
                }catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng."+ e.getLocalizedMessage());
                }
            }
        }catch (Exception e){
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Hàm thực hiện tải đối tượng theo khóa chính từ cơ sở dữ liệu.
     * @param tmp là một tham số kiểu DonVi.
     * @return ArrayList<DonVi> danh sách các đối tượng bên cơ sở dữ liệu
     */
    public ArrayList<DonVi> LoadByID(DonVi tmp){
        ArrayList<DonVi> DanhSach=new ArrayList<>();
        try {
            // DonViTinhClient uses the same operation code. Only the object name set below differs
            // between them.
            String thaoTac = "LBID";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonVi.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Four characters or fewer, or a null result, leaves the list empty.
            if(kq.getResult().length()>4){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    DanhSach=gson.fromJson(kq.getResult(),new TypeToken<ArrayList<DonVi>>(){}.getType());
                }catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng."+ e.getLocalizedMessage());
                }
            }
        }catch (Exception e){
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Hàm thực hiện tải tất cả những đối tượng và thuộc tính của nó từ cơ sở dữ liệu.
     * @return ArrayList<DonVi> danh sách các đối tượng bên cơ sở dữ liệu
     */
    public ArrayList<DonVi> GetAll(DonVi tmp){
        // tmp is still serialized and sent even though all records are requested, so a null tmp
        // yields an empty list.
        ArrayList<DonVi> DanhSach=new ArrayList<>();
        try {
            String thaoTac = "LA";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonVi.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if(kq.getResult().length()>4){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    DanhSach=gson.fromJson(kq.getResult(),new TypeToken<ArrayList<DonVi>>(){}.getType());
                }catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng."+ e.getLocalizedMessage());
                }
            }
        }catch (Exception e){
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Hàm thực hiện tải những đối tượng theo khóa chính từ cơ sở dữ liệu.
     * @return ArrayList<DonVi> danh sách các đối tượng bên cơ sở dữ liệu
     */
    public ArrayList<DonVi> GetByID(DonVi tmp){
        ArrayList<DonVi> DanhSach=new ArrayList<>();
        try {
            // "LABID" returns a list and "LBID" is also a load by key. The two differ only in the
            // operation code sent.
            String thaoTac = "LABID";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonVi.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if(kq.getResult().length()>4){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    DanhSach=gson.fromJson(kq.getResult(),new TypeToken<ArrayList<DonVi>>(){}.getType());
                }catch (Exception e){
                    throw new Exception("Lỗi chuyển từ text sang mảng."+ e.getLocalizedMessage());
                }
            }
        }catch (Exception e){
            Log.d(this.getClass().getSimpleName(),"Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

}
