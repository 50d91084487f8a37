/*
 * Sends one DRSMaster record to the remote service per call and turns the reply into a list, a
 * single integer, or a list position. Every request method follows the same sequence. It sets an
 * operation code, the object name and the record's JSON on the object from getDto(). It then POSTs
 * that object with the session to Url.URL_SERVICE and reads the KetQua reply. Server errors,
 * unreadable replies and runtime exceptions are caught and logged, so callers get an empty list or
 * 0 instead of an exception.
 */
package mac.ship.client;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.DRSMaster;
import mac.ship.pojo.KetQua;

public class DRSMasterClient extends Client{
	/**
	 * The session given here is what getSession() supplies to every POST made by this client.
	 */
	public DRSMasterClient(SessionManager session) {
		super(session);
	}

	public DRSMasterClient() {
		super();
	}
	
	/**
	 * Finds the adapter position whose getMa() equals tmp.getMa(), scanning from index 0 so the
	 * first duplicate wins. With three non-matching items the result is 3. A null or empty adapter
	 * gives 0, the same value as a match at index 0.
	 */
	public Integer getViTri(ArrayAdapter<DRSMaster> adpater,DRSMaster tmp)
	{
		int i;
		// The null check sits in the loop condition, so a null adapter skips the loop rather than
		// throwing.
		for (i =0;adpater!=null && i<adpater.getCount();i++)
		{
			// Throws NullPointerException if an item's getMa() is null; a null on tmp's side
			// simply never matches.
			if (adpater.getItem(i).getMa().equals(tmp.getMa()))
				return i;			
		}
		// Not found: position just past the last item
		return i;
	}
	
	/**
	 * Operation "NDV": posts tmp and returns whatever list of DRSMaster the server sends back.
	 */
	public ArrayList<DRSMaster> New(DRSMaster tmp)
	{
		String thaoTac="";
		ArrayList<DRSMaster> DanhSach=new ArrayList<DRSMaster>();
		try 
		{
			thaoTac="NDV";
			Gson gson = new Gson();
			// These three setters must all run before the POST, because the POST sends the object
			// returned by getDto() as its body.
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(DRSMaster.getObjName());
			getDto().setObj(tmp.toJson());
			Log.d(getClass().getSimpleName(), "POST");
			// kq is dereferenced straight after this call with no null check, so a null reply ends
			// in the outer catch.
			KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
			Log.d(getClass().getSimpleName(), "End POST");
			// Either an error flag or a true notice counts as failure. Throwing here routes the
			// message, the notice flag followed by the error text, to the log in the outer catch.
			if (kq.getError() || kq.getThongBao()==true)
			{
				throw new Exception(kq.getThongBao() + kq.getError_msg());
			}
			else
			{
				// Replies of 4 characters or fewer are not parsed, so "[]" (length 2) or "null"
				// (length 4) leave the empty list. A null result throws NullPointerException here,
				// which the outer catch also turns into an empty list.
				if (kq.getResult().length()>4)
				{
					try
					{
                        Log.d(getClass().getSimpleName(),"Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
						// The TypeToken keeps the generic element type, so Gson builds DRSMaster
						// objects instead of untyped maps.
						DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DRSMaster>>() {}.getType());
					}
					catch(Exception e)
					{
						// Wraps the parse error so the outer catch logs one message describing the
						// text-to-array failure.
						throw new Exception("Lỗi chuyển từ text sang mảng." + e.getLocalizedMessage());
					}					
				}

			}
		} 
		catch (Exception e) 
		{
			// Every failure path ends here: the exception is only logged, and the method falls
			// through to return the list as it stands.
			Log.d(getClass().getSimpleName(), "Không thể thực thi lệnh." + e.getLocalizedMessage());			
		}
		return DanhSach;	
	}

