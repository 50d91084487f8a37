/*
 * Sends DiTuyenChiTiet records to the remote service, using the same request-reply steps as the
 * other clients that extend Client. CheckInCheckOut picks the operation from the record's own
 * timestamps: check-in, check-out, or a reload once both are filled. For a check-in it first
 * copies the device's GPS position into the record so the coordinates travel in the same payload.
 * getViTri locates a record in an ArrayAdapter by KeyID.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.DiTuyenChiTiet;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.ThoiGian;
import mac.ship.sys.GPSTracker;

/**
 * Client for DiTuyenChiTiet records. The payload is tmp.toJson(). Every
 * method logs and swallows failures and returns an empty list.
 */
public class DiTuyenChiTietClient extends Client{
	/**
	 * getSession() supplies this session to every POST.
	 */
	public DiTuyenChiTietClient(SessionManager session) {
		super(session);
	}	
	
	/**
	 * Linear search on getKeyID(); returns the first match, otherwise the item count, or 0 for a
	 * null adapter.
	 */
	public Integer getViTri(ArrayAdapter<DiTuyenChiTiet> adpater,DiTuyenChiTiet tmp)
	{
		int i;
		for (i =0;adpater!=null && i<adpater.getCount();i++)
		{
			if (adpater.getItem(i).getKeyID().equals(tmp.getKeyID()))
				return i;			
		}
		// Not found: position just past the last item
		return i;
	}
	
	/**
	 * Operation "NDTCT": posts tmp and parses a reply longer than 4 characters into a list; "[]"
	 * or "null" yield an empty one.
	 */
	public ArrayList<DiTuyenChiTiet> New(DiTuyenChiTiet tmp)
	{
		String thaoTac="";
		ArrayList<DiTuyenChiTiet> DanhSach=new ArrayList<DiTuyenChiTiet>();
		try 
		{
			thaoTac="NDTCT";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(DiTuyenChiTiet.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()==true)
			{
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			else
			{
				if (kq.getResult().length()>4)
				{
					try
					{
                        Log.d(getClass().getSimpleName(),"Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
						DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DiTuyenChiTiet>>() {}.getType());
					}
					catch(Exception e)
					{
						throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
					}					
				}

			}
		} 
		catch (Exception e) 
		{
			Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());			
		}
		return DanhSach;	
	}	
	
	/**
	 * Operation "LBIDMS": same flow as New; a null result or an error flag leaves the list empty.
	 */
	public ArrayList<DiTuyenChiTiet> LoadTuyenDangDi(DiTuyenChiTiet tmp)
	{
		String thaoTac="";
		ArrayList<DiTuyenChiTiet> DanhSach=new ArrayList<DiTuyenChiTiet>();
		try 
		{
			thaoTac="LBIDMS";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(DiTuyenChiTiet.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			if (kq.getError() || kq.getThongBao()==true)
			{
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			else
			{
				if (kq.getResult().length()>4)
				{
					try
					{
                        Log.d(getClass().getSimpleName(),"Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
						DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DiTuyenChiTiet>>() {}.getType());						
					}
					catch(Exception e)
					{
						throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
					}					
				}
			}
		} 
		catch (Exception e) 
		{
			Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());			
		}
		return DanhSach;	
	}

	/**
	 * Chooses the operation from tmp's check-in and check-out values. It mutates tmp with GPS
	 * coordinates on the check-in path, so the caller's object changes too.
	 */
	public ArrayList<DiTuyenChiTiet> CheckInCheckOut(DiTuyenChiTiet tmp,GPSTracker gps)
	{
		String thaoTac="NDTCT";
		ArrayList<DiTuyenChiTiet> DanhSach=new ArrayList<DiTuyenChiTiet>();

		try
		{
			Gson gson = new Gson();
			// "NDTCT" is always replaced below, because each of the three branches sets its own
			// operation code before the POST.
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(),thaoTac);
			getDto().setObjName(DiTuyenChiTiet.getObjName());
			// A check-in counts as missing when toString2() is null, the empty literal, or equals
			// ThoiGian.getEmpty(). A null getCheckIn() throws and yields an empty list.
			if (tmp.getCheckIn().toString2()==null
					|| tmp.getCheckIn().toString2()==""
					|| tmp.getCheckIn().toString2().equals(ThoiGian.getEmpty()))
			{
				thaoTac="CKIN";
				getDto().setThaoTac(thaoTac);
				// Without a location fix the request still goes out, with tmp's coordinate fields
				// left as they were.
				if (gps.canGetLocation())
				{
					tmp.setRealGPSLat(gps.getLatitude());
					tmp.setRealGPSLong(gps.getLongitude());
					Log.d(getClass().getSimpleName(),"GPSLat " + gps.getLatitude());
					Log.d(getClass().getSimpleName(),"GPSLong " + gps.getLongitude());
				}
				else
					Log.d(getClass().getSimpleName(),"Không tìm thấy GPS.");
			}
			else if (tmp.getCheckOut().toString2()==null
					|| tmp.getCheckOut().toString2()==""
					|| tmp.getCheckOut().toString2().equals(ThoiGian.getEmpty()) )
			{
				// Reached only when check-in is already set, so check-out is always requested
				// after check-in.
				thaoTac="CKOUT";
				getDto().setThaoTac(thaoTac);
			}
			else
			{
				// Both times are filled, so nothing is recorded and the record is just reloaded
				// with "LBID".
				thaoTac="LBID";
				getDto().setThaoTac(thaoTac);
			}
			// Serialized after the branches so the GPS values set on the check-in path are
			// included in the payload.
			getDto().setObj(tmp.toJson());
			
			Log.d(getClass().getSimpleName(), "POST");
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			
			// The thrown message is prefixed "Lỗi: ", then carries the notice flag and the error
			// text, and ends up only in the log.
			if (kq.getError() || kq.getThongBao()==true)
				throw new Exception("Lỗi: " + kq.getThongBao() + kq.getError_msg());
			else if (kq.getResult().length()>4)
			{
				// As elsewhere, replies of 4 characters or fewer skip parsing and leave the empty
				// list.
				try
				{
					Log.d(getClass().getSimpleName(),kq.getResult());
					DanhSach=new ArrayList<DiTuyenChiTiet>();
					DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DiTuyenChiTiet>>() {}.getType());
					Log.d(getClass().getSimpleName(), "Xong header");
				}
				catch(Exception e)
				{
					throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
				}
			}
		}
		catch (Exception e) 
		{
			Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());			
		}
		// On any failure this is the empty list created at the start.
		return DanhSach;		
	}
}
