/*
 * Sends employee (NhanVien) operations to the service endpoint and decodes the replies. Each
 * operation fills the Dto from getDto() with an operation code, NhanVien.getObjName() and the
 * employee's JSON, posts it with the session through getDt(), and then takes one of two reply
 * paths. List operations decode the result into an ArrayList<NhanVien> and return an empty list on
 * failure. Count operations (Insert, Delete, Update) parse the result as an int and return 0 on
 * failure. The two getViTri overloads find an employee's position by key, so a caller can match an
 * item from a reply to an adapter or list entry.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Objects;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.NhanVien;

public class NhanVienClient extends Client {

    public NhanVienClient(SessionManager session) {
        super(session);
    }

    public NhanVienClient() {
        super();
    }

    /**
     * Compares keys with Objects.equals, so a null key on both sides counts as a match. It returns
     * -1 when nothing matches or the adapter is null. For example, with keys [A, B], tmp B gives 1
     * and tmp C gives -1.
     */
    public Integer getViTri(ArrayAdapter<NhanVien> adpater, NhanVien tmp) {
        for (int i = 0; adpater != null && i < adpater.getCount(); i++) {
            if (Objects.equals(adpater.getItem(i).getKeyID(), tmp.getKeyID())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Skips entries whose key is null, so a tmp with a null key never matches and the method gives
     * -1. For example, with keys [null, B], tmp B gives 1.
     */
    public Integer getViTri(ArrayList<NhanVien> adpater, NhanVien tmp) {
        for (int i = 0; adpater != null && i < adpater.size(); i++) {
            if (adpater.get(i).getKeyID() != null && adpater.get(i).getKeyID().equals(tmp.getKeyID())) {
                return i;
            }

        }
        return -1;

    }

    /**
     * Posts the employee under the operation NNV and returns the list decoded from the result. The
     * list starts empty, so every failure path returns an empty list and never null.
     */
    public ArrayList<NhanVien> New(NhanVien tmp) {
        ArrayList<NhanVien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "NNV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(NhanVien.getObjName());

            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // The thrown message joins the notice flag and the error text. The outer catch logs it
            // and the method returns the empty list.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // The anonymous TypeToken subclass keeps the full generic type
                    // ArrayList<NhanVien> at runtime, which Gson needs so that it builds NhanVien
                    // elements and not generic maps.
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<NhanVien>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same flow as New, but under the operation LABDV. The whole tmp object is sent as JSON, and
     * the method returns the decoded employee list or an empty list.
     */
    public ArrayList<NhanVien> LoadAllByTrungTam(NhanVien tmp) {
        ArrayList<NhanVien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LABDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(NhanVien.getObjName());

            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<NhanVien>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts the employee under the operation INV and turns the reply into an int. A flag, a null
     * result or a parse failure all give 0.
     */
    public int Insert(NhanVien tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "INV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(NhanVien.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else if (kq.getResult() != null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    // Integer.parseInt accepts only a plain decimal int string. A reply such as
                    // "12" gives 12, while "12.0" or a value beyond the int range throws and the
                    // method returns 0.
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts the employee under the operation DNV. This uses the same integer reply path as Insert,
     * so 0 is returned both on failure and for a literal reply of 0.
     */
    public int Delete(NhanVien tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DNV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(NhanVien.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else if (kq.getResult() != null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts the employee under the operation UNV and returns the parsed integer, or 0 when the
     * reply is flagged, the result is null, or parsing fails.
     */
    public int Update(NhanVien tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UNV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(NhanVien.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else if (kq.getResult() != null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                    }.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts tmp under the operation LBID. The reply is decoded as a list even though a single key
     * is requested, so a caller reads the first element and checks for emptiness.
     */
    public ArrayList<NhanVien> LoadByID(NhanVien tmp) {
        ArrayList<NhanVien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(NhanVien.getObjName());

            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<NhanVien>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Lists employees under the operation LA. It still sends tmp's JSON in the Dto, so tmp must
     * not be null: a null tmp would throw at toJson and return an empty list.
     */
    public ArrayList<NhanVien> GetAll(NhanVien tmp) {
        ArrayList<NhanVien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(NhanVien.getObjName());

            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<NhanVien>>() {
                    }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        // The caller gets the decoded list, or the initial empty list whenever a flag, a short
        // result or an exception ended the request early.
        return DanhSach;
    }

}
