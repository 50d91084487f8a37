package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.DonViTinh;
import mac.ship.pojo.KetQua;

/**
 * Client for DonViTinh records with the same request flow as DonViClient. Failures are logged and
 * become an empty list or 0 and are never thrown.
 */
public class DonViTinhClient extends Client {

    public DonViTinhClient(SessionManager session){
        super(session);
    }

    /**
     * Returns the first matching index, or getCount() when nothing matches, and 0 for a null
     * adapter. Compare the result with the count before indexing. Items with a null key throw.
     */
    public Integer getViTri(ArrayAdapter<DonViTinh> adpater, DonViTinh tmp){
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
     * @param tmp là một tham số kiểu DonViTinh.
     * @return int trả về giá trị nguyên biểu hiện tình trạng đẫ thực hiện.
     */
    public int Insert(DonViTinh tmp){
        // Stays 0 on any failure, so a real 0 from the server looks the same.
        Integer DanhSach=0;
        try {
            String thaoTac = "IDVT";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonViTinh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            // A server error or notice aborts the call. Its message is only logged below.
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            if(kq.getResult() != null){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    // Unlike Delete and Update, the result is decoded straight to Integer rather
                    // than through a String and parseInt.
                    DanhSach = gson.fromJson(kq.getResult(),new TypeToken<Integer>(){}.getType());
                    if(DanhSach == null){
                        DanhSach = 0;
                    }
                }catch (Exception e){
                    // Wrapped so the log separates a decode failure from a request failure. It
                    // ends in the outer catch.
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
     * @param tmp là một tham số kiểu DonViTinh.
     * @return int trả về giá trị nguyên biểu hiện tình trạng đẫ thực hiện.
     */
    public int Delete(DonViTinh tmp){
        Integer DanhSach=0;
        try {
            String thaoTac = "DDVT";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonViTinh.getObjName());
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
                    // Read as a JSON string and then parsed, so 5 and "5" both give 5. A JSON null
                    // or non-numeric text throws here and leaves 0.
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
     * @param tmp là một tham số kiểu DonViTinh.
     * @return int trả về giá trị nguyên biểu hiện tình trạng đẫ thực hiện.
     */
    public int Update(DonViTinh tmp){
        Integer DanhSach=0;
        try {
            String thaoTac = "UDVT";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonViTinh.getObjName());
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
                    // Decoded the same way as in Delete, so 0 means either a 0 result or a
                    // failure.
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
     * @param tmp là một tham số kiểu DonViTinh.
     * @return ArrayList<DonViTinh> danh sách các đối tượng bên cơ sở dữ liệu
     */
    public ArrayList<DonViTinh> LoadByID(DonViTinh tmp){
        ArrayList<DonViTinh> DanhSach=new ArrayList<>();
        try {
            // DonViClient uses the same operation code. Only the object name set below differs
            // between them.
            String thaoTac = "LBID";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonViTinh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Results of four characters or fewer, such as "null" or "[]", leave the list empty. A
            // null result throws and is caught below.
            if(kq.getResult().length()>4){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    DanhSach=gson.fromJson(kq.getResult(),new TypeToken<ArrayList<DonViTinh>>(){}.getType());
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
     * @return ArrayList<DonViTinh> danh sách các đối tượng bên cơ sở dữ liệu
     */
    public ArrayList<DonViTinh> GetAll(DonViTinh tmp){
        // Empty on any failure, including a null tmp, which fails at toJson.
        ArrayList<DonViTinh> DanhSach=new ArrayList<>();
        try {
            String thaoTac = "LA";
            Gson gson=new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(),thaoTac);
            getDto().setObjName(DonViTinh.getObjName());
            // tmp is serialized and sent even though all records are requested.
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(),"POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(),"End POST");
            if(kq.getError() || kq.getThongBao()){
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // The same four-character floor as LoadByID applies, and shorter results give an empty
            // list.
            if(kq.getResult().length()>4){
                try{
                    Log.d(this.getClass().getSimpleName(),"Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(),kq.getResult());
                    DanhSach=gson.fromJson(kq.getResult(),new TypeToken<ArrayList<DonViTinh>>(){}.getType());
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
