/*
 * Shows a form for one pharmacy customer record (DoiTuong) that is either loaded from the server
 * by KeyID when FType is "Edit", or prefilled from MaTinhThanh, MaQuanHuyen, MaPhuongXa and
 * TenKhachHang with a newly issued key when FType is "Add"; the caller sets these public fields
 * before the view is created. The region spinners load in a chain: the province list's selection
 * starts the district load, and the district's selection starts the ward load, each choice being
 * kept in the tinhThanh, quanHuyen and phuongXa fields. Save copies the form and those region keys
 * into doiTuong and inserts or updates it on a background thread. Each AsyncTask fills a shared
 * list field in doInBackground and reads it back in onPostExecute on the main thread.
 */
package mac.ship.danhmuc;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.client.BangKeMaxClient;
import mac.ship.client.DoiTuongClient;
import mac.ship.client.PhuongXaClient;
import mac.ship.client.QuanHuyenClient;
import mac.ship.client.TinhThanhClient;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.pojo.BangKeMax;
import mac.ship.pojo.DoiTuong;
import mac.ship.pojo.PhuongXa;
import mac.ship.pojo.QuanHuyen;
import mac.ship.pojo.TinhThanh;
import mac.ship.pojo.Utilities;
import mac.ship.sys.GPSTracker;

/**
 * Fragment for adding or editing a customer (pharmacy).
 */
public class KhachHangChietTietFragment extends Fragment {
    /**
     * Built in addControls and rebuilt on every GPS-button click, so each click reads coordinates
     * from a new tracker.
     */
    private GPSTracker gps;
    /**
     * Bundle key that newInstance writes and onCreate reads back into mColumnCount.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Province list from LoadTinhThanh; spinner position i maps directly to index i.
     */
    ArrayList<TinhThanh> lTinhThanh;
    /**
     * Result of LoadByID; only its first entry is used.
     */
    ArrayList<DoiTuong> list;
    ArrayList<BangKeMax> listBangKe;
    public String KeyID;
    /**
     * Mode switch: "Edit" loads KeyID, "Add" prefills and fetches a new key. With null or any
     * other value the form stays blank, no spinner is loaded, and Save ends in the send-error
     * toast because save stays 0.
     */
    public String FType;
    /**
     * Defaults for a new record, read only in Add mode.
     */
    public String MaTinhThanh, MaQuanHuyen, MaPhuongXa, TenKhachHang;
    /**
     * Current ward choice. It starts with the customer's key from showData and is replaced by the
     * spinner; an empty key means no ward.
     */
    private PhuongXa phuongXa;
    /**
     * Current district choice, kept the same way as phuongXa. LoadPhuongXa reads its key when it
     * runs.
     */
    private QuanHuyen quanHuyen;
    private EditText txDiaChi, txTenKhachHang, txDienThoai, txIDKhachHang, txGhiChu, txNguoiDaiDien, txMaSoThue, txGPSLat, txGPSLong;
    private Spinner cbPhuongXa, cbQuanHuyen, cbTinhThanh;
    /**
     * Ward list for the current district; spinner position p maps to index p - 1 because of the
     * leading blank entry.
     */
    ArrayList<PhuongXa> lPhuongXa;
    /**
     * District list for the current province, offset by one like lPhuongXa.
     */
    ArrayList<QuanHuyen> lQuanHuyen;
    /**
     * Current province choice; LoadQuanHuyen queries only when its key is non-null and non-empty.
     */
    private TinhThanh tinhThanh;
    /**
     * Record shown and saved. setData writes the form into it, and LoadSave sends it.
     */
    private DoiTuong doiTuong;
    /**
     * First entry returned by GetNewByType; its GiaTri becomes the new record's key.
     */
    private BangKeMax bangKeMax;
    /**
     * Created in onCreate and passed to every client; also supplies the employee ID stamped on
     * saves.
     */
    private SessionManager session;
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private TextView txTieuDe;
    private ImageButton btSave, btCheckGPS, btHuy;
    /**
     * One dialog field shared by LoadSave, LoadByID and LoadNewKeyID; each task's onPostExecute
     * dismisses whatever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;
    /**
     * Result of Insert or Update, written on the background thread and read in onPostExecute. A
     * value above 0 counts as success.
     */
    private int save;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public KhachHangChietTietFragment() {
    }

