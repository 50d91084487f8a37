/*
 * Loads receipt slips from BaoCaoClient for a date range ending now, splits them by approval
 * status into two tabbed ListViews, and lets the user filter both lists by text, approve a slip or
 * delete one. onCreateView runs addControls and then addEvents, which wires the listeners and
 * starts LoadDanhSachPhieuThu. The adapter calls back through Duyet, ChiTiet and Xoa, which copy
 * the chosen slip into _phieuThuTien. Duyet and Xoa then start a background task whose success
 * reloads the whole list. The three AsyncTasks share pDialog, capNhat, _phieuThuTien and the list,
 * filter and adapter fields, all written on the fragment's instance.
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
import mac.ship.adapter.AdapterPhieuThuTien;
import mac.ship.client.BaoCaoClient;
import mac.ship.client.PhieuThuTienClient;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListPhieuThuTien;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.PhieuThuTien;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.Utilities;

/**
 * Acts as the ListPhieuThuTien callback target, so each adapter built here receives this fragment
 * and routes row actions back to Duyet, ChiTiet or Xoa.
 */
public class DuyetThuFragment extends Fragment implements ListPhieuThuTien {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Read from the arguments in onCreate; nothing else in this class uses it.
     */
    private int mColumnCount = 1;
    private SessionManager session;
    /**
     * Result of the last Delete or Duyet call; set to 0 before each call so a thrown request
     * leaves it at 0 and reads as failure.
     */
    private Integer capNhat;
    public ListView lv1,lv2;
    private AutoCompleteTextView txSearch;
    private ProgressDialog pDialog;
    private TextView txTieuDe,txtChuaNhan,txtNhanVao;
    private LinearLayout lnTabChuaNhan,lnTabDaNhan;
    private PhieuThuTien _phieuThuTien;
    private AdapterPhieuThuTien adapter1,adapter2;
    /**
     * list holds the full load result; list1 receives slips whose getDuyet() equals the approved
     * status text and list2 receives all others.
     */
    private ArrayList<PhieuThuTien> list,list1,list2;
    /**
     * Filtered copies of list1 and list2 built by the search box; they stay null until the first
     * edit.
     */
    private ArrayList<PhieuThuTien> filter1,filter2;
    private ImageButton btCapNhat,btCancel;
    public String KeyID;
    private Integer xoa;

