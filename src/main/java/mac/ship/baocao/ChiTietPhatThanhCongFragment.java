/*
 * The fragment starts a load at once with today's date on both date buttons. The report button
 * reloads using whatever the buttons show, and the date pickers only change that button text.
 * LoadPhatThanhCongTheoNhanVien turns the two dd/MM/yyyy texts into start-of-day and end-of-day
 * times. It asks BaoCaoClient for the session employee's rows and stores them in list1. Back on
 * the UI thread, it installs a new adapter over list1 and updates the total text. The search box
 * filters list1 through the current adapter and then installs a new adapter over the matches.
 */
package mac.ship.baocao;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import mac.ship.R;
import mac.ship.adapter.AdapterEMCIDetailRutGon;
import mac.ship.client.BaoCaoClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListEMCIDetailRutGon;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.DiTuyenChiTiet;
import mac.ship.pojo.EMCIDetailRutGon;
import mac.ship.pojo.ThoiGian;
import mac.ship.sys.GPSTracker;

/**
 * Shows the successful-delivery details of the logged-in employee for a chosen date range.
 */
public class ChiTietPhatThanhCongFragment extends Fragment implements ListEMCIDetailRutGon {
    /**
     * newInstance stores the column count under this key, and onCreate reads it back into
     * mColumnCount.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private int vitri;
    private AutoCompleteTextView txSearch;

    private GPSTracker gps;
    private Button btTuNgay, btDenNgay;

    private ListView listView;
    /**
     * This client is built without a session and is used only for setTextTongEMIDetail. The load
     * task creates its own session-based client.
     */
    private BaoCaoClient client = new BaoCaoClient();
    private AdapterEMCIDetailRutGon adapter1;
    /**
     * list1 holds the rows from the last load. filter holds the matches from the last search.
     */
    private ArrayList<EMCIDetailRutGon> list1, filter;

    String date_time;
    Integer mYear;
    Integer mMonth;
    Integer mDay;
    /**
     * Snapshots of the two date buttons' dd/MM/yyyy text, taken just before each load. The
     * background task reads only these fields, never the buttons.
     */
    String str_tuNgay, str_DenNgay;
    Integer mHour;
    Integer mMinute;

    private String stIDTuyen;
    private TextView txTongCong;
    private SessionManager session;
    private ProgressDialog pDialog;

    private DataTransport dataTransport;
    DatePickerDialog datePickerDialog;
    private ImageButton btTaoBaoCao;
    private String stKeyID;
    private DiTuyenChiTiet tmpDiTuyenChiTiet;
    private TextView txTongSoLuong, txTongThu;
    public String strLoai;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ChiTietPhatThanhCongFragment() {
    }

    @SuppressWarnings("unused")
    public static ChiTietPhatThanhCongFragment newInstance(int columnCount) {
        ChiTietPhatThanhCongFragment fragment = new ChiTietPhatThanhCongFragment();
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

        // The session supplies the employee id and the authenticated client used by the load task.
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chi_tiet_phat_thanh_cong, container, false);
        addControls(view);
        addEvents(view);