    @SuppressWarnings("unused")
    public static KhachHangChietTietFragment newInstance(int columnCount) {
        KhachHangChietTietFragment fragment = new KhachHangChietTietFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // The application context is used so the session does not hold the activity.
        session = new SessionManager(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_khach_hang_chi_tiet, container, false);
        // Controls must be bound before addEvents attaches listeners and before showData writes
        // into them.
        addControls(view);
        addEvents(view);
        if (FType != null && FType.equals("Edit")) {
            txTieuDe.setText("Sửa thông tin nhà thuốc");
            // The form stays empty until LoadByID returns; its onPostExecute calls showData, which
            // also starts the region spinner chain.
            new LoadByID().execute();
        } else {
            if (FType != null && FType.equals("Add")) {
                txTieuDe.setText("Thêm nhà thuốc mới.");
                // A fresh record carries only the caller's region keys and name. showData
                // therefore selects those regions in the spinners, and LoadNewKeyID later fills
                // the ID field.
                doiTuong = new DoiTuong();
                doiTuong.setTinhThanh(MaTinhThanh);
                doiTuong.setQuanHuyen(MaQuanHuyen);
                doiTuong.setPhuongXa(MaPhuongXa);
                doiTuong.setTen(TenKhachHang);
                showData(doiTuong);
                new LoadNewKeyID().execute();
            }
        }
        return view;
    }

    private void addControls(View view) {
        // GPSTracker gets both the application and the activity.
        gps = new GPSTracker(getActivity().getApplication(), getActivity());
        txTieuDe = (TextView) view.findViewById(R.id.txTieuDe);
        txTenKhachHang = (EditText) view.findViewById(R.id.txTenKhachHang);
        txIDKhachHang = (EditText) view.findViewById(R.id.txIDKhachHang);
        txDienThoai = (EditText) view.findViewById(R.id.txDienThoai);
        cbTinhThanh = (Spinner) view.findViewById(R.id.cbTinhThanh);
        cbQuanHuyen = (Spinner) view.findViewById(R.id.cbQuanHuyen);
        cbPhuongXa = (Spinner) view.findViewById(R.id.cbPhuongXa);
        txDiaChi = (EditText) view.findViewById(R.id.txDiaChi);
        txGhiChu = (EditText) view.findViewById(R.id.txGhiChu);
        txNguoiDaiDien = (EditText) view.findViewById(R.id.txNguoiDaiDien);
        txMaSoThue = (EditText) view.findViewById(R.id.txMaSoThue);
        txGPSLat = (EditText) view.findViewById(R.id.txGPSLat);
        txGPSLong = (EditText) view.findViewById(R.id.txGPSLong);
        btSave = (ImageButton) view.findViewById(R.id.btSave);
        btCheckGPS = (ImageButton) view.findViewById(R.id.btCheckGPS);
        btHuy = (ImageButton) view.findViewById(R.id.btHuy);
    }

