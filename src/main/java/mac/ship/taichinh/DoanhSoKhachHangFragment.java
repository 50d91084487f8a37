/*
 * Shows a per-customer sales report for a date range picked on two buttons, with a search filter
 * and three totals. onCreateView wires the views, sets both dates to today and starts
 * LoadDoanhSoKhachHang. That task fetches rows off the UI thread through BaoCaoClient, using the
 * session's ids and strLoai, then shows the rows and their sums. The full result stays in list,
 * and the search box's TextWatcher narrows it into filter, rebuilding the adapter on each edit.
 * Date pickers only change button text; the report reloads when btTaoBaoCao copies that text into
 * str_tuNgay and str_DenNgay and starts a new task.
 */
package mac.ship.taichinh;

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
import mac.ship.adapter.AdapterDoanhSoKhachHang;
import mac.ship.client.BaoCaoClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListBaoCaoTongHop;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.BaoCaoTongHop;
import mac.ship.pojo.DiTuyenChiTiet;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.Utilities;
import mac.ship.sys.GPSTracker;

/**
 * A fragment showing sales per customer for a chosen date range.
 */
public class DoanhSoKhachHangFragment extends Fragment implements ListBaoCaoTongHop {

    /**
     * Key under which newInstance stores the column count in the arguments bundle and onCreate
     * reads it back, so the value survives the fragment being re-created.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    // Progress Dialog
    private ProgressDialog pDialog;
    // Khai báo biến
    private int vitri;
    private int mColumnCount = 1;
    /**
     * Full report from the last load, assigned in doInBackground on the worker thread and read on
     * the UI thread; every search filters from this list.
     */
    private ArrayList<BaoCaoTongHop> list;
    /**
     * Subset from adapter.filter, set in onTextChanged and used in afterTextChanged of the same
     * edit.
     */
    ArrayList<BaoCaoTongHop> filter;
    private OnListFragmentInteractionListener mListener;
    private DataTransport dataTransport;
    private ListView listView;
    private AdapterDoanhSoKhachHang adapter;
    private Button btTuNgay;
    private Button btDenNgay;
    private TextView txTongSoLuongDon;
    private TextView txTongSoLuong;
    private TextView txTongCong;
    private AutoCompleteTextView txSearch;
    private ImageButton btSearch;
    private DiTuyenChiTiet tmpDiTuyenChiTiet;
    private ImageButton btTaoBaoCao;
    // gps
    private GPSTracker gps;
    private SessionManager session;
    DatePickerDialog datePickerDialog;
    Integer mYear, mMonth, mDay, mHour, mMinute;
    String date_time;
    /**
     * Start and end dates as dd/MM/yyyy text, copied from the buttons and split on "/" in
     * doInBackground.
     */
    String str_tuNgay;
    String str_DenNgay;
    /**
     * Picks the client call: "DH" and "HD" each select one load method, and any other value, null
     * included, leaves list empty so the not-found toast shows. It is public and never assigned in
     * this class, so it must be set before onCreateView starts the first load.
     */
    public String strLoai;
    String stIDTuyen;
    String stKeyID;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public DoanhSoKhachHangFragment() {
    }

