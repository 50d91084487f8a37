/*
 * Loads expense vouchers dated from seven days ago up to now and splits them into an approved list
 * and a pending list, each shown in its own tab with a search box over both. onCreateView finds
 * the views, wires the search box and the two tab headers, then starts LoadDanhSachPhieuChi, which
 * fetches vouchers on a background thread and divides them by their approval text into list1 and
 * list2. Row actions come back through ListPhieuChiTien: Duyet and Xoa store the chosen voucher in
 * _phieuChiTien and start a task that sends it. When that call returns a count above zero in
 * capNhat, the whole list is loaded again. The tasks, the text watcher and the tab clicks share
 * list1, list2, filter1, filter2, both adapters and pDialog.
 */
package mac.ship.taichinh;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.adapter.AdapterPhieuChiTien;
import mac.ship.client.BaoCaoClient;
import mac.ship.client.PhieuChiTienClient;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListPhieuChiTien;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.PhieuChiTien;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.Utilities;

/**
 * Fragment showing approved and pending expense vouchers in two tabs.
 */
public class DuyetChiFragment extends Fragment implements ListPhieuChiTien {

    /**
     * Bundle key under which newInstance stores the column count; onCreate reads it back into
     * mColumnCount when arguments are present.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private TextView txTieuDe;
    private AutoCompleteTextView txSearch;
    public ListView lv1, lv2;
    /**
     * Set to the screen density in dpi each time onCreateView runs.
     */
    int resolution = 0;


    private ProgressDialog pDialog;
    private ImageButton btCapNhat, btCancel;
    /**
     * Result of the last Delete or Duyet call; each task resets it to 0 first, so a thrown
     * exception leaves 0 and leads to the failure toast.
     */
    private Integer capNhat;
    private SessionManager session;

    /**
     * list holds the raw result of the last load, list1 the vouchers marked approved and list2 all
     * others; filter1 and filter2 hold the last search results and stay null until a text change
     * runs with that tab's adapter present.
     */
    private ArrayList<PhieuChiTien> list, list1, list2, filter1, filter2;
    private AdapterPhieuChiTien adapter1, adapter2;
    public String KeyID;
    private Integer xoa;

    private LinearLayout lnTabChuaNhan, lnTabDaNhan;
    private TextView txtChuaNhan, txtNhanVao;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public DuyetChiFragment() {
    }

