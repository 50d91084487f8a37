/*
 * Loads the records of the employee signed in to the session on a background task, shows them in a
 * ListView through AdapterSRRIMaster, narrows them as the user types in the search box, and opens
 * a record for editing or deletes it when the adapter calls back. The fields list, filter,
 * adapter, DRSMaster, viTri, delete and pDialog are shared between the UI thread and the two
 * AsyncTasks. onCreate must run before onCreateView, because the load task started from addEvents
 * reads the session.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.adapter.AdapterEMCIDetail;
import mac.ship.adapter.AdapterSRRIMaster;
import mac.ship.client.SRRIMasterClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListEMCIDetail;
import mac.ship.model.ListSDSView;
import mac.ship.pojo.DRSMaster;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.SRRIMaster;
import mac.ship.pojo.Utilities;

public class SRRIFragment extends Fragment implements ListEMCIDetail, ListSDSView {

    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private ArrayList<String> lBangKeMax;
    private SessionManager session;
    private AdapterSRRIMaster adapter;
    private DataTransport dataTransport;
    private ProgressDialog pDialog;
    /**
     * The record most recently chosen for edit or delete; DeleteDonHangMoi sends its key and then
     * removes it from list and filter.
     */
    private SRRIMaster DRSMaster;
    /**
     * Full result of the last load, replaced on each load; every search runs against it, not
     * against the previous search result.
     */
    private ArrayList<SRRIMaster> list;
    private ListView listView;
    private int delete;
    private int viTri;
    private AutoCompleteTextView txSearch;
    private ImageButton btSearch;
    /**
     * Result of the latest search; afterTextChanged binds a new adapter to it, so once the user
     * has typed, the ListView shows this list rather than list.
     */
    ArrayList<SRRIMaster> filter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SRRIFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is created here, before the view exists, because the load task reads the
        // employee id from it and both clients are built with it.
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sds_list, container, false);
        // addControls must come first, since addEvents attaches listeners to the txSearch and
        // btSearch views it finds.
        addControls(view);
        addEvents(view);
        return view;
    }

    private void addControls(View view) {
        listView = view.findViewById(R.id.listDonHang);

        txSearch = view.findViewById(R.id.txSearch);
        btSearch = view.findViewById(R.id.btSearch);
    }

    private void addEvents(View view) {
        // The load starts each time the view is created, so coming back to this fragment fetches
        // the records from the server again.
        new LoadAllDonHangTheoNhanVien().execute();


        txSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the list has loaded there is nothing to filter.
                if (adapter == null) return;
                // The query is lowercased before filtering, e.g. "ABC" searches as "abc"; passing
                // list means each keystroke searches all loaded records.
                String noiDung = txSearch.getText().toString();
                filter = adapter.filter(noiDung.toLowerCase(), list);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter == null) return;
                // A new adapter over the search result replaces the old one on every edit,
                // including when the text becomes empty, in which case it shows whatever the
                // adapter's filter returns for "".
                adapter = new AdapterSRRIMaster(getActivity(), R.layout.fragment_srri_item, filter, SRRIFragment.this);
                listView.setAdapter(adapter);
            }
        });
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher above, so the rows are filtered again with
                // an empty query instead of being reloaded.
                txSearch.setText("");
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener means no reference to the activity is kept after detaching.
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }


    @Override
    public void sua(EMCIDetail model, int position) {

    }

    public void editDonHangHienTai(SRRIMaster DRSMaster, int position) {
        this.DRSMaster = DRSMaster;
        // chuyển hướng màn hinh
        FragmentTransaction fragmentTransaction = getActivity()
                .getSupportFragmentManager().beginTransaction();
        // The new fragment is put into edit mode and given the record key through its fields
        // before the transaction commits, and it then replaces this fragment in
        // fragment_container.
        Fragment fr = new SBODetailFragment();

            ((SBODetailFragment) fr).FType = "Edit";
            ((SBODetailFragment) fr).KeyID = DRSMaster.getMa();


        fragmentTransaction.replace(R.id.fragment_container, fr);
        fragmentTransaction.commit();
    }

    @Override
    public void xoa(EMCIDetail model, int position) {

    }

    public void deleteDonHangHienTai(SRRIMaster DRSMaster, int position) {
        this.DRSMaster = DRSMaster;
        // The position is kept for onPostExecute, which removes the row only when it is not
        // negative.
        this.viTri = position;
        new DeleteDonHangMoi().execute();
    }

    class LoadAllDonHangTheoNhanVien extends AsyncTask<String, String, String> {
        /**
         * Holds the exception from the background thread so the UI-thread callback can report it.
         */
        private Exception loi;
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
        protected String doInBackground(String... arg0) {

            try {
                // list is reset before the call, so a failed call leaves an empty list instead of
                // the previous rows.
                list = new ArrayList<SRRIMaster>();
                SRRIMaster drsMaster =new SRRIMaster();
                // The query object carries only the employee id from the session, so GetAll is
                // asked for that employee's records.
                drsMaster.setNVKhaiThac(session.getIDNhanVien());
                SRRIMasterClient client = new SRRIMasterClient(session);
                list = client.GetAll(drsMaster);
            } catch (Exception ex) {
                loi = ex;
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            Utilities.dismiss(pDialog);
            // The dialog is dismissed before this check so it never stays on screen; if the
            // fragment has been detached, the result is dropped.
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // There are three outcomes: an error toast with the exception text, a new
                        // adapter when at least one record came back, or a not-found toast that
                        // leaves the ListView as it was.
                        if (loi != null) {
                            Toast.makeText(getActivity(), "Không thể load danh sách đơn hàng." + loi.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        } else if (list != null && list.size() > 0) {
                            adapter = new AdapterSRRIMaster(getActivity(), R.layout.fragment_srri_item, list, SRRIFragment.this);
                            listView.setAdapter(adapter);
                        }else{
                            Toast.makeText(getActivity(), "Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể load danh sách đơn hàng." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    class DeleteDonHangMoi extends AsyncTask<String, String, String> {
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
        protected String doInBackground(String... arg0) {
            // Reset to 0 so that a thrown exception counts as failure; only a positive count
            // returned by Delete is treated as success.
            delete = 0;
            try {
                // Only the record key is sent to the server.
                SRRIMaster srriMaster = new SRRIMaster(DRSMaster.getMa());
                SRRIMasterClient client = new SRRIMasterClient(session);
                delete = client.Delete(srriMaster);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (delete > 0) {
                            if (viTri >= 0) {
                                // The row is removed from the full list and from the search result,
                                // since the adapter shows one of them.
                                list.remove(DRSMaster);
                                // filter is null until the user has typed, so it is checked first.
                                if (filter != null) filter.remove(DRSMaster);
                                // This redraws whichever list the current adapter was built over.
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // A zero count, or an exception during Delete, leads here and leaves
                            // the rows unchanged.
                            Toast.makeText(getActivity(), "Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể load danh sách đơn hàng." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
