/*
 * Shows one of two account books for a date range picked on two buttons, loading the rows off the
 * UI thread and listing them with a search filter. onCreateView finds the views, sets both dates
 * to today, wires the listeners and then calls TaoBaoCao, which starts LoadSoQuy or LoadSoCOD
 * depending on TenBang2. Each task reads the range from str_tuNgay and str_DenNgay, builds a
 * BaoCao with the session's IDNhanVien, and stores the client's answer in list. onPostExecute then
 * wraps list in a fresh AdapterSoTaiKhoan. The search box filters list into filter and swaps in
 * another adapter, so list must keep the full result for later searches.
 */
package mac.ship.taichinh;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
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
import mac.ship.adapter.AdapterSoTaiKhoan;
import mac.ship.client.BaoCaoClient;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListSoTaiKhoan;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.SoTaiKhoan;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.Utilities;

/**
 * A fragment showing the account book (cash book or COD book) for a date range.
 */
public class SoTaiKhoanFragment extends Fragment implements ListSoTaiKhoan {

    /**
     * Bundle key under which newInstance stores the column count that onCreate reads back into
     * mColumnCount; mColumnCount stays 1 when the fragment is built without arguments.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private TextView txTieuDe;
    public ListView listView;
    private AutoCompleteTextView txSearch;
    private AdapterSoTaiKhoan adapter;
    /**
     * list holds every row from the latest load and is the source for each search; filter holds
     * only the rows that match the current search text.
     */
    private ArrayList<SoTaiKhoan> filter, list;
    /**
     * Shared by all three tasks: each onPreExecute replaces it with a new dialog, and each
     * onPostExecute dismisses whichever dialog the field refers to at that moment.
     */
    private ProgressDialog pDialog;
    private SessionManager session;
    /**
     * capNhat is written by LoadChiTietSoTaiKhoan in the background and read on the UI thread to
     * choose between reloading and showing a toast.
     */
    private Integer capNhat, xoa;
    /**
     * Chooses which book TaoBaoCao loads; only the exact values "SO_QUY" and "SO_COD" start a
     * load, and any other value, null included, leaves the list as it is.
     */
    public String TenBang2;
    private SoTaiKhoan _SoTaiKhoan;
    private Button btTuNgay, btDenNgay;
    private ImageButton btTaoBaoCao, btCapNhat, btCancel;
    /**
     * Copies of the two button texts in dd/MM/yyyy form. TaoBaoCao takes them and the background
     * tasks read them, so the tasks never touch the buttons themselves.
     */
    private String str_tuNgay, str_DenNgay;
    // date picker
    private String date_time;
    private Integer mYear, mMonth, mDay, mHour, mMinute;
    private DatePickerDialog datePickerDialog;
    int resolution=0;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SoTaiKhoanFragment() {
    }

    @SuppressWarnings("unused")
    public static SoTaiKhoanFragment newInstance(int columnCount) {
        // The column count travels in the arguments Bundle, so it is still there when the fragment
        // manager recreates the fragment.
        SoTaiKhoanFragment fragment = new SoTaiKhoanFragment();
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
        // The session is built from the application context and later passed to each BaoCaoClient
        // and queried for IDNhanVien in the background tasks.
        this.session = new SessionManager(this.getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DisplayMetrics dm=getResources().getDisplayMetrics();
        this.resolution=dm.densityDpi;

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_so_tai_khoan, container, false);
        // addControls must run before addEvents, because addEvents sets text and listeners on the
        // views that addControls looks up.
        addControls(view);
        addEvents(view);
        return view;
    }

