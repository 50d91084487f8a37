/*
 * Sends XuLySuCo operations to a remote service and turns each reply into an int or a list. Every
 * method follows the same path: it fills the request object from getDto() with an operation code,
 * the object name and the JSON from tmp.toJson(). It then posts that object with getDt().POST to
 * Url.URL_SERVICE along with the session. The KetQua reply is checked for its error and
 * getThongBao flags before its result text is parsed with Gson. No exception leaves any public
 * method: each failure is only logged, and the method returns 0 or an empty list.
 */
package mac.ship.client;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.XuLySuCo;

/**
 * Each public method sets all three request fields through getDto() before calling POST, so none
 * of them relies on values left by an earlier call. Each waits for POST to return its KetQua
 * before parsing.
 */
public class XuLySuCoClient extends Client {
    /**
     * The session goes to the base class, and every method reads it back through getSession() for
     * each POST.
     */
    public XuLySuCoClient(SessionManager session)
    {
        super(session);
    }

    //--------------------------------------------------- INSERT ----------------------------------------------------------
    public int Insert(XuLySuCo tmp) {
        // Stays 0 unless a reply result is parsed. The same 0 comes back for a real zero and for
        // any failure, so the return value alone cannot tell them apart.
        Integer DanhSach = 0;
        try {
            // Insert, InsertNew and InsertXuLyXong send the same object name and the same JSON.
            // The operation code is the only request field that differs between them.
            String thaoTac = "IXLSC";
            Gson gson = new Gson();
            // All three setters must run before POST, because POST sends whatever getDto() holds
            // at that moment.
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            // If POST throws, or kq is null so that the next line throws, the outer catch takes
            // over and the method returns 0.
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            // Either flag turns the reply into a failure. The thrown message joins the getThongBao
            // value with the error text, and the outer catch only logs it.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult() != null) {

                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // The result is read as a JSON string before it is parsed as a number, so a
                    // reply of "\"12\"" becomes the text 12 and then the int 12.
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    // Text that is not a decimal int, such as 12a, throws NumberFormatException.
                    // The catch just below handles it.
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    // The new exception keeps the localized parse message. The enclosing catch
                    // handles it, so the caller never sees it.
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Network, server and parse errors all end here, so they show only in the debug log.
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        // The Integer is unboxed to int here. It can never be null, because it starts at 0 and is
        // only ever given ints from parseInt.
        return DanhSach;
    }

    //--------------------------------------------------- INSERT ----------------------------------------------------------
    public int InsertNew(XuLySuCo tmp) {
        Integer DanhSach = 0;
        try {
            // Follows the same flow as Insert with its own operation code. The reply is parsed
            // into an int by the same rules.
            String thaoTac = "IXLSCN";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult() != null) {

                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        return DanhSach;
    }

    //--------------------------------------------------- INSERT ----------------------------------------------------------
    public int InsertXuLyXong(XuLySuCo tmp) {
        Integer DanhSach = 0;
        try {
            // Uses the same flow as Insert with its own code. A null reply result skips parsing
            // and returns 0 without logging any error.
            String thaoTac = "IXLSCXLX";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult() != null) {

                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        return DanhSach;
    }

    //--------------------------------------------------- DELETE ----------------------------------------------------------
    public int Delete(XuLySuCo tmp) {
        Integer DanhSach = 0;
        try {
            // Handles the reply the same way as the inserts: the result text is parsed as an int,
            // and any failure returns 0.
            String thaoTac = "DXLSC";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult() != null) {

                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        return DanhSach;
    }

    //--------------------------------------------------- XEM ----------------------------------------------------------
    public int Xem(XuLySuCo tmp) {
        Integer DanhSach = 0;
        // The flag is set on the caller's object before the request. It stays true in tmp even if
        // the POST fails.
        tmp.setAlamr3(true);
        try {
            // Xem and BoXem send this same code. The server can tell them apart only by the Alamr3
            // value in the JSON built from tmp below.
            String thaoTac = "UXLSCA3";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult() != null) {

                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        return DanhSach;
    }

    //--------------------------------------------------- BO XEM ----------------------------------------------------------
    public int BoXem(XuLySuCo tmp) {
        Integer DanhSach = 0;
        // Mirrors Xem but clears the flag. As in Xem, the change to tmp stays whether or not the
        // request succeeds.
        tmp.setAlamr3(false);
        try {
            String thaoTac = "UXLSCA3";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult() != null) {

                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        return DanhSach;
    }


    //--------------------------------------------------- DELETE ----------------------------------------------------------
    public int DeleteXuLySuCoMoi(XuLySuCo tmp) {
        Integer DanhSach = 0;
        try {
            // Has its own operation code but uses the same object name, JSON body and int parsing
            // as Delete.
            String thaoTac = "DDHM";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult() != null) {

                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        return DanhSach;
    }

    //--------------------------------------------------- UPDATE ----------------------------------------------------------
    public int Update(XuLySuCo tmp) {
        Integer DanhSach = 0;
        try {
            // Follows the same result rules as the other write methods: the parsed reply value on
            // success, and 0 on an error, a getThongBao flag or a null result.
            String thaoTac = "UTNTS";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult() != null) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    String str = gson.fromJson(kq.getResult(), new TypeToken<String>(){}.getType());
                    DanhSach = Integer.parseInt(str);
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        return DanhSach;
    }

    //--------------------------------------------------- LoadByIDS -------------------------------------------------------
    public ArrayList<XuLySuCo> LoadByIDS(XuLySuCo tmp) {
        // Starts as an empty list, so a failure or a reply with no rows still returns a non-null
        // list.
        ArrayList<XuLySuCo> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LBIDS";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            // A result of 4 characters or fewer, such as "[]" or "null", is not parsed and leaves
            // the list empty. A null result throws inside this try; that exception is caught and
            // the empty list is returned.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult().length() > 4) {

                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // Gson builds a new list from the JSON array. The TypeToken keeps the element
                    // type, so each entry becomes a XuLySuCo.
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<XuLySuCo>>(){}.getType());
                } catch (Exception e) {
                    // DanhSach is assigned only after fromJson succeeds. A malformed array
                    // therefore keeps no partly parsed rows, and the method returns the empty
                    // list.
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        // An empty list can mean either that no rows matched or that the request failed.
        return DanhSach;
    }

    //--------------------------------------------------- GetAll ----------------------------------------------------------
    public ArrayList<XuLySuCo> GetAll(XuLySuCo tmp) {
        // A fresh empty list is the default return, for the same failure cases as in LoadByIDS.
        ArrayList<XuLySuCo> DanhSach = new ArrayList<>();
        try {
            // tmp is still serialized and sent, so its fields reach the server together with this
            // operation code.
            String thaoTac = "LA";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            // Same checks as LoadByIDS. Either flag, or a result of 4 characters or fewer such as
            // "[]", leaves the list empty.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // Each array element becomes a XuLySuCo. An element that does not fit the type
                    // fails the whole parse, and the list stays empty.
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<XuLySuCo>>(){}.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        return DanhSach;
    }

    //--------------------------------------------------- GetAllByNhanVien ----------------------------------------------------------
    public ArrayList<XuLySuCo> GetAllByNhanVien(XuLySuCo tmp) {

        // Only tmp's JSON is sent besides the operation code, so any selection for this call must
        // travel inside tmp.
        ArrayList<XuLySuCo> DanhSach = new ArrayList<>();
        try {
            String thaoTac = "LABIDNV";
            Gson gson = new Gson();
            getDto().setThaoTac(thaoTac);
            Log.d(this.getClass().getSimpleName(), thaoTac);
            getDto().setObjName(XuLySuCo.getObjName());
            getDto().setObj(tmp.toJson());
            Log.d(this.getClass().getSimpleName(), "POST");
            KetQua kq = getDt().POST(Url.URL_SERVICE, getDto(),getSession());
            Log.d(this.getClass().getSimpleName(), "End POST");

            // A flagged reply or a null result ends in the outer catch. A result of 4 characters
            // or fewer is not parsed and gives an empty list.
            if (kq.getError() || kq.getThongBao()) {
                throw new Exception(kq.getThongBao()+kq.getError_msg());
            } else if(kq.getResult().length() > 4) {
                try {
                    Log.d(this.getClass().getSimpleName(), "Đã "+thaoTac);
                    Log.d(this.getClass().getSimpleName(), kq.getResult());
                    // The list comes only from the reply, so on success it holds exactly the rows
                    // the server returned.
                    DanhSach = gson.fromJson(kq.getResult(), new TypeToken<ArrayList<XuLySuCo>>(){}.getType());
                } catch (Exception e) {
                    throw new Exception("Lỗi chuyển từ text sang mảng."+e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            Log.d(this.getClass().getSimpleName(), "Không thể thực thi lệnh." +e.getLocalizedMessage());
        }
        // Never null: either the parsed list or the empty list created at the start.
        return DanhSach;
    }
}