        return view;
    }

    private void addControls(View view) {
        btTuNgay = (Button) view.findViewById(R.id.btTuNgay);
        btDenNgay = (Button) view.findViewById(R.id.btDenNgay);
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        listView = (ListView) view.findViewById(R.id.listDoanhSo);
        btTaoBaoCao = (ImageButton) view.findViewById(R.id.btTaoBaoCao);
        txTongThu = (TextView) view.findViewById(R.id.txTongThu);
        // This runs before any load has started, so list1 is still null at this point.
        client.setTextTongEMIDetail(txTongThu, list1);
    }

    private void addEvents(View view) {
        // Uses the same dd/MM/yyyy pattern that the date pickers write and that the load task
        // splits on "/".
        String timeStamp = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        btTuNgay.setText(timeStamp);
        btDenNgay.setText(timeStamp);

        str_tuNgay = btTuNgay.getText().toString();
        str_DenNgay = btDenNgay.getText().toString();
        // Loads today's report as soon as the view is built.
        new LoadPhatThanhCongTheoNhanVien().execute();

        // onTextChanged computes filter before afterTextChanged rebuilds the list from it.
        // adapter1 is null until the first load returns; typing earlier changes nothing.
        txSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    if (adapter1 == null) return;
                    // The new adapter is built over filter, the matches that onTextChanged just
                    // computed. Its own filteredList therefore starts as those matches.
                    adapter1 = new AdapterEMCIDetailRutGon(getActivity(), R.layout.fragment_sds_item, filter, ChiTietPhatThanhCongFragment.this);
                    listView.setAdapter(adapter1);
                    // The total is recomputed over the matches only, so it follows what the list
                    // shows.
                    client.setTextTongEMIDetail(txTongThu, filter);

                } catch (Exception ex) {
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String textFilter = txSearch.getText().toString().toLowerCase();
                    // The search always runs against list1, the full loaded rows, and never
                    // against the previous matches. Typing "ab" after "a" searches all rows again.
                    filter = adapter1.filter(textFilter, list1);
                } catch (Exception ex) {
                }
            }
        });

        btTaoBaoCao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button texts are read again here, so a date picked in a dialog takes effect
                // only when the report button is pressed.
                str_tuNgay = btTuNgay.getText().toString();
                str_DenNgay = btDenNgay.getText().toString();
                new LoadPhatThanhCongTheoNhanVien().execute();
            }
        });
        btTuNgay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerTuNgay();
            }
        });
        btDenNgay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDenNgay();
            }
        });
    }
    private void datePickerTuNgay() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The dialog opens on today's date, not on the date currently shown on the button.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        DecimalFormat dcftl=new DecimalFormat("00");
                        // DatePicker months start at zero, hence the +1. The "00" format pads to
                        // two digits, so day 5 with monthOfYear 2 gives "05/03/" followed by the
                        // year.
                        date_time = dcftl.format(dayOfMonth) + "/"+ dcftl.format(monthOfYear+1) + "/" + year;
                        btTuNgay.setText(date_time);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void datePickerDenNgay() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        DecimalFormat dcftl=new DecimalFormat("00");
                        date_time = dcftl.format(dayOfMonth) + "/"+ dcftl.format(monthOfYear+1) + "/" + year;
                        btDenNgay.setText(date_time);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * AsyncTask whose result string is null on success and holds the error message on failure.
     * onPostExecute tells the two cases apart by that value.
     */
    class LoadPhatThanhCongTheoNhanVien extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled. It stays up until onPostExecute or onDetach
            // dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Loads the report for the selected date range from the server
         */
        @Override
        protected String doInBackground(String... args) {

            try {
                // Reset before the request. If the call throws, the empty list reaches
                // onPostExecute with the error message, which shows the error toast.
                list1 = new ArrayList<>();
                BaoCao tmp = new BaoCao();
                tmp.setIDNhanVien(session.getIDNhanVien());

                ThoiGian tn = new ThoiGian();
                // The parts are rebuilt in reverse order as year-month-day. For example, "05/03/Y"
                // becomes "Y-03-05 00:00:00" for the start. The end gets 23:59:59, so the whole
                // last day is included.
                String[] tuNgayParts = str_tuNgay.split("/");
                String[] denNgayParts = str_DenNgay.split("/");
                tn.setDateTime(tuNgayParts[2] + "-" + tuNgayParts[1] + "-" + tuNgayParts[0] +
                        " 00:00:00");
                ThoiGian dn = new ThoiGian();
                dn.setDateTime(denNgayParts[2] + "-" + denNgayParts[1] + "-" + denNgayParts[0] +
                        " 23:59:59");
                tmp.setTuNgay(tn);
                tmp.setDenNgay(dn);

                // This local client shadows the field and carries the session for the request.
                BaoCaoClient client = new BaoCaoClient(session);
                list1 = client.LoadBaoCaoChiTietPhatThanhCongTheoNhanVien(tmp);
            } catch (Exception ex) {
                // String.valueOf turns a null message into "null", so the result stays non-null
                // and is still treated as a failure.
                return String.valueOf(ex.getLocalizedMessage());
            }

            return null;

        }

        @Override
        protected void onPostExecute(final String file_url) {

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // If the fragment was detached while the load ran, there is no activity to build the
            // adapter or show toasts, so nothing is updated.
            if (getActivity() == null) {
                return;
            }
            // onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
            // once.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Every answer replaces the rows, so an empty one empties the list.
                        adapter1 = new AdapterEMCIDetailRutGon(getActivity(), R.layout.fragment_sds_item, list1, ChiTietPhatThanhCongFragment.this);
                        listView.setAdapter(adapter1);
                        // A load error takes precedence over the empty-result toast. After an
                        // error, list1 is the empty list set before the request.
                        if (file_url != null) {
                            Toast.makeText(getActivity().getApplicationContext(), "Không thể load báo cáo doanh số." + file_url, Toast.LENGTH_LONG).show();
                        } else if (list1.size() == 0) {
                            Toast.makeText(getActivity().getApplicationContext(), "Không tìm thấy báo cáo doanh số.", Toast.LENGTH_LONG).show();
                        }

                        // The total covers all loaded rows, not any search matches.
                        client.setTextTongEMIDetail(txTongThu, list1);

                    } catch (Exception ex) {
                        Toast.makeText(getActivity().getApplicationContext(), "Không thể load báo cáo doanh số." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }


                }
            });

        }
    }







    @Override
    public void onDetach() {
        // Dismissing here keeps the dialog from outliving the fragment when it detaches during a
        // load.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDetach();


    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
