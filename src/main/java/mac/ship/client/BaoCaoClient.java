/*
 * Fetches report lists from the web service for a BaoCao filter, and turns such lists into
 * one-line totals for a TextView. Each Load method takes the same path. It writes an operation
 * code, the filter's object name and the filter's JSON into the request object from Client's
 * getDto. It posts that object to Url.URL_SERVICE with Client's session, then parses the KetQua
 * result with Gson into a list of its row type. Only the code string and the row type differ
 * between the loads, so the service decides what each report holds. The setText methods sum fields
 * over those lists and write a Vietnamese-labelled summary, leaving the view unchanged when
 * formatting or setText throws.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.BaoCaoCongNo;
import mac.ship.pojo.BaoCaoSoSanh;
import mac.ship.pojo.BaoCaoTong;
import mac.ship.pojo.BaoCaoTongHop;
import mac.ship.pojo.BaoCaoTongHopVanDonMoi;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.EMCIDetailRutGon;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.PhieuChiTien;
import mac.ship.pojo.PhieuThuTien;
import mac.ship.pojo.SDSView;
import mac.ship.pojo.SoTaiKhoan;
import mac.ship.pojo.XuLySuCo;

/**
 * Adds no fields of its own. Each load sets its code, name and filter on getDto() and then posts
 * getDto() again, so it relies on getDto giving back the same object on each call.
 */
public class BaoCaoClient extends Client {

    /**
     * Leaves all setup to Client's no-argument constructor. The loads then post with whatever
     * super.getSession() returns.
     */
    public BaoCaoClient() {
    }

    /**
     * Passes the session to Client. Each load sends super.getSession() along with its POST.
     */
    public BaoCaoClient(SessionManager session) {
        super(session);
    }

