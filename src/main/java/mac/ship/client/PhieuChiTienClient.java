/*
 * Sends PhieuChiTien records to the service at Url.URL_SERVICE and turns its replies back into
 * objects. Each request method follows the same sequence: it writes an operation code,
 * PhieuChiTien.getObjName() and the record's JSON onto the object from getDto(), posts that object
 * with getDt().POST using getSession(), and rejects the reply if its error or ThongBao flag is
 * set. The list methods parse the result with Gson into an ArrayList<PhieuChiTien>, while the int
 * methods parse it first as a JSON string and then as an integer. No exception leaves any request
 * method: failures are only logged, and the caller receives an empty list or 0. getViTri is a
 * local helper that finds a record's position in an ArrayAdapter by KeyID.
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
import mac.ship.pojo.PhieuChiTien;

/**
 * Extends Client, which supplies the getDto, getDt and getSession calls used by every request
 * below.
 */
public class PhieuChiTienClient extends Client {
    /**
     * Hands the session to Client, so that the request methods can send it with each POST through
     * getSession().
     */
    public PhieuChiTienClient(SessionManager sess) {
        super(sess);
    }

    /**
     * Takes no session and relies on Client's no-argument constructor, so requests send whatever
     * getSession() returns from that setup.
     */
    public PhieuChiTienClient() {
    }

    // Position of the item with the same KeyID, or the item count when it is not in the adapter
    public Integer getViTri(ArrayAdapter<PhieuChiTien> adpater, PhieuChiTien tmp)
    {
        int i = 0;
        // A null adapter skips the loop and yields 0. On a match, the break keeps i at that index,
        // so with five items and a match at index 2 the result is 2, and with no match it is 5,
        // which callers can test against getCount().
        for (; adpater != null && i < adpater.getCount(); i++)
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())) {
                break;
            }
        return i;
    }

    /**
     * Posts the record with operation NPCT and returns the records the service sends back, or an
     * empty list on any failure.
     */
    public ArrayList<PhieuChiTien> New(PhieuChiTien tmp) {
        ArrayList<PhieuChiTien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "NPCT";
            Gson gson = new Gson();
            // All three dto fields must be set before the POST below, because the request carries
            // whatever the dto holds at that moment.
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            // A null reply throws in the flag check that follows, and that exception ends in the
            // outer catch like every other failure.
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            // Either flag counts as failure. The message joins the ThongBao value and error_msg,
            // and the throw lands in the outer catch, so it is only logged.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Results of four characters or fewer, such as "[]" or "null", are skipped and the
            // empty list is returned. A null result throws here and is caught and logged by the
            // outer catch.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    // The TypeToken keeps the element type, so Gson builds PhieuChiTien objects
                    // rather than generic maps. Malformed JSON is rethrown with the parser message
                    // appended.
                    DanhSach = gson.fromJson(kq.getResult(),
                            new TypeToken<ArrayList<PhieuChiTien>>() {
                            }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Every failure is swallowed here, including network, flag and parse errors, so the
            // caller cannot tell an empty reply from a failed call.
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Same flow as New but with operation LBNVON; the record is sent as the request payload, and
     * the returned records come back as a list.
     */
    public ArrayList<PhieuChiTien> TuyenDaNhanTrongNgay(PhieuChiTien tmp)
    {
        ArrayList<PhieuChiTien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBNVON";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Uses the same four-character threshold as New, so short replies give an empty list.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(),
                            new TypeToken<ArrayList<PhieuChiTien>>() {
                            }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts the record with operation ISDS and returns the integer the service replies with, or 0
     * when the call fails or the reply cannot be parsed.
     */
    public int Insert(PhieuChiTien tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "ISDS";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Unlike the list methods, only a null result is screened out here. An empty or
            // non-numeric reply fails in the parse below and leaves 0.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    // The result is read as a JSON string first and then parsed, so a reply of 12
                    // in quotes becomes the String 12 and then the int 12. A value outside int
                    // range makes parseInt throw, and the method returns 0.
                    String nghiep_vu = gson.fromJson(kq.getResult(),
                            new TypeToken<String>() {
                            }.getType());
                    // Because 0 is also the failure value, a genuine reply of 0 cannot be told
                    // apart from an error.
                    DanhSach = Integer.parseInt(nghiep_vu);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Works exactly like Insert, except that it sends the operation code ISDSN.
     */
    public int InsertNew(PhieuChiTien tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "ISDSN";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // A null result skips parsing and returns the initial 0.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    String nghiep_vu = gson.fromJson(kq.getResult(),
                            new TypeToken<String>() {
                            }.getType());
                    DanhSach = Integer.parseInt(nghiep_vu);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends the record with operation DPCT and returns the parsed integer reply, or 0 on any
     * failure.
     */
    public int Delete(PhieuChiTien tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DPCT";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Non-null results go through the same string-then-int parse as Insert; a reply that
            // is not a number falls through to the outer catch.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    String nghiep_vu = gson.fromJson(kq.getResult(),
                            new TypeToken<String>() {
                            }.getType());
                    DanhSach = Integer.parseInt(nghiep_vu);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends the record with operation UDV and returns the parsed integer reply, or 0 on any
     * failure.
     */
    public int Update(PhieuChiTien tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "UDV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Same null check and parse as Insert, so a failed update and a reply of 0 look the
            // same to the caller.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    String nghiep_vu = gson.fromJson(kq.getResult(),
                            new TypeToken<String>() {
                            }.getType());
                    DanhSach = Integer.parseInt(nghiep_vu);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Sends the record with operation DUYET and returns the parsed integer reply, or 0 on any
     * failure.
     */
    public int Duyet(PhieuChiTien tmp) {
        Integer DanhSach = 0;
        try {
            String thaoTac = "DUYET";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // The reply is handled exactly as in Insert, parsed from a JSON string into an int.
            if (kq.getResult() != null) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    String nghiep_vu = gson.fromJson(kq.getResult(),
                            new TypeToken<String>() {
                            }.getType());
                    DanhSach = Integer.parseInt(nghiep_vu);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts the record with operation LBID and returns the decoded list, or an empty list when the
     * reply is short or any step fails.
     */
    public ArrayList<PhieuChiTien> LoadByID(PhieuChiTien tmp) {
        ArrayList<PhieuChiTien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // A result of four characters or fewer is treated as empty, just as in New.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(),
                            new TypeToken<ArrayList<PhieuChiTien>>() {
                            }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Even this list request takes a record, and that record's JSON is sent as the payload with
     * operation LA.
     */
    public ArrayList<PhieuChiTien> GetAll(PhieuChiTien tmp) {
        ArrayList<PhieuChiTien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // Short replies and parse failures both leave the empty list in place.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(),
                            new TypeToken<ArrayList<PhieuChiTien>>() {
                            }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }

    /**
     * Posts the record with operation LABID and returns the decoded list, or an empty list on a
     * short reply or any failure.
     */
    public ArrayList<PhieuChiTien> GetByID(PhieuChiTien tmp) {
        ArrayList<PhieuChiTien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LABID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(PhieuChiTien.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            }
            // The same four-character threshold applies here; a null result throws and ends in the
            // outer catch.
            if (kq.getResult().length() > 4) {
                try {
                    Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                    Log.d(getClass().getSimpleName(), kq.getResult());
                    DanhSach = gson.fromJson(kq.getResult(),
                            new TypeToken<ArrayList<PhieuChiTien>>() {
                            }.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Only logs the error, so the caller always receives a list, never null and never an
            // exception.
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
        }
        return DanhSach;
    }
}
