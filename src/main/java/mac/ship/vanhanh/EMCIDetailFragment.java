/*
 * Loads the rows of the route whose ID is stored in the session, shows them in a ListView, and
 * lets the user filter them by text, check in at a row's customer, or open order entry for that
 * customer. Loading and check-in each run as an AsyncTask that shows the shared progress dialog,
 * calls DiTuyenChiTietClient off the UI thread, then updates the list in onPostExecute. The full
 * result lives in list2 and the latest filter result in filter. The adapter is built over one of
 * the two, so a check-in reply is written into both. The adapter stays null until a non-empty
 * route has loaded, and that null blocks filtering.
 */
package mac.ship.vanhanh;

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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.adapter.AdapterDiTuyen;
import mac.ship.client.DiTuyenChiTietClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListDiTuyen;
import mac.ship.pojo.DiTuyenChiTiet;
import mac.ship.pojo.DoiTuong;
import mac.ship.pojo.Utilities;
import mac.ship.sys.GPSTracker;

/**
 * Shows the employee's current route, with check-in and order creation per customer.
 */
public class EMCIDetailFragment extends Fragment implements ListDiTuyen {

    private static final String ARG_COLUMN_COUNT = "column-count";
    AutoCompleteTextView txSearch;
    private ListView listView;
    /**
     * Full route rows from the last load; every filter starts from this list, not from the rows
     * currently shown.
     */
    private ArrayList<DiTuyenChiTiet> list2;
    /**
     * Both tasks share this field: each onPreExecute replaces it, and each onPostExecute dismisses
     * whatever dialog it holds at that moment.
     */
    private ProgressDialog pDialog;
    /**
     * Row chosen by the latest checkIn or taoDonHang call; CheckIn sends it and ChuyenTaoDon reads
     * its customer ID.
     */
    private DiTuyenChiTiet tmpDiTuyenDetail;
    /**
     * Rows returned by the last check-in; only the first one is used to update the lists.
     */
    ArrayList<DiTuyenChiTiet> ltmp;
    private AdapterDiTuyen adapter;
    private DataTransport dataTransport;
    private int vitri;
    private GPSTracker gps;
    private ImageButton btSearch;
    private SessionManager session ;
    /**
     * Result of the last text filter over list2; after any edit the adapter is rebuilt over this
     * list.
     */
    ArrayList<DiTuyenChiTiet> filter;
    private int mColumnCount = 1;
    private Button btCheckIn;
    String stIDTuyen, stKeyID;
    ArrayList<DoiTuong> lDoiTuong;
    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public EMCIDetailFragment() {
    }

