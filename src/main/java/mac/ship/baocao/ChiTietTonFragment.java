/*
 * Shows the bills the logged-in employee is holding ("Đang tồn") and the bills queued to be handed
 * over ("Chờ xuất"), and sends the queued bills to a receiving unit. onCreate creates the session.
 * onCreateView wires the views, and addEvents starts two background loads: all units into lDonVi,
 * then the employee's holdings into list1. The list adapters call back into insetBangKeXuat and
 * insetBangXuatCapNhat, which move one bill at a time between list1 and list2 by matching MaBPBK
 * and refresh the tab counts. The "Chọn nơi xuất" button opens a dialog that needs lDonVi already
 * loaded. Choosing a unit there loads its employees, and confirming runs LoadXuatBill, which sends
 * list2 and empties it on success.
 */
package mac.ship.baocao;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import mac.ship.R;
import mac.ship.adapter.AdapterBillXuatCapNhat;
import mac.ship.adapter.AdapterEMCIDetailXuat;
import mac.ship.client.BaoCaoClient;
import mac.ship.client.DonViClient;
import mac.ship.client.NhanVienClient;
import mac.ship.client.SRROMasterClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListBangKeXuat;
import mac.ship.model.ListBangKeXuatCapNhat;
import mac.ship.model.ListEMCIDetail;
import mac.ship.pojo.BangKeMax;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.DonVi;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.NhanVien;
import mac.ship.pojo.SRRIMaster;
import mac.ship.pojo.SRROMaster;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.Utilities;

/**
 * Implements the three adapter callback interfaces, and both adapters receive this fragment as
 * their listener. Several fields are written by AsyncTask background threads and read later on the
 * UI thread.
 */
public class ChiTietTonFragment extends Fragment implements ListEMCIDetail, ListBangKeXuat, ListBangKeXuatCapNhat {

    public static AutoCompleteTextView edtMaBPBK;
    public static TextView txtTrangThai;
    private ListView listView;
    private AutoCompleteTextView txSearch;
    private OnListFragmentInteractionListener mListener;
    private ListView listView1;
    private ListView listView2;
    /**
     * Rebuilt on every search change and tab switch, so the move callbacks always notify whichever
     * adapter instance is currently attached.
     */
    private AdapterEMCIDetailXuat adapterList1;
    private AdapterBillXuatCapNhat adapterList2;
    //xử lý theo dõi đang tồn trên người, chờ xuất, đã xuất
    private LinearLayout lnTabChuaNhan, lnTabDaNhan;
    private LinearLayout lnTrangThai;
    private ProgressDialog pDialog, pDialogSuCo;
    private EditText edtGio, edtNgay, edtGhiChu;
    private Spinner cbTrungTam, cbNhanVien;
    private AutoCompleteTextView edtSearchBill;
    private DataTransport dataTransport;

    private int mColumnCount = 1;
    private TextView txTon, txtNhanVao, txTieuDe;
    private SessionManager session;
    //xử lý kiểm tra check box
    private CheckBox ckIsSoBill;
    private String strTrangThai = "", thongBao = "", maBPBK = "", ghiChu = "";
    public String ngay = "";
    public String gio = "";
    private String str_DenNgay;
    private String str_tuNgay;
    private ImageButton btSearch;
    private Button btnScan, btnLuu, btHuy, btLuu;
    private DateFormat sdfNgay = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat sdfGio = new SimpleDateFormat("HH:mm:ss");

    private Calendar c = Calendar.getInstance();
    private boolean isShowCalendar = true;
    /**
     * listMaBPBK and listTrangThai are separate from the two bill lists below.
     */
    private ArrayList<String> listMaBPBK = new ArrayList<>();
    private ArrayList<String> listTrangThai = new ArrayList<>();
    /**
     * A bill sits in either list1 (held) or list2 (queued) at any time; the move callbacks
     * transfer the same object between them, matched on MaBPBK.
     */
    private ArrayList<EMCIDetail> list1 = new ArrayList<>();
    private ArrayList<EMCIDetail> list2 = new ArrayList<>();
    /**
     * filter1 holds the result of the last search over list1 and is what listView1 shows after
     * typing; a null filter is skipped by the move callbacks.
     */
    private ArrayList<EMCIDetail> filter1, filter2;

    private int resolution = 0;
    /**
     * Set by LoadXuatBill from Create_And_Insert and read in its onPostExecute; a positive value
     * means the export record was created.
     */
    private int insert;