    /**
     * Puts the column count in the arguments bundle rather than a field, because the fragment
     * manager recreates fragments through the empty constructor and restores only the arguments.
     */
    @SuppressWarnings("unused")
    public static DuyetChiFragment newInstance(int columnCount) {
        DuyetChiFragment fragment = new DuyetChiFragment();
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
        // Built from the application context; every client call and the employee fields stamped on
        // a sent voucher come from this session.
        session = new SessionManager(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        resolution = this.getResources().getDisplayMetrics().densityDpi;
        View view = inflater.inflate(R.layout.fragment_duyet_chi, container, false);
        // addControls must run first, because addEvents attaches listeners to the views it finds
        // and starts the first load.
        addControls(view);
        addEvents(view);
        return view;
    }

    private void addEvents(View view) {
        txSearch.addTextChangedListener(new TextWatcher() {

                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start,
                                                                          int count, int after) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before,
                                                                      int count) {
                                                // When user changed the Text
                                                String textFilter = txSearch.getText().toString().toLowerCase();
                                                // Filters always start from the full lists list1 and
                                                // list2, not from the previous result, so deleting
                                                // characters widens the match again. A tab's adapter
                                                // exists only after a load that found vouchers for
                                                // that tab; a tab without one is not filtered.
                                                if (adapter1 != null) filter1 = adapter1.filter(textFilter, list1);
                                                if (adapter2 != null) filter2 = adapter2.filter(textFilter, list2);

                                                // setCount skips a null argument, so a tab whose
                                                // filter was never set keeps its previous count in
                                                // the header.
                                                setCount(filter1, filter2);
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {

                                                // Rebinds each tab to a fresh adapter over its
                                                // filtered result; for example, if list1 holds 5
                                                // vouchers and 2 match "an", lv1 shows those 2 rows.
                                                if (filter1 != null) {
                                                adapter1 = new AdapterPhieuChiTien(getActivity(),
                                                R.layout.fragment_duyet_chi_chi_tiet, filter1, DuyetChiFragment.this);
                                                lv1.setAdapter(adapter1);
                                                }
                                                if (filter2 != null) {
                                                adapter2 = new AdapterPhieuChiTien(
                                                getActivity(), R.layout.fragment_duyet_chi_chi_tiet, filter2, DuyetChiFragment.this);
                                                lv2.setAdapter(adapter2);
                                                }
                                            }
                                        }
        );
        // Switches to the tab holding list1 and swaps the red and white colours between the two
        // headers.
        txtChuaNhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnTabDaNhan.setVisibility(View.GONE);
                lnTabChuaNhan.setVisibility(View.VISIBLE);
                txtChuaNhan.setBackgroundColor(Color.parseColor("#CD4849"));
                txtChuaNhan.setTextColor(Color.parseColor("#ffffff"));
                txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
                txtNhanVao.setTextColor(Color.parseColor("#CD4849"));
                // Filtered results are used only when both filters exist; if either is still null,
                // this tab shows the full list1 and both headers show full counts.
                if(filter1!=null && filter2!=null){
                    adapter1 = new AdapterPhieuChiTien(
                            getActivity(), R.layout.fragment_duyet_chi_chi_tiet, filter1, DuyetChiFragment.this);
                    lv1.setAdapter(adapter1);
                    setCount(filter1, filter2);
                }else{
                    adapter1 = new AdapterPhieuChiTien(
                            getActivity(), R.layout.fragment_duyet_chi_chi_tiet, list1, DuyetChiFragment.this);
                    lv1.setAdapter(adapter1);
                    setCount(list1, list2);
                }
            }
        });
        // Mirror of the first tab's handler for the tab holding list2, with the same rule for
        // choosing filtered or full lists.
        txtNhanVao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnTabChuaNhan.setVisibility(View.GONE);
                lnTabDaNhan.setVisibility(View.VISIBLE);
                txtNhanVao.setBackgroundColor(Color.parseColor("#CD4849"));
                txtNhanVao.setTextColor(Color.parseColor("#ffffff"));
                txtChuaNhan.setBackgroundColor(Color.parseColor("#ffffff"));
                txtChuaNhan.setTextColor(Color.parseColor("#CD4849"));
                if(filter1!=null && filter2!=null){
                    adapter2 = new AdapterPhieuChiTien(
                            getActivity(), R.layout.fragment_duyet_chi_chi_tiet, filter2, DuyetChiFragment.this);
                    lv2.setAdapter(adapter2);
                    setCount(filter1, filter2);
                }else{
                    adapter2 = new AdapterPhieuChiTien(
                            getActivity(), R.layout.fragment_duyet_chi_chi_tiet, list2, DuyetChiFragment.this);
                    lv2.setAdapter(adapter2);
                    setCount(list1, list2);
                }
            }
        });

        // The first load starts only after every listener is attached, so its results go through
        // the same views and handlers.
        new LoadDanhSachPhieuChi().execute();
    }

    private void addControls(View view) {
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        txTieuDe = (TextView) view.findViewById(R.id.txTieuDe);
        lnTabChuaNhan = (LinearLayout)view.findViewById(R.id.lnTabChuaNhan);
        lnTabDaNhan = (LinearLayout)view.findViewById(R.id.lnTabDaNhan);
        txtChuaNhan = (TextView)view.findViewById(R.id.txtChuaNhan);
        txtNhanVao = (TextView)view.findViewById(R.id.txtNhanVao);
        // Starting state: the first tab is visible, with its header red on white text and the
        // other header reversed.
        lnTabDaNhan.setVisibility(View.GONE);
        txtChuaNhan.setBackgroundColor(Color.parseColor("#CD4849"));
        txtChuaNhan.setTextColor(Color.parseColor("#ffffff"));
        txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
        txtNhanVao.setTextColor(Color.parseColor("#CD4849"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Builds a new PhieuChiTien from the clicked row, and the task sets employee fields on that
     * object rather than on model. The adapter is notified at once, before the request ends; the
     * updated rows arrive only from the reload started after a successful approval.
     */
    @Override
    public void Duyet(PhieuChiTien model, int position) {
        _phieuChiTien = new PhieuChiTien(model);
        new LoadDuyetChi().execute();
        if (adapter1 != null)
            adapter1.notifyDataSetChanged();


    }

    /**
     * The voucher the next approve or delete task sends; Duyet, ChiTiet and Xoa each replace it.
     */
    private PhieuChiTien _phieuChiTien;

    @Override
    public void ChiTiet(PhieuChiTien model, int position) {
        // Only records the voucher; no task is started here.
        _phieuChiTien = new PhieuChiTien(model);
    }

    @Override
    public void Xoa(PhieuChiTien model, int position) {
        // Same flow as Duyet, but the task sends a delete request, and the list is reloaded only
        // on success.
        _phieuChiTien = new PhieuChiTien(model);
        new LoadDeleteDuyetChi().execute();
        if (adapter1 != null)
            adapter1.notifyDataSetChanged();

    }




    /**
     * The parameters shadow the fields of the same names, so callers can pass either filtered or
     * full lists. For example, 3 approved and 4 pending vouchers give "Đã duyệt(3)" and "Chưa
     * duyệt(4)"; a null argument leaves that header unchanged.
     */
    public void setCount(ArrayList<PhieuChiTien>list1,
                         ArrayList<PhieuChiTien>list2) {
        if(list1 != null)
            txtChuaNhan.setText("Đã duyệt"+"("+list1.size()+")");
        if(list2 != null)
        txtNhanVao.setText("Chưa duyệt"+"("+list2.size()+")");
    }

    /**
     * Sends a delete request for _phieuChiTien in the background and reloads the list when the
     * server reports at least one affected voucher.
     */
    class LoadDeleteDuyetChi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            capNhat = 0;
            try {
                // Stamps the voucher with the session's employee id, code and name before sending,
                // so the server records who made the change.
                _phieuChiTien.setEditUser(session.getIDNhanVien());
                PhieuChiTienClient client = new PhieuChiTienClient(session);
                _phieuChiTien.setNhanVien(session.getIDNhanVien());
                _phieuChiTien.setMaNhanVien(session.getMaNhanVien());
                _phieuChiTien.setTenNhanVien(session.getHoten());

                capNhat = client.Delete(_phieuChiTien);
            } catch (Exception ex) {
                // The exception is only logged; capNhat stays 0, so onPostExecute shows the
                // failure toast.
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Called before the activity check, so the dismiss step runs even when the fragment
            // has detached.
            Utilities.dismiss(pDialog);
            // Returns early when detached, since toasts and a new load both need the activity.
            if (getActivity() == null) return;

            try {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs the block at
                // once rather than posting it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (capNhat != null && capNhat > 0) {
                            // A full reload removes the deleted voucher and updates both tab
                            // counts.
                            new LoadDanhSachPhieuChi().execute();
                        } else {
                            Toast.makeText(getActivity(),
                                    "Không thể xóa phiếu chi.", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(),
                        "Không thể load yêu cầu xóa phiếu chi ."
                                + e.getLocalizedMessage(), Toast.LENGTH_LONG)
                        .show();
            }

        }
    }

    /**
     * Same steps as LoadDeleteDuyetChi, but calls client.Duyet to approve the voucher.
     */
    class LoadDuyetChi extends AsyncTask<String, String, String> {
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
            capNhat = 0;
            try {
                _phieuChiTien.setEditUser(session.getIDNhanVien());
                PhieuChiTienClient client = new PhieuChiTienClient(session);
                _phieuChiTien.setNhanVien(session.getIDNhanVien());
                _phieuChiTien.setMaNhanVien(session.getMaNhanVien());
                _phieuChiTien.setTenNhanVien(session.getHoten());

                // A count above zero means the approval succeeded; the reload then moves the
                // voucher into the approved list.
                capNhat = client.Duyet(_phieuChiTien);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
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
                        if (capNhat != null && capNhat > 0) {
                            new LoadDanhSachPhieuChi().execute();
                        } else {
                            Toast.makeText(getActivity(),
                                    "Không thể duyệt chi.", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(),
                        "Không thể gửi yêu cầu duyệt chi ."
                                + e.getLocalizedMessage(), Toast.LENGTH_LONG)
                        .show();
            }

        }
    }
    /**
     * Fetches the vouchers for the seven-day range and rebuilds both tabs, their adapters and
     * their counts.
     */
    class LoadDanhSachPhieuChi extends AsyncTask<String, String, String> {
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
                // The list starts empty so a failed request leaves no stale data. onPostExecute
                // then reports the failure.
                list = new ArrayList<PhieuChiTien>();
                BaoCao tmp = new BaoCao();
                ThoiGian tg = new ThoiGian();
                // Vouchers from the last 7 days up to now
                tmp.TuNgay = tg.Get07NgayTruoc();
                tmp.DenNgay = tg.GetNow();
                BaoCaoClient client = new BaoCaoClient(session);
                list = client.LoadBaoCaoTamChi(tmp);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
                // Returning the message lets onPostExecute tell a failed request apart from an
                // empty result. An exception gives a non-null file_url and the "Không thể load"
                // toast; a successful call with no vouchers returns null and gives the "Không tìm
                // thấy" toast.
                return String.valueOf(ex.getLocalizedMessage());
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
                        // Fresh lists on every load, so earlier filter results keep pointing at
                        // the previous lists until the search runs again.
                        list2 = new ArrayList<>();
                        list1 = new ArrayList<>();
                        // Emptying the old adapters keeps a tab from showing stale rows when its
                        // list comes back empty, since no new adapter replaces it in that case.
                        if (adapter1 !=null) {
                            adapter1.clear();
                            adapter1.notifyDataSetChanged();
                        }
                        if (adapter2 !=null) {
                            adapter2.clear();
                            adapter2.notifyDataSetChanged();
                        }
                        if (list != null && list.size() > 0) {
                            // Split into approved (list1) and pending (list2) vouchers
                            for (int i = 0; i < list.size(); i++) {
                                // Only an exact match with "Đã duyệt" counts as approved; any
                                // other value, including different spelling or case, goes to the
                                // pending list.
                                if(list.get(i).getDuyet().equals("Đã duyệt")){
                                    list1.add(list.get(i));
                                }else {
                                    list2.add(list.get(i));
                                }
                            }

                            // An adapter is created only when its list has items. Searching filters
                            // only the tabs that have one.
                            if(list1.size()>0) {
                                adapter1 = new AdapterPhieuChiTien(getActivity(), R.layout.fragment_duyet_chi_chi_tiet, list1, DuyetChiFragment.this);
                                lv1.setAdapter(adapter1);
                            }

                            if(list2.size()>0) {
                                adapter2 = new AdapterPhieuChiTien(getActivity(), R.layout.fragment_duyet_chi_chi_tiet, list2, DuyetChiFragment.this);
                                lv2.setAdapter(adapter2);
                            }
                            setCount(list1, list2);
                            txSearch.setText(txSearch.getText()); // filters the new lists again with the search typed
                        } else if (file_url != null) {
                            Toast.makeText(getActivity(),
                                    "Không thể load danh sách phiếu chi.", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            Toast.makeText(getActivity(),
                                    "Không tìm thấy danh sách phiếu chi.", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
            } catch (Exception e) {
                // Shown only if scheduling or running the UI block itself throws.
                Toast.makeText(getActivity(),
                        "Không thể gửi yêu cầu danh sách phiếu chi ."
                                + e.getLocalizedMessage(), Toast.LENGTH_LONG)
                        .show();
            }

        }
    }
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
