/*
 * Talks to the remote service about TinhThanh records and finds the index of a record in an
 * adapter or a list. Every POST method follows the same path: it writes a short operation code,
 * TinhThanh's object name and the record's JSON onto the DTO from Client, posts it to
 * Url.URL_SERVICE with the session, and then reads KetQua. The list methods parse the result as a
 * JSON array. Insert, Delete and Update parse it as a number. A failure is only logged, and the
 * method then returns an empty list or 0. Get differs: it reads all provinces through its own
 * DataTransport.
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
import mac.ship.pojo.TinhThanh;

public class TinhThanhClient extends  Client{

    /**
     * Passes the session to Client, which the POST methods later send with each request through
     * getSession().
     */
    public TinhThanhClient(SessionManager session)
    {
        super(session);
    }

    /**
     * Builds a client without a session; Get does not use the session, so it works from an
     * instance built here.
     */
    public TinhThanhClient() {
    }

    /**
     * Matches by getKeyID with equals and returns -1 both for a null adapter and for no match.
     * Unlike the list overload, it does not check for a null key on each item.
     */
    public Integer getViTri(ArrayAdapter<TinhThanh> adpater, TinhThanh tmp) {
        int i = 0;
        while (adpater != null && i < adpater.getCount()) {
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())){
                return i;
            }
            i++;
        }
        return -1;
    }
    /**
     * Skips entries whose key is null. For example, with entries whose keys are null and 5, and
     * tmp key 5, index 0 is passed over and 1 is returned.
     */
    public Integer getViTri(ArrayList<TinhThanh> adpater, TinhThanh tmp ){
        int i = 0;
        while (adpater != null && i < adpater.size()) {
            if (adpater.get(i).getKeyID() != null && adpater.get(i).getKeyID().equals(tmp.getKeyID())){
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Has no try block, so anything GetAllTinhThanh throws reaches the caller. The empty list
     * built first is simply replaced by the returned list.
     */
    public ArrayList<TinhThanh> Get() {
        ArrayList<TinhThanh> DanhSach = new ArrayList<TinhThanh>();
        DataTransport dt =  new DataTransport();
        Log.d(getClass().getSimpleName() , "GET");
        DanhSach = dt.GetAllTinhThanh();
        Log.d(getClass().getSimpleName() , "End GET");
        return DanhSach;

    }

    /**
     * Posts the record as "NTT" and returns the list the service sends back, parsed as a JSON
     * array without the bracket wrapping that TinhGiaClient uses.
     */
    public ArrayList<TinhThanh> New(TinhThanh tmp) {
        ArrayList<TinhThanh> DanhSach = new ArrayList<TinhThanh>();
        try {
            String thaoTac = "NTT";
            KetQua kq;
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName() , thaoTac);
            getDto().setObjName(TinhThanh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName() , "POST");
            kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName() , "End POST");
            // A set error or notice flag becomes an exception that the outer catch logs. The
            // caller sees only the empty list, and the reason is in the log alone.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // Results of four characters or fewer, such as "[]" (two characters), are skipped
                // and the empty list stays. A null result throws here instead, and that also ends
                // in the empty list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<TinhThanh>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName() , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts the record as "ITT" and returns the number the service replies with, or 0 when the
     * reply is an error, has no result or cannot be parsed.
     */
    public int Insert(TinhThanh tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "ITT";
            KetQua kq;
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName() , thaoTac);
            getDto().setObjName(TinhThanh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName() , "POST");
            kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName() , "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult() != null) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
                        // Gson first reads the result as a string, then parseInt converts it. For
                        // example, the result "12" in quotes gives the text 12 and returns 12,
                        // while text like "abc" fails and the method returns 0.
                        String ketQuaText = gson.fromJson(kq.getResult(),new TypeToken<String>(){}.getType());
                        DanhSach = Integer.parseInt(ketQuaText);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName() , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same flow as Insert under operation "DTT". A return of 0 can mean the service answered 0 or
     * that the call failed.
     */
    public int Delete(TinhThanh tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DTT";
            KetQua kq;
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName() , thaoTac);
            getDto().setObjName(TinhThanh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName() , "POST");
            kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName() , "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult() != null) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
                        String ketQuaText = gson.fromJson(kq.getResult(),new TypeToken<String>(){}.getType());
                        DanhSach = Integer.parseInt(ketQuaText);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName() , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach ;
    }


    /**
     * Same flow as Insert under operation "UTT", with the same meaning of 0.
     */
    public int Update(TinhThanh tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UTT";
            KetQua kq;
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName() , thaoTac);
            getDto().setObjName(TinhThanh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName() , "POST");
            kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName() , "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult() != null) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
                        String ketQuaText = gson.fromJson(kq.getResult(),new TypeToken<String>(){}.getType());
                        DanhSach = Integer.parseInt(ketQuaText);
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName() , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts the record as "LBID" and parses the reply as a TinhThanh array, with the same
     * four-character threshold and the empty list on failure.
     */
    public ArrayList<TinhThanh> LoadByID(TinhThanh tmp) {
        ArrayList<TinhThanh> DanhSach = new ArrayList<TinhThanh>();
        try {
            String thaoTac = "LBID";
            KetQua kq;
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName() , thaoTac);
            getDto().setObjName(TinhThanh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName() , "POST");
            kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName() , "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<TinhThanh>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName() , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }


    /**
     * Posts the record as "LA" and returns the parsed list. The record is still sent as JSON, even
     * though the call asks for every record.
     */
    public ArrayList<TinhThanh> GetAll(TinhThanh tmp) {
        ArrayList<TinhThanh> DanhSach = new ArrayList<TinhThanh>();
        try {
            String thaoTac = "LA";
            KetQua kq;
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName() , thaoTac);
            getDto().setObjName(TinhThanh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName() , "POST");
            kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName() , "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<TinhThanh>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName() , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }


    /**
     * Posts the record as "LABID". Parsing and failure handling match LoadByID; only the operation
     * code differs.
     */
    public ArrayList<TinhThanh> GetByID(TinhThanh tmp) {
        ArrayList<TinhThanh> DanhSach = new ArrayList<TinhThanh>();
        try {
            String thaoTac = "LABID";
            KetQua kq;
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName() , thaoTac);
            getDto().setObjName(TinhThanh.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName() , "POST");
            kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName() , "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<TinhThanh>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName() , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

}
