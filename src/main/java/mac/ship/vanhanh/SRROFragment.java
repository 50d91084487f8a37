/*
 * Shows an employee's bills in two lists and sends the chosen ones to the server as one record. On
 * start, a background task fetches the bills issued to the session's employee into list1. Adapters
 * call back into this fragment to move a row from list1 to list2 or back, matched by its getMaBPBK
 * code, and each move refreshes the two tab counts. The save button posts list2 as the detail of a
 * new SRRIMaster and then reloads list1, dropping any row still waiting in list2. A search box
 * narrows list1 into filter1, and two tab labels switch between the list views.
 */
package mac.ship.vanhanh;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import mac.ship.R;
import mac.ship.adapter.AdapterEMCIDetailNhanVao;
import mac.ship.adapter.AdapterEMCIDetailNhanVaoCapNhat;
import mac.ship.client.BangKeMaxClient;
import mac.ship.client.BaoCaoClient;
import mac.ship.client.SRRIMasterClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListBangKeNhanVao;
import mac.ship.model.ListBangKeNhanVaoCapNhat;
import mac.ship.model.ListEMCIDetail;
import mac.ship.pojo.BangKeMax;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.Bill;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.SRRIMaster;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.Utilities;

/**
 * Each adapter built below is given this fragment, through these three interfaces, as its callback
 * target.
 */
public class SRROFragment extends Fragment implements ListEMCIDetail, ListBangKeNhanVao, ListBangKeNhanVaoCapNhat
{

    //-------model------
    public static AutoCompleteTextView edtMaBPBK;
    //--------define-------
    public static PopupWindow popupStatus;
    public static TextView txtTrangThai;
    public static boolean isShowStatus = true;
    public static int trangThai = -1;
    /**
     * Built in onCreate from the application context. Every task reads the employee and unit data
     * from it, and the lifecycle runs onCreate before onCreateView starts the first load.
     */
    private SessionManager session;
    private DataTransport dataTransport;
    private OnListFragmentInteractionListener mListener;
    private int mColumnCount = 1;
    String strTrangThai = "";
    public String ngay = "";
    public String gio = "";
    private String maBPBK = "";
    private String ghiChu = "";
    private ListView lv1,lv2;
    private AutoCompleteTextView txSearch;
    private EditText edtNgay,edtGio,edtGhiChu;
    private ImageButton btSearch;
    /**
     * Result of the last InsertAndInsertDRS call, written in the background and read on the UI
     * thread once the save task ends.
     */
    private int insert;
    private BaoCao baoCao;
    private BangKeMax bangKeMax;
    private int viTri;
    AdapterEMCIDetailNhanVao adapter1;
    AdapterEMCIDetailNhanVaoCapNhat adapter2;
    /**
     * Filled by LoadBangKe; only its first element is kept, in bangKeMax.
     */
    private ArrayList<BangKeMax> lBangKeMax;
    private BaoCaoClient busBaoCao;


    //--------controlls----
    Button btnScan, btnLuu;
    //-----date-----
    DateFormat sdfNgay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat sdfGio = new SimpleDateFormat("HH:mm:ss");
    Calendar c = Calendar.getInstance();
    private CheckBox ckIsSoBill;

    View layoutStatus;
    TextView txtChuaNhan, txtNhanVao;
    LinearLayout lnTabChuaNhan, lnTabDaNhan;
    AutoCompleteTextView edtSearchBill;
    LinearLayout lnTrangThai;

