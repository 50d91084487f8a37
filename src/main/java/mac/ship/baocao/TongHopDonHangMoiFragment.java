/*
 * Shows a list of newly created waybill summaries for the logged-in staff member, or the
 * unrestricted list when the public field Full holds "Full". onCreate prepares the session, and
 * onCreateView inflates the layout, binds the views and starts a background load whose result
 * fills list and the adapter on the UI thread. Typing in the search box asks the adapter to filter
 * list into filter, then rebuilds the adapter over filter and refreshes the total label. A row's
 * detail action opens LEMCIFragment for that customer, while its add-customer action stores the
 * row in donHang and runs a second background task that reads it.
 */
package mac.ship.baocao;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.adapter.AdapterTongHopVanDonMoi;
import mac.ship.client.BaoCaoClient;
import mac.ship.client.DoiTuongClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListTongHopVanDonMoi;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.BaoCaoTongHopVanDonMoi;
import mac.ship.pojo.DoiTuong;
import mac.ship.pojo.Utilities;
import mac.ship.vanhanh.LEMCIFragment;

/**
 * A fragment listing the summary of newly created shipping orders.
 */
public class TongHopDonHangMoiFragment extends Fragment
        implements ListTongHopVanDonMoi{

    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    private ListView listView;
    private AutoCompleteTextView txSearch;
    private ImageButton btSearch;
    private Button btTuNgay, btDenNgay;
    private ImageButton btThemKhachHang;
    private TextView txTongSoLuong;

    /**
     * Starts as a client without a session, which only serves setTextTongVanDonMoi until the load
     * task replaces it with a session-bound instance.
     */
    private BaoCaoClient client = new BaoCaoClient();
    /**
     * Shared by both background tasks: each onPreExecute creates and shows a new dialog here, and
     * the matching onPostExecute dismisses it through Utilities.dismiss.
     */
    private ProgressDialog pDialog;
    private SessionManager session;
    private DataTransport dataTransport;

    private AdapterTongHopVanDonMoi adapter;
    /**
     * list holds the full set returned by the server, while filter holds the latest search result
     * derived from list and is what the adapter shows after typing.
     */
    private ArrayList<BaoCaoTongHopVanDonMoi> list, filter;

    private ArrayList<String> lBangKeMax;
    private int viTri;
    private int add;

    /**
     * Public so the caller can set it before the view is created; only the exact string "Full"
     * selects the unrestricted query, and null or any other value selects the per-staff query.
     */
    public String Full;
    /**
     * Row last chosen through ChiTiet or ThemKhachHang; LoadThemKhachHangMoi reads its customer
     * fields on the background thread.
     */
    private BaoCaoTongHopVanDonMoi donHang;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TongHopDonHangMoiFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session has to exist before onCreateView, because the load task started there reads
        // the staff ID from it.
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tong_hop_don_hang_moi_list, container, false);
        addControls(view);
        addEvents(view);
        return view;
    }

    private void addControls(View view) {
        listView = (ListView) view.findViewById(R.id.listTongHopDonMoi);
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        btSearch = (ImageButton) view.findViewById(R.id.btSearch);
        txTongSoLuong = (TextView) view.findViewById(R.id.txTongSoLuong);
        // The label reads zero until the load task finishes and client.setTextTongVanDonMoi
        // overwrites it.
        txTongSoLuong.setText("Tổng: " + 0);

    }

    private void addEvents(View view) {
        // The load starts every time the view is created, so returning to this fragment fetches
        // the data from the server again.
        new LoadAllTongHopVanDoiMoiTaoTheoNhanVienPhucVu().execute();
        txSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering always starts from the full list, not from the rows on screen, so
                // deleting characters widens the result again; an exception, such as adapter still
                // being null before the load completes, is swallowed and leaves filter as it was.
                try{
                    String textFilter = txSearch.getText().toString().toLowerCase();
                    filter = adapter.filter(textFilter, list);
                } catch (Exception e){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // afterTextChanged runs after onTextChanged for the same edit, so the new
                    // adapter shows the filter result that was just computed, and the total label
                    // counts that filtered set.
                    adapter = new AdapterTongHopVanDonMoi(getActivity(), R.layout.fragment_tong_hop_don_hang_moi_item, filter, TongHopDonHangMoiFragment.this);
                    listView.setAdapter(adapter);
                    client.setTextTongVanDonMoi(txTongSoLuong, filter);
                } catch (Exception e){

                }
            }
        });
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher again, so the list is filtered once more
                // with an empty query.
                txSearch.setText("");
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void ChiTiet(BaoCaoTongHopVanDonMoi model, int position) {
        // Replaces the container content with LEMCIFragment; the transaction is not added to the
        // back stack, so pressing Back does not come back to this list.
        donHang = model;
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        LEMCIFragment fr = new LEMCIFragment();
        // The customer ID goes into the new fragment's public field before commit, so it is
        // already set when that fragment builds its view.
        fr.IDDoiTuong = model.getIDKhachHang();
        fragmentTransaction.replace(R.id.fragment_container, fr);
        fragmentTransaction.commit();
    }

    @Override
    public void ThemKhachHang(final BaoCaoTongHopVanDonMoi model, int position) {
        donHang = model;
        // Remembers the tapped position together with the row before the background task starts.
        viTri = position;
        new LoadThemKhachHangMoi().execute();
    }

    /**
     * Fetches the new-waybill summary off the UI thread; doInBackground returns null on success or
     * the error text on failure, and onPostExecute picks its message from that value.
     */
    class LoadAllTongHopVanDoiMoiTaoTheoNhanVienPhucVu extends AsyncTask<String, String, String> {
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
                // list is reset to an empty list first, so if the request throws, onPostExecute
                // sees an empty list plus an error text and shows the load-failure toast.
                list = new ArrayList<BaoCaoTongHopVanDonMoi>();
                BaoCao tmp = new BaoCao();
                tmp.setIDNhanVien(session.getIDNhanVien());
                // A session-bound client is built on each run, and it also replaces the field that
                // the search watcher uses.
                client = new BaoCaoClient(session);
                // The null check comes first so equals is never called on a null Full.
                if(Full == null || !Full.equals("Full")){
                    list = client.LoadTongHopVanDonMoiTaoTheoNhanVienPhucVu(tmp);
                }else{
                    list = client.LoadTongHopVanDonMoiTao(tmp);
                }
            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()) );
                return String.valueOf(e.getLocalizedMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            // If the fragment is no longer attached, getActivity() is null and there is nothing to
            // update.
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void run() {
                        // Three outcomes: a non-empty list gets a new adapter; an empty list with
                        // an error text shows "cannot load"; an empty list without an error shows
                        // "not found". For example, if the server answers with no rows and no
                        // exception, file_url is null and the "not found" toast appears.
                        if (list != null && list.size() > 0) {
                            adapter = new AdapterTongHopVanDonMoi(getActivity(), R.layout.fragment_tong_hop_don_hang_moi_item, list, TongHopDonHangMoiFragment.this);
                            listView.setAdapter(adapter);
                        } else if (file_url != null) {
                            Toast.makeText(getActivity(), "Không thể load vận đơn mới tạo.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Không tìm thấy vận đơn mới tạo.", Toast.LENGTH_LONG).show();
                        }
                        // The total is refreshed in all three cases, including when list is empty.
                        client.setTextTongVanDonMoi(txTongSoLuong, list);
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu lấy báo cáo tổng hợp vận đơn mới tạo" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a customer record from donHang in the background and then reports the outcome
     * according to the counter add.
     */
    class LoadThemKhachHangMoi extends AsyncTask<String, String, String> {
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
            // add is reset on each run, and the success toast appears only when it is greater than
            // zero.
            add = 0;
            try {
                // Copies the name, sender address, phone, province and district of the chosen row
                // into a DoiTuong keyed by its customer ID.
                DoiTuong tmp = new DoiTuong(donHang.getIDKhachHang());
                tmp.setTen(donHang.getTenKhachHang());
                tmp.setDiaChi(donHang.getDiaChiGui());
                tmp.setDienThoai(donHang.getDienThoai());
                tmp.setTinhThanh(donHang.getTinhThanh());
                tmp.setQuanHuyen(donHang.getQuanHuyen());
                new DoiTuongClient(session);
            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()) );
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // add > 0 selects the success toast; zero or a negative value selects the
                        // failure toast.
                        if (add > 0) {
                            Toast.makeText(getActivity(), "Thêm khách hàng thành công.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Không thể thêm khách hàng mới.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu thêm khách hàng." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Callback for interaction with an item of this list.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Callback for a list item; mListener, which holds it, is set to null in onDetach.
         */
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