	/**
	 * Operation "LBNVON": same request and parse flow as New, returning the DRSMaster list the
	 * server sends for tmp.
	 */
	public ArrayList<DRSMaster> TuyenDaNhanTrongNgay(DRSMaster tmp)
	{
		String thaoTac="";
		ArrayList<DRSMaster> DanhSach=new ArrayList<DRSMaster>();
		try 
		{
			thaoTac="LBNVON";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(DRSMaster.getObjName());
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
						DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DRSMaster>>() {}.getType());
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
	 * Operation "IDV": returns the integer the server sends back, or 0 on any failure, so 0 cannot
	 * tell a failure from a real zero.
	 */
	public int Insert(DRSMaster tmp)
	{
		String thaoTac="";
		Integer DanhSach=0;
		try 
		{
			thaoTac="IDV";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(DRSMaster.getObjName());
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
				// Unlike the list methods, only null is excluded here. Any non-null text, however
				// short, goes to the parse step.
				if (kq.getResult()!=null)
				{
					try
					{
                        Log.d(getClass().getSimpleName(),"Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
						// Gson reads the reply as a JSON string, for example "\"3\"" gives str "3"
						// and then 3. Non-numeric text makes parseInt throw, and the method
						// returns 0.
						String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {}.getType());
						DanhSach= Integer.parseInt(str);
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
	 * Operation "DDV": same flow as Insert, returning the parsed integer or 0.
	 */
	public int Delete(DRSMaster tmp)
	{
		String thaoTac="";
		Integer DanhSach=0;
		try 
		{
			thaoTac="DDV";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(DRSMaster.getObjName());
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
				
				if (kq.getResult()!=null)
				{
					try
					{
                        Log.d(getClass().getSimpleName(),"Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
						String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {}.getType());
						DanhSach= Integer.parseInt(str);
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
	 * Operation "UDV": same flow as Insert, returning the parsed integer or 0.
	 */
	public int Update(DRSMaster tmp)
	{
		String thaoTac="";
		Integer DanhSach=0;
		try 
		{
			thaoTac="UDV";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(DRSMaster.getObjName());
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
				
				if (kq.getResult()!=null)
				{
					try
					{
                        Log.d(getClass().getSimpleName(),"Đã " + thaoTac);
                        Log.d(getClass().getSimpleName(), kq.getResult());
						String str = gson.fromJson(kq.getResult(), new TypeToken<String>() {}.getType());
						DanhSach= Integer.parseInt(str);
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
	 * Operation "LBID": posts tmp and returns the matching DRSMaster list, or an empty list on
	 * failure or a short reply.
	 */
	public ArrayList<DRSMaster> LoadByID(DRSMaster tmp)
	{
		String thaoTac="";
		ArrayList<DRSMaster> DanhSach=new ArrayList<DRSMaster>();
		try 
		{
			thaoTac="LBID";
			Gson gson = new Gson();
			getDto().setThaoTac(thaoTac);
			Log.d(getClass().getSimpleName(), thaoTac);
			getDto().setObjName(DRSMaster.getObjName());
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
						DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DRSMaster>>() {}.getType());						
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
     * Operation "LA": tmp is still serialized and sent, so the caller must pass a non-null record
     * even though the name suggests a full listing.
     */
    public ArrayList<DRSMaster> GetAll(DRSMaster tmp)
    {
        String thaoTac="";
        ArrayList<DRSMaster> DanhSach=new ArrayList<DRSMaster>();
        try
        {
            thaoTac="LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DRSMaster.getObjName());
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
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DRSMaster>>() {}.getType());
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
     * Operation "LABID": same flow as GetAll with its own operation code.
     */
    public ArrayList<DRSMaster> GetByID(DRSMaster tmp)
    {
        String thaoTac="";
        ArrayList<DRSMaster> DanhSach=new ArrayList<DRSMaster>();
        try
        {
            thaoTac="LABID";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(getClass().getSimpleName(), thaoTac);
            getDto().setObjName(DRSMaster.getObjName());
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
                        DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<DRSMaster>>() {}.getType());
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

}