    public static boolean isShowStatus = true;
    public static PopupWindow popupStatus;
    View layoutStatus;
    private int viTri;
    public static int trangThai = -1;
    private String ma = "";

    private SRROMaster _SRROMaster;
    private BaoCaoClient busBaoCao;
    private BaoCao baoCao;
    /**
     * Filled by LoadAllTrungTam; the unit spinner maps its position p to lDonVi.get(p - 1) because
     * a placeholder occupies position 0.
     */
    public ArrayList<DonVi> lDonVi = new ArrayList<>();
    /**
     * The receiving unit chosen in the dialog. An empty DonVi (null key id) means nothing is
     * chosen, and btnLuu then refuses to submit.
     */
    private DonVi _donViNhan;
    private ArrayAdapter<DonVi> adapterDonVi = null;
    /**
     * _nhanVienNhan is the optional receiving employee; it is reset to an empty NhanVien whenever
     * the unit changes, so an employee from another unit is never sent.
     */
    private NhanVien _nhanVien, _nhanVienNhan;
    private ArrayAdapter<NhanVien> adapterNhanVien;
    /**
     * Replaced by LoadNhanVienTheoDonVi; the employee spinner maps position p to lNhanVien.get(p -
     * 1).
     */
    private ArrayList<NhanVien> lNhanVien = new ArrayList<>();
    private BangKeMax bangKeMax;
    private ArrayList<BangKeMax> lBangKeMax;
    private SRRIMaster srriMaster;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ChiTietTonFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every background task builds its client from this session and reads the employee and
        // unit ids from it. onCreate runs before onCreateView, so the session exists by the time
        // addEvents starts the tasks.
        session = new SessionManager(getActivity().getApplicationContext());
        //dataTransport share du lieu man hinh
        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_srro_list, container, false);
        addControls(view);
        addEvents(view);
        return view;
    }

    private void addControls(View view) {
        // listView and listView1 both point at lv1, so the adapter set by the load task and the
        // adapter set by the search and tab code fill the same list.
        listView = (ListView) view.findViewById(R.id.lv1);
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        listView1 = (ListView) view.findViewById(R.id.lv1);
        listView2 = (ListView) view.findViewById(R.id.lv2);
        lnTabChuaNhan = (LinearLayout) view.findViewById(R.id.lnTabChuaNhan);
        lnTabDaNhan = (LinearLayout) view.findViewById(R.id.lnTabDaNhan);
        txTon = (TextView) view.findViewById(R.id.txtChuaNhan);
        txTieuDe = (TextView) view.findViewById(R.id.txTieuDe);
        txtNhanVao = (TextView) view.findViewById(R.id.txtNhanVao);
        txtNhanVao = (TextView) view.findViewById(R.id.txtNhanVao);
        btLuu = (Button) view.findViewById(R.id.btnLuu);
        // The screen opens on the "Đang tồn" tab. The selected tab is drawn as white text on red
        // and the other as red text on white; the two click handlers swap these colours.
        lnTabDaNhan.setVisibility(View.GONE);
        txTon.setBackgroundColor(Color.parseColor("#CD4849"));
        txTon.setTextColor(Color.parseColor("#ffffff"));
        txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
        txtNhanVao.setTextColor(Color.parseColor("#CD4849"));
        txtNhanVao.setText("Chờ xuất");
        txTon.setText("Đang tồn");
        txTieuDe.setText("Danh sách bill tồn");
        btLuu.setText("Chọn nơi xuất");
        //bắt check box
        ckIsSoBill = (CheckBox) view.findViewById(R.id.ckIsSoBill);
    }

    private void addEvents(View view) {
        // With AsyncTask's default serial executor, the unit list finishes loading before the
        // holdings query starts. Until it finishes, the dialog finds lDonVi empty.
        new LoadAllTrungTam().execute();
        new LoadBaoCaoChiTietTonTheoNhanVien().execute();
        /*filter transport model*/
        txSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Reads the box itself rather than s; the result is only stored here, and the
                    // list is redrawn in afterTextChanged.
                    String textFilter = txSearch.getText().toString();
                    // Until a load has created adapterList1 there is nothing to filter, and list1 is
                    // shown as it is.
                    filter1 = adapterList1 == null ? list1 : adapterList1.filter(textFilter, list1);
                } catch (Exception ex) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Builds a fresh adapter over filter1 so the list shows only the matches. If
                    // filtering threw, filter1 keeps its previous value and that earlier result is
                    // shown again.
                    adapterList1 = new AdapterEMCIDetailXuat
                            (getActivity()
                                    , R.layout.fragment_srro_nhan_vao_item
                                    , filter1, ChiTietTonFragment.this);
                    listView1.setAdapter(adapterList1);
                } catch (Exception ex) {

                }
            }
        });

        btLuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hienFormDiaLogTrungTam();
            }
        });

        // Always rebinds the full list1, so any search text still in the box is no longer applied
        // to the view until the text changes again.
        txTon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnTabDaNhan.setVisibility(View.GONE);
                lnTabChuaNhan.setVisibility(View.VISIBLE);
                txTon.setBackgroundColor(Color.parseColor("#CD4849"));
                txTon.setTextColor(Color.parseColor("#ffffff"));
                txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
                txtNhanVao.setTextColor(Color.parseColor("#CD4849"));
                adapterList1 = new AdapterEMCIDetailXuat
                        (getActivity()
                                , R.layout.fragment_srro_nhan_vao_item
                                , list1, ChiTietTonFragment.this);
                listView1.setAdapter(adapterList1);
            }
        });

        // A new adapter over list2 is created on every visit, so bills moved while the other tab
        // was showing appear here.
        txtNhanVao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnTabChuaNhan.setVisibility(View.GONE);
                lnTabDaNhan.setVisibility(View.VISIBLE);
                txtNhanVao.setBackgroundColor(Color.parseColor("#CD4849"));
                txtNhanVao.setTextColor(Color.parseColor("#ffffff"));
                txTon.setBackgroundColor(Color.parseColor("#ffffff"));
                txTon.setTextColor(Color.parseColor("#CD4849"));
                //xử lý hiển thị adapter
                adapterList2 = new AdapterBillXuatCapNhat
                        (getActivity()
                                , R.layout.fragment_srro_huy_item
                                , list2, ChiTietTonFragment.this);
                listView2.setAdapter(adapterList2);

            }
        });

        // Only the hint and keyboard type change. Checked gives a number-only keyboard for
        // searching by bill number; the existing text and filter stay as they are.
        ckIsSoBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ckIsSoBill.isChecked()) {
                    txSearch.setHint("Nhập số");
                    txSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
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
     * Writes the sizes into the tab labels; for example, 5 held and 2 queued give "Đang tồn(5)"
     * and "Chờ xuất(2)". It is called after each move, each successful load and each successful
     * submit.
     */
    public void setCount(ArrayList<EMCIDetail> list1, ArrayList<EMCIDetail> list2) {
        txTon.setText("Đang tồn(" + list1.size() + ")");
        txtNhanVao.setText("Chờ xuất(" + list2.size() + ")");
    }

    /**
     * Called from the "Chờ xuất" adapter to send a bill back to the held list. The position
     * argument is ignored and the bill is found by MaBPBK, so this works whether or not the shown
     * list is filtered. Only the first match moves, so duplicate keys move one per call.
     */
    @Override
    public void insetBangXuatCapNhat(EMCIDetail model, int position) {
        for (int i = 0; i < list2.size(); i++) {
            if (list2.get(i).getMaBPBK().equals(model.getMaBPBK().toString())) {
                list1.add(list2.get(i));
                list2.remove(i);
                adapterList2.notifyDataSetChanged();
                break;
            }
        }
        //update trong fitler nếu filter không bị trống
        for (int i = 0; filter2 != null && i < filter2.size(); i++) {
            if (filter2.get(i).getMaBPBK().equals(model.getMaBPBK().toString())) {
                filter2.remove(i);
                adapterList2.notifyDataSetChanged();
                break;
            }
        }
        setCount(list1, list2);
    }

    /**
     * Reverse of insetBangXuatCapNhat, called from the "Đang tồn" adapter. Example: list1 [A,B,C]
     * with B tapped becomes [A,C], and list2 gains B at its end. If the search showed filter1 [B],
     * it becomes empty too. This matters because after typing the adapter shows filter1, not
     * list1.
     */
    @Override
    public void insetBangKeXuat(EMCIDetail model, int position) {
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).getMaBPBK().equals(model.getMaBPBK().toString())) {
                list2.add(list1.get(i));
                list1.remove(i);
                adapterList1.notifyDataSetChanged();
                break;
            }
        }
        //update trong fitler nếu filter không bị trống
        for (int i = 0; filter1 != null && i < filter1.size(); i++) {
            if (filter1.get(i).getMaBPBK().equals(model.getMaBPBK().toString())) {
                filter1.remove(i);
                adapterList1.notifyDataSetChanged();
                break;
            }
        }
        setCount(list1, list2);
    }


    /**
     * Builds a new dialog and a new _SRROMaster on each opening, so header fields from an earlier
     * submit never carry over. The chosen unit and employee are held in fields, not in the dialog.
     */
    public void hienFormDiaLogTrungTam() {
        final Dialog dl = new Dialog(getActivity());
        dl.setContentView(R.layout.dialog_xuat_cho_nhan_viet_cho_trung_tam);
        btnLuu = (Button) dl.findViewById(R.id.btLuu);
        btHuy = (Button) dl.findViewById(R.id.btHuy);
        _SRROMaster = new SRROMaster();

        cbTrungTam = (Spinner) dl.findViewById(R.id.cbTrungTam);
        cbNhanVien = (Spinner) dl.findViewById(R.id.cbNhanVien);
        //xử lý form
        TextView txTieuDe = (TextView) dl.findViewById(R.id.txTieuDe);
        txTieuDe.setText("Xác nhận xuất đi");

        //load combobox data
        if (lDonVi != null && lDonVi.size() > 0) {
            // Index 0 is a placeholder, followed by copies of each unit in lDonVi order. Example:
            // spinner position 3 maps to lDonVi index 2.
            ArrayList<DonVi> contacts = new ArrayList<>();
            contacts.add(new DonVi(null, null, "Chọn đơn vị cần xuất..."));
            for (int i = 0; i < lDonVi.size(); i++) {
                contacts.add(new DonVi(lDonVi.get(i)));
            }

            adapterDonVi = new ArrayAdapter<DonVi>(getContext(), android.R.layout.simple_spinner_item, contacts);
            adapterDonVi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cbTrungTam.setAdapter(adapterDonVi);

            cbTrungTam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                    // Position 0 is the placeholder and clears the unit. A real unit with a key id
                    // becomes the receiver, and the employee spinner is reloaded for it.
                    if (pos > 0) {
                        DonVi vi = lDonVi.get(pos - 1);
                        DonVi tmp = new DonVi(vi);
                        if (tmp != null && tmp.getKeyID() != null && tmp.getKeyID() != "") {
                            _donViNhan = new DonVi(tmp);
                            _nhanVienNhan = new NhanVien();
                            //load nhân viên theo đơn vị mới
                            new LoadNhanVienTheoDonVi().execute();
                        }
                    }else
                    {
                        _donViNhan = new DonVi();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else {
            // The dialog still opens when no units were loaded; the unit spinner then has no
            // adapter, and Luu only succeeds if a unit was already chosen earlier.
            Toast.makeText(getActivity(), "Danh sách lý do phát thất bại không có.", Toast.LENGTH_LONG).show();
        }

        btHuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears both choices, so a later submit cannot reuse them.
                _donViNhan = new DonVi();
                _nhanVienNhan = new NhanVien();
                dl.dismiss();
            }
        });


        btnLuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A unit with a key id is required. The employee is optional: its fields are
                // copied only when an employee with a key id was picked, and otherwise stay as the
                // new SRROMaster left them.
                if (_donViNhan != null && _donViNhan.getKeyID() != null && _donViNhan.getKeyID() != "") {
                    _SRROMaster.setIDDonViNhan(_donViNhan.getKeyID());
                    _SRROMaster.setMaDonViNhan(_donViNhan.getMa());
                    _SRROMaster.setTenDonViNhan(_donViNhan.getTen());

                    if(_nhanVienNhan != null && _nhanVienNhan.getKeyID() != null) {
                        _SRROMaster.setIDNVNhan(_nhanVienNhan.getKeyID());
                        _SRROMaster.setMaNVNhan(_nhanVienNhan.getMa());
                        _SRROMaster.setTenNVNhan(_nhanVienNhan.getHo() + " " + _nhanVienNhan.getTen());
                    }

                    // The dialog closes at once; the task shows its own progress dialog and sends
                    // list2 in the background.
                    new LoadXuatBill().execute();
                    dl.dismiss();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Thông báo!");
                    builder.setMessage("Vui lòng chọn đơn vị");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        });
        dl.show();
    }

    /**
     * Fetches the bills currently held by the logged-in employee for the window from
     * ThoiGian.Get60NgayTruoc() to now, and replaces list1 with the result.
     */
    class LoadBaoCaoChiTietTonTheoNhanVien extends AsyncTask<String, String, String> {

        private boolean loi;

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
                /*lấy báo cáo*/
                list1 = new ArrayList<EMCIDetail>();
                BaoCao tmp = new BaoCao();
                ThoiGian tn = new ThoiGian();
                tmp.setTuNgay(tn.Get60NgayTruoc());
                tmp.setDenNgay(tn.GetNow());
                tmp.setIDNhanVien(session.getIDNhanVien());
                BaoCaoClient client = new BaoCaoClient(session);
                list1 = client.LoadBaoCaoChiTietTonTrenNguoiNhanVien(tmp);

            } catch (Exception ex) {
                // Read in onPostExecute to choose the error toast over the "not found" toast.
                loi = true;
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            // The fragment may have been detached while the request ran; in that case nothing on
            // screen is touched.
            if (getActivity() == null) return;

            try {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs the Runnable
                // immediately.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        // An empty result only shows a toast, so the adapter and the counts keep
                        // whatever they showed before.
                        if (loi) {
                            Toast.makeText(getActivity(), "Không thể load danh sách được xuất cho nhân viên.", Toast.LENGTH_LONG).show();
                        } else if (list1 != null && list1.size() > 0) {
                            adapterList1 = new AdapterEMCIDetailXuat
                                    (getActivity()
                                            , R.layout.fragment_srro_nhan_vao_item
                                            , list1, ChiTietTonFragment.this);
                            listView.setAdapter(adapterList1);
                            setCount(list1, list2);

                        } else {
                            Toast.makeText(getActivity(), "Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                        }
                    }

                });

            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể load danh sách được xuất cho nhân viên.", Toast.LENGTH_LONG).show();

            }

        }
    }

    /**
     * Fills the export header from the session with fixed status values, attaches list2 as the
     * detail lines, and creates the record on the server.
     */
    class LoadXuatBill extends AsyncTask<String, String, String> {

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
            // Reset before the call so that an exception leaves 0 and the post step reports
            // failure.
            insert = 0;
            try {
                // Ma is cleared so the request carries no code of its own; the bill date and
                // create date are both set to the current time.
                _SRROMaster.setMa(null);
                //set ngày hiện tại
                _SRROMaster.setNgayVanDon(new ThoiGian().GetNow());
                _SRROMaster.setIDDonVi(session.getKeyIdDonvi());
                _SRROMaster.setMaDonVi(session.getMaDonVi());
                _SRROMaster.setTenDonVi(session.getTenDonVi());

                _SRROMaster.setNVKhaiThac(session.getIDNhanVien());
                _SRROMaster.setMaNVKhaiThac(session.getMaNhanVien());
                _SRROMaster.setTenNVKhaiThac(session.getHoten());

                _SRROMaster.setNVLap(session.getIDNhanVien());
                _SRROMaster.setMaNVLap(session.getMaNhanVien());
                _SRROMaster.setTenNVLap(session.getHoten());

                // Fixed values for every export sent from this screen: IsDOX 0, goods type "Hàng",
                // and status "9" named "Xuất đi".
                _SRROMaster.setIsDOX(0);
                _SRROMaster.setThuHang("Hàng");
                _SRROMaster.setTrangThai("9");
                _SRROMaster.setTenTrangThai("Xuất đi");
                _SRROMaster.setCreateUser(session.getIDNhanVien());
                _SRROMaster.setCreateDate(new ThoiGian().GetNow());
                _SRROMaster.setTenDonViVietTat(session.getTenDonVi());
                // The same list2 object is handed over; it is emptied only after Create_And_Insert
                // has returned a positive result.
                _SRROMaster.setDetail(list2);
                SRROMasterClient client = new SRROMasterClient(session);
                insert = client.Create_And_Insert(_SRROMaster);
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
                ChiTietTonFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the queue is emptied and the counts refresh; the bills were
                        // already removed from list1 when they were queued. On failure list2 is
                        // kept, so the user can submit again.
                        if (insert > 0) {
                            list2.clear();
                            if (adapterList2 != null) adapterList2.notifyDataSetChanged();
                            setCount(list1, list2);
                            Toast.makeText(getActivity(), "Đã xuất, chờ nhận.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Không thể nhận bill.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu nhận bill." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    //load nhân viên
    class LoadNhanVienTheoDonVi extends AsyncTask<String, String, String> {

        private boolean loi;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Starts from an empty list, so a missing unit key or a failed request both end in
                // the empty branch below.
                lNhanVien = new ArrayList<NhanVien>();
                NhanVienClient client = new NhanVienClient(session);
                if (_donViNhan != null && _donViNhan.getKeyID() != null) {
                    lNhanVien = client.LoadAllByTrungTam(new NhanVien(null, _donViNhan.getKeyID()));
                }
            } catch (Exception e) {
                loi = true;
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (lNhanVien != null && lNhanVien.size() > 0) {
                            ArrayList<NhanVien> contacts = new ArrayList<>();
                            // ArrayAdapter shows each item's toString(), so this placeholder
                            // overrides it to display its name "Chọn nhân viên" at position 0.
                            contacts.add(new NhanVien(null, null, "Chọn nhân viên") { public String toString() { return getTen(); } });
                            for (int i = 0; i < lNhanVien.size(); i++) {
                                contacts.add(new NhanVien(lNhanVien.get(i)));
                            }

                            adapterNhanVien = new ArrayAdapter<NhanVien>(getContext(), android.R.layout.simple_spinner_item, contacts);
                            adapterNhanVien.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            cbNhanVien.setAdapter(adapterNhanVien);

                            // Only logs the currently chosen receiver; an exception here, for
                            // example when _nhanVienNhan is null, is swallowed so the spinner
                            // setup continues.
                            try{
                                Log.d(this.getClass().getSimpleName(), _nhanVienNhan.toJson());
                            }catch (Exception e){}
                            //hứng sự kiện chọn combobox
                            cbNhanVien.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {

                                    // Same offset rule as the unit spinner: position p maps to
                                    // lNhanVien.get(p - 1), and the placeholder clears the choice.
                                    if (pos > 0) {
                                        NhanVien vien = lNhanVien.get(pos - 1);
                                        _nhanVienNhan = new NhanVien(vien);
                                        
                                    } else {
                                        _nhanVienNhan = new NhanVien();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            // Pre-selects an employee by asking getViTri for its index in
                            // contacts, so the index already counts the placeholder at position 0.
                            if (_nhanVien != null && _nhanVien.getKeyID() != null && _nhanVien.getKeyID() != "") {
                                NhanVienClient client = new NhanVienClient();
                                Integer position = client.getViTri(contacts, _nhanVien);
                                _nhanVien = new NhanVien(contacts.get(position));
                                cbNhanVien.setSelection(position);
                            }
                        } else {
                            // A failed request leaves lNhanVien empty too, so both end here.
                            cbNhanVien.setAdapter(new ArrayAdapter<NhanVien>(getContext(), android.R.layout.simple_spinner_item, new ArrayList<NhanVien>()));
                            // The loi flag tells a failed request apart from a unit with no
                            // employees.
                            Toast.makeText(getActivity(), loi ? "Không thể gửi yêu cầu load danh sách nhân viên." : "Không tìm thấy nhân viên.", Toast.LENGTH_LONG).show();
                        }
                    }

                });

            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu load danh sách nhân viên.", Toast.LENGTH_LONG).show();
            }

        }
    }

    //load trung tâm
    class LoadAllTrungTam extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogSuCo = new ProgressDialog(getActivity());
            pDialogSuCo.setMessage("Load trung tâm phát hàng...");
            pDialogSuCo.setIndeterminate(false);
            pDialogSuCo.setCancelable(false);
            pDialogSuCo.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Reset before the request, so if GetAll throws, lDonVi stays an empty list. The
                // null toast in onPostExecute therefore appears only when the client itself
                // returns null.
                lDonVi = new ArrayList<DonVi>();
                DonVi tmp = new DonVi();
                DonViClient client = new DonViClient(session);
                lDonVi = client.GetAll(tmp);

            } catch (Exception e) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            // The progress dialog is dismissed before the attachment check, so it closes even when
            // the fragment has gone.
            Utilities.dismiss(pDialogSuCo);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // An empty but non-null result is not reported here; it surfaces later as
                        // the toast in hienFormDiaLogTrungTam.
                        if (lDonVi == null) {
                            Toast.makeText(getActivity(), "Trạng thái phát thất bại = null.", Toast.LENGTH_LONG).show();
                        }
                    }

                });

            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu lấy sự cố khi đang đi phát.", Toast.LENGTH_LONG).show();
            }

        }
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
