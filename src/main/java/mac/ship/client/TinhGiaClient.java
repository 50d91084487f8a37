/*
 * Asks the remote service for TinhGia results by posting the given TinhGia as operation "LTG", and
 * turns the reply into a list. The request is built on the DTO from Client and posted with the
 * session. Any failure is only logged, and the caller then gets an empty list.
 */
package mac.ship.client;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.TinhGia;

public class TinhGiaClient extends Client {


    public TinhGiaClient(SessionManager session)
    {
        super(session);
    }

    public ArrayList<TinhGia> LoadTinhGia(TinhGia tmp) {
        ArrayList<TinhGia> DanhSach = new ArrayList<TinhGia>();
        try {
            String thaoTac = "LTG";
            KetQua kq;
            Gson gson = new Gson();
            // The operation code, object name and object JSON set on the DTO are what the
            // following POST sends, so these three calls must come before it.
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName() , thaoTac);
            getDto().setObjName(TinhGia.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName() , "POST");
            kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName() , "End POST");
            // Either the error flag or the notice flag in KetQua aborts the call, and the thrown
            // message joins the notice value with the error text.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {
                // A result of four characters or fewer counts as no data and leaves the empty list
                // in place, as does a blank reply.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
                        // The result is wrapped in brackets so Gson reads it as an array: a single
                        // object {...} becomes [{...}], and a comma-separated run of objects
                        // becomes one list.
                        DanhSach = gson.fromJson("[" + kq.getResult() + "]", new TypeToken<ArrayList<TinhGia>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            // Errors from the service, from the POST and from parsing all end here, so an empty
            // list can mean no data or a failure.
            Log.d(getClass().getSimpleName() , "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

}