    @SuppressWarnings("unused")
    public static DoanhSoKhachHangFragment newInstance(int columnCount) {
        DoanhSoKhachHangFragment fragment = new DoanhSoKhachHangFragment();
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
        // Built in onCreate because doInBackground reads the staff and route ids from it, and
        // onCreate runs before onCreateView starts the first load.
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_doanh_so_khach_hang, container, false);
        this.addControls(view);
        this.addEvents(view);
        return view;
    }

    private void addControls(View view) {
        btTuNgay = (Button) view.findViewById(R.id.btTuNgay);
        btDenNgay = (Button) view.findViewById(R.id.btDenNgay);
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        listView = (ListView) view.findViewById(R.id.listDoanhSo);
        btSearch = (ImageButton) view.findViewById(R.id.btSearch);
        btTaoBaoCao = (ImageButton) view.findViewById(R.id.btTaoBaoCao);

        txTongSoLuongDon = (TextView) view.findViewById(R.id.txTongSoLuongDon);
        txTongSoLuong = (TextView) view.findViewById(R.id.txTongSoLuong);
        txTongCong = (TextView) view.findViewById(R.id.txTienThuDauNhan);

        // Totals read 0 until the first load's onPostExecute overwrites them.
        txTongSoLuongDon.setText("0");
        txTongSoLuong.setText("0");
        txTongCong.setText("0");
    }

    private void addEvents(View view) {
        // Set date default
        String timeStamp = new SimpleDateFormat("dd/MM/yyyy")
                .format(Calendar.getInstance().getTime());

        // This pattern matches the picker output and the split in doInBackground, which expects
        // day, month and year in that order; changing one format means changing all three.
        btTuNgay.setText(timeStamp);
        btDenNgay.setText(timeStamp);
        // Read back from the buttons so the first load, started next, covers today only.
        this.str_tuNgay = btTuNgay.getText().toString();
        this.str_DenNgay = btDenNgay.getText().toString();
        // Load list Doanh thu
        new LoadDoanhSoKhachHang().execute();
        txSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textFilter;

                textFilter = txSearch.getText().toString().toLowerCase();
                // The filter always runs on the full loaded list, not on the previous result, so
                // deleting characters widens the match again. onTextChanged fires before
                // afterTextChanged, so filter is set before the adapter is rebuilt from it.
                // Before the first load has returned there is no adapter and nothing to filter.
                if (adapter == null) return;
                filter = adapter.filter(textFilter, list);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter == null) return;
                adapter = new AdapterDoanhSoKhachHang(getActivity(), R.layout.fragment_doanh_so_khach_hang_item, filter, DoanhSoKhachHangFragment.this);

                listView.setAdapter(adapter);
            }
        });
        // event btSearch
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires the TextWatcher, which filters again from the full list.
                txSearch.setText("");
            }
        });
        // event btTaoBaoCao
        btTaoBaoCao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are read at click time, so a date picked earlier only takes effect when
                // this button is pressed.
                str_tuNgay = btTuNgay.getText().toString();
                str_DenNgay = btDenNgay.getText().toString();
                new LoadDoanhSoKhachHang().execute();
            }
        });
        // event btTuNgay
        btTuNgay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerTuNgay();
            }
        });
        // event btDenNgay
        btDenNgay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDenNgay();
            }
        });
    }

    // Set date ddi tu ngay picker
    private void datePickerTuNgay() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker always opens at today's date, not at the date already on the button.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        DecimalFormat dcftl = new DecimalFormat("00");
                        // DatePicker months count from 0, hence the +1; day 5 with monthOfYear 2
                        // gives "05/03/" followed by the year.
                        date_time = dcftl.format(dayOfMonth) + "/"
                                + dcftl.format(monthOfYear + 1) + "/" + year;
                        btTuNgay.setText(date_time);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    // Set date den ngay picker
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

                        DecimalFormat dcftl = new DecimalFormat("00");
                        // Same format as the start date, so doInBackground can split both strings
                        // the same way.
                        date_time = dcftl.format(dayOfMonth) + "/"
                                + dcftl.format(monthOfYear + 1) + "/" + year;
                        btDenNgay.setText(date_time);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Each run replaces list and the adapter and returns null on success or an error message,
     * which onPostExecute uses to pick a toast.
     */
    class LoadDoanhSoKhachHang extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Loads the per-customer sales report for the selected date range
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                // Reset first, so a failed client call leaves an empty list instead of rows from
                // the previous range.
                list = new ArrayList<BaoCaoTongHop>();
                BaoCao tmp = new BaoCao();
                tmp.setIDNhanVien(session.getIDNhanVien());
                tmp.setKeyID(session.getIDDiTuyen());
                ThoiGian tn = new ThoiGian();

                // Dates are held as dd/MM/yyyy and reordered to yyyy-MM-dd for the request. The
                // start gets 00:00:00 and the end gets 23:59:59, so both whole days are included.
                // A string without two slashes throws here, and the catch below passes the message
                // on to the error toast.
                String[] tuNgay = str_tuNgay.split("/");
                String[] denNgay = str_DenNgay.split("/");
                tn.setDateTime(tuNgay[2] + "-" + tuNgay[1] + "-" + tuNgay[0] + " 00:00:00");
                ThoiGian dn = new ThoiGian();
                dn.setDateTime(denNgay[2] + "-" + denNgay[1] + "-" + denNgay[0] + " 23:59:59");
                tmp.setTuNgay(tn);
                tmp.setDenNgay(dn);

                BaoCaoClient client = new BaoCaoClient(session);
                // Constant-first equals keeps a null strLoai from throwing; it just matches
                // neither branch.
                if ("DH".equals(strLoai)) {
                    list = client.LoadDoanhThuTheoKhachHangDonHang(tmp);
                } else if ("HD".equals(strLoai)) {
                    list = client.LoadDoanhThuTheoKhachHangHoaDon(tmp);
                }

            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null", so the result stays
                // non-null and onPostExecute still shows the error toast.
                return String.valueOf(e.getLocalizedMessage());
            }

            return null;
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(final String file_url) {
            // dismiss the dialog after loading the report
            Utilities.dismiss(pDialog);
            // A detached fragment has no activity, so the UI update is skipped.
            if (getActivity() == null) return;
            // updating UI from Background Thread
            getActivity().runOnUiThread(new Runnable() {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable
                // at once.
                @Override
                public void run() {
                    /**
                     * Show the report list and the totals
                     **/
                    try {
                        Double sld = 0.0;
                        Double sl = 0.0;
                        Double ts = 0.0;
                        // The pattern has no fraction digits and groups with the default locale's
                        // separator, so 1234567.6 is shown as 1,234,568.
                        DecimalFormat dcftl = new DecimalFormat("###,###");
                        // Every answer replaces the rows, so an empty one empties the list, and the
                        // totals below still run and show 0.
                        adapter =
                                new AdapterDoanhSoKhachHang(getActivity(), R.layout.fragment_doanh_so_khach_hang_item, list, DoanhSoKhachHangFragment.this);
                        listView.setAdapter(adapter);
                        if (file_url != null) {
                            Toast.makeText(getActivity().getApplicationContext(),
                                    "Không thể load báo cáo doanh số." + file_url, Toast.LENGTH_LONG).show();
                        } else if (list == null || list.size() <= 0) {
                            Toast.makeText(getActivity().getApplicationContext(),
                                    "Không tìm thấy báo cáo doanh số.", Toast.LENGTH_LONG).show();

                            // load data bang list
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                // A null field counts as 0, and a value whose text isn't a number
                                // throws; the catch then shows a toast, and the totals keep their
                                // old values because the setText calls come after the loop.
                                sld += Double.parseDouble(list.get(i).getSoLuongDon() == null ? "0" : list.get(i).getSoLuongDon().toString());
                                sl += Double.parseDouble(list.get(i).getSoLuong() == null ? "0" : list.get(i).getSoLuong().toString());
                                ts += Double.parseDouble(list.get(i).getTongTien() == null ? "0" : list.get(i).getTongTien().toString());
                            }
                        }
                        txTongSoLuongDon.setText(dcftl.format(sld));
                        txTongSoLuong.setText(dcftl.format(sl));
                        txTongCong.setText(dcftl.format(ts));
                    } catch (Exception ex) {
                        // Catches failures from building the adapter or summing, so one bad row
                        // shows a message instead of stopping the app.
                        Toast.makeText(getActivity().getApplicationContext(),
                                "Không thể load báo cáo doanh số." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Callback for interactions with items of this fragment.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
