/*
 * Sends SBOMaster records to one remote service and turns its replies back into Java values. Every
 * request method follows the same path: it writes an operation code, the object name and the
 * record's JSON into the request object from getDto(), posts that object with the session to
 * Url.URL_SERVICE through getDt(), and checks the KetQua reply. List methods decode the result
 * text into an ArrayList of SBOMaster, and the Insert, Delete and Update methods decode it into an
 * int. Failures are only logged, so callers get an empty list or 0 rather than an exception.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.SBOMaster;

/**
 * The request object, the posting helper and the session all come from the parent Client, so every
 * method here depends on what that class sets up.
 */
public class SBOMasterClient extends Client {

    /**
     * The session is handed to the parent, and getSession() later passes it to each POST.
     */
    public SBOMasterClient(SessionManager session) {
        super(session);

    }

    /**
     * Builds a client without a session, leaving whatever getSession() returns to the parent's
     * defaults.
     */
    public SBOMasterClient() {
    }

    /**
     * Searches the adapter in order for the first item whose KeyID equals my's KeyID and returns
     * its index. If nothing matches, it returns getCount(). For example, three items with no match
     * give 3, and a null adapter gives 0, so callers must compare the result with the count before
     * using it. If the adapter is not empty, my must not be null and each KeyID it checks must not
     * be null.
     */
    public Integer getViTri(ArrayAdapter<SBOMaster> adpater, SBOMaster my) {
        Integer vitri = 0;
        // The null test comes first, so a null adapter skips the loop without calling getCount().
        while (adpater != null && vitri < adpater.getCount()) {
            if (adpater.getItem(vitri).getKeyID().equals(my.getKeyID())) {
                break;
            }
            vitri++;
        }
        return vitri;
    }

    /**
     * Posts the record with operation code NDV and decodes the reply into a list. The list is
     * empty when the reply is an error, is too short, or fails to decode.
     */
    public ArrayList<SBOMaster> New(SBOMaster tmp) {
        ArrayList<SBOMaster> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "NDV";
            Gson gson = new Gson();
            // All three dto fields must be set before POST reads getDto(), because the same
            // accessor supplies the request body.
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SBOMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            // The service is treated as successful only when both the error flag and the notice
            // flag are false. Otherwise the notice and error text are joined into the exception
            // message.
            if (!kq.getError() && !kq.getThongBao()) {
                // A result of 4 characters or fewer, such as "[]", is skipped, and the empty list
                // created above is returned. A null result throws here and ends in the outer
                // catch.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds SBOMaster objects instead of plain maps.
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SBOMaster>>() {
                        }.getType());

                    } catch (Exception ex) {
                        // Decoding errors are wrapped with the parser's message and then caught by
                        // the outer handler, so they never reach the caller.
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }

            } else
                throw new Exception(kq.getThongBao() + kq.getError_msg());


        } catch (Exception ex) {

            // Every failure on this path is logged at debug level and swallowed.
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());

        }
        // Holds either the decoded list or the empty list from the start, so the result is never
        // null unless Gson itself returns null.
        return DanhSach;
    }

    /**
     * Works like New but sends operation code LBNVON with the given record as the filter, and
     * returns the decoded list or an empty one.
     */
    public ArrayList<SBOMaster> TuyenDaNhanTrongNgay(SBOMaster tmp) {
        ArrayList<SBOMaster> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBNVON";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SBOMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (!kq.getError() && !kq.getThongBao()) {
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SBOMaster>>() {
                        }.getType());

                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }

            } else
                throw new Exception(kq.getThongBao() + kq.getError_msg());


        } catch (Exception ex) {

            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());

        }
        return DanhSach;
    }


    /**
     * Posts the record with operation code IDV and returns the number in the reply. Any failure
     * returns 0, so 0 cannot be told apart from a reply of zero.
     */
    public int Insert(SBOMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "IDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SBOMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (!kq.getError() && !kq.getThongBao()) {
                // Unlike the list methods, any non-null result is decoded, including an empty one.
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        // The result is read as a JSON string and then parsed. For example, the
                        // reply text "\"7\"" gives tam = "7", and the method returns 7. Text that
                        // is not a number makes parseInt throw, and the method returns 0.
                        String tam = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                        }.getType());
                        DanhSach = Integer.parseInt(tam);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }

            } else
                throw new Exception(kq.getThongBao() + kq.getError_msg());
        } catch (Exception ex) {

            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());

        }
        // The Integer is unboxed to int here, and it can never be null because it starts at 0.
        return DanhSach;
    }

    /**
     * Sends operation code DDV and returns the parsed number from the reply, or 0 on any failure,
     * in the same way as Insert.
     */
    public int Delete(SBOMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SBOMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (!kq.getError() && !kq.getThongBao()) {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        String tam = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                        }.getType());
                        DanhSach = Integer.parseInt(tam);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }

            } else
                throw new Exception(kq.getThongBao() + kq.getError_msg());
        } catch (Exception ex) {

            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends operation code UDV and reads the reply in the same way as Insert, so a failed call and
     * a reply of zero both return 0.
     */
    public int Update(SBOMaster tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SBOMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");
            if (!kq.getError() && !kq.getThongBao()) {
                if (kq.getResult() != null) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        String tam = gson.fromJson(kq.getResult(), new TypeToken<String>() {
                        }.getType());
                        DanhSach = Integer.parseInt(tam);
                    } catch (Exception ex) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + ex.getLocalizedMessage());
                    }
                }

            } else
                throw new Exception(kq.getThongBao() + kq.getError_msg());
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends operation code LBID with the record, whose fields set what the service looks up, and
     * returns the matching records or an empty list.
     */
    public ArrayList<SBOMaster> LoadByID(SBOMaster tmp) {
        ArrayList<SBOMaster> DanhSach = new ArrayList<>();

        try {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SBOMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (!kq.getError() && !kq.getThongBao()) {
                // The same length rule as in New applies: short results such as "[]" give an empty
                // list.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SBOMaster>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }

            } else
                throw new Exception(kq.getThongBao() + kq.getError_msg());
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends operation code LA. The record is still serialized and sent even though the name
     * suggests an unfiltered fetch, so callers must pass a non-null record or toJson will fail
     * before the POST.
     */
    public ArrayList<SBOMaster> GetAll(SBOMaster tmp) {
        ArrayList<SBOMaster> DanhSach = new ArrayList<>();

        try {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SBOMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (!kq.getError() && !kq.getThongBao()) {
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SBOMaster>>() {
                        }.getType());

                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }

            } else
                throw new Exception(kq.getThongBao() + kq.getError_msg());
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        return DanhSach;
    }


    /**
     * Sends operation code LABID and decodes the reply in the same way as LoadByID. Only the
     * operation code tells the service which query to run.
     */
    public ArrayList<SBOMaster> GetByID(SBOMaster tmp) {
        ArrayList<SBOMaster> DanhSach = new ArrayList<>();

        try {
            String thaoTac = "LABID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(SBOMaster.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (!kq.getError() && !kq.getThongBao()) {
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(this.getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(this.getClass().getSimpleName(), kq.getResult());
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SBOMaster>>() {
                        }.getType());

                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }

            } else
                throw new Exception(kq.getThongBao() + kq.getError_msg());
        } catch (Exception ex) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." + ex.getLocalizedMessage());
        }
        // An empty list here can mean no matches or a failed call; only the debug log shows which.
        return DanhSach;
    }
}
