/*
 * Sends user and session requests to a remote service endpoint and turns its replies into tokens,
 * login results or integer codes. ReLogin and TaoPhienLamViec post a Dto that the caller builds,
 * using a new DataTransport and no session. LogOut, DoiMatKhau and KiemTraPhienLamViec fill the
 * Dto from getDto() with an operation code, an object name and the object's JSON, then post it
 * through getDt() with the session. When a reply has its error or notice flag set, the method logs
 * it and returns its default. Any other exception is also caught and logged, so callers see only a
 * return value and never an exception.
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
import mac.ship.pojo.Dto;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.KetQuaDangNhap;
import mac.ship.pojo.NguoiDung;
import mac.ship.pojo._Token;

public class NguoiDungClient extends Client {

    public NguoiDungClient() {
        super();
    }

    /**
     * Scans the items in order and returns the index of the first item whose getKeyID() equals
     * tmp's key. For example, with keys [A, B, C], tmp B gives 1 and tmp D gives 3.
     */
    public Integer getViTri(ArrayAdapter<NguoiDung> adpater, NguoiDung tmp) {
        int i;
        for (i = 0; adpater != null && i < adpater.getCount(); i++) {
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())) {
                return i;
            }
        }
        // Not found: returns the item count (0 when there is no adapter)
        return i;
    }

    public NguoiDungClient(SessionManager session) {
        super(session);
    }

    /**
     * Posts the caller's dto with no session and returns the token list decoded from the result.
     * It returns null when a flag is set, when the result is four characters or shorter, or when
     * any exception occurs.
     */
    public ArrayList<_Token> ReLogin(Dto dto) {
        Gson gson = new Gson();
        ArrayList<_Token> DanhSach = null;
        try {
            DataTransport dt = new DataTransport();
            KetQua kq;
            Log.d("Login", "Post");
            kq = dt.POST(Url.URL_SERVICE, dto, null);
            Log.d("Login", "Đã gửi thông tin đi.");
            // Unlike the other methods, this one only logs a set flag and does not throw, but the
            // outcome is the same: the method returns null.
            if (!kq.getError() && !kq.getThongBao()) {
                // Results of four characters or fewer are not decoded. For example, a
                // three-character result leaves DanhSach null.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), kq.toJson());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<_Token>>() {
                        }.getType());
                        Log.d(getClass().getSimpleName(), "ReLog In:" + kq.getResult());

                    } catch (Exception e) {
                        // The outer catch below catches this rethrow, so a decode failure also
                        // ends in null.
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            } else {
                Log.d("eror = true", kq.getThongBao() + kq.getError_msg());
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends the token as JSON under the operation LogOut with object name _Token and expects an
     * integer in reply.
     */
    public int LogOut(_Token tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "LogOut";
            Gson gson = new Gson();
            // All three Dto fields must be set before the POST, because the POST sends getDto()
            // exactly as it is at that moment.
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName("_Token");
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
                    // The result is first read as a JSON string and then parsed as an int. For
                    // example, the reply "\"1\"" becomes "1" and then 1. A non-numeric string
                    // throws here, and the method returns 0.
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
        // The method returns 0 for a reply of 0, for a null result and for every failure, so a
        // caller cannot tell these cases apart by the value alone.
        return DanhSach;
    }

    /**
     * Like ReLogin, this posts the caller-built dto with no session, but here a set flag is logged
     * and also thrown. Both paths leave the KetQuaDangNhap list null.
     */
    public ArrayList<KetQuaDangNhap> TaoPhienLamViec(Dto dto) {
        Gson gson = new Gson();
        ArrayList<KetQuaDangNhap> DanhSach = null;
        try {
            DataTransport dt = new DataTransport();
            KetQua kq;
            Log.d("TaoPhienLamViec", "Post");

            kq = dt.POST(Url.URL_SERVICE, dto, null);
            Log.d("TaoPhienLamViec", "Đã gửi thông tin đi.");
            if (kq.getError() || kq.getThongBao()) {
                Log.d("eror = true", kq.getThongBao() + kq.getError_msg());
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else if (kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), kq.toJson());
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<KetQuaDangNhap>>() {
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
     * Sends the user as JSON under the operation UNDP, named by NguoiDung.getObjName(). The
     * integer reply is handled the same way as in LogOut.
     */
    public int DoiMatKhau(NguoiDung tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UNDP";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(NguoiDung.getObjName());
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
     * Sends the token named by _Token.getObjName() under the operation KTPLV. It returns a boxed
     * Integer that is never null, because it starts at 0 and is only replaced by the result of
     * parseInt.
     */
    public Integer KiemTraPhienLamViec(_Token tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "KTPLV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(_Token.getObjName());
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
}
