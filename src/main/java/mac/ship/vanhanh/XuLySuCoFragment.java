/*
 * Shows the current employee's incidents in two tabs and sends per-item actions to the server. A
 * background load fetches one list through BaoCaoClient and splits it by getXuLy() into list1
 * (unhandled, lv1) and list2 (handled, lv2). A search box refilters both full lists on every
 * change. Tab labels show the counts. The adapter calls Xem, XuLyXong and BoXem; each stores the
 * item in _XuLySuCo and starts a task that posts it through XuLySuCoClient and reloads everything
 * when capNhat comes back positive. All tasks share pDialog, and the three action tasks share
 * capNhat and _XuLySuCo.
 */
package mac.ship.vanhanh;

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
import mac.ship.adapter.AdapterXuLySuCo;
import mac.ship.client.BaoCaoClient;
import mac.ship.client.XuLySuCoClient;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListXuLySuCo;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.Utilities;
import mac.ship.pojo.XuLySuCo;

/**
 * Fragment showing the employee's incidents, split into unhandled and handled tabs.
 */
public class XuLySuCoFragment extends Fragment implements ListXuLySuCo {

    /**
     * Key under which newInstance stores the column count in the arguments bundle and onCreate
     * reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;

    public String KeyID;

    /**
     * Tab containers: tapping txChuaXuLy shows lnTabChuaNhan and hides lnTabDaNhan, and tapping
     * txDaXuLy does the reverse, so only one is visible.
     */
    private LinearLayout lnTabChuaNhan;
    private LinearLayout lnTabDaNhan;

    /**
     * Tab headers double as counters; setCount rewrites their text with the list size in
     * parentheses.
     */
    private TextView txChuaXuLy;
    private TextView txDaXuLy;

    /**
     * Every text change refilters both tabs and rebuilds both adapters.
     */
    private AutoCompleteTextView txSearch;

    private ImageButton btCancel;
    private ImageButton btCapNhat;

    public ListView lv1;
    public ListView lv2;

    /**
     * Results of the latest search, null until the text first changes; the tab click handlers show
     * these once both are non-null, otherwise the full lists.
     */
    private ArrayList<XuLySuCo> filter1;
    private ArrayList<XuLySuCo> filter2;

    /**
     * Replaced by new instances rather than updated in place; each stays null until its tab first
     * gets items or a search runs.
     */
    private AdapterXuLySuCo adapter1;
    private AdapterXuLySuCo adapter2;

    private SessionManager session;

    /**
     * Raw result of the last load; list1 and list2 start empty so a search or tab click before the
     * first load works on empty lists instead of null.
     */
    private ArrayList<XuLySuCo> list;
    private ArrayList<XuLySuCo> list1 = new ArrayList<>();
    private ArrayList<XuLySuCo> list2 = new ArrayList<>();

    private TextView txTieuDe;

    /**
     * Shared by all four tasks: each creates a new dialog in onPreExecute and dismisses the field
     * in onPostExecute.
     */
    private ProgressDialog pDialog;

    private Integer xoa;

    /**
     * Screen density in dpi, read in onCreateView.
     */
    int resolution = 0;

    /**
     * Arguments set here are kept by the fragment manager, so the column count survives recreation
     * through the empty constructor.
     */
    public static XuLySuCoFragment newInstance(int columnCount) {
        XuLySuCoFragment fragment = new XuLySuCoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public XuLySuCoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance; mColumnCount then stays 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        // Supplies the employee id sent with every request and is handed to both clients.
        session = new SessionManager(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        resolution = getResources().getDisplayMetrics().densityDpi;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_xu_ly_su_co, container, false);

        // addControls must run first: addEvents attaches listeners to the views it finds, and the
        // load started at the end of addEvents writes to them.
        addControls(view);
        addEvents(view);
        return view;


    }

