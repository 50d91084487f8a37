/*
 * Sends PhieuThuTien objects as JSON to the single service address Url.URL_SERVICE and turns the
 * replies into Java values. Each request method first writes an operation code,
 * PhieuThuTien.getObjName() and the argument's toJson() into the object from getDto(). It then
 * POSTs that object through getDt() with getSession() and rejects the reply if getError() or
 * getThongBao() is set. List methods decode the result with Gson into an ArrayList, and the int
 * methods parse it as a number. Every exception is logged and swallowed, so callers get an empty
 * list or 0 instead. getViTri is a local helper that finds a record's position in an adapter by
 * key.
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
import mac.ship.pojo.PhieuThuTien;

/**
 * Gets its DTO, transport and session from Client. This class only chooses the operation codes and
 * decodes the replies.
 */
public class PhieuThuTienClient extends Client {

	public PhieuThuTienClient(SessionManager session) {
		super(session);
	}
	
	public PhieuThuTienClient() {
		super();
	}
	
	/**
	 * Scans the adapter in order and returns the index of the first item whose getKeyID() equals
	 * tmp's. When nothing matches, the loop ends with i equal to getCount(), so with 3 items and
	 * no match the result is 3. Callers must treat a value equal to the count as not found. A null
	 * adapter skips the loop and returns 0.
	 */
	public Integer getViTri(ArrayAdapter<PhieuThuTien> adpater, PhieuThuTien tmp){
		int i = 0;
		while(adpater != null && i < adpater.getCount()){
			// equals is called on the adapter item's key, so every item checked must have a
			// non-null key ID. A null key in tmp simply never matches.
			if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID())){
				return i;				
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Lay toan bo danh sach phieu thu tien
	 */
	public ArrayList<PhieuThuTien> GetAll(PhieuThuTien tmp) {
		// Starts as an empty list so that every path that fails still returns a non-null list.
		ArrayList<PhieuThuTien> DanhSach = new ArrayList<>();
		try {
			String thaoTac = "LA";
			Gson gson = new Gson();
			// The getDto() object is overwritten field by field on each call. The operation code,
			// object name and payload must all be set before the POST, or values from the previous
			// request would be sent.
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			// Either flag aborts the request. The message joins the getThongBao() value with
			// getError_msg(), and the outer catch only logs it.
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			// A result of four characters or fewer is not parsed and leaves the list empty; for
			// example "[]" has length 2 and "null" has length 4. A null result throws here and
			// ends in the outer catch.
			if (kq.getResult().length() > 4) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					// The anonymous TypeToken subclass keeps the generic element type, so Gson
					// builds PhieuThuTien objects rather than generic maps.
					DanhSach = gson
							.fromJson(
									kq.getResult(),
									new TypeToken<ArrayList<PhieuThuTien>>() {
									}.getType());
				} catch (Exception e) {
					// The wrapped parse error still lands in the outer catch, so it is logged
					// rather than passed to the caller.
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			// Catches everything, including a null reply from POST. The caller therefore cannot
			// tell a failure from a reply that simply had no rows.
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}

		return DanhSach;
	}	
	
	/**
	 * Lay danh sach phieu thu tien theo doi tuong
	 */
	public ArrayList<PhieuThuTien> GetByID(PhieuThuTien tmp) {
		ArrayList<PhieuThuTien> DanhSach = new ArrayList<>();
		try {
			// Same flow as GetAll with a different operation code. What comes back depends on the
			// fields tmp serializes.
			String thaoTac = "LABID";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			// The same four-character threshold as GetAll decides whether parsing happens.
			if (kq.getResult().length() > 4) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson
							.fromJson(
									kq.getResult(),
									new TypeToken<ArrayList<PhieuThuTien>>() {
									}.getType());
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}

		return DanhSach;
	}

	/**
	 * Lay toan bo danh sach phieu thu tien trong ngay
	 */
	public ArrayList<PhieuThuTien> New(PhieuThuTien tmp) {
		ArrayList<PhieuThuTien> DanhSach = new ArrayList<>();
		try {
			// Same list flow as GetAll, sending operation code NPTT.
			String thaoTac = "NPTT";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			if (kq.getResult().length() > 4) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson
							.fromJson(
									kq.getResult(),
									new TypeToken<ArrayList<PhieuThuTien>>() {
									}.getType());
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}

		return DanhSach;
	}

	/**
	 * Lay danh sach phieu thu trong ngay, da nhan ban giao, chua on tien
	 */
	public ArrayList<PhieuThuTien> TuyenDaNhanTrongNgay(PhieuThuTien tmp) {
		ArrayList<PhieuThuTien> DanhSach = new ArrayList<>();
		try {
			// Same list flow, sending operation code LBNVON.
			String thaoTac = "LBNVON";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			if (kq.getResult().length() > 4) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson
							.fromJson(
									kq.getResult(),
									new TypeToken<ArrayList<PhieuThuTien>>() {
									}.getType());
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}

		return DanhSach;
	}	
	
	/**
	 * Xoa phieu thu tien. Gop xoa phieu thu tien va xoa danh sach phieu thu tien
	 */
	public int Delete(PhieuThuTien tmp) {
		// 0 is returned when the result is null and also when any step fails. A 0 alone does not
		// show that the request succeeded.
		Integer DanhSach = 0;
		try {
			String thaoTac = "DPCT";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			// Unlike the list methods, this only checks for null. An empty or non-numeric result
			// reaches parseInt, throws, and ends as 0.
			if (kq.getResult() != null) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					// Gson reads the result as a String, then parseInt converts it. A result of 7,
					// quoted or not, yields 7.
					String data = gson.fromJson(kq.getResult(),
							new TypeToken<String>() {
							}.getType());
					DanhSach = Integer.parseInt(data);
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}	
	
	/**
	 * Them moi phieu thu tien. Gop them moi phieu thu tien va them moi danh sach phieu thu tien
	 */
	public int Insert(PhieuThuTien tmp) {
		Integer DanhSach = 0;
		try {
			// Same integer flow as Delete, sending operation code ISDS.
			String thaoTac = "ISDS";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			if (kq.getResult() != null) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					String data = gson.fromJson(kq.getResult(),
							new TypeToken<String >() {
							}.getType());
					// A number outside the int range, such as 3000000000, makes parseInt throw,
					// and the method returns 0.
					DanhSach = Integer.parseInt(data);
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}	
	
	/**
	 * Them moi phieu thu tien. Gop them moi phieu thu tien va them moi danh sach phieu thu tien
	 * Them moi trang thai phieu thu tien la chua duyet
	 */
	public int InsertNew(PhieuThuTien tmp) {
		Integer DanhSach = 0;
		try {
			// Identical to Insert except for the operation code ISDSN.
			String thaoTac = "ISDSN";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			if (kq.getResult() != null) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					String data = gson.fromJson(kq.getResult(),
							new TypeToken<String >() {
							}.getType());
					// The parsed integer is returned unchanged; no range or sign check is applied.
					DanhSach = Integer.parseInt(data);
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}	
	
	/**
	 * Cap nhat thong tin phieu thu tien, gom cap nhat thong tin phieu thu tien va danh sach phieu thu tien
	 */
	public int Update(PhieuThuTien tmp) {
		Integer DanhSach = 0;
		try {
			// Same integer flow as Delete, sending operation code UDV.
			String thaoTac = "UDV";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			if (kq.getResult() != null) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					String data = gson.fromJson(kq.getResult(),
							new TypeToken<String>() {
							}.getType());
					// Any non-numeric reply ends as 0 through the nested and outer catches.
					DanhSach = Integer.parseInt(data);
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}	
	
	/**
	 * Duyet phieu thu tien.
	 */
	public int Duyet(PhieuThuTien tmp) {
		Integer DanhSach = 0;
		try {
			// Same integer flow, sending operation code DUYET. The return value is exactly the
			// parsed result.
			String thaoTac = "DUYET";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			if (kq.getResult() != null) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					String data = gson.fromJson(kq.getResult(),
							new TypeToken<String>() {
							}.getType());
					DanhSach = Integer.parseInt(data);
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}

	/**
	 * Lay thong tin phieu thu tien theo dieu kien
	 */
	public ArrayList<PhieuThuTien> LoadByID(PhieuThuTien tmp) {
		ArrayList<PhieuThuTien> DanhSach = new ArrayList<>();
		try {
			// List flow like GetByID but with operation code LBID instead of LABID. Both send the
			// whole tmp as JSON.
			String thaoTac = "LBID";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(PhieuThuTien.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(), getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			// Results of four characters or fewer, as in GetAll, leave the empty list in place.
			if (kq.getResult().length() > 4) {
				try {
					Log.d(getClass().getSimpleName(), "Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson
							.fromJson(
									kq.getResult(),
									new TypeToken<ArrayList<PhieuThuTien>>() {
									}.getType());
				} catch (Exception e) {
					throw new Exception(
							"Lỗi chuyển từ text sang mảng."
									+ e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}

		// Returns whatever Gson produced, or the initial empty list if parsing was skipped or any
		// step failed.
		return DanhSach;
	}


}