    //----collection----------
    ArrayList<EMCIDetail> list1 = new ArrayList<EMCIDetail>();
    /**
     * list1 holds the rows not yet taken and list2 the rows moved out of it that the save will
     * send; a row passes between them by its getMaBPBK code.
     */
    ArrayList<EMCIDetail> list2 = new ArrayList<EMCIDetail>();
    /**
     * filter1 is the search result over list1 and backs adapter1 while a search is shown; it stays
     * null until the first edit of the search box.
     */
    ArrayList<EMCIDetail> filter1, filter2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Controls are looked up before listeners are attached, because addEvents uses the fields
        // that addControls sets.
        View view = inflater.inflate(R.layout.fragment_srro_list, container, false);
        addControls(view);
        addEvents(view);
        return view;
    }
    private void addControls(View view)
    {
        this.lv1 = (ListView)view.findViewById(R.id.lv1);
        this.lv2= (ListView)view.findViewById(R.id.lv2);
        this.txSearch = (AutoCompleteTextView)view.findViewById(R.id.txSearch);
        this.lnTabChuaNhan =(LinearLayout)view.findViewById(R.id.lnTabChuaNhan);
        this.lnTabDaNhan = (LinearLayout)view.findViewById(R.id.lnTabDaNhan);
        this.txtChuaNhan = (TextView)view.findViewById(R.id.txtChuaNhan);
        this.txtNhanVao = (TextView)view.findViewById(R.id.txtNhanVao);
        this.btnLuu =(Button)view.findViewById(R.id.btnLuu);
        // The view opens on the first tab: the second container is hidden, and the first label
        // gets the filled colours that the two tab click handlers swap between them.
        lnTabDaNhan.setVisibility(lnTabDaNhan.GONE);
        txtChuaNhan.setBackgroundColor(Color.parseColor("#CD4849"));
        txtChuaNhan.setTextColor(Color.parseColor("#ffffff"));
        txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
        txtNhanVao.setTextColor(Color.parseColor("#CD4849"));
        this.ckIsSoBill = (CheckBox)view.findViewById(R.id.ckIsSoBill);
    }



    private void addEvents(View view)
    {
        // Starts the first load while the view is built; its rows reach lv1 only in that task's
        // onPostExecute.
        new LoadAllEMCIDetailTheoNhanVien().execute();
        this.txSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Android calls onTextChanged before afterTextChanged, so filter1 is ready
                    // when the next handler builds the adapter. The filter is handed the whole
                    // list1 each time, not the previous filter1. If it throws, filter1 keeps its
                    // last value.
                    String textFilter = txSearch.getText().toString();
                    // Until a load has created adapter1 there is nothing to filter, and list1 is
                    // shown as it is.
                    filter1 = adapter1 == null ? list1 : adapter1.filter(textFilter, list1);
                }
                catch (Exception ex){}
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                // A new adapter is built on filter1 for every edit and becomes adapter1, so later
                // filter calls and row moves go through it. If this throws, the error is dropped
                // and lv1 keeps what it showed.
                adapter1 = new AdapterEMCIDetailNhanVao(
                        getActivity(), R.layout.fragment_srro_nhan_vao_item,filter1,SRROFragment.this);
                   lv1.setAdapter(adapter1);
                    // The counts always show the full list sizes, not the size of the search
                    // result.
                    setCount(list1,list2);
                }
                catch (Exception ex){}
            }
        });


        btnLuu.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                            // Started in this order, so the save task, which reads list2, is ahead
                            // of the reload that replaces list1.
                            new LoadNhanBill().execute();
                            new LoadAllEMCIDetailTheoNhanVien().execute();
                           }
        });

        txtChuaNhan.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                lnTabDaNhan.setVisibility(lnTabDaNhan.GONE);
                lnTabChuaNhan.setVisibility(lnTabChuaNhan.VISIBLE);
                txtChuaNhan.setBackgroundColor(Color.parseColor("#CD4849"));
                txtChuaNhan.setTextColor(Color.parseColor("#ffffff"));
                txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
                txtNhanVao.setTextColor(Color.parseColor("#CD4849"));

                //-----set adapter-----
                adapter1 = new AdapterEMCIDetailNhanVao(
                        getActivity(), R.layout.fragment_srro_nhan_vao_item,list1,SRROFragment.this);
                lv1.setAdapter(adapter1);


            }
        });
        txtNhanVao.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                lnTabChuaNhan.setVisibility(lnTabChuaNhan.GONE);
                lnTabDaNhan.setVisibility(lnTabDaNhan.VISIBLE);
                txtNhanVao.setBackgroundColor(Color.parseColor("#CD4849"));
                txtNhanVao.setTextColor(Color.parseColor("#ffffff"));
                txtChuaNhan.setBackgroundColor(Color.parseColor("#ffffff"));
                txtChuaNhan.setTextColor(Color.parseColor("#CD4849"));
                //----set adapter----
                adapter2 = new AdapterEMCIDetailNhanVaoCapNhat(
                        getActivity(),R.layout.fragment_srro_huy_item,list2,SRROFragment.this);
                lv2.setAdapter(adapter2);

            }
        });
              this.ckIsSoBill.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Checked switches the search box to a numeric keyboard with its own hint;
                // unchecked goes back to plain text. Only the input type and hint change, not the
                // filter call.
                if(ckIsSoBill.isChecked()) {
                    txSearch.setHint("Nhập số");
                    txSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else{
                    txSearch.setHint("Nhập");
                    txSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void sua(EMCIDetail model, int position) {

    }

    @Override
    public void xoa(EMCIDetail model, int position) {

    }

    /**
     * Moves the first list1 row whose code matches the model's into list2, then drops the first
     * matching row from filter1 so the search view hides it too. Example: list1 [A,B,C], filter1
     * [B,C] and model B give list1 [A,C], list2 [B], filter1 [C], and counts 2 and 1.
     */
    @Override
    public void insetBangKeNhanVao(EMCIDetail model, int position) {
        for (int i=0; this.list1 != null && i<this.list1.size(); i++)
        {
            if (this.list1.get(i).getMaBPBK().equals(model.getMaBPBK().toString())) {
                this.list2.add(this.list1.get(i));
                this.list1.remove(i);
                adapter1.notifyDataSetChanged();
                break;
            }
        }
        for (int i=0; this.filter1 != null && i<this.filter1.size(); i++)
        {
            if (this.filter1.get(i).getMaBPBK().equals(model.getMaBPBK().toString())) {
                this.filter1.remove(i);
                adapter1.notifyDataSetChanged();
                break;
            }
        }
        setCount(this.list1,this.list2);
    }

    @Override
    public void insetBangKeNhanVao(Bill model, int position) {

    }

    /**
     * Each label shows its list's size, or 0 for a null list; 5 rows and 2 rows give counts 5 and
     * 2. Every caller shown passes list1 and list2, never filter1.
     */
    public void setCount(ArrayList<EMCIDetail> list1, ArrayList<EMCIDetail> list2) {
        if (list1 != null) {
            txtChuaNhan.setText("Chưa nhận(" + list1.size() + ")");
        } else {
            txtChuaNhan.setText("Chưa nhận (0)");
        }
        if (list2 != null)
        {
            txtNhanVao.setText("Chờ lưu(" + list2.size() + ")");
        }else {
            txtNhanVao.setText("Chờ lưu (0)");
        }
    }

    /**
     * Reverse move: the first list2 row matching the model's code is appended to list1. Example:
     * list2 [B] and list1 [A,C] give list1 [A,C,B] and list2 []. Unlike the forward move, filter1
     * is left as it is.
     */
    @Override
    public void insetBangKeNhanVaoCapNhat(EMCIDetail model, int position) {
        for (int i=0; i<this.list2.size(); i++)
        {
            if (this.list2.get(i).getMaBPBK().equals(model.getMaBPBK().toString())) {
                this.list1.add(this.list2.get(i));
                this.list2.remove(i);
                adapter2.notifyDataSetChanged();
                break;
            }
        }
        setCount(this.list1,this.list2);
    }

    /**
     * Fetches list1 for the session's employee in the background and binds it to lv1 afterwards.
     * loiTai records that the fetch threw.
     */
    class LoadAllEMCIDetailTheoNhanVien extends AsyncTask<String, String, String>
    {
        private ProgressDialog pDialog; // each task's own: the save and the reload run together
        private boolean loiTai;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args)
        {
            try {
                // list1 is replaced before the call. If the call throws, list1 stays empty and
                // onPostExecute shows the load-failure toast; if it returns null, list1 is null and
                // onPostExecute shows the not-found toast.
                list1 = new ArrayList<EMCIDetail>();
                BaoCao tmp = new BaoCao();
                // Only the employee ID is set on the request object sent to the server.
                tmp.setIDNhanVien(session.getIDNhanVien()) ;
                BaoCaoClient client = new BaoCaoClient(session);
                list1 = client.LoadBillDaXuatChoNhanVien(tmp);

            }
            catch (Exception e) {
                loiTai = true;
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            Utilities.dismiss(pDialog);
            // The fragment may be detached by the time the task ends. Without an activity there is
            // nothing to bind to, so the task stops after closing its dialog.
            if (getActivity() == null) return;
            try
            {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
                // once, and an exception inside it reaches the catch below.
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Rows still waiting in list2 are not shown again in list1.
                        for (int j = 0; list1 != null && j < list2.size(); j++)
                        {
                            // For each waiting row, only the first list1 match is removed. For
                            // example, list2 [A,B] and a reload of [A,B,C] leave list1 [C]. If
                            // every loaded row is already waiting, list1 ends empty and the
                            // not-found branch below is taken.
                            for (int i = 0; i < list1.size(); i++)
                            {
                                if (list1.get(i).getMaBPBK().equals(list2.get(j).getMaBPBK())) {
                                    list1.remove(i);
                                    break;
                                }
                            }
                        }
                        // On an empty or null result, the previous adapter and counts are left as
                        // they were; a failed load shows its empty list, so no stale rows stay.
                        if (loiTai || (list1 != null && list1.size()>0))
                        {
                            adapter1 = new AdapterEMCIDetailNhanVao(
                                    getActivity(), R.layout.fragment_srro_nhan_vao_item,list1,SRROFragment.this);
                            lv1.setAdapter(adapter1);
                            setCount(list1,list2);
                            if (loiTai)
                                Toast.makeText(getActivity(),"Không thể load danh sách được xuất cho nhân viên.", Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(getActivity(),"Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            catch (Exception e) {
                Toast.makeText(getActivity(),"Không thể load danh sách được xuất cho nhân viên.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends list2 as the detail of one new SRRIMaster record stamped with the session's unit and
     * employee, then reports the result and empties list2 on success.
     */
    class LoadNhanBill extends AsyncTask<String, String, String>
    {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args)
        {
            // Reset before each attempt, so a thrown call leaves 0 and is read as a failure below.
            insert =0;
            try
            {
                SRRIMaster tmp = new SRRIMaster() ;
                // Ma is left null. NgayVanDon and CreateDate both take the current time from
                // ThoiGian, and the status code and its name are the same fixed values on every
                // save.
                tmp.setMa(null);
                tmp.setNgayVanDon(new ThoiGian().GetNow());
                tmp.setIDDonVi(session.getKeyIdDonvi());
                tmp.setMaDonVi(session.getMaDonVi());
                tmp.setTenDonVi(session.getTenDonVi());
                tmp.setNVKhaiThac(session.getIDNhanVien());
                tmp.setMaNVKhaiThac(session.getMaNhanVien());
                tmp.setTenNVKhaiThac(session.getHoten());
                tmp.setNVLap(session.getIDNhanVien());
                tmp.setMaNVLap(session.getMaNhanVien());
                tmp.setTenNVLap(session.getHoten());
                tmp.setIsDOX(0);
                tmp.setThuHang("Hàng");
                tmp.setTrangThai("7");
                tmp.setTenTrangThai("Nhân viên nhận vào");
                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());
                tmp.setTenDonViVietTat(session.getTenDonVi());
                // The detail comes from list2 as it stands when the background step reaches this
                // line, so moves made after pressing save but before this point still go out.
                tmp.setDetail(list2);
                SRRIMasterClient client = new SRRIMasterClient(session);
                insert = client.InsertAndInsertDRS(tmp);

            }
            catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            try
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Any value not above zero is a failure, including the reset 0 left by an
                        // exception.
                        if(insert > 0)
                        {
                            // After a successful save list2 is emptied. list1 is left to the
                            // reload queued behind this save, which may already have refilled it.
                            list2.clear();
                            if (adapter2 != null) adapter2.notifyDataSetChanged();
                            Toast.makeText(getActivity(),"Đã nhận bill và lập bảng kê đi phát.", Toast.LENGTH_LONG).show();
                            //---------reset data---------
                            list2 = new ArrayList<EMCIDetail>();
                            setCount(list1,list2);
                        }
                        else
                        {
                            Toast.makeText(getActivity(),"Không thể nhận bill.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            catch (Exception e) {
                Toast.makeText(getActivity(),"Không thể gửi yêu cầu nhận bill." +e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests the next BangKeMax of type SRRI with SoKyTu 13 and keeps the first one returned in
     * bangKeMax. Unlike the other tasks, it shows no progress dialog.
     */
    class LoadBangKe extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args)
        {
            try
            {
                // lBangKeMax is set to an empty list first, so a thrown call leaves it empty
                // rather than holding an older result, and the toast below fires.
                lBangKeMax = new ArrayList<BangKeMax>();
                BangKeMax tmp = new BangKeMax();
                tmp.setLoai("SRRI");
                tmp.setSoKyTu(13);
                BangKeMaxClient client = new BangKeMaxClient(session);
                lBangKeMax = client.GetNewByType(tmp);
            }
            catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            try
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (lBangKeMax != null && lBangKeMax.size()>0)
                        {
                            bangKeMax = lBangKeMax.get(0);
                        }
                        else
                        {
                            Toast.makeText(getActivity(),"Không thể load mã bảng kê mới.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            catch (Exception e) {
                Toast.makeText(getActivity(),"Không thể gửi thông tin load mã bảng kê.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Callback for list item interactions in this fragment.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }





}
