/*
 * A customer search screen built as a support fragment: it looks up DoiTuong records by name and
 * by up to three nested area selections, then shows them in a list. It also lets the user act on a
 * listed row. Spinner selections cascade through three AsyncTasks: LoadTinhThanh fills the
 * TinhThanh spinner, choosing one starts LoadQuanHuyen, and choosing a QuanHuyen starts
 * LoadPhuongXa, each writing the chosen item into a field that the search and the Add button read.
 * Row callbacks from ListKhachHang either open another fragment in R.id.fragment_container or send
 * a GPS update or check-in. When that request returns a record, the matching row in lDoiTuong is
 * replaced. Each task hands results to its onPostExecute through shared fields rather than through
 * the AsyncTask result, which is always null.
 */
package mac.ship.danhmuc;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.adapter.AdapterDoiTuong;
import mac.ship.client.DoiTuongClient;
import mac.ship.client.PhuongXaClient;
import mac.ship.client.QuanHuyenClient;
import mac.ship.client.TinhThanhClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListKhachHang;
import mac.ship.pojo.DRSMaster;
import mac.ship.pojo.DiTuyenChiTiet;
import mac.ship.pojo.DoiTuong;
import mac.ship.pojo.DoiTuongBase;
import mac.ship.pojo.PhuongXa;
import mac.ship.pojo.QuanHuyen;
import mac.ship.pojo.TinhThanh;
import mac.ship.pojo.Utilities;
import mac.ship.sys.GPSTracker;
import mac.ship.vanhanh.SBODetailFragment;
import mac.ship.vanhanh.SDSFragment;

/**
 * Implements ListKhachHang so that AdapterDoiTuong, which is built with this fragment, can call
 * taoDon, checkGPS, suaKhachHang and checkIn for a row.
 */
public class KhachHangFragment extends Fragment implements ListKhachHang {
    private int mColumnCount = 1;

    private ImageButton btThemKhachHang;
    private ImageButton btSearch;
    private ImageButton btCheckGPS;
    private ImageButton btXoaGPS;
    private Spinner cbTinhThanh;
    private Spinner cbQuanHuyen;
    private Spinner cbPhuongXa;
    private ListView listView;
    private TextView txSoLuong;
    private TextView txGPSLat;
    private TextView txGPSLong;
    private AutoCompleteTextView txSearch;

    /**
     * Shared by the tasks that show progress: each one creates a new dialog here in onPreExecute
     * and dismisses whatever this field holds in onPostExecute.
     */
    private ProgressDialog pDialog;

    private SessionManager session;
    private DataTransport dataTransport;
    /**
     * The selected TinhThanh; null until the spinner first reports a selection. The Add button and
     * the search read these three selection fields directly.
     */
    private TinhThanh tinhThanh;
    private QuanHuyen quanHuyen;
    /**
     * An empty PhuongXa, not null, marks "no ward chosen" once any TinhThanh or QuanHuyen has been
     * selected.
     */
    private PhuongXa phuongXa;
    private GPSTracker gps;
    private ArrayList<TinhThanh> lTinhThanh;
    private ArrayList<QuanHuyen> lQuanHuyen;
    private ArrayList<PhuongXa> lPhuongXa;
    /**
     * The list bound to the current adapter. Load10KhachHang replaces it, while the GPS and
     * check-in tasks overwrite single entries in place and then notify the adapter.
     */
    ArrayList<DoiTuong> lDoiTuong;
    private AdapterDoiTuong adapter;
    private int viTri;
    /**
     * Hands the row being acted on from checkGPS or checkIn to the background task they start.
     */
    private DoiTuongBase tmpDoiTuong;
    private int delete;
    private String strTinhThanh;
    private String strQuanHuyen;
    private String strPhuongXa;
    /**
     * The name text used by the next search; set from strSearch on view creation and then by every
     * edit of the search box.
     */
    private String strFilter;
    private DRSMaster DRSMaster;
    private ArrayList<DiTuyenChiTiet> ldtct;
    private ArrayList<DoiTuong> list;
    ArrayList<DoiTuong> filter;
    /**
     * Result of the GPS update request; an empty list, or null from the client, makes
     * LoadCapNhatGps report failure.
     */
    private ArrayList<DoiTuongBase> ltmp;
    /**
     * Result of the check-in request, read the same way as ltmp.
     */
    private ArrayList<DoiTuongBase> ltmp2;