    private void addEvents(View view) {
        txSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same text as s; read from the field.
                String textFilter = XuLySuCoFragment.this.txSearch.getText().toString();


                // The filter always runs on the full lists list1/list2, never on the previous
                // filter result. Deleting characters therefore widens the match again.
                // A tab whose adapter is still null (not loaded, or loaded empty) keeps its list.
                filter1 = adapter1 == null ? list1 : adapter1.filter(textFilter, list1);
                filter2 = adapter2 == null ? list2 : adapter2.filter(textFilter, list2);
                // Labels show the sizes of whatever the filter returned, e.g. 2 of 5 unhandled
                // items matching gives a count of 2.
                setCount(filter1, filter2);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so filter1 and filter2 are already set. The new
                // adapters become the ones the next keystroke filters through. A tab whose filter
                // result is empty still gets a non-null adapter here.
                adapter1 = new AdapterXuLySuCo(getActivity(),
                        R.layout.fragment_xu_ly_su_co_item, filter1, XuLySuCoFragment.this);
                lv1.setAdapter(adapter1);
                adapter2 = new AdapterXuLySuCo(getActivity(),
                        R.layout.fragment_xu_ly_su_co_item, filter2, XuLySuCoFragment.this);
                lv2.setAdapter(adapter2);

            }
        });


        txTieuDe.setText("Danh sách xử lý sự cố");


        // Unhandled tab: shows its container, swaps the two header color pairs and rebinds lv1
        // only.
        txChuaXuLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lnTabDaNhan.setVisibility(View.GONE);
                lnTabChuaNhan.setVisibility(View.VISIBLE);
                txChuaXuLy.setBackgroundColor(Color.parseColor("#CD4849"));
                txChuaXuLy.setTextColor(Color.parseColor("#ffffff"));
                txDaXuLy.setBackgroundColor(Color.parseColor("#ffffff"));
                txDaXuLy.setTextColor(Color.parseColor("#CD4849"));



                // Both filter lists are non-null once any search has run, so the tab keeps showing
                // the filtered view; before that it shows the full list1.
                if (filter1 != null && filter2 != null) {
                    adapter1 = new AdapterXuLySuCo(getActivity(),
                            R.layout.fragment_xu_ly_su_co_item, filter1, XuLySuCoFragment.this);
                    lv1.setAdapter(adapter1);
                    setCount(filter1, filter2);

                }
                else {

                    adapter1 = new AdapterXuLySuCo(getActivity(),
                            R.layout.fragment_xu_ly_su_co_item, list1, XuLySuCoFragment.this);
                    lv1.setAdapter(adapter1);
                    setCount(list1, list2);

                }

            }
        });
        // Handled tab, mirroring the unhandled tab but rebinding lv2.
        txDaXuLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lnTabChuaNhan.setVisibility(View.GONE);
                lnTabDaNhan.setVisibility(View.VISIBLE);

                txDaXuLy.setBackgroundColor(Color.parseColor("#CD4849"));
                txDaXuLy.setTextColor(Color.parseColor("#ffffff"));
                txChuaXuLy.setBackgroundColor(Color.parseColor("#ffffff"));
                txChuaXuLy.setTextColor(Color.parseColor("#CD4849"));


                if (filter1 != null && filter2 != null) {
                    adapter2 = new AdapterXuLySuCo(getActivity(),
                            R.layout.fragment_xu_ly_su_co_item, filter2, XuLySuCoFragment.this);
                    lv2.setAdapter(adapter2);
                    setCount(filter1, filter2);

                }
                else {

                    adapter2 = new AdapterXuLySuCo(getActivity(),
                            R.layout.fragment_xu_ly_su_co_item, list2, XuLySuCoFragment.this);
                    lv2.setAdapter(adapter2);
                    setCount(list1, list2);

                }

            }
        });


        // Each time the view is created, the first load starts here, after every listener is
        // attached.
        new LoadDanhSachXuLySuCoTheoNhanVien().execute();

    }

    /**
     * Finds the views and puts the tabs in their start state; lists are bound later by the load.
     */
    private void addControls(View view) {
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);


        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        txTieuDe = (TextView) view.findViewById(R.id.txTieuDe);

        lnTabChuaNhan = (LinearLayout) view.findViewById(R.id.lnTabChuaNhan);
        lnTabDaNhan = (LinearLayout) view.findViewById(R.id.lnTabDaNhan);
        txChuaXuLy = (TextView) view.findViewById(R.id.txChuaXuLy);
        txDaXuLy = (TextView) view.findViewById(R.id.txDaXuLy);

        // Start state matches a tap on txChuaXuLy: unhandled tab visible and highlighted, handled
        // tab hidden.
        lnTabDaNhan.setVisibility(View.GONE);
        txChuaXuLy.setBackgroundColor(Color.parseColor("#CD4849"));
        txChuaXuLy.setTextColor(Color.parseColor("#ffffff"));
        txDaXuLy.setBackgroundColor(Color.parseColor("#ffffff"));
        txDaXuLy.setTextColor(Color.parseColor("#CD4849"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Callback for interaction with an item of the list.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    /**
     * Item the next action task works on. It is set on the UI thread before execute() and read in
     * doInBackground. A second tap before the first task runs would replace it.
     */
    private XuLySuCo _XuLySuCo;

    /**
     * Builds a new XuLySuCo from the tapped model and sends it through LoadTheoDoi; position is
     * not used.
     */
    @Override
    public void Xem(XuLySuCo model, int position) {
        _XuLySuCo = new XuLySuCo(model);
        new LoadTheoDoi().execute();

    }

    /**
     * Same pattern, sending the item through LoadXuLyXong.
     */
    @Override
    public void XuLyXong(XuLySuCo model, int position) {
        _XuLySuCo = new XuLySuCo(model);
        new LoadXuLyXong().execute();

    }

    /**
     * Same pattern through LoadBoTheoDoi. The list only changes when the reload after a successful
     * call finishes.
     */
    @Override
    public void BoXem(XuLySuCo model, int position) {
        _XuLySuCo = new XuLySuCo(model);
        new LoadBoTheoDoi().execute();
        if (adapter1 != null) adapter1.notifyDataSetChanged();
    }

    class LoadDanhSachXuLySuCoTheoNhanVien extends AsyncTask<String, String, String> {

        /**
         * Set when the request throws, so onPostExecute can tell a failed request from one that
         * returned nothing.
         */
        private boolean loiKetNoi = false;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // getActivity() must be non-null here; the task is started only from an attached
            // fragment.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();


        }

        @Override
        protected String doInBackground(String... args) {
            try {

                // The list is reset before the request. If the call throws, onPostExecute sees an
                // empty list and shows the request-failure toast instead of reusing old data.
                list = new ArrayList<>();
                // Request scoped to this employee, with TuNgay and DenNgay filled from ThoiGian.
                BaoCao tmp = new BaoCao();
                ThoiGian tg = new ThoiGian();
                tmp.TuNgay = tg.Get30NgayTruoc();
                tmp.DenNgay = tg.GetNow();
                tmp.IDNhanVien = session.getIDNhanVien();

                BaoCaoClient client = new BaoCaoClient(session);
                list = client.LoadBaoCaoXuLyVaChuaXuLyTheoNhanVien(tmp);


            } catch (Exception e) {
                loiKetNoi = true;
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }

            // The result is unused; onPostExecute reads list and loiKetNoi from the fields
            // instead.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Dismissed before the activity check, so the dialog closes even if the fragment was
            // detached meanwhile.
            Utilities.dismiss(pDialog);
            // A detached fragment has no activity, so no UI update is attempted.
            if (getActivity() == null) return;
            try {

                // onPostExecute already runs on the main thread, where runOnUiThread executes the
                // Runnable immediately.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Fresh lists plus cleared adapters mean nothing from the previous load
                        // survives, even when a tab gets no items this time.
                        list2 = new ArrayList<XuLySuCo>();
                        list1 = new ArrayList<XuLySuCo>();
                        if (adapter1 != null) {
                            adapter1.clear();
                            adapter1.notifyDataSetChanged();
                        }

                        if (adapter2 != null) {
                            adapter2.clear();
                            adapter2.notifyDataSetChanged();
                        }
                        // Cleared lists show zero, also when the new result is empty.
                        setCount(list1, list2);

                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Only a getXuLy() of true counts as handled and goes to list2.
                                // Null or false lands in list1, the unhandled tab.
                                if (list.get(i).getXuLy() != null && list.get(i).getXuLy())
                                    list2.add(list.get(i));
                                else
                                    list1.add(list.get(i));
                            }


                            // An adapter is created only for a tab that has items; an empty tab
                            // keeps its cleared adapter, or null if it never had one.
                            if (list1.size() > 0) {
                                adapter1 = new AdapterXuLySuCo(getActivity(),
                                        R.layout.fragment_xu_ly_su_co_item, list1, XuLySuCoFragment.this);
                                lv1.setAdapter(adapter1);



                            }

                            if (list2.size() > 0) {
                                adapter2 = new AdapterXuLySuCo(getActivity(),
                                        R.layout.fragment_xu_ly_su_co_item, list2, XuLySuCoFragment.this);
                                lv2.setAdapter(adapter2);
                            }
                            setCount(list1, list2);
                            // setText fires the TextWatcher, whose afterTextChanged then replaces
                            // both adapters again, including an empty tab's.
                            txSearch.setText(txSearch.getText()); // filters the new lists again with the search typed
                        } else if (loiKetNoi)
                            Toast.makeText(getActivity(), "Không thể gửi yêu cầu danh sách sự cố.", Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getActivity(), "Không tìm thấy danh sách sự cố", Toast.LENGTH_LONG).show();
                    }
                });

            } catch (Exception e) {
                // Reached only if posting the Runnable throws; the Runnable's own exceptions are
                // not caught here.
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu danh sách Phiếu thu ." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Parameters shadow the fields, so callers choose between filtered and full lists; a null list
     * leaves its label unchanged.
     */
    public void setCount(ArrayList<XuLySuCo> list1, ArrayList<XuLySuCo> list2){
        if (list1 != null)
            txChuaXuLy.setText("Chưa xử lý(" + list1.size() +")");
        if (list2 != null)
            txDaXuLy.setText("Đã xử lý(" + list2.size() +")");
    }

    /**
     * Server result of the latest action call. Each action task resets it to 0 before the request,
     * so a thrown exception leaves 0; a value above 0 counts as success and triggers a reload.
     */
    private Integer capNhat;

    /**
     * Sends _XuLySuCo through XuLySuCoClient.Xem and reloads the list on success.
     */
    class LoadTheoDoi extends AsyncTask<String, String, String> {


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

                // Marks the current employee as the editing user before the item is rebuilt and
                // sent.
                _XuLySuCo.setEditUser(session.getIDNhanVien());
                _XuLySuCo = new XuLySuCo(_XuLySuCo);

                XuLySuCoClient client = new XuLySuCoClient(session);
                capNhat = client.Xem(_XuLySuCo);

            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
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

                        // The reload shows its own dialog and rebuilds both tabs from the server.
                        if (capNhat != null && capNhat > 0)//upt thanh cong
                        {
                            new LoadDanhSachXuLySuCoTheoNhanVien().execute();
                        } else
                            Toast.makeText(getActivity(), "Không thể bỏ theo dỡi.", Toast.LENGTH_LONG).show();


                    }
                });

            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu bỏ theo dõi ." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Sends _XuLySuCo through XuLySuCoClient.InsertXuLyXong; on success the reload moves the item
     * if the server now reports getXuLy() true.
     */
    class LoadXuLyXong extends AsyncTask<String, String, String> {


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

                // Same preparation as LoadTheoDoi: editing user set, then the item rebuilt before
                // sending.
                _XuLySuCo.setEditUser(session.getIDNhanVien());
                _XuLySuCo = new XuLySuCo(_XuLySuCo);

                XuLySuCoClient client = new XuLySuCoClient(session);
                capNhat = client.InsertXuLyXong(_XuLySuCo);

            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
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

                        // Success is judged only by a positive return value from the client.
                        if (capNhat != null && capNhat > 0)//upt thanh cong
                        {
                            new LoadDanhSachXuLySuCoTheoNhanVien().execute();
                        } else
                            Toast.makeText(getActivity(), "Không thể cập nhật đã xử lý.", Toast.LENGTH_LONG).show();


                    }
                });

            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu cập nhật đã xử lý ." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Sends _XuLySuCo through XuLySuCoClient.BoXem and reloads the list on success.
     */
    class LoadBoTheoDoi extends AsyncTask<String, String, String> {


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

                // Same preparation as the other two action tasks.
                _XuLySuCo.setEditUser(session.getIDNhanVien());
                _XuLySuCo = new XuLySuCo(_XuLySuCo);

                XuLySuCoClient client = new XuLySuCoClient(session);
                capNhat = client.BoXem(_XuLySuCo);

            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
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

                        // A zero or null result, including after an exception, shows the toast and
                        // keeps the lists unchanged.
                        if (capNhat != null && capNhat > 0)//upt thanh cong
                        {
                            new LoadDanhSachXuLySuCoTheoNhanVien().execute();

                        } else
                            Toast.makeText(getActivity(), "Không thể bỏ theo dỡi.", Toast.LENGTH_LONG).show();


                    }
                });

            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu bỏ theo dõi ." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

}