    /**
     * Stores the column count in the argument bundle so it is restored in onCreate, including when
     * the framework recreates the fragment.
     */
    public static DuyetThuFragment newInstance(int columnCount) {
        DuyetThuFragment fragment = new DuyetThuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public DuyetThuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // The session supplies the employee id, code and name stamped onto each slip and is passed
        // to every client built here.
        session = new SessionManager(getActivity().getApplicationContext());
    }
    int resolution = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        resolution = getResources().getDisplayMetrics().densityDpi;
        // The layout ids looked up in addControls must exist in this inflated layout, and
        // addControls must run before addEvents, whose listeners use those views.
        View view = inflater.inflate(R.layout.fragment_duyet_chi, container, false);
        addControls(view);
        addEvents(view);
        return view;
    }

    /**
     * Registers the search and tab listeners, then starts the first load; the load therefore runs
     * each time the view is created.
     */
    private void addEvents(View view) {
        txSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both lists are filtered with the same text on every edit, so the two tab counts
                // always reflect the same search.
                // A tab's adapter exists only after a load that found slips for that tab; a tab
                // without one is not filtered.
                String textFilter = txSearch.getText().toString().toLowerCase();
                // Each filter call works from the full list1 or list2 rather than the previous
                // filter result, so deleting characters widens the match again.
                if (adapter1 != null) filter1 = adapter1.filter(textFilter, list1);
                if (adapter2 != null) filter2 = adapter2.filter(textFilter, list2);
                setCount(filter1, filter2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }


            // Rebuilds the adapters on the filtered lists, because the filter call itself only
            // returns a new list. For example, three unapproved slips with one matching "an" give
            // filter2 a size of 1, and lv2 then shows that one row.
            @Override
            public void afterTextChanged(Editable s) {
                if (filter1 != null) {
                adapter1 = new AdapterPhieuThuTien(getActivity(), R.layout.fragment_duyet_chi_chi_tiet, filter1, DuyetThuFragment.this);
                lv1.setAdapter(adapter1);
                }
                if (filter2 != null) {
                adapter2 = new AdapterPhieuThuTien(getActivity(), R.layout.fragment_duyet_chi_chi_tiet, filter2, DuyetThuFragment.this);
                lv2.setAdapter(adapter2);
                }
            }
        });
        txTieuDe.setText("Danh sách phiếu thu tiền");
        // Shows the first tab, swaps the two colours between the tab labels, and rebinds lv1 to
        // the filtered list once both filters exist.
        txtChuaNhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnTabDaNhan.setVisibility(View.GONE);
                lnTabChuaNhan.setVisibility(View.VISIBLE);
                txtChuaNhan.setBackgroundColor(Color.parseColor("#CD4849"));
                txtChuaNhan.setTextColor(Color.parseColor("#ffffff"));
                txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
                txtNhanVao.setTextColor(Color.parseColor("#CD4849"));

                // filter1 and filter2 become non-null after the first keystroke and are never
                // cleared in this class. From then on, switching tabs shows the filtered lists,
                // which each reload filters again.
                if(filter1!=null && filter2!=null) {
                    adapter1 = new AdapterPhieuThuTien(getActivity(), R.layout.fragment_duyet_chi_chi_tiet, filter1, DuyetThuFragment.this);
                    lv1.setAdapter(adapter1);
                    setCount(filter1, filter2);
                }else{
                    adapter1 = new AdapterPhieuThuTien(getActivity(), R.layout.fragment_duyet_chi_chi_tiet, list1, DuyetThuFragment.this);
                    lv1.setAdapter(adapter1);
                    setCount(list1, list2);
                }

            }
        });

        // Mirror of the first tab handler for the second tab and lv2.
        txtNhanVao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnTabChuaNhan.setVisibility(View.GONE);
                lnTabDaNhan.setVisibility(View.VISIBLE);
                txtNhanVao.setBackgroundColor(Color.parseColor("#CD4849"));
                txtNhanVao.setTextColor(Color.parseColor("#ffffff"));
                txtChuaNhan.setBackgroundColor(Color.parseColor("#ffffff"));
                txtChuaNhan.setTextColor(Color.parseColor("#CD4849"));

                if(filter1!=null && filter2!=null) {
                    adapter2 = new AdapterPhieuThuTien(getActivity(), R.layout.fragment_duyet_chi_chi_tiet, filter2, DuyetThuFragment.this);
                    lv2.setAdapter(adapter2);
                    setCount(filter1, filter2);
                }else{
                    adapter2 = new AdapterPhieuThuTien(getActivity(), R.layout.fragment_duyet_chi_chi_tiet, list2, DuyetThuFragment.this);
                    lv2.setAdapter(adapter2);
                    setCount(list1, list2);
                }
            }
        });

        // Starts the first load after the listeners are attached, so the text reset at the end of
        // the load reaches the search watcher.
        new LoadDanhSachPhieuThu().execute();
    }

    private void addControls(View view) {
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        txSearch = (AutoCompleteTextView)view.findViewById(R.id.txSearch);
        txTieuDe = (TextView)view.findViewById(R.id.txTieuDe);
        lnTabChuaNhan = (LinearLayout)view.findViewById(R.id.lnTabChuaNhan);
        lnTabDaNhan = (LinearLayout)view.findViewById(R.id.lnTabDaNhan);
        txtChuaNhan = (TextView) view.findViewById(R.id.txtChuaNhan);
        txtNhanVao = (TextView)view.findViewById(R.id.txtNhanVao);
        // Only the first tab starts visible, matching the highlighted colours set just below.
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
     * Runs the approval on a copy of the row's slip; the reload after a successful approval is
     * what moves the slip between tabs.
     */
    @Override
    public void Duyet(PhieuThuTien model, int position) {
        _phieuThuTien = new PhieuThuTien(model);
        new LoadDuyetThu().execute();
        // The task has only been started here, so this refresh runs before the server answers.
        if (adapter1 != null)
            adapter1.notifyDataSetChanged();
    }
    @Override
    public void ChiTiet(PhieuThuTien model, int position) {
        // Only records the selected slip; no request is sent.
        _phieuThuTien = new PhieuThuTien(model);
    }
    /**
     * Deletes a copy of the row's slip in the background; on success the list is reloaded from the
     * server.
     */
    @Override
    public void Xoa(PhieuThuTien model, int position) {
        _phieuThuTien = new PhieuThuTien(model);
        new LoadDeleteDuyetThu().execute();
        if (adapter1 != null)
            adapter1.notifyDataSetChanged();
    }
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    /**
     * Writes the size of the first list into txtChuaNhan and the second into txtNhanVao; a null
     * list leaves that label unchanged. For example, sizes 2 and 3 give "(2)" and "(3)" in the
     * labels.
     */
    public void setCount(ArrayList<PhieuThuTien> list1, ArrayList<PhieuThuTien> list2){
        if(list1!=null) {
            txtChuaNhan.setText("Đã duyệt(" + list1.size() + ")");
        }
        if(list2!=null){
            txtNhanVao.setText("Chưa duyệt(" + list2.size() + ")");
        }
    }


    /**
     * Sends the selected slip to PhieuThuTienClient.Delete and reloads the list when the returned
     * count is positive.
     */
    class LoadDeleteDuyetThu extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is shared with the other two tasks, so overlapping tasks replace the
            // reference and only the latest dialog is dismissed through it.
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
                // The slip is stamped with the current employee's id, code and name from the
                // session before it is sent.
                _phieuThuTien.setEditUser(session.getIDNhanVien());
                PhieuThuTienClient client = new PhieuThuTienClient(session);
                _phieuThuTien.setNhanVien(session.getIDNhanVien());
                _phieuThuTien.setMaNhanVien(session.getMaNhanVien());
                _phieuThuTien.setTenNhanVien(session.getHoten());
                capNhat = client.Delete(_phieuThuTien);
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            Utilities.dismiss(pDialog);
            // Returns early once the fragment has no activity, because the toasts and the reload
            // below need a context.
            if (getActivity() == null) {
                return;
            }
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A positive count means the server applied the delete; 0, from either the
                        // server or a caught exception, shows the failure toast.
                        if (capNhat != null && capNhat > 0) {
                            new LoadDanhSachPhieuThu().execute();
                        } else {
                            Toast.makeText(getActivity(), "Không thể xóa Phiếu thu.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể load yêu cầu xóa Phiếu thu ." + e.getLocalizedMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Same flow as the delete task, but it calls PhieuThuTienClient.Duyet to approve the selected
     * slip.
     */
    class LoadDuyetThu extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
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
                _phieuThuTien.setEditUser(session.getIDNhanVien());
                PhieuThuTienClient client = new PhieuThuTienClient(session);
                _phieuThuTien.setNhanVien(session.getIDNhanVien());
                _phieuThuTien.setMaNhanVien(session.getMaNhanVien());
                _phieuThuTien.setTenNhanVien(session.getHoten());
                // The count returned here drives the choice in onPostExecute between a reload and
                // the failure toast.
                capNhat = client.Duyet(_phieuThuTien);
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            Utilities.dismiss(pDialog);
            if (getActivity() == null) {
                return;
            }
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reload after a successful approval rebuilds both tabs, so the
                        // approved slip appears under its new status.
                        if (capNhat != null && capNhat > 0) {
                            new LoadDanhSachPhieuThu().execute();
                        } else {
                            Toast.makeText(getActivity(), "Không thể duyệt thu.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu duyệt thu ." + e.getLocalizedMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Fetches the slip report for a date range, then rebuilds list1, list2, their adapters and the
     * tab counts.
     */
    class LoadDanhSachPhieuThu extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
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
                // list is replaced before the request. If the client throws, list stays empty and
                // onPostExecute shows the failure toast instead of the old data.
                list = new ArrayList<>();
                BaoCao tmp = new BaoCao();
                ThoiGian tg = new ThoiGian();
                // The range runs from the ThoiGian value returned by Get07NgayTruoc to the current
                // time from GetNow.
                tmp.TuNgay = tg.Get07NgayTruoc();
                tmp.DenNgay = tg.GetNow();
                BaoCaoClient client = new BaoCaoClient(session);
                list = client.LoadBaoCaoTamThu(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
                // The error text returned here arrives in onPostExecute as file_url; a null result
                // means the request did not throw.
                return String.valueOf(e.getLocalizedMessage());
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            Utilities.dismiss(pDialog);
            if (getActivity() == null) {
                return;
            }
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fresh lists are made on every load, so slips from an earlier load are
                        // never mixed into the new split.
                        list2 = new ArrayList<>();
                        list1 = new ArrayList<>();
                        // Existing adapters are cleared first, so a tab that gets no slips this
                        // time shows an empty list instead of old rows.
                        if(adapter1!=null){
                            adapter1.clear();
                            adapter1.notifyDataSetChanged();
                        }
                        if(adapter2!=null){
                            adapter2.clear();
                            adapter2.notifyDataSetChanged();
                        }
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // The split compares getDuyet() with the literal status text
                                // exactly; any other value, including one that differs only in
                                // spacing or case, goes to list2.
                                if (list.get(i).getDuyet().equals("Đã duyệt")) {
                                    list1.add(list.get(i));
                                } else {
                                    list2.add(list.get(i));
                                }
                            }
                            // A new adapter is made only for a non-empty list; an empty tab keeps
                            // the cleared adapter from the previous load.
                            if (list1.size() > 0) {
                                adapter1 = new AdapterPhieuThuTien(getActivity(),R.layout.fragment_duyet_chi_chi_tiet, list1, DuyetThuFragment.this);
                                lv1.setAdapter(adapter1);
                            }
                            if (list2.size() > 0) {
                                adapter2 = new AdapterPhieuThuTien(getActivity(),R.layout.fragment_duyet_chi_chi_tiet, list2, DuyetThuFragment.this);
                                lv2.setAdapter(adapter2);
                            }
                            setCount(list1, list2);
                            // Setting the same text fires the search watcher, which filters the
                            // new lists with the current query and rebinds the adapters to the
                            // results.
                            txSearch.setText(txSearch.getText()); // filters the new lists again with the search typed

                        } else if (file_url != null) {
                            Toast.makeText(getActivity(), "Không thể load danh sách Phiếu thu.",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Không tìm thấy danh sách Phiếu thu.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu danh sách Phiếu thu ." + e.getLocalizedMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