    /**
     * Set by the caller before the view is created to start the search box with a name. It does
     * not run a search by itself.
     */
    public String strSearch="";

    private SDSFragment.OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public KhachHangFragment() {
    }

    /**
     * Builds the session and data helpers once per fragment instance, before any view exists.
     * Every client call below takes this session.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_khach_hang_list, container, false);

        // addControls must run first: addEvents uses the views and the GPS tracker it assigns.
        addControls(view);
        addEvents(view);
        return view;
    }

    private void addControls(View view) {
        // The tracker is created once here. The GPS button and the row callbacks build a fresh one
        // each time so that they read the position at that moment.
        gps = new GPSTracker(getActivity().getApplication(),getActivity());
        cbTinhThanh = (Spinner) view.findViewById(R.id.cbTinhThanh);
        cbQuanHuyen = (Spinner) view.findViewById(R.id.cbQuanHuyen);
        cbPhuongXa = (Spinner) view.findViewById(R.id.cbPhuongXa);
        listView = (ListView) view.findViewById(R.id.listKhachHang);
        txSoLuong = (TextView) view.findViewById(R.id.txSoLuong);
        txGPSLat = (TextView) view.findViewById(R.id.txGPSLat);
        txGPSLong = (TextView) view.findViewById(R.id.txGPSLong);
        btCheckGPS = (ImageButton) view.findViewById(R.id.btCheckGPS);
        btThemKhachHang = (ImageButton) view.findViewById(R.id.btThemKhachHang);
        btXoaGPS = (ImageButton) view.findViewById(R.id.btXoaGPS);
        btSearch = (ImageButton) view.findViewById(R.id.btSearch);
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        txSoLuong = (TextView) view.findViewById(R.id.txSoLuong);

        // strSearch is public, so a caller can set it before the view is created to prefill the
        // search box. The watcher is added later, so the filter takes the prefill here.
        txSearch.setText(strSearch);
        strFilter = strSearch;
    }

    private void addEvents(View view) {

        // Typing only records the filter text and the current area keys; no search request is sent
        // until the search button is pressed.
        txSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box itself rather than s; both hold the same text at this point.
                strFilter = txSearch.getText().toString();
                // Each area key falls back to "" when nothing is selected or the key is missing,
                // so these strings are never null after the first edit.
                strTinhThanh = tinhThanh != null && tinhThanh.getKeyID() != null && tinhThanh.getKeyID() != "" ? tinhThanh.getKeyID() : "";
                strQuanHuyen = quanHuyen != null && quanHuyen.getKeyID() != null && quanHuyen.getKeyID() != "" ? quanHuyen.getKeyID() : "";
                strPhuongXa = phuongXa != null && phuongXa.getKeyID() != null && phuongXa.getKeyID() != "" ? phuongXa.getKeyID() : "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only place a search starts. Each press runs a new task, which reads
                // strFilter and the three selection fields at that time.
                new Load10KhachHang().execute();
            }
        });

        btCheckGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fills the two coordinate text views; nothing is sent to the server from
                // this button.
                gps = new GPSTracker(getActivity().getApplication(),getActivity());
                txGPSLat.setText("" + gps.getLatitude());
                txGPSLong.setText("" + gps.getLongitude());
            }
        });

        btXoaGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the displayed coordinates. The row GPS and check-in actions read the
                // tracker, not these text views.
                txGPSLat.setText("0.0");
                txGPSLong.setText("0.0");
            }
        });



        // Opens the detail screen in Add mode with the typed name and the keys of the current
        // selections, each null when that level was never selected.
        btThemKhachHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                KhachHangChietTietFragment fr = new KhachHangChietTietFragment();
                fr.FType = "Add";
                fr.KeyID = null;
                fr.TenKhachHang = txSearch.getText().toString();
                fr.MaTinhThanh = tinhThanh != null ? tinhThanh.getKeyID() : null;
                fr.MaQuanHuyen = quanHuyen != null ? quanHuyen.getKeyID() : null;
                fr.MaPhuongXa = phuongXa != null ? phuongXa.getKeyID() : null;

                // Replace swaps out this fragment, so returning needs whatever back navigation the
                // host provides; no back-stack entry is added here.
                fragmentTransaction.replace(R.id.fragment_container, fr);
                fragmentTransaction.commit();
            }
        });

        // The count stays 0 until the first search result arrives.
        txSoLuong.setText(0 + "");

        // Gives the PhuongXa spinner one blank row so that it is not empty before any QuanHuyen
        // has been chosen.
        ArrayList<String> lk = new ArrayList<>();
        lk.add("");

        ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lk);
        cbPhuongXa.setAdapter(dropdownAdapter);

        // Starts the cascade. The TinhThanh spinner is filled when this task finishes, and the
        // lower levels follow from its selection.
        new LoadTinhThanh().execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    /**
     * Opens the order screen in Add mode for the chosen customer's key. The fields are set after
     * replace but before commit, and the new fragment's lifecycle only runs once the committed
     * transaction executes.
     */
    @Override
    public void taoDon(DoiTuong model, int position) {
        Log.d(getClass().getSimpleName(), "Chọn khách hành. Chuyển sang màn hình nhập đơn hàng.");
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        SBODetailFragment fr = new SBODetailFragment();
        fragmentTransaction.replace(R.id.fragment_container, fr);
        fr.IDDoiTuong = model.getKeyID();
        fr.FType = "Add";
        fragmentTransaction.commit();
    }