    private void addEvents(View view) {
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no record was loaded, for example because LoadByID found nothing, an empty
                // record is created so setData has a target. Otherwise the loaded record is
                // updated in place and keeps any fields the form does not show.
                if (doiTuong == null) doiTuong = new DoiTuong();
                // The form is read here on the main thread; the background task only sends the
                // prepared record.
                setData();
                new LoadSave().execute();
            }
        });
        btCheckGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gps = new GPSTracker(getActivity().getApplication(), getActivity());
                // Coordinates are read right after the tracker is built and turned into text by
                // concatenating them with an empty string.
                txGPSLat.setText(gps.getLatitude() + "");
                txGPSLong.setText(gps.getLongitude() + "");
            }
        });
        btHuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards unsaved edits and swaps in the customer list with the current
                // name as its search text. strSearch is set on the new fragment before the
                // transaction commits.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                KhachHangFragment fr = new KhachHangFragment();
                fragmentTransaction.replace(R.id.fragment_container, fr);
                fr.strSearch=txTenKhachHang.getText().toString();
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public void onDetach() {
        // Drops the listener reference once the fragment leaves its activity.
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for list item interactions.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }


    /**
     * Fills the form from a record and starts loading the region spinners. Every step is inside
     * one try block, so an exception at any step silently skips the rest, including the region
     * setup and the GPS fields.
     */
    private void showData(DoiTuong khachHang) {
        try {
            txTenKhachHang.setText(khachHang.getTen());
            txDienThoai.setText(khachHang.getDienThoai());
            txIDKhachHang.setText(khachHang.getKeyID());
            txDiaChi.setText(khachHang.getDiaChi());
            txGhiChu.setText(khachHang.getGhiChu());
            txNguoiDaiDien.setText(khachHang.getNguoiDaiDien());
            txMaSoThue.setText(khachHang.getMST());
            // Each region holder is filled before the lists arrive, because each list selects the
            // key its holder has. The province list starts the chain: selecting the customer's
            // province loads its districts, and selecting the district loads its wards.
            tinhThanh = new TinhThanh();
            tinhThanh.setKeyID(khachHang.getTinhThanh());
            // LoadTinhThanh runs asynchronously, so the quanHuyen and phuongXa holders below are
            // already set by the time its selection starts the district load.
            new LoadTinhThanh().execute();
            quanHuyen = new QuanHuyen();
            quanHuyen.setKeyID(khachHang.getQuanHuyen());
            quanHuyen.setTinhThanh(khachHang.getTinhThanh());
            phuongXa=new PhuongXa();
            phuongXa.setKeyID(khachHang.getPhuongXa());
            phuongXa.setQuanHuyen(khachHang.getQuanHuyen());
            txGPSLat.setText(khachHang.getGPSLat() + "");
            txGPSLong.setText(khachHang.getGPSLong() + "");
        }
        catch (Exception ex)
        {}
    }

    /**
     * Copies the form into doiTuong. A region key is copied only when its holder has a non-null
     * key: a null key keeps doiTuong's current value, while the empty key set by a blank spinner
     * choice clears it. Example: the ward spinner on blank sets phuongXa's key to "", so
     * doiTuong's ward becomes "".
     */
    private void setData() {
        try {
            doiTuong.setKeyID(txIDKhachHang.getText().toString());
            doiTuong.setTen(txTenKhachHang.getText().toString());
            doiTuong.setDienThoai(txDienThoai.getText().toString());
            doiTuong.setDiaChi(txDiaChi.getText().toString());
            doiTuong.setGhiChu(txGhiChu.getText().toString());
            doiTuong.setNguoiDaiDien(txNguoiDaiDien.getText().toString());
            doiTuong.setMST(txMaSoThue.getText().toString());
            if (tinhThanh != null && tinhThanh.getKeyID() != null)
                doiTuong.setTinhThanh(tinhThanh.getKeyID());
            if (quanHuyen != null && quanHuyen.getKeyID() != null)
                doiTuong.setQuanHuyen(quanHuyen.getKeyID());
            if (phuongXa != null && phuongXa.getKeyID() != null)
                doiTuong.setPhuongXa(phuongXa.getKeyID());
            // GPS values are sent as the text in the fields, whether typed by hand or filled by
            // the GPS button.
            doiTuong.setGPSLat(txGPSLat.getText().toString());
            doiTuong.setGPSLong(txGPSLong.getText().toString());
        }
        catch (Exception ex)
        {}
    }

    /**
     * Sends doiTuong to the server as an insert or update, depending on FType, behind a modal
     * progress dialog.
     */
    class LoadSave extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Reset first so that an exception or an unmatched FType reads as failure in
                // onPostExecute.
                save = 0;
                DoiTuongClient client = new DoiTuongClient(session);
                // An insert is stamped with the creating employee and an update with the editing
                // employee, both taken from the session.
                if ("Add".equals(FType)) {
                    doiTuong.setCreateUser(session.getIDNhanVien());
                    save = client.Insert(doiTuong);
                } else {
                    if ("Edit".equals(FType)) {
                        doiTuong.setEditUser(session.getIDNhanVien());
                        save = client.Update(doiTuong);
                    }
                }


            } catch (Exception ex) {
                // On failure only a log line is written; save stays 0, so the user sees the
                // send-error toast.
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // The dialog is dismissed before the attachment check, so it is closed even when the
            // fragment has left its activity.
            Utilities.dismiss(pDialog);
            // After detachment there is no activity to show toasts against, so the result is
            // dropped.
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Log.d(getClass().getSimpleName(), "Save " + save);
                        // Example: Insert returning 1 in Add mode shows the "added" toast and
                        // switches to Edit; 0 shows the error toast and leaves the mode as it was.
                        if (save > 0) {
                            if ("Add".equals(FType)) {
                                Toast.makeText(getActivity(), "Đã thêm nhà thuốc", Toast.LENGTH_LONG).show();
                                // Once inserted, a later Save on this screen updates the record.
                                FType = "Edit";
                            } else if ("Edit".equals(FType)){
                                Toast.makeText(getActivity(), "Đã cập nhật nhà thuốc.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Lỗi gửi dữ liệu.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể lưu nhà thuốc." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Fetches the record whose key is KeyID and shows the first match.
     */
    class LoadByID extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // If the call throws, the list stays empty, so onPostExecute reports "not found".
                list = new ArrayList<>();
                DoiTuong tmp = new DoiTuong();
                tmp.setKeyID(KeyID);
                DoiTuongClient client = new DoiTuongClient(session);
                // The lookup sends only the key, set on an otherwise empty DoiTuong.
                list = client.LoadByID(tmp);

            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // With no match the form keeps whatever it showed before, and doiTuong is
                        // not replaced.
                        if (list != null && list.size() > 0) {
                            doiTuong = list.get(0);
                            showData(doiTuong);
                        } else {

                            Toast.makeText(getActivity(), "Không tìm thấy nhà thuốc.", Toast.LENGTH_LONG).show();

                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể load nhà thuốc." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Asks the server for the next key and puts it into the ID field; setData later copies that
     * field into the record key on Save.
     */
    class LoadNewKeyID extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // An exception leaves this empty list, so onPostExecute shows the failure toast
                // and the ID field keeps the empty key from showData.
                listBangKe = new ArrayList<>();
                BangKeMax tmp = new BangKeMax();
                // The request values are fixed constants passed as they are to GetNewByType.
                tmp.setLoai("ADT");
                tmp.setSoKyTu(9);
                tmp.setTienTo(false);
                BangKeMaxClient client = new BangKeMaxClient(session);
                listBangKe = client.GetNewByType(tmp);
            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (listBangKe != null && listBangKe.size() > 0) {
                            bangKeMax = listBangKe.get(0);
                            txIDKhachHang.setText(bangKeMax.getGiaTri());
                        } else {
                            Toast.makeText(getActivity(), "Không thể tạo TenBang2.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể gửi thông tin tạo TenBang2" + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Loads the wards of the district held in quanHuyen and rebuilds the ward spinner. It shows no
     * dialog, so it can run alongside the other tasks.
     */
    class LoadPhuongXa extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Reset so that an exception ends in the "no wards" branch, not in stale data from
                // an earlier district.
                lPhuongXa = new ArrayList<>();
                PhuongXa tmp = new PhuongXa();
                // Reads the quanHuyen field at run time, so the district spinner sets it before
                // execute.
                tmp.setQuanHuyen(quanHuyen.getKeyID());
                PhuongXaClient client = new PhuongXaClient(session);
                lPhuongXa = client.LoadAllByQuanHuyen(tmp);

            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (lPhuongXa != null && lPhuongXa.size() > 0) {
                            ArrayList<String> lk = new ArrayList<>();
                            // Leading empty entry means "none selected"
                            lk.add("");
                            // Example: wards [A, B, C] with the customer's ward B give entries
                            // ["", A, B, C] and chon = 2; with no match chon stays 0, the blank
                            // entry.
                            int chon = 0;
                            for (int i = 0; i < lPhuongXa.size(); i++) {
                                PhuongXa e = lPhuongXa.get(i);
                                lk.add(e.getDienGiai());
                                if (phuongXa != null && e.getKeyID().equals(phuongXa.getKeyID())) chon = i + 1;
                            }
                            ArrayAdapter<String> a1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lk);
                            cbPhuongXa.setAdapter(a1);
                            // The customer's ward is selected, or the blank entry when it has none.
                            cbPhuongXa.setSelection(chon);
                            cbPhuongXa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i>0) {
                                        // Position i is one past its list index, so position 2
                                        // picks lPhuongXa.get(1).
                                        phuongXa = new PhuongXa(lPhuongXa.get(i - 1));
                                    }else
                                    {
                                        // The blank entry gives an empty key, so setData
                                        // clears doiTuong's ward.
                                        phuongXa=new PhuongXa();
                                        phuongXa.setKeyID("");
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } else {
                            // With no wards the holder gets an empty key, so the next Save clears
                            // the record's ward, and the spinner shows a single blank entry.
                            phuongXa=new PhuongXa();
                            phuongXa.setKeyID("");
                            cbPhuongXa.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new String[]{""}));
                            Toast.makeText(getActivity(), "Không tìm thấy phường xã.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể load danh sách phường xã." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Loads the districts of the province held in tinhThanh, rebuilds the district spinner, and
     * starts the ward load when a district is picked.
     */
    class LoadQuanHuyen extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                lQuanHuyen = new ArrayList<>();
                QuanHuyen tmp = new QuanHuyen();
                // Without a province key no request is made; the list stays empty and the else
                // branch below resets both district and ward.
                if (tinhThanh != null && tinhThanh.getKeyID() != null && !"".equals(tinhThanh.getKeyID())) {
                    tmp.setTinhThanh(tinhThanh.getKeyID());
                    QuanHuyenClient client = new QuanHuyenClient(session);
                    lQuanHuyen = client.LoadAllByTinhThanh(tmp);
                }

            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (lQuanHuyen != null && lQuanHuyen.size() > 0) {
                            ArrayList<String> lk = new ArrayList<>();
                            // Leading empty entry means "none selected"
                            lk.add("");
                            int chon = 0;
                            for (int i = 0; i < lQuanHuyen.size(); i++) {
                                QuanHuyen e = lQuanHuyen.get(i);
                                lk.add(e.getDienGiai());
                                // Same matching as the ward list: the district at index i is at
                                // spinner position i + 1, and an unmatched key selects the blank
                                // entry.
                                if (quanHuyen != null && e.getKeyID().equals(quanHuyen.getKeyID())) chon = i + 1;
                            }
                            ArrayAdapter<String> a1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lk);
                            cbQuanHuyen.setAdapter(a1);
                            cbQuanHuyen.setSelection(chon);
                            cbQuanHuyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i>0) {
                                        // The new district must be stored before LoadPhuongXa
                                        // starts, because that task reads the quanHuyen field when
                                        // it runs.
                                        quanHuyen = new QuanHuyen(lQuanHuyen.get(i - 1));
                                    if (quanHuyen != null && !"".equals(quanHuyen.getKeyID()))
                                        new LoadPhuongXa().execute();
                                    }
                                    else
                                    {
                                        // Choosing the blank entry leaves an empty district key
                                        // and an empty ward key, so setData clears both in
                                        // doiTuong.
                                        quanHuyen=new QuanHuyen();
                                        quanHuyen.setKeyID("");
                                        phuongXa=new PhuongXa();
                                        phuongXa.setKeyID("");
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } else {
                            // No districts means no wards either, so both keys are emptied and the
                            // next Save clears them in the record.
                            quanHuyen=new QuanHuyen();
                            quanHuyen.setKeyID("");
                            phuongXa=new PhuongXa();
                            phuongXa.setKeyID("");
                            cbQuanHuyen.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new String[]{""}));
                            Toast.makeText(getActivity(), "Không tìm thấy quận huyện.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể load danh sách quận huyện." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Loads every province and rebuilds the province spinner, which begins the region chain.
     */
    class LoadTinhThanh extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                lTinhThanh = new ArrayList<>();
                TinhThanh tmp = new TinhThanh();
                TinhThanhClient client = new TinhThanhClient(session);
                lTinhThanh = client.GetAll(tmp);

            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Unlike the district and ward lists there is no blank entry, so a
                        // province is always selected.
                        if (lTinhThanh != null && lTinhThanh.size() > 0) {
                            ArrayList<String> lk = new ArrayList<>();
                            int chon = 0;
                            for (int i = 0; i < lTinhThanh.size(); i++) {
                                TinhThanh e = lTinhThanh.get(i);
                                lk.add(e.getDienGiai());
                                // chon defaults to 0, so a missing or unmatched province key
                                // selects the first province in the list, and that province's
                                // districts are loaded.
                                if (tinhThanh != null && e.getKeyID().equals(tinhThanh.getKeyID())) chon = i;
                            }
                            ArrayAdapter<String> a1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lk);
                            cbTinhThanh.setAdapter(a1);
                            cbTinhThanh.setSelection(chon);
                            cbTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Position i maps directly to lTinhThanh index i. Each new
                                    // selection replaces the holder and reloads the districts for
                                    // that province.
                                    tinhThanh = new TinhThanh(lTinhThanh.get(i));
                                    if (tinhThanh != null && !"".equals(tinhThanh.getKeyID()))
                                        new LoadQuanHuyen().execute();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } else {
                            // With no provinces the listener is never attached, so no district or
                            // ward load starts.
                            Toast.makeText(getActivity(), "Không tìm thấy tỉnh thành.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể load danh sách tỉnh thành." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
