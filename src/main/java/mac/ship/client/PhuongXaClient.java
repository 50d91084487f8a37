package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.PhuongXa;

/**
 * Client for PhuongXa records. Each call sets an action code, the object name and the record as
 * JSON on the dto, POSTs it with the session, and maps the result to a list or an int. Failures
 * are logged and give an empty list or 0, except in GetByQuanHuyen.
 */
public class PhuongXaClient extends Client {

    // KHỞI TẠO
    public PhuongXaClient(SessionManager session) {
        super(session);
    }

    public PhuongXaClient() {

    }

    // Lay ve xa phuong theo quan huyen
    public ArrayList<PhuongXa> GetByQuanHuyen(PhuongXa tmp) {
        ArrayList<PhuongXa> DanhSach = new ArrayList<PhuongXa>();
        // A fresh DataTransport is used here instead of getDt(), unlike every other method in this
        // class.
        DataTransport dt = new DataTransport();
        Log.d(this.getClass().getSimpleName(), "GET");
        // Only the QuanHuyen field of tmp is sent, and no session is passed. There is no
        // try/catch, so anything this call throws reaches the caller. The list created above is
        // replaced by whatever this returns.
        DanhSach = dt.GetAllPhuongXaByQuanHuyen(tmp.QuanHuyen);
        Log.d(this.getClass().getSimpleName(), "End GET");
        return DanhSach;
    }

    // Tim vi tri cua xa phuong trong adapter, -1 neu khong co
    public Integer getViTri(ArrayAdapter<PhuongXa> adapter, PhuongXa tmp) {

        Integer vitri = -1;
        // A null adapter returns -1. If keys repeat, the first match wins.
        for (int n = 0; adapter != null && n < adapter.getCount(); n++) {
            // Items with a null key are skipped. The match uses equals on the item key, so a tmp
            // with a null key never matches. tmp itself must be non-null once an item with a key
            // is reached.
            if (adapter.getItem(n).getKeyID() != null && adapter.getItem(n).getKeyID().equals(tmp.getKeyID())) {
                vitri = n;
                // quit loop
                break;
            }
        }
        return vitri;
    }


    // Tim vi tri cua xa phuong trong danh sach, -1 neu khong co
    public Integer getViTri(ArrayList<PhuongXa> adapter, PhuongXa tmp) {

        Integer vitri = -1;
        // Same search as the adapter version, over a plain list. A null list gives -1.
        for (int n = 0; adapter != null && n < adapter.size(); n++) {
            if (adapter.get(n).getKeyID() != null && adapter.get(n).getKeyID().equals(tmp.getKeyID())) {
                vitri = n;
                // quit loop
                break;
            }
        }
        return vitri;
    }

    // ham kiem soat du lieu nap entity tra ve
    public ArrayList<PhuongXa> New(PhuongXa tmp) {
        ArrayList<PhuongXa> DanhSach = new ArrayList<PhuongXa>();

        try {

            // Lay ban ghi moi tu co so du lieu roi chuyen sang mang Json
            String cAction = "NPX";
            Gson gson = new Gson();

            // Dua vao giao dich goi ham
            this.getDto().setThaoTac(cAction);

            Log.d(this.getClass().getSimpleName(), cAction);

            // Dua ban ghi vao goi tin van tai
            this.getDto().setObjName(PhuongXa.getObjName());
            // A null tmp throws here inside the try, so the method returns an empty list.
            this.getDto().setObj(tmp.toJson());

            // Cho client ket noi voi server
            Log.d(this.getClass().getSimpleName(), "POST");
            // POST sends the action code, object name and payload set just above. All three must
            // be set before this line, or the request carries whatever the dto held before.
            KetQua kq = this.getDt().POST(Url.URL_SERVICE,
                    this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            // Neu khong co loi thi nap tin van tai vao ban ghi
            if (kq.getError() || kq.getThongBao()) {

                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                // Kiem tra xem goi tin van tai p chua gi khac rong
                if (kq.getResult().length() > 4) {
                    try {

                        Log.d(this.getClass().getSimpleName(), "Đã " + cAction);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());

                        // Chuyen ve mang Json sang entity ban ghi
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<PhuongXa>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception ex) {

                        // Rethrown only to reach the outer catch, which logs it; nothing is thrown
                        // out of this method.
                        throw new Exception("Lỗi chuyển từ text sang mảng."
                                + ex.getLocalizedMessage());
                    }
                }
            }

        } catch (Exception ex) {

            // Every failure ends here: a set error flag, a null result, a send error or a parse
            // error. It is only logged, and the method returns what DanhSach holds, so callers
            // cannot tell "no rows" from "the call failed".
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh."
                    + ex.getLocalizedMessage());
        }

