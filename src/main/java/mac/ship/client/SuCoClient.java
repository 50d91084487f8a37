/*
 * Sends create, update, delete and query requests for SuCo records to one service endpoint and
 * converts the replies. Each request method writes an operation code, SuCo's object name and
 * tmp.toJson() into the DTO from the Client base class. It posts that DTO with the session to
 * Url.URL_SERVICE and rejects replies whose error or notice flag is set. Insert, Delete and Update
 * parse the reply into an int, and the other request methods parse a JSON array of SuCo. The
 * status-named wrappers set a TinhTrang value on the caller's object and delegate to one status
 * query; failures are only logged, returning 0 or an empty list.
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
import mac.ship.pojo.KetQua;
import mac.ship.pojo.SuCo;

/**
 * Relies on the Client base class for getDto(), getDt() and getSession(), and every method below
 * goes through those three.
 */
public class SuCoClient extends Client {
    public SuCoClient(SessionManager session) {
        super(session);
    }


    /**
     * No session is passed to Client here, so requests from a client built this way carry whatever
     * session Client holds by default.
     */
    public SuCoClient() {

    }

    // Index of the item with the same key, or the adapter's count when none matches.
    public Integer getViTri(ArrayAdapter<SuCo> adpater, SuCo tmp) {
        int i = 0;
        // A null adapter stops the loop before the first pass, so it yields 0, the same result as
        // an empty adapter.
        for (i = 0; adpater != null && i < adpater.getCount(); i++) {
            // Returns at the first match, so when several items share a key the lowest index wins.
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())) {
                return i;
            }
            ;
        }
        ;
        return i;
    }


    public ArrayList<SuCo> New(SuCo tmp) {
        // Starts empty so that every failure path returns an empty list and not null.
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        try {
            // Unlike Insert, which returns an int, this operation's reply is parsed as a list of
            // SuCo in the same way as the query methods.
            String thaoTac = "NDV";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SuCo.getObjName());
            // The operation code, object name and payload must all be set before POST, because
            // POST sends the DTO as it stands when called.
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // Either flag being true counts as failure; the thrown message joins the notice flag's
            // text with getError_msg(), and the outer catch only logs it.
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                // Results of four or fewer characters, such as [] or null, count as no rows and
                // leave the list empty; a null result makes length() throw, and the outer catch
                // logs it.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<SuCo>>() {
                        }.getType();
                        // The TypeToken keeps the element type, so Gson builds SuCo objects rather
                        // than generic maps.
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            // Catches every exception from POST, the flag check and parsing, so this method never
            // throws and an empty list may mean either no rows or a failure.
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public ArrayList<SuCo> GetAllListKhachHangXuLy(SuCo tmp) {
        // Writes status 5 into the caller's object before delegating, so tmp still holds that
        // status after the call returns.
        tmp.setTinhTrang("5");
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        // The empty list assigned just above is replaced by whatever GetAllListByTinhTrang
        // returns.
        DanhSach = GetAllListByTinhTrang(tmp);
        return DanhSach;
    }

    public ArrayList<SuCo> GetAllListPhatThatBaiCanXuLy(SuCo tmp) {
        // Sets the same status value as GetAllListKhachHangXuLy, so for the same tmp both methods
        // send an identical request.
        tmp.setTinhTrang("5");
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        DanhSach = GetAllListByTinhTrang(tmp);
        return DanhSach;
    }

    public ArrayList<SuCo> GetAllListKhoChungDaXuLy(SuCo tmp) {
        // Writes status 4 into tmp; any status the caller had set is overwritten.
        tmp.setTinhTrang("4");
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        DanhSach = GetAllListByTinhTrang(tmp);
        return DanhSach;
    }

    public ArrayList<SuCo> GetAllListCongTyXuLy(SuCo tmp) {
        // Writes status 3 into tmp before the shared status query, leaving tmp changed for the
        // caller.
        tmp.setTinhTrang("3");
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        DanhSach = GetAllListByTinhTrang(tmp);
        return DanhSach;
    }

    /**
     * Sends whatever TinhTrang tmp carries; the wrappers above fill it in, and a caller may set it
     * directly before calling.
     */
    public ArrayList<SuCo> GetAllListByTinhTrang(SuCo tmp) {
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        try {
            String thaoTac = "LABTT";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SuCo.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                // The same four-character rule as New applies, so a reply of [] gives an empty
                // list without calling Gson.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<SuCo>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public int Insert(SuCo tmp) {
        // Stays 0 unless a reply is parsed, so 0 is returned both when the service answers 0 and
        // on any failure.
        Integer DanhSach = 0;
        try {
            // Operation code for this write; Delete and Update repeat this method with only their
            // own code in its place.
            String thaoTac = "IDV";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SuCo.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                // A null result skips parsing and leaves 0; write methods check for null, while
                // list methods check the result's length instead.
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        // The result must be a JSON string; for example the reply text "15",
                        // quotes included, becomes the String 15 and then the int 15.
                        String str = gson.fromJson(kq.getResult(), listType);
                        // A non-numeric string makes parseInt throw; the inner catch rewraps it
                        // and the outer catch logs it, so the method returns 0.
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public int Delete(SuCo tmp) {
        Integer DanhSach = 0;
        try {
            // Differs from Insert only in this operation code; tmp's full JSON is the payload, not
            // just its key.
            String thaoTac = "DDV";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SuCo.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        String str = gson.fromJson(kq.getResult(), listType);
                        // As in Insert, a parse failure or null result leaves 0, so callers cannot
                        // tell a failed delete from a reply of 0.
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public int Update(SuCo tmp) {
        Integer DanhSach = 0;
        try {
            // Differs from Insert and Delete only in this operation code; the reply goes through
            // the same flag check and string-to-int parsing.
            String thaoTac = "UDV";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SuCo.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<String>() {
                        }.getType();
                        String str = gson.fromJson(kq.getResult(), listType);
                        DanhSach = Integer.parseInt(str);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public ArrayList<SuCo> LoadByID(SuCo tmp) {
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        try {
            // Shares this operation code with SanPhamClient.LoadByID; the object name set below
            // tells the two record types apart in the request.
            String thaoTac = "LBID";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SuCo.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                // A reply of four or fewer characters leaves the list empty, so an empty result
                // means no match or a logged failure.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<SuCo>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public ArrayList<SuCo> GetAll(SuCo tmp) {
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        try {
            // Lists records with the same request and parsing as LoadByID; only the operation code
            // differs, and tmp is still sent as the payload.
            String thaoTac = "LA";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SuCo.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<SuCo>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

    public ArrayList<SuCo> GetByID(SuCo tmp) {
        ArrayList<SuCo> DanhSach = new ArrayList<SuCo>();
        try {
            // Uses a different operation code from LoadByID but the same payload and list parsing,
            // so the two methods differ only in how the service handles the code.
            String thaoTac = "LABID";

            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SuCo.getObjName());
            getDto().setObj(tmp.toJson());

            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, this.getDto(), this.getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (kq.getError() == true || kq.getThongBao() == true) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            ;
            {
                // As in the other list methods, results of four or fewer characters, or a null
                // result that makes length() throw, leave the list empty.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        Type listType = new TypeToken<ArrayList<SuCo>>() {
                        }.getType();
                        DanhSach = gson.fromJson(kq.getResult(), listType);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                    ;
                }
                ;
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        ;
        return DanhSach;
    }

}
