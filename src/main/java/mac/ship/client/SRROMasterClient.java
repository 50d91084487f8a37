package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.SRROMaster;

/**
 * Client for one record type. Every method fills the DTO with an operation code, the object name
 * and the record as JSON, posts it to the one service URL, then parses the reply. Errors never
 * reach the caller: list methods return an empty list and count methods return 0.
 */
public class SRROMasterClient extends Client{
	
	public SRROMasterClient(SessionManager session)
	{
		super(session);
	}	
	public SRROMasterClient()
	{
		
	}
	
	// Trả về vị trí bản ghi có cùng mã, hoặc số phần tử nếu không tìm thấy
	public Integer getViTri(ArrayAdapter<SRROMaster> adpater, SRROMaster tmp)
	{
		int i = 0;
		// A null adapter skips the loop and returns 0, the same value as a match at the first
		// position. Every item must have a non-null code, because equals is called on the item's
		// code.
		while (adpater != null && i < adpater.getCount()) {
			if (adpater.getItem(i).getMa().equals(tmp.getMa()))
				return i;
			i++;
		}
		// When no item matches, this returns the item count, for example 3 for a three-item
		// adapter, which is one past the last valid index.
		return i;
	}
	
	public ArrayList<SRROMaster> New(SRROMaster tmp) {
		String thaoTac = "NDV";
		Gson gson = new Gson();
		ArrayList<SRROMaster> DanhSach = new ArrayList<SRROMaster>();
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về mảng các bản ghi ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			// Either flag aborts the call. The thrown message is only logged in the outer catch,
			// so the caller gets the empty default.
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành mảng các bản ghi */
			if (kq.getResult().length() > 4) {
				// Replies of four characters or fewer, such as "[]" or "null", are not parsed and
				// leave the list empty. A null result throws on length() and is caught below,
				// which also gives an empty list.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRROMaster>>() {}.getType());
				} catch (Exception e) {
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			// Network, flag and parse errors all end here. An empty list can mean no records or a
			// failed call.
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	
	public ArrayList<SRROMaster> TuyenDaNhanTrongNgay(SRROMaster tmp) {
		String thaoTac = "LBNVON";
		Gson gson = new Gson();
		ArrayList<SRROMaster> DanhSach = new ArrayList<SRROMaster>();
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về mảng các bản ghi ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành mảng các bản ghi */
			if (kq.getResult().length() > 4) {
				// Same four-character threshold as in New: short or "null" replies give an empty
				// list.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRROMaster>>() {}.getType());
				} catch (Exception e) {
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			// As in New, a failed call returns the empty list, the same as a call with no records.
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	
	
	public int Create_And_Insert(SRROMaster tmp) {
		String thaoTac = "CAISRRO";
		Gson gson = new Gson();
		// Stays 0 unless the reply decodes to a number.
		Integer DanhSach = 0;
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về kết quả ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành số */
			if (kq.getResult() != null) {
				// The reply is a JSON string that holds a number. For example, "\"5\"" decodes to
				// "5" and then parses to 5. A null result skips this and keeps the default 0.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					String ds = gson.fromJson(kq.getResult(), new TypeToken<String>() {}.getType());
					DanhSach = Integer.parseInt(ds);
				} catch (Exception e) {
					// A string that is not a number, or bad JSON, is rethrown here and the outer
					// catch turns it into a 0 return.
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			// Any failure returns 0, and callers cannot tell that apart from a reply of 0.
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	
	public int InsertAndInsertDRS(SRROMaster tmp) {
		String thaoTac = "ISRRO_IDRS";
		Gson gson = new Gson();
		Integer DanhSach = 0;
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về kết quả ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành số */
			if (kq.getResult() != null) {
				// Same decoding as in Create_And_Insert: a quoted number becomes an int, and any
				// failure leaves 0.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					String ds = gson.fromJson(kq.getResult(), new TypeToken<String>() {}.getType());
					DanhSach = Integer.parseInt(ds);
				} catch (Exception e) {
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	
	
	public int Delete(SRROMaster tmp) {
		String thaoTac = "DDV";
		Gson gson = new Gson();
		Integer DanhSach = 0;
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về kết quả ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành số */
			if (kq.getResult() != null) {
				// Same decoding as in Create_And_Insert: a quoted number becomes an int, and any
				// failure leaves 0.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					String ds = gson.fromJson(kq.getResult(), new TypeToken<String>() {}.getType());
					DanhSach = Integer.parseInt(ds);
				} catch (Exception e) {
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	
	public int Update(SRROMaster tmp) {
		String thaoTac = "UDV";
		Gson gson = new Gson();
		Integer DanhSach = 0;
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về kết quả ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành số */
			if (kq.getResult() != null) {
				// Same decoding as in Create_And_Insert: a quoted number becomes an int, and any
				// failure leaves 0.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					String ds = gson.fromJson(kq.getResult(), new TypeToken<String>() {}.getType());
					DanhSach = Integer.parseInt(ds);
				} catch (Exception e) {
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	
	public ArrayList<SRROMaster> LoadByID(SRROMaster tmp) {
		String thaoTac = "LBID";
		Gson gson = new Gson();
		ArrayList<SRROMaster> DanhSach = new ArrayList<SRROMaster>();
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về mảng các bản ghi ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành mảng các bản ghi */
			if (kq.getResult().length() > 4) {
				// Same four-character threshold as in New: short or "null" replies give an empty
				// list.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRROMaster>>() {}.getType());
				} catch (Exception e) {
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			// As in New, a failed call returns the empty list, the same as a call with no records.
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	
	public ArrayList<SRROMaster> GetAll(SRROMaster tmp) {
		String thaoTac = "LA";
		Gson gson = new Gson();
		ArrayList<SRROMaster> DanhSach = new ArrayList<SRROMaster>();
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về mảng các bản ghi ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành mảng các bản ghi */
			if (kq.getResult().length() > 4) {
				// Same four-character threshold as in New: short or "null" replies give an empty
				// list.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRROMaster>>() {}.getType());
				} catch (Exception e) {
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	
	public ArrayList<SRROMaster> GetByID(SRROMaster tmp) {
		String thaoTac = "LABID";
		Gson gson = new Gson();
		ArrayList<SRROMaster> DanhSach = new ArrayList<SRROMaster>();
		try {
			// Lập DTO
			getDto().setThaoTac(thaoTac);

			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(SRROMaster.getObjName());
			getDto().setObj(tmp.toJson());
			/*
			 * Gọi đến webservice, webservice trả về mảng các bản ghi ở định
			 * dạng text
			 */
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = this.getDt().POST(Url.URL_SERVICE, getDto(), this.getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()) {
				// Mọi thông báo lỗi, thông báo phải gán vào kq....phải gọi ném
				// đến đây
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			/* Chuyen text thành mảng các bản ghi */
			if (kq.getResult().length() > 4) {
				// Same four-character threshold as in New: short or "null" replies give an empty
				// list.
				try {
					Log.d(getClass().getSimpleName(),
							"Đã " + thaoTac);
					Log.d(getClass().getSimpleName(), kq.getResult());
					DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<SRROMaster>>() {}.getType());
				} catch (Exception e) {
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
			Log.d(getClass().getSimpleName(),
					"Không thể thực thi lệnh." + e.getLocalizedMessage());
		}
		return DanhSach;
	}
	


}