        return DanhSach;
    }

    // Lay ve xa phuong theo quan huyen
    public ArrayList<PhuongXa> LoadAllByQuanHuyen(PhuongXa tmp) {
        ArrayList<PhuongXa> DanhSach = new ArrayList<PhuongXa>();
        try {
            // Same filter as GetByQuanHuyen, but it goes through POST with the whole record and
            // the session, and it returns an empty list on failure instead of throwing.
            String cAction = "LABQH";
            // Loi goi json
            Gson gson = new Gson();
            // Dua vao giao dich goi ham
            this.getDto().setThaoTac(cAction);
            Log.d(this.getClass().getSimpleName(), cAction);
            // Dua ban ghi vao goi tin van tai
            this.getDto().setObjName(PhuongXa.getObjName());
            this.getDto().setObj(tmp.toJson());
            // Cho client ket noi voi server
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = this.getDt().POST(Url.URL_SERVICE,
                    this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // Neu khong co loi thi nap tin van tai vao ban ghi
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // Kiem tra xem goi tin van tai p chua gi khac rong
                if (kq.getResult().length() > 4) {
                    try {

                        Log.d(this.getClass().getSimpleName(), "Đã " + cAction);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        // Chuyen ve mang Json sang entity ban ghi
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<PhuongXa>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng."
                                + ex.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh."
                    + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    // them moi mot ban ghi tra ve mot key ID sau cung
    public int Insert(PhuongXa tmp) {
        // Stays 0 on any failure, so a return of 0 means either the server sent 0 or the call
        // failed.
        Integer DanhSach = 0;
        try {
            String cAction = "IPX";
            // Loi goi json
            Gson gson = new Gson();
            // Dua vao giao dich goi ham
            this.getDto().setThaoTac(cAction);
            Log.d(this.getClass().getSimpleName(), cAction);
            // Dua ban ghi vao goi tin van tai
            this.getDto().setObjName(PhuongXa.getObjName());
            this.getDto().setObj(tmp.toJson());
            // Cho client ket noi voi server
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = this.getDt().POST(Url.URL_SERVICE,
                    this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // Neu khong co loi thi nap tin van tai vao ban ghi
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // Kiem tra xem goi tin van tai p chua gi khac rong
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + cAction);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        // Chuyen ve mang Json sang so nguyen
                        Type listType = new com.google.gson.reflect.TypeToken<String>() {
                        }.getType();
                        // The result is read as a JSON string and then parsed. For example
                        // "\"15\"" gives "15", then 15. A value outside int range also throws in
                        // parseInt and gives 0.
                        String tempp = gson.fromJson(kq.getResult(), listType);
                        DanhSach = Integer.parseInt(tempp);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng."
                                + ex.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh."
                    + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    // ham xóa mot ban ghi theo key
    public int Delete(PhuongXa tmp) {
        // Same rule as Insert: 0 on any failure or when the server sends 0.
        Integer DanhSach = 0;

        try {

            String cAction = "DPX";

            // Loi goi json
            Gson gson = new Gson();

            // Dua vao giao dich goi ham
            this.getDto().setThaoTac(cAction);

            Log.d(this.getClass().getSimpleName(), cAction);

            // Dua ban ghi vao goi tin van tai
            this.getDto().setObjName(PhuongXa.getObjName());
            this.getDto().setObj(tmp.toJson());

            // Cho client ket noi voi server
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = this.getDt().POST(Url.URL_SERVICE,
                    this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            // Neu khong co loi thi nap tin van tai vao ban ghi
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // Kiem tra xem goi tin van tai p chua gi khac rong
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + cAction);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());

                        // Chuyen ve mang Json sang so nguyen
                        Type listType = new com.google.gson.reflect.TypeToken<String>() {
                        }.getType();
                        String tempp = gson.fromJson(kq.getResult(), listType);
                        DanhSach = Integer.parseInt(tempp);
                    } catch (Exception ex) {

                        throw new Exception("Lỗi chuyển từ text sang mảng."
                                + ex.getLocalizedMessage());
                    }
                }
            }

        } catch (Exception ex) {

            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh."
                    + ex.getLocalizedMessage());
        }

        return DanhSach;
    }

    // ham update mot ban ghi theo key
    public int Update(PhuongXa tmp) {
        // Same rule as Insert: 0 on any failure or when the server sends 0.
        Integer DanhSach = 0;

        try {

            String cAction = "UPX";

            // Loi goi json
            Gson gson = new Gson();

            // Dua vao giao dich goi ham
            this.getDto().setThaoTac(cAction);

            Log.d(this.getClass().getSimpleName(), cAction);

            // Dua ban ghi vao goi tin van tai
            this.getDto().setObjName(PhuongXa.getObjName());
            this.getDto().setObj(tmp.toJson());

            // Cho client ket noi voi server
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = this.getDt().POST(Url.URL_SERVICE,
                    this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            // Neu khong co loi thi nap tin van tai vao ban ghi
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // Kiem tra xem goi tin van tai p chua gi khac rong
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + cAction);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());

                        // Chuyen ve mang Json sang so nguyen
                        Type listType = new com.google.gson.reflect.TypeToken<String>() {
                        }.getType();
                        String tempp = gson.fromJson(kq.getResult(), listType);
                        DanhSach = Integer.parseInt(tempp);
                    } catch (Exception ex) {

                        throw new Exception("Lỗi chuyển từ text sang mảng."
                                + ex.getLocalizedMessage());
                    }
                }
            }

        } catch (Exception ex) {

            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh."
                    + ex.getLocalizedMessage());
        }

        return DanhSach;
    }

    // truy van mot ban ghi theo key ham tra ve ho so mot
    public ArrayList<PhuongXa> LoadByID(PhuongXa tmp) {
        ArrayList<PhuongXa> DanhSach = new ArrayList<PhuongXa>();
        try {
            // Returns a list rather than a single record. It is empty when the result is four
            // characters or fewer or when the call fails.
            String cAction = "LBID";
            // Loi goi json
            Gson gson = new Gson();
            // Dua vao giao dich goi ham
            this.getDto().setThaoTac(cAction);
            Log.d(this.getClass().getSimpleName(), cAction);
            // Dua ban ghi vao goi tin van tai
            this.getDto().setObjName(PhuongXa.getObjName());
            this.getDto().setObj(tmp.toJson());
            // Cho client ket noi voi server
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = this.getDt().POST(Url.URL_SERVICE,
                    this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // Neu khong co loi thi nap tin van tai vao ban ghi
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // Kiem tra xem goi tin van tai p chua gi khac rong
                if (kq.getResult().length() > 4) {
                    try {

                        Log.d(this.getClass().getSimpleName(), "Đã " + cAction);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        // Chuyen ve mang Json sang entity ban ghi
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<PhuongXa>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng."
                                + ex.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh."
                    + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    // lay ve tat ca xa phuong
    public ArrayList<PhuongXa> GetAll(PhuongXa tmp) {
        ArrayList<PhuongXa> DanhSach = new ArrayList<PhuongXa>();
        try {
            String cAction = "LA";
            // Loi goi json
            Gson gson = new Gson();
            // Dua vao giao dich goi ham
            this.getDto().setThaoTac(cAction);
            Log.d(this.getClass().getSimpleName(), cAction);
            // Dua ban ghi vao goi tin van tai
            this.getDto().setObjName(PhuongXa.getObjName());
            // GetAll still sends tmp as JSON. A null tmp fails here inside the try and gives an
            // empty list.
            this.getDto().setObj(tmp.toJson());
            // Cho client ket noi voi server
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = this.getDt().POST(Url.URL_SERVICE,
                    this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // Neu khong co loi thi nap tin van tai vao ban ghi
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // Kiem tra xem goi tin van tai p chua gi khac rong
                if (kq.getResult().length() > 4) {
                    try {

                        Log.d(this.getClass().getSimpleName(), "Đã " + cAction);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        // Chuyen ve mang Json sang entity ban ghi
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<PhuongXa>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng."
                                + ex.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh."
                    + ex.getLocalizedMessage());
        }
        return DanhSach;
    }
}