    /**
     * Returns the position of the first adapter item whose getKeyID equals tmp's. With no match,
     * the loop runs to the end and the count comes back. So a three-item adapter without the key
     * gives 3, one past the last index, and a null adapter gives 0. Compare the result with
     * getCount before using it as a position.
     */
    public Integer getViTri(ArrayAdapter<BaoCao> adpater, BaoCao tmp) {
        Integer i;
        // The null check sits in the loop condition, so a null adapter ends the loop at once with
        // i still 0.
        for (i = 0; adpater != null && i < adpater.getCount(); i++) {
            // equals is called on the item's key, so an item whose getKeyID is null throws
            // NullPointerException. tmp must be non-null whenever the adapter has items.
            if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())) {
                break;
            }
        }
        // When the key is absent, the value equals getCount rather than a marker such as -1.
        return i;
    }

    /**
     * Loads the report rows for tmp and never returns null. Any failure, whether from the POST,
     * the service flags or parsing, is logged and thrown to the caller, so an empty list is an
     * empty report.
     */
    public ArrayList<XuLySuCo> LoadBaoCaoXuLyVaChuaXuLyTheoNhanVien(BaoCao tmp) throws Exception {

        // Starts as an empty list, which the caller gets back when the result body is too short to
        // parse.
        ArrayList<XuLySuCo> DanhSach = new ArrayList<>();
        try {
            // The operation code is what tells the service which report to run. Every other load
            // in this class differs from this one only in this string and the row type given to
            // Gson.
            String thaoTac = "LBCXLVCXLTNV";
            // A new Gson is built on each call and is used only for the result parse.
            final Gson gson = new Gson();
            // The code, object name and filter JSON must all be set before the POST below, because
            // the POST sends getDto() as it stands at that moment.
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            // tmp must be non-null. A null tmp throws here and ends in the outer catch.
            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            // The POST and End POST log lines bracket the network call. A log with POST but no End
            // POST means the call itself threw.
            Log.d(getClass().getSimpleName(), "POST");
            // An exception thrown by POST skips the flag check and lands in the outer catch. A
            // null kq would throw at the flag check and end there too.
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            // Either a raised error or a ThongBao flag skips parsing. The built message joins the
            // flag with error_msg and reaches the log and the caller.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                // A body of four characters or fewer is not parsed, so "[]" or "null" leaves the
                // empty list made above. "[{}]", exactly four characters, is skipped as well,
                // while a five-character body goes to Gson.
                if (kq.getResult().length() > 4) {
                    try {
                        // Marks in the log that the call for this code returned without a flag.
                        // The raw body logged next lets a parse error be matched to its input.
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        // The anonymous TypeToken subclass keeps the generic element type at run
                        // time, so Gson builds XuLySuCo objects instead of generic maps.
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<XuLySuCo>>() {
                        }.getType());
                    } catch (Exception e) {
                        // A malformed body is rethrown with the parser's message so that the outer
                        // catch logs it and throws it on.
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            // Every failure is logged here and rethrown, so the caller can tell it from an empty
            // report.
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Same flow as LoadBaoCaoXuLyVaChuaXuLyTheoNhanVien with code "LBCTT", parsing PhieuThuTien
     * rows. It throws on any failure.
     */
    public ArrayList<PhieuThuTien> LoadBaoCaoTamThu(BaoCao tmp) throws Exception {

        ArrayList<PhieuThuTien> DanhSach = new ArrayList<>();
        try {
            // LBCTT goes with the PhieuThuTien type in the TypeToken below. Copying this method
            // for a new report means changing both together.
            String thaoTac = "LBCTT";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            // The message joins the two values as text. With the error flag true, ThongBao false
            // and error_msg "timeout", the exception reads "falsetimeout".
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                // Only the length is checked, not the content. A five-character body that is not
                // JSON reaches Gson and fails into the catch below.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<PhieuThuTien>>() {
                        }.getType());
                    } catch (Exception e) {
                        // Gson reports bad input as an unchecked exception. Wrapping it gives a
                        // fixed prefix, and the outer catch then logs "Không thể thực thi lệnh.Lỗi
                        // chuyển từ text sang mảng." followed by the parser's message.
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            // Rethrowing the same exception object keeps its type and stack trace for the caller.
            throw e;
        }
        return DanhSach;
    }

    /**
     * Same flow with code "LBCTC", parsing PhieuChiTien rows. It throws on any failure.
     */
    public ArrayList<PhieuChiTien> LoadBaoCaoTamChi(BaoCao tmp) throws Exception {

        ArrayList<PhieuChiTien> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBCTC";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        // Gson fills PhieuChiTien fields by matching JSON key names. By default it
                        // ignores keys that have no matching field, and it does not set fields
                        // whose keys are missing.
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<PhieuChiTien>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LBCTHDHM with the filter and parses BaoCaoTongHopVanDonMoi rows, the row type
     * that setTextTongVanDonMoi totals. Service flags, transport errors and bad JSON are logged
     * and thrown; a short body gives an empty list.
     */
    public ArrayList<BaoCaoTongHopVanDonMoi> LoadTongHopVanDonMoiTao(BaoCao tmp) throws Exception {

        ArrayList<BaoCaoTongHopVanDonMoi> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBCTHDHM";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                // A short body returns a zero-size list, which setTextTongVanDonMoi shows as zero
                // customers.
                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<BaoCaoTongHopVanDonMoi>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Same row type and flow as LoadTongHopVanDonMoiTao; only the code LBCTHDHMTNVPV differs. Any
     * difference in the rows comes from the service, not from this client.
     */
    public ArrayList<BaoCaoTongHopVanDonMoi> LoadTongHopVanDonMoiTaoTheoNhanVienPhucVu(BaoCao tmp) throws Exception {

        ArrayList<BaoCaoTongHopVanDonMoi> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBCTHDHMTNVPV";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<BaoCaoTongHopVanDonMoi>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code BCDSTKHDH and parses BaoCaoTongHop rows. LoadDoanhThuTheoKhachHangHoaDon and
     * LoadDoanhThuTheoNhanVienHoaDon share this row type and differ from this method only in their
     * codes.
     */
    public ArrayList<BaoCaoTongHop> LoadDoanhThuTheoKhachHangDonHang(BaoCao tmp) throws Exception {

        ArrayList<BaoCaoTongHop> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "BCDSTKHDH";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<BaoCaoTongHop>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code BCDSTKHHD. It differs from the previous load's BCDSTKHDH only in the order of the
     * last two letters, so a slip in either string quietly asks the service for the other report.
     */
    public ArrayList<BaoCaoTongHop> LoadDoanhThuTheoKhachHangHoaDon(BaoCao tmp) throws Exception {

        ArrayList<BaoCaoTongHop> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "BCDSTKHHD";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<BaoCaoTongHop>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LBCTHPTCTNVCT and parses the shortened EMCIDetailRutGon rows.
     * setTextTongEMIDetail totals these rows by TienThuDauNhan.
     */
    public ArrayList<EMCIDetailRutGon> LoadBaoCaoChiTietPhatThanhCongTheoNhanVien(BaoCao tmp) throws Exception {

        ArrayList<EMCIDetailRutGon> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "LBCTHPTCTNVCT";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<EMCIDetailRutGon>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code BCDSTNVHD and parses the same BaoCaoTongHop rows as the two customer revenue
     * loads above.
     */
    public ArrayList<BaoCaoTongHop> LoadDoanhThuTheoNhanVienHoaDon(BaoCao tmp) throws Exception {

        ArrayList<BaoCaoTongHop> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "BCDSTNVHD";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<BaoCaoTongHop>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LBDXCNV and parses full EMCIDetail rows. LoadBillTonDangDiPhatTheoNhanVien and
     * LoadBaoCaoChiTietTonTrenNguoiNhanVien return the same type under other codes.
     */
    public ArrayList<EMCIDetail> LoadBillDaXuatChoNhanVien(BaoCao tmp) throws Exception {

        ArrayList<EMCIDetail> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "LBDXCNV";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        // fromJson with a Type returns an unchecked generic result, so the
                        // compiler does not match this TypeToken against DanhSach's declared type.
                        // A mismatch would only fail later, when an element is read as EMCIDetail.
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<EMCIDetail>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LBTDDPTNV for EMCIDetail rows. Each call returns a new list: either the empty one
     * made at the start or the one Gson builds.
     */
    public ArrayList<EMCIDetail> LoadBillTonDangDiPhatTheoNhanVien(BaoCao tmp) throws Exception {

        ArrayList<EMCIDetail> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "LBTDDPTNV";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<EMCIDetail>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LCNPTHKHT and parses BaoCaoSoSanh rows, which setTextTongBaoCaoSoSanh sums in
     * pairs. LoadCongNoPhaiTraKhachHang uses LCNPTRKHT for the same row type, a code that differs
     * from this one by a single letter.
     */
    public ArrayList<BaoCaoSoSanh> LoadCongNoPhaiThuKhachHang(BaoCao tmp) throws Exception {

        ArrayList<BaoCaoSoSanh> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "LCNPTHKHT";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<BaoCaoSoSanh>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LBCSSBPTCCTVBTTN and parses BaoCaoSoSanh rows. Their two amounts and two counts
     * feed the paired totals in setTextTongBaoCaoSoSanh.
     */
    public ArrayList<BaoCaoSoSanh> LoadBaoCaoSoSanhBillPhatThanhCongVaBillTonTrenNguoi(BaoCao tmp) throws Exception {

        ArrayList<BaoCaoSoSanh> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "LBCSSBPTCCTVBTTN";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<BaoCaoSoSanh>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LCNPTRKHT and parses BaoCaoSoSanh rows. Only the sixth letter separates this code
     * from LoadCongNoPhaiThuKhachHang's, so check both when editing either.
     */
    public ArrayList<BaoCaoSoSanh> LoadCongNoPhaiTraKhachHang(BaoCao tmp) throws Exception {

        ArrayList<BaoCaoSoSanh> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "LCNPTRKHT";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<BaoCaoSoSanh>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LSQ and parses SoTaiKhoan rows. LoadSoCOD uses the same row type under LSCOD.
     */
    public ArrayList<SoTaiKhoan> LoadSoQuy(BaoCao tmp) throws Exception {

        ArrayList<SoTaiKhoan> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "LSQ";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SoTaiKhoan>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LSCOD for SoTaiKhoan rows. No setText method in this class takes SoTaiKhoan rows.
     */
    public ArrayList<SoTaiKhoan> LoadSoCOD(BaoCao tmp) throws Exception {

        ArrayList<SoTaiKhoan> DanhSach = new ArrayList<>();
        try {
            final String thaoTac = "LSCOD";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SoTaiKhoan>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LABTCCLPT and parses SDSView rows, the type that setTextTongSDSView totals by
     * TienThuDauNhan.
     */
    public ArrayList<SDSView> LoadAllBillPhatThanhCongChuaLapPhieuThu(BaoCao tmp) throws Exception {

        ArrayList<SDSView> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LABTCCLPT";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SDSView>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Posts code LBCTTTNNV for EMCIDetail rows. Like the other loads, it sets getDto's fields
     * before posting, and it throws rather than returning a partial list.
     */
    public ArrayList<EMCIDetail> LoadBaoCaoChiTietTonTrenNguoiNhanVien(BaoCao tmp) throws Exception {

        ArrayList<EMCIDetail> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBCTTTNNV";
            final Gson gson = new Gson();
            super.getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);

            super.getDto().setObjName(tmp.getObjName());
            super.getDto().setObj(tmp.toJson());
            Log.d(getClass().getSimpleName(), "POST");
            KetQua kq = super.getDt().POST(Url.URL_SERVICE, super.getDto(), super.getSession());
            Log.d(getClass().getSimpleName(), "End POST");
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao() + kq.getError_msg());
            } else {

                if (kq.getResult().length() > 4) {
                    try {
                        Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());

                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<EMCIDetail>>() {
                        }.getType());
                    } catch (Exception e) {
                        throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());
            throw e;
        }
        return DanhSach;
    }

    /**
     * Writes the customer count and the summed SoLuong: the count is the list size, and the sum
     * treats a null SoLuong as 0. With SoLuong values 3, null and 5, the text shows 3 customers
     * and FormatClient's rendering of 8.0. A null list shows 0 and the rendering of 0.0.
     */
    public void setTextTongVanDonMoi(TextView txTongSoLuong, ArrayList<BaoCaoTongHopVanDonMoi> list) {
        Double d = 0d;
        Integer s = 0;
        if (list != null) {
            s = list.size();
            for (int i = 0; list != null && i < s; i++) {
                // Each SoLuong is turned into text and parsed back as a double. This parse runs
                // outside the try, so a SoLuong whose toString is not a number throws
                // NumberFormatException to the caller.
                d += Double.parseDouble((list.get(i).getSoLuong() != null) ? list.get(i).getSoLuong().toString() : "0");
            }
        }
        // FormatClient is given the raw sum, and its getResult is shown as it comes.
        FormatClient fc = new FormatClient(d);
        try {
            // Only this line is guarded. A null TextView or a failure in getResult leaves the view
            // unchanged, with nothing logged.
            txTongSoLuong.setText("Số khách hàng: " + s.toString() + " Số lượng bill: " + fc.getResult());
        } catch (Exception ex) {

        }
    }

    /**
     * Counts the SDSView rows and sums their TienThuDauNhan into one COD total, shown in the vi-VN
     * currency format.
     */
    public void setTextTongSDSView(TextView txTongThu, ArrayList<SDSView> list) {
        Double d = 0d;
        // The null check in the loop condition skips the loop for a null list, so the sum stays 0.
        for (int i = 0; list != null && i < list.size(); i++) {
            d += list.get(i).TienThuDauNhan();
        }
        // The ###,### pattern groups thousands with the separator of the device's default locale.
        // That separator can differ from the one in the vi-VN currency format used for the money.
        DecimalFormat form = new DecimalFormat("###,###");
        try {
            java.util.Locale VN = new java.util.Locale("vi", "VN");
            // The vi-VN currency format, so 1500000 shows as 1.500.000 ₫.
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            // For a null list, list.size() throws here inside the try, so the view keeps its old
            // text rather than showing zero.
            txTongThu.setText("Tổng: " + " Số lượng: " + form.format(list.size()) + " Tổng COD: " + vndFormat.format(d));
        } catch (Exception e) {

        }
    }

    /**
     * Same summary as setTextTongSDSView, over the shortened detail rows. With rows of 20000 and
     * 30000, it shows a count of 2 and a COD of 50.000 ₫.
     */
    public void setTextTongEMIDetail(TextView txTongThu, ArrayList<EMCIDetailRutGon> list) {
        Double d = 0d;
        for (int i = 0; list != null && i < list.size(); i++) {
            d += list.get(i).TienThuDauNhan();
        }
        DecimalFormat form = new DecimalFormat("###,###");
        try {
            java.util.Locale VN = new java.util.Locale("vi", "VN");
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            // As in setTextTongSDSView, a null list is caught only here at list.size(), and the
            // view is left untouched.
            txTongThu.setText("Tổng: " + " Số lượng: " + form.format(list.size()) + " Tổng COD: " + vndFormat.format(d));
        } catch (Exception e) {

        }
    }

    /**
     * Totals debt rows: d sums SoTien and d2 sums SoLuong, and each value is cut to an int before
     * adding.
     */
    public void setTextTongBaoCaoCongNo(TextView txTongThu, ArrayList<BaoCaoCongNo> list) {
        Double d = 0d;
        Double d2 = 0d;
        for (int i = 0; list != null && i < list.size(); i++) {
            // intValue drops the fraction of each amount, so amounts of 1000.9 and 2000.5 total
            // 3000, not 3001.4. A null SoTien or SoLuong throws here, outside the try, and reaches
            // the caller.
            d += list.get(i).getSoTien().intValue();
            d2 += list.get(i).getSoLuong().intValue();
        }
        DecimalFormat form = new DecimalFormat("###,###");
        try {
            java.util.Locale VN = new java.util.Locale("vi", "VN");
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            // The bill count comes before the amount. This text does not call list.size(), so a
            // null list still writes a line built from zero totals.
            txTongThu.setText("Tổng: " + " Số bill: " + form.format(d2) + " Số tiền: " + vndFormat.format(d));
        } catch (Exception e) {

        }
    }

    /**
     * Sums two pairs per row: d1 and d2 hold the two amounts, d3 and d4 the two counts. The text
     * shows the counts as d3 / d4, then the amounts as d1 / d2. Rows with counts 2 and 3 against 1
     * and 4 show 5 / 5.
     */
    public void setTextTongBaoCaoSoSanh(TextView txTongThu, ArrayList<BaoCaoSoSanh> list) {
        Double d1 = 0d;
        Double d2 = 0d;
        Double d3 = 0d;
        Double d4 = 0d;
        for (int i = 0; list != null && i < list.size(); i++) {
            // The getters are added straight into Double sums. If any getter returns a boxed null,
            // unboxing throws outside the try.
            d1 += list.get(i).getSoTien();
            d2 += list.get(i).getSoTien2();
            d3 += list.get(i).getSoLuong();
            d4 += list.get(i).getSoLuong2();
        }
        DecimalFormat form = new DecimalFormat("###,###");
        try {
            java.util.Locale VN = new java.util.Locale("vi", "VN");
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            // Counts use the grouping pattern and amounts the currency format. A null list still
            // writes this line, since only the zero sums are formatted.
            txTongThu.setText("Tổng: " + form.format(d3) + " / " + form.format(d4) + " - " + vndFormat.format(d1) + " / " + vndFormat.format(d2));
        } catch (Exception e) {

        }
    }

    /**
     * Sums TienThuDauNhan into the amount and SoLuong into the bill count. The layout matches
     * setTextTongBaoCaoCongNo, but values are added without cutting them to int.
     */
    public void setTextTongBaoCaoTong(TextView txTongThu, ArrayList<BaoCaoTong> list) {
        Double d = 0d;
        Double d2 = 0d;
        for (int i = 0; list != null && i < list.size(); i++) {
            d += list.get(i).getTienThuDauNhan();
            d2 += list.get(i).getSoLuong();
        }
        DecimalFormat form = new DecimalFormat("###,###");
        try {
            java.util.Locale VN = new java.util.Locale("vi", "VN");
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            // As in the other pair-sum summaries, list.size() is not used here, so a null list
            // writes zero totals rather than leaving the view unchanged.
            txTongThu.setText("Tổng: " + " Số bill: " + form.format(d2) + " Số tiền: " + vndFormat.format(d));
        } catch (Exception e) {

        }
    }
}