    /**
     * Puts the column count in the arguments bundle, so it survives the framework recreating the
     * fragment through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static EMCIDetailFragment newInstance(int columnCount) {
        EMCIDetailFragment fragment = new EMCIDetailFragment();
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
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_di_tuyen, container, false);
        // Views must be bound before addEvents attaches listeners to them and starts the first
        // load.
        addControls(view);
        addEvents(view);
        return view;
    }

    private void addControls(View view) {
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        listView = (ListView) view.findViewById(R.id.listDiTuyen);
        gps = new GPSTracker(getActivity().getApplication(), getActivity());
        btSearch = (ImageButton) view.findViewById(R.id.btSearch);
    }

    private void addEvents(View view) {
        // Runs once per view creation; until it yields rows, adapter stays null and the watcher
        // below returns early.
        new LoadDiTuyenCuaNhanVien().execute();
        txSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before a route has loaded there is no list to filter.
                if (adapter == null) return;
                // Always filters the full list2, so deleting characters widens the result again
                // instead of narrowing an earlier result.
                String textFilter = txSearch.getText().toString();
                filter = adapter.filter(textFilter, list2);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter == null) return;
                // A new adapter is built over the filtered list on every edit, so a later
                // notifyDataSetChanged after a check-in redraws this filtered view.
                adapter = new AdapterDiTuyen(getActivity(), R.layout.fragment_di_tuyen_item, filter, EMCIDetailFragment.this);
                listView.setAdapter(adapter);
            }
        });
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher, which rebuilds the list from an
                // empty-string filter over list2.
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
    public void checkIn(DiTuyenChiTiet model, int position) {
        tmpDiTuyenDetail = model;
        vitri = position;
        // A new tracker is created for each check-in and handed to the client with the chosen row.
        gps = new GPSTracker(getActivity().getApplication(), getActivity());
        new CheckIn().execute();
    }

    @Override
    public void taoDonHang(DiTuyenChiTiet model, int position) {
        tmpDiTuyenDetail = model;
        vitri = position;
        ChuyenTaoDon();
    }

    private void ChuyenTaoDon() {
        Log.d(this.getClass().getSimpleName(), "Chọn khách hành. Chuyển sang màn hình nhập đơn hàng.");
        // Replaces whatever is in fragment_container with the order-entry fragment. The customer
        // ID and the Add mode are set on the instance before commit, and the transaction runs
        // after commit, so both are in place when that fragment starts.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        SBODetailFragment fr = new SBODetailFragment();
        fragmentTransaction.replace(R.id.fragment_container, fr);
        fr.IDDoiTuong = tmpDiTuyenDetail.getIDKhachHang();
        fr.FType = "Add";
        fragmentTransaction.commit();
    }

    /**
     * Sends the chosen row to the server for check-in or check-out and writes the returned row
     * back into the lists. doInBackground returns an error text, or null on success.
     */
    class CheckIn extends AsyncTask<String, String, String> {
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
                // Cleared first so that a failed call cannot leave the previous check-in's rows
                // for onPostExecute.
                ltmp = null;
                // The message thrown here ends up in the returned string and is shown as a toast.
                if (session.getIDDiTuyen()==null) {
                    throw new Exception("Vui lòng nhận tuyến đi theo ngày trước.");
                } else {
                    DiTuyenChiTietClient client = new DiTuyenChiTietClient(session);
                    ltmp = client.CheckInCheckOut(tmpDiTuyenDetail, gps);
                }
            } catch (Exception ex) {
                return "Không thể thay đổi trạng thái. " + ex.getLocalizedMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            // If the fragment was detached during the call, there is no context for toasts or
            // views, so the result is dropped.
            if (getActivity() == null) return;
            // A non-null result is an error text from doInBackground; the lists stay unchanged.
            if (file_url != null) {
                Toast.makeText(getActivity().getApplicationContext(), file_url, Toast.LENGTH_LONG).show();
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (list2 == null || list2.size() <= 0) {
                            Toast.makeText(getActivity().getApplicationContext(), "Không thể thay đổi trạng thái.", Toast.LENGTH_LONG).show();
                        } else {
                            // A null or empty reply changes nothing and shows no message.
                            if (ltmp != null && ltmp.size() > 0) {
                                Toast.makeText(getActivity().getApplicationContext(), "Đã cập nhật.", Toast.LENGTH_LONG).show();
                                // Replace the updated row in both the full and the filtered list
                                for (int i = 0; i < list2.size(); i++) {
                                    // Rows are matched by KeyID, not by position, because list2
                                    // and filter hold the same row at different indexes. For
                                    // example, with list2 [A,B,C] and filter [C], a reply for C
                                    // replaces list2[2] and filter[0].
                                    if (list2.get(i).getKeyID().equals(ltmp.get(0).getKeyID()))
                                        list2.set(i, ltmp.get(0));
                                }
                                // The null check covers the case where no text has been typed yet,
                                // so filter was never assigned.
                                for (int i = 0; filter != null && i < filter.size(); i++) {
                                    if (filter.get(i).getKeyID().equals(ltmp.get(0).getKeyID()))
                                        filter.set(i, ltmp.get(0));
                                }
                                // The current adapter was built over list2 or filter, and both now
                                // hold the new row, so the visible row and any later filtering
                                // agree.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception ex1) {
                        // Any exception while updating the lists becomes a toast instead of
                        // escaping the UI callback.
                        Toast.makeText(getActivity().getApplicationContext(), "Không tìm thấy." + ex1.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Fetches the rows of the session's route and, if any come back, shows them through a new
     * adapter over list2.
     */
    class LoadDiTuyenCuaNhanVien extends AsyncTask<String, String, String> {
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
                // Starts as an empty list, so a missing route ID or a failed call leaves list2
                // without rows, and onPostExecute shows the not-found toast.
                list2 = new ArrayList<DiTuyenChiTiet>();
                DiTuyenChiTiet tmp = new DiTuyenChiTiet();
                if (session.getIDDiTuyen() == null || session.getIDDiTuyen().isEmpty()) {
                    throw new Exception("Vui lòng nhận tuyến đi theo ngày trước");
                } else {
                    tmp.setIDNhanVien(session.getIDNhanVien());
                    // The route ID goes into both KeyID and IDMaster of the request row, along
                    // with the session's employee ID.
                    tmp.setKeyID(session.getIDDiTuyen());
                    tmp.setIDMaster(session.getIDDiTuyen());
                    DiTuyenChiTietClient client = new DiTuyenChiTietClient(session);
                    list2 = client.LoadTuyenDangDi(tmp);
                }
            } catch (Exception ex) {
            }
            // Errors are swallowed above, so the only signal to onPostExecute is whether list2 has
            // rows.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (list2 == null || list2.size() <= 0) {
                            Toast.makeText(getActivity().getApplicationContext(), "Không tìm thấy tuyến của nhân viên.", Toast.LENGTH_LONG).show();
                        } else {
                            // Creating the adapter here turns on the search watcher, which returns
                            // early while adapter is null.
                            adapter = new AdapterDiTuyen(getActivity(), R.layout.fragment_di_tuyen_item, list2, EMCIDetailFragment.this);
                            listView.setAdapter(adapter);
                        }
                    } catch (Exception ex1) {
                        Toast.makeText(getActivity().getApplicationContext(), "Không thể load danh sách tuyến đang đi." + ex1.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Callback type for handing a chosen item to the host; mListener is cleared in onDetach.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