    /**
     * Copies the row so that the list entry is untouched until the server answers, stamps the
     * editing user from the session, and adds the current coordinates before LoadCapNhatGps sends
     * it.
     */
    @Override
    public void checkGPS(DoiTuong model, int position) {
        tmpDoiTuong = new DoiTuongBase(model);
        gps = new GPSTracker(getActivity().getApplication(),getActivity());
        tmpDoiTuong.setEditUser(session.getIDNhanVien());
        tmpDoiTuong.setGPSLat(gps.getLatitude());
        tmpDoiTuong.setGPSLong(gps.getLongitude());
        new LoadCapNhatGps().execute();
    }

    /**
     * Only the key is passed in Edit mode; the detail screen gets the record's other values
     * itself.
     */
    @Override
    public void suaKhachHang(DoiTuong model, int position) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        KhachHangChietTietFragment fr = new KhachHangChietTietFragment();
        fr.FType = "Edit";
        fr.KeyID = model.getKeyID();
        fragmentTransaction.replace(R.id.fragment_container, fr);
        fragmentTransaction.commit();
    }

    /**
     * Like checkGPS but without setting EditUser. LoadCheckIn adds the employee and route details
     * from the session.
     */
    @Override
    public void checkIn(DoiTuong model, int position) {
        tmpDoiTuong = new DoiTuongBase(model);
        gps = new GPSTracker(getActivity().getApplication(),getActivity());
        tmpDoiTuong.setGPSLat(gps.getLatitude());
        tmpDoiTuong.setGPSLong(gps.getLongitude());
        new LoadCheckIn().execute();
    }

    /**
     * Sends a check-in built from the selected row and the session, then replaces that row with
     * the record the server returns.
     */
    class LoadCheckIn extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                // Starts empty so that a skipped request or a thrown exception both end in the
                // failure toast.
                ltmp2 = new ArrayList<>();
                // A check-in is sent only while the session holds a non-empty route id
                // (IDDiTuyen); without it nothing is sent and the user sees the failure message.
                if (tmpDoiTuong != null && (session.getIDDiTuyen() != null && !session.getIDDiTuyen().equals("")) ) {
                    DiTuyenChiTiet tmp = new DiTuyenChiTiet();
                    tmp.setIDNhanVien(session.getIDNhanVien());
                    tmp.setTenNhanVien(session.getHoten());
                    tmp.setCreateUser(session.getIDNhanVien());
                    tmp.setIDKhachHang(tmpDoiTuong.getKeyID());
                    tmp.setTenKhachHang(tmpDoiTuong.getTen());
                    tmp.setDiaChi(tmpDoiTuong.getDiaChi());
                    // Links the check-in to the session's current route record.
                    tmp.setIDMaster(session.getIDDiTuyen());
                    tmp.setGPSLat(tmpDoiTuong.getGPSLat());
                    tmp.setGPSLong(tmpDoiTuong.getGPSLong());
                    DoiTuongClient client = new DoiTuongClient(session);
                    ltmp2 = client.CheckInNhaThuocMoi(tmp);
                }
            } catch (Exception ex) {
                // Exceptions are only logged; the empty ltmp2 set above then drives the failure
                // branch.
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        protected void onPostExecute(String result) {
            Utilities.dismiss(pDialog);
            // If the fragment has been detached there is no activity to show toasts on, so the
            // result is dropped after the dialog is closed.
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Only the first returned record is used to update the list.
                        if (ltmp2 != null && ltmp2.size() > 0) {
                            Toast.makeText(getActivity().getApplicationContext(), "Đã check In. và thêm vào tuyến. " , Toast.LENGTH_LONG).show();
                            // Every entry whose key matches is replaced, and STT is the 1-based
                            // position: a match at index 2 gets STT "3".
                            for (int i = 0; i < lDoiTuong.size(); i++) {
                                if (lDoiTuong.get(i).getKeyID().equals(ltmp2.get(0).getKeyID())) {
                                    DoiTuong tmp = new DoiTuong(ltmp2.get(0));
                                    tmp.setSTT(""+(i + 1));
                                    lDoiTuong.set(i, tmp);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "Không thể CheckIn.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể thêm địa điểm viếng thăm" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the row's new coordinates and, when the server returns a record, replaces the matching
     * list entry with it.
     */
    class LoadCapNhatGps extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                ltmp = new ArrayList<>();
                // tmpDoiTuong is null only if no row action has run yet; then ltmp stays empty and
                // failure is shown.
                if (tmpDoiTuong != null) {
                    DoiTuongClient client = new DoiTuongClient(session);
                    ltmp = client.CapNhatGPS(tmpDoiTuong);
                }
            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        protected void onPostExecute(String result) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Success is judged only by a non-empty reply; the first record replaces
                        // every list entry with the same key, as in LoadCheckIn.
                        if (ltmp != null && ltmp.size() > 0) {
                            Toast.makeText(getActivity().getApplicationContext(), "Đã cập nhật GPS.", Toast.LENGTH_LONG).show();
                            for (int i = 0; i < lDoiTuong.size(); i++) {
                                if (lDoiTuong.get(i).getKeyID().equals(ltmp.get(0).getKeyID())) {
                                    DoiTuong tmp = new DoiTuong(ltmp.get(0));
                                    tmp.setSTT(""+(i + 1));
                                    lDoiTuong.set(i, tmp);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "Không thể cập nhật GPS.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi cập nhật GPS." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Searches customers by name and the chosen area. The result replaces the list adapter and the
     * count.
     */
    class Load10KhachHang extends AsyncTask<String, String, String> {
        /**
         * The list shown before this search, kept so that a failed request can put it back.
         */
        private ArrayList<DoiTuong> dsTruoc;

        protected void onPreExecute() {
            super.onPreExecute();
            // Captured on the UI thread before doInBackground reassigns lDoiTuong.
            dsTruoc = lDoiTuong;
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        protected String doInBackground(String... args) {
            try {
                // Cleared first; on success the client's list replaces it, and on an exception it
                // is set to null below.
                lDoiTuong = new ArrayList<>();
                DoiTuong tmp=new DoiTuong();
                // The name filter comes from strFilter, set from the prefill and then by the text
                // watcher. Area keys are added only when a key is present, and they are trimmed
                // before the request.
                tmp.setTen(strFilter.trim());
                if(tinhThanh != null && tinhThanh.getKeyID() != null)
                    tmp.setTinhThanh(tinhThanh.getKeyID().trim());
                if(quanHuyen != null && quanHuyen.getKeyID() != null)
                    tmp.setQuanHuyen(quanHuyen.getKeyID().trim());
                if(phuongXa != null && phuongXa.getKeyID() != null)
                    tmp.setPhuongXa(phuongXa.getKeyID().trim());
                DoiTuongClient client = new DoiTuongClient(session);
                // The client decides how many matches come back; this code shows however many it
                // returns.
                lDoiTuong = client.Get10KhachHangByTen(tmp);
            } catch (Exception ex) {
                // Null signals failure to onPostExecute, as opposed to an empty list, which means
                // "no matches".
                lDoiTuong = null;
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        protected void onPostExecute(String result) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (lDoiTuong == null) {
                            // Restores the previous list; the adapter was never replaced in this
                            // case, so the screen keeps showing it.
                            lDoiTuong = dsTruoc;
                            Toast.makeText(getActivity(), "Không thể load danh sách nhà thuốc.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Every answer replaces the list and the count, so an empty one empties them.
                        adapter = new AdapterDoiTuong(getActivity(), R.layout.fragment_khach_hang_item, lDoiTuong, KhachHangFragment.this);
                        listView.setAdapter(adapter);
                        txSoLuong.setText(lDoiTuong.size()+"");
                        if (lDoiTuong.size() == 0) {
                            Toast.makeText(getActivity(), "Không tìm thấy khách hàng.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể load danh sách nhà thuốc." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads all TinhThanh entries and fills the top spinner. That spinner has no blank row, so a
     * spinner index maps directly to an index in lTinhThanh.
     */
    class LoadTinhThanh extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                // If the client throws, the list stays empty and the "not found" toast is shown.
                lTinhThanh = new ArrayList<>();
                TinhThanh tmp = new TinhThanh();
                TinhThanhClient client = new TinhThanhClient(session);
                lTinhThanh = client.GetAll(tmp);
            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        protected void onPostExecute(String result) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (lTinhThanh != null && lTinhThanh.size() > 0) {
                            ArrayList<String> lk = new ArrayList<>();

                            for (int i = 0; i < lTinhThanh.size(); i++) {
                                TinhThanh e = lTinhThanh.get(i);
                                lk.add(e.getDienGiai());
                            }

                            ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lk);
                            cbTinhThanh.setAdapter(dropdownAdapter);
                            // A Spinner reports its initial selection after an adapter is set, so
                            // the first TinhThanh gets chosen and its QuanHuyen list loads without
                            // a tap.
                            cbTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    int i = position;
                                    // Keeps a copy of the chosen entry rather than the list
                                    // element itself.
                                    tinhThanh = new TinhThanh(lTinhThanh.get(i));
                                    // A new TinhThanh clears the ward choice at once; quanHuyen
                                    // keeps its old value until the new QuanHuyen spinner reports
                                    // a selection.
                                    phuongXa = new PhuongXa();
                                    if (tinhThanh != null && tinhThanh.getKeyID() != "") {
                                        new LoadQuanHuyen().execute();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), "Không tìm thấy tỉnh thành.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể load danh sách tỉnh thành." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the QuanHuyen entries under the selected TinhThanh and rebuilds the middle spinner,
     * with a blank first row that means "none".
     */
    class LoadQuanHuyen extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                // Starts empty so that a missing key or an exception leads to the "not found"
                // branch, which resets the spinner.
                lQuanHuyen = new ArrayList<>();
                QuanHuyen tmp = new QuanHuyen();
                if (tinhThanh != null && tinhThanh.getKeyID() != null && tinhThanh.getKeyID() != "") {
                    tmp.setTinhThanh(tinhThanh.getKeyID());
                    QuanHuyenClient client = new QuanHuyenClient(session);
                    lQuanHuyen = client.LoadAllByTinhThanh(tmp);
                }
            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        protected void onPostExecute(String result) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (lQuanHuyen != null && lQuanHuyen.size() > 0) {
                            // The listener keeps its own reference, so a later reload that
                            // reassigns lQuanHuyen cannot shift the indices this adapter was built
                            // from.
                            final ArrayList<QuanHuyen> dsQuanHuyen = lQuanHuyen;
                            ArrayList<String> lk = new ArrayList<>();
                            lk.add("");

                            for (int i = 0; i < lQuanHuyen.size(); i++) {
                                QuanHuyen e = lQuanHuyen.get(i);
                                lk.add(e.getDienGiai());
                            }

                            ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lk);
                            cbQuanHuyen.setAdapter(dropdownAdapter);
                            cbQuanHuyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // A changed district drops the ward chosen under the old one.
                                    phuongXa = new PhuongXa();
                                    if (position > 0) {
                                        // Spinner positions are one ahead of the list because of
                                        // the blank row: position 3 selects dsQuanHuyen.get(2).
                                        int i = position - 1;
                                        quanHuyen = new QuanHuyen(dsQuanHuyen.get(i));

                                        if (quanHuyen != null && quanHuyen.getKeyID() != "") {
                                            new LoadPhuongXa().execute();
                                        }
                                    } else {
                                        // Choosing the blank row leaves an empty QuanHuyen rather
                                        // than null. Later code checks getKeyID() for null as well
                                        // as the object, so an empty key means "no district". The
                                        // ward spinner keeps whatever it last loaded, but its key
                                        // was dropped above.
                                        quanHuyen = new QuanHuyen();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {
                            // With no entries, the selection is reset to an empty QuanHuyen and
                            // the spinner shows only a blank row, so no old choice can be picked.
                            quanHuyen = new QuanHuyen();
                            cbQuanHuyen.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new String[]{""}));
                            Toast.makeText(getActivity(), "Không tìm thấy quận huyện.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể load danh sách quận huyện." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the PhuongXa entries under the selected QuanHuyen and rebuilds the bottom spinner with
     * a blank first row.
     */
    class LoadPhuongXa extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                lPhuongXa = new ArrayList<>();
                PhuongXa tmp = new PhuongXa();
                // Runs only after a QuanHuyen row past the blank one was chosen, so quanHuyen
                // holds a copied list entry here.
                tmp.setQuanHuyen(quanHuyen.getKeyID());
                PhuongXaClient client = new PhuongXaClient(session);
                lPhuongXa = client.LoadAllByQuanHuyen(tmp);
            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        protected void onPostExecute(String result) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (lPhuongXa != null && lPhuongXa.size() > 0) {
                            // Captured for the listener for the same reason as dsQuanHuyen:
                            // positions must match the list the adapter was built from.
                            final ArrayList<PhuongXa> dsPhuongXa = lPhuongXa;
                            ArrayList<String> lk = new ArrayList<>();
                            lk.add("");
                            for (int i = 0; i < lPhuongXa.size(); i++) {
                                PhuongXa e = lPhuongXa.get(i);
                                lk.add(e.getDienGiai());
                            }

                            ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lk);
                            cbPhuongXa.setAdapter(dropdownAdapter);
                            cbPhuongXa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (position > 0) {
                                        // Again offset by the blank row: position 1 selects the
                                        // first entry, dsPhuongXa.get(0).
                                        int i = position - 1;
                                        phuongXa = new PhuongXa(dsPhuongXa.get(i));
                                    } else {
                                        // The blank row gives an empty PhuongXa, so the search and
                                        // the Add button treat the ward as unset.
                                        phuongXa = new PhuongXa();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {
                            // With no entries the ward choice is cleared and the spinner is
                            // reduced to one blank row.
                            phuongXa = new PhuongXa();
                            cbPhuongXa.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new String[]{""}));
                            Toast.makeText(getActivity(), "Không tìm thấy phường xã.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể load danh sách phường xã." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