    private void addEvents(View view) {
        //Từ ngày
        Calendar calendar = Calendar.getInstance();
        // Both buttons start at today's date in dd/MM/yyyy, the same pattern the pickers write and
        // the background tasks split on "/".
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String timeStamp = format.format(calendar.getTime());
        btTuNgay.setText(timeStamp);
        btDenNgay.setText(timeStamp);
        // TaoBaoCao overwrites these values before every load, so they only matter until the first
        // call.
        this.str_tuNgay = btTuNgay.getText().toString();
        this.str_DenNgay = btDenNgay.getText().toString();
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
        btTaoBaoCao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaoBaoCao();
            }
        });
        txSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the whole loaded book, so deleting characters widens the match again.
                if (adapter == null) return;
                // The query is lowercased and always checked against list, the full load. The
                // adapter built next wraps filter, so the following search still reads list and
                // not the adapter's rows.
                filter = adapter.filter(txSearch.getText().toString().toLowerCase(), list);
                adapter = new AdapterSoTaiKhoan(getActivity(), R.layout.fragment_so_tai_khoan_chi_tiet, filter, SoTaiKhoanFragment.this);
                listView.setAdapter(adapter);
            }
        });
       // Loads the book once as soon as the view is set up, with today's date at both ends, so the
       // screen fills without a tap on btTaoBaoCao.
       TaoBaoCao();

    }

    public void TaoBaoCao() {
        // Reading the buttons here is what makes a newly picked date take effect; choosing a date
        // alone changes only the button text and starts no load.
        this.str_tuNgay = btTuNgay.getText().toString();
        this.str_DenNgay = btDenNgay.getText().toString();
        // The null test comes with each equals check, so a null or unknown TenBang2 starts no task
        // and leaves the title unchanged.
        if(this.TenBang2!=null && "SO_QUY".equals(this.TenBang2)){
            txTieuDe.setText("SỔ QUỸ");
            new LoadSoQuy().execute();
            Log.d(this.getClass().getSimpleName(),"Xong Tạo báo Cáo TenBang2 ="+TenBang2);
        }else if(this.TenBang2!=null && "SO_COD".equals(this.TenBang2)){
            txTieuDe.setText("SỔ COD");
            new LoadSoCOD().execute();
            Log.d(this.getClass().getSimpleName(),"Xong Tạo báo Cáo TenBang2 ="+TenBang2);
        }
    }
    private void datePickerTuNgay() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker always opens at today's date, not at the date already shown on the button.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Display Selected date in textbox
                DecimalFormat dcftl = new DecimalFormat("00");
                // DecimalFormat("00") pads to two digits, and monthOfYear is zero-based. For
                // example, day 5 with monthOfYear 2 becomes "05/03/" followed by the year, which
                // matches the dd/MM/yyyy pattern the loaders split.
                date_time = ""+dcftl.format(dayOfMonth) +"/"+dcftl.format((monthOfYear + 1))+"/"+year;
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
        datePickerDialog = new DatePickerDialog(this.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Display Selected date in textbox
                DecimalFormat dcftl = new DecimalFormat("00");
                // Writes only btDenNgay, in the same padded dd/MM/yyyy form as the start picker.
                date_time = ""+dcftl.format(dayOfMonth) +"/"+dcftl.format(monthOfYear + 1)+"/"+year;
                btDenNgay.setText(date_time);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void addControls(View view) {
        this.txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        this.txTieuDe = (TextView) view.findViewById(R.id.txTieuDe);
        this.btTuNgay = (Button) view.findViewById(R.id.btTuNgay);
        this.btDenNgay = (Button) view.findViewById(R.id.btDenNgay);
        this.txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        this.btTaoBaoCao = (ImageButton) view.findViewById(R.id.btTaoBaoCao);
        this.listView = (ListView) view.findViewById(R.id.listSoTaiKhoan);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void ChiTiet(SoTaiKhoan _model, int position) {
        // Callback of ListSoTaiKhoan, and this fragment is handed to each AdapterSoTaiKhoan it
        // builds. It keeps a new SoTaiKhoan built from the row passed in; position is not used.
        this._SoTaiKhoan = new SoTaiKhoan(_model);
    }


    /**
     * Sets capNhat to 1 once a BaoCaoClient and a BaoCao have been created without an exception.
     * onPostExecute then reloads the "SO_QUY" book through LoadSoQuy, or shows a toast when
     * capNhat stayed 0.
     */
    class LoadChiTietSoTaiKhoan extends AsyncTask<String, String, String> {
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
            // capNhat is reset first so that a value left by an earlier run cannot trigger the
            // reload when this run throws.
            capNhat = 0;
            try {
                BaoCaoClient client=new BaoCaoClient(session);
                BaoCao tmp=new BaoCao();
                capNhat=1;
            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // If the fragment has been detached by the time the task finishes, getActivity() is
            // null, and the method stops right after the dialog is dismissed.
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (capNhat != null && capNhat > 0) {
                            new LoadSoQuy().execute();
                        } else
                            Toast.makeText(getActivity(), "Không thể xóa sổ quỹ.", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể load yêu cầu xóa sổ quỹ ."+e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Loads the "SO_COD" book for the stored range through BaoCaoClient.LoadSoCOD. The result
     * string is null on success or the exception message on failure, and onPostExecute uses it to
     * choose the toast.
     */
    class LoadSoCOD extends AsyncTask<String, String, String> {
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
                // The list is reset before the request. If anything below throws, it stays empty
                // and onPostExecute shows the failure toast instead of the previous result.
                list=new ArrayList<SoTaiKhoan>();
                BaoCao tmp=new BaoCao();
                tmp.setIDNhanVien(session.getIDNhanVien());
                ThoiGian tn=new ThoiGian();
                // On dd/MM/yyyy text, split("/") gives day, month and year at indexes 0, 1 and 2,
                // so "dd/MM/yyyy" is rebuilt as "yyyy-MM-dd 00:00:00". Text not in that form
                // leaves too few parts, the index throws, and the catch returns the message.
                String a[]=str_tuNgay.split("/");
                String a2[]=str_DenNgay.split("/");
                tn.setDateTime(a[2]+"-"+a[1]+"-"+a[0]+" 00:00:00");
                ThoiGian dn=new ThoiGian();
                // The end bound uses 23:59:59 so the whole last day is included; with both buttons
                // on the same day, the range covers just that day.
                dn.setDateTime(a2[2]+"-"+a2[1]+"-"+a2[0]+" 23:59:59");
                tmp.setTuNgay(tn);
                tmp.setDenNgay(dn);
                BaoCaoClient client=new BaoCaoClient(session);
                // The client's list replaces the empty one only when the call returns normally.
                list=client.LoadSoCOD(tmp);
            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
                // Returning the message instead of null is what marks the run as failed for
                // onPostExecute.
                return String.valueOf(e.getLocalizedMessage());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            // Dismissal comes before the activity check, so returning early for a detached
            // fragment does not skip it.
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every answer replaces the rows, so an empty one empties the list.
                        adapter = new AdapterSoTaiKhoan(getActivity(), R.layout.fragment_so_tai_khoan_chi_tiet, list, SoTaiKhoanFragment.this);
                        listView.setAdapter(adapter);
                        // A non-null file_url means doInBackground caught an exception. Only on
                        // success does an empty list produce the not-found toast instead.
                        if (file_url != null)
                            Toast.makeText(getActivity(), "Không thể load danh sách sổ quỹ.", Toast.LENGTH_LONG).show();
                        else if (list.size() == 0)
                            Toast.makeText(getActivity(), "Không tìm thấy danh sách sổ quỹ.", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu danh sách sổ quỹ ."+e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same steps as LoadSoCOD, except that the rows come from BaoCaoClient.LoadSoQuy. TaoBaoCao
     * starts it for "SO_QUY", and LoadChiTietSoTaiKhoan starts it after capNhat is set.
     */
    class LoadSoQuy extends AsyncTask<String, String, String> {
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
                // Reset before the request, so a failure shows an empty list with the failure
                // toast rather than older rows.
                list=new ArrayList<SoTaiKhoan>();
                BaoCao tmp=new BaoCao();
                tmp.setIDNhanVien(session.getIDNhanVien());
                ThoiGian tn=new ThoiGian();
                String a[]=str_tuNgay.split("/");
                String a2[]=str_DenNgay.split("/");
                tn.setDateTime(a[2]+"-"+a[1]+"-"+a[0]+" 00:00:00");
                ThoiGian dn=new ThoiGian();
                dn.setDateTime(a2[2]+"-"+a2[1]+"-"+a2[0]+" 23:59:59");
                tmp.setTuNgay(tn);
                tmp.setDenNgay(dn);
                BaoCaoClient client=new BaoCaoClient(session);
                list=client.LoadSoQuy(tmp);
            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
                return String.valueOf(e.getLocalizedMessage());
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
                        // Building the adapter over list also drops any search filter applied to
                        // the previous result, while the search text itself stays in txSearch
                        // until it is edited again.
                        adapter = new AdapterSoTaiKhoan(getActivity(), R.layout.fragment_so_tai_khoan_chi_tiet, list, SoTaiKhoanFragment.this);
                        listView.setAdapter(adapter);
                        if (file_url != null)
                            Toast.makeText(getActivity(), "Không thể load danh sách sổ quỹ.", Toast.LENGTH_LONG).show();
                        else if (list.size() == 0)
                            Toast.makeText(getActivity(), "Không tìm thấy danh sách sổ quỹ.", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu danh sách sổ quỹ ."+e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Callback contract with one method that receives a DummyContent.DummyItem.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
