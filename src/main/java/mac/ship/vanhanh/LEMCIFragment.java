/*
 * Lets a user take in a customer's bills. The customer named by IDDoiTuong is loaded first, and
 * when that finishes, the customer's bills are loaded into list1 and shown in lv1. Picking a bill
 * through the adapter callback removes it from list1 and filter1, wraps it as an EMCIDetail and
 * runs LoadTinhGia. A priced detail joins list2 (shown in lv2); a bill that cannot be priced goes
 * back to list1. btnLuu runs LoadSave, which sends one EMCIMaster carrying list2 and empties list2
 * when the client returns a value above 0; the search box filters both lists, and the barcode
 * scanner types into that same box.
 */
package mac.ship.vanhanh;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import mac.ship.R;
import mac.ship.adapter.AdapterBillNhanVao;
import mac.ship.adapter.AdapterEMCIDetailNhanVaoCapNhat;
import mac.ship.client.BangKeMaxClient;
import mac.ship.client.BaoCaoClient;
import mac.ship.client.BillClient;
import mac.ship.client.DoiTuongClient;
import mac.ship.client.EMCIMasterClient;
import mac.ship.client.TinhGiaClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListBangKeNhanVao;
import mac.ship.model.ListBangKeNhanVaoCapNhat;
import mac.ship.model.ListEMCIDetail;
import mac.ship.pojo.BangKeMax;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.Bill;
import mac.ship.pojo.DoiTuong;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.EMCIMaster;
import mac.ship.pojo.SRRIMaster;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.TinhGia;
import mac.ship.pojo.Utilities;

/**
 * Implements three adapter callback interfaces; each adapter built in this class is given this
 * fragment as its listener, so row actions in lv1 and lv2 come back through the overridden methods
 * below.
 */
public class LEMCIFragment extends Fragment implements ListEMCIDetail, ListBangKeNhanVao, ListBangKeNhanVaoCapNhat {
    private int mColumnCount = 1;
    /**
     * Cleared in onDetach and never assigned anywhere in this class.
     */
    private OnListFragmentInteractionListener mListener;
    private LinearLayout lnTabChuaNhan;
    private LinearLayout lnTabDaNhan;
    private ListView lv1;
    private ListView lv2;
    public static PopupWindow popupStatus;
    private AutoCompleteTextView edtSearchBill;
    private ImageButton btSearch;
    private CheckBox ckIsSoBill;
    public static boolean isShowStatus = true;
    public static TextView txtTrangThai;
    private EditText edtGio;
    private EditText edtNgay;
    private EditText edtGhiChu;
    public static AutoCompleteTextView edtMaBPBK;
    private BaoCaoClient busBaoCao;
    private BaoCao baoCao;
    private TextView txTieuDe;
    private AutoCompleteTextView txSearch;
    TextView txtChuaNhan, txtNhanVao;
    Button btnLuu;
    CheckBox ckUngCOD;
    LinearLayout lnTrangThai;
    public static int trangThai = -1;
    String strTrangThai = "";
    private DataTransport dataTransport;
    private SessionManager session;
    // Progress Dialog
    private ProgressDialog pDialog;
    private ProgressDialog pDialogKhachHang;
    private ProgressDialog pDialogTinhGia;
    public String ngay = "";
    public String gio = "";
    /**
     * Key of the customer whose bills are shown; read by LoadKhachHangByID and
     * LoadVanDonMoiByKhachHang, and never assigned inside this class, so it must be set before the
     * view is created.
     */
    public String IDDoiTuong;
    String thongBao = "";
    private String maBPBK = "";
    private String ghiChu = "";
    DateFormat sdfNgay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat sdfGio = new SimpleDateFormat("HH:mm:ss");
    Calendar c = Calendar.getInstance();
    boolean isShowCalendar = true;
    View layoutStatus;
    ArrayList<String> listMaBPBK = new ArrayList<>();
    ArrayList<String> listTrangThai = new ArrayList<>();
    /**
     * list1 holds bills not yet taken in, filter1 the subset matching the search text; list2 holds
     * priced details waiting to be saved, filter2 its filtered subset.
     */
    ArrayList<Bill> list1 = new ArrayList<>();
    ArrayList<Bill> filter1;
    ArrayList<EMCIDetail> list2 = new ArrayList<>();
    ArrayList<EMCIDetail> filter2;
    /**
     * The detail being priced; insetBangKeNhanVao overwrites it and LoadTinhGia reads it, so only
     * one selection is tracked at a time.
     */
    private EMCIDetail _emciDetail;
    private EMCIMaster _emciMaster;

    /**
     * Copy of the picked bill; LoadTinhGia prices it and puts it back into list1 if pricing fails.
     */
    private Bill _bill;
    /**
     * First customer returned by LoadKhachHangByID; LoadTinhGia copies its key and short name onto
     * each detail.
     */
    private DoiTuong _doiTuong;
    private ArrayList<BangKeMax> lBangKeMax;
    private BangKeMax bangKeMax;
    /**
     * Result of EMCIMasterClient.InsertNew in LoadSave; onPostExecute treats any value above 0 as
     * success.
     */
    private int insert;
    private ArrayList<DoiTuong> listDoiTuong;
    private ArrayAdapter<Bill> adapterBill;
    int resolution = 0;
    private ArrayList<TinhGia> listTinhGia;

    private String ma = "";
    private SRRIMaster srriMaster;
    private SurfaceView cameraView1;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    private LinearLayout lin_cam;
    private Switch swScan;

    private Vibrator vibrator;

    private int viTri;
    private Locale VN = new Locale("vi", "VN");
    /**
     * Currency formatter for the vi-VN locale, used to show the amount in the pricing toast.
     */
    private NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);


    /**
     * Set true after a detail is priced and queued in list2, and false when pricing fails or
     * throws.
     */
    private boolean flagChoXoa = false;

    /**
     * adapter1 is rebuilt on every search edit and tab click, so it may wrap either list1 or
     * filter1 depending on which event happened last.
     */
    AdapterBillNhanVao adapter1;
    AdapterEMCIDetailNhanVaoCapNhat adapter2;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LEMCIFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every client in the background tasks is built from this session, so it must exist before
        // onCreateView starts LoadKhachHangByID; the fragment lifecycle runs onCreate first.
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emci_list, container, false);
        // addControls must run before addEvents, because every listener registered there
        // dereferences the views looked up here.
        addControls(view);
        addEvents(view);
        return view;
    }


    /**
     * Looks up the views and sets the starting tab state: the lv1 tab is visible and the other tab
     * is hidden.
     */
    private void addControls(View view) {
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        txTieuDe = (TextView) view.findViewById(R.id.txTieuDe);
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        lnTabChuaNhan = (LinearLayout) view.findViewById(R.id.lnTabChuaNhan);
        lnTabDaNhan = (LinearLayout) view.findViewById(R.id.lnTabDaNhan);
        txtChuaNhan = (TextView) view.findViewById(R.id.txtChuaNhan);
        txtNhanVao = (TextView) view.findViewById(R.id.txtNhanVao);
        btnLuu = (Button) view.findViewById(R.id.btnLuu);
        ckUngCOD = (CheckBox) view.findViewById(R.id.ckUngCOD);
        //Ẩn tab nhận
        lnTabDaNhan.setVisibility(View.GONE);
        // The active tab label gets a red background with white text, and the inactive one the
        // reverse; the tab click handlers repeat this scheme.
        txtChuaNhan.setBackgroundColor(Color.parseColor("#CD4849"));
        txtChuaNhan.setTextColor(Color.parseColor("#ffffff"));
        txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
        txtNhanVao.setTextColor(Color.parseColor("#CD4849"));
        lin_cam = (LinearLayout) view.findViewById(R.id.lin_cam);
        ckIsSoBill = (CheckBox) view.findViewById(R.id.ckIsSoBill);
        // Used only when pricing fails, to give the user a short vibration.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        cameraView1 = (SurfaceView) view.findViewById(R.id.camera_view);
        swScan = (Switch) view.findViewById(R.id.swScan);
    }

    /**
     * Starts the load chain, then wires search, save, tab switching, the barcode scanner and the
     * input-type toggle.
     */
    private void addEvents(View view) {
        // Only the customer load starts here; the bill load is chained from its onPostExecute,
        // because the bills are fetched by the same customer key.
        new LoadKhachHangByID().execute();

        // onTextChanged computes filter1 and filter2 from the full lists, and afterTextChanged
        // rebuilds both adapters over those filtered lists.
        txSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3)
            {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3)
            {
                // Before the bills arrive, adapter1 is null; the resulting exception is swallowed
                // and filter1 keeps its previous value.
                try {
                    // When user changed the Text
                    String textFilter = txSearch.getText().toString().toLowerCase();
                    filter1 = adapter1.filter(textFilter, list1);
                } catch(Exception ex) { }
                try {
                    String textFilter = txSearch.getText().toString().toLowerCase();
                    // adapter2 is created lazily over list2, so typing works even before the
                    // second tab has been opened.
                    if (adapter2 == null) {
                        adapter2 = new AdapterEMCIDetailNhanVaoCapNhat(LEMCIFragment.this.getActivity(), R.layout.fragment_srro_huy_item, list2, LEMCIFragment.this);
                    }
                    filter2 = adapter2.filter(textFilter, list2);
                }catch(Exception ex) {}

            }

            @Override
            public void afterTextChanged(Editable arg0)
            {
                try {

                    // A fresh adapter over filter1 is bound on every edit, so lv1 shows only
                    // matches until a tab click binds list1 again.
                    adapter1 = new AdapterBillNhanVao(LEMCIFragment.this.getActivity(), R.layout.fragment_srro_nhan_vao_item, filter1, LEMCIFragment.this);
                    lv1.setAdapter(adapter1);
                    // Counts come from the filtered lists, so the tab labels show match counts
                    // while a search is active.
                    setCount(filter1,filter2);
                }catch (Exception ex) {}
                try {
                    adapter2 = new AdapterEMCIDetailNhanVaoCapNhat(LEMCIFragment.this.getActivity(),R.layout.fragment_srro_huy_item,filter2,LEMCIFragment.this);
                    lv2.setAdapter(adapter2);
                    setCount(filter1,filter2);
                }catch (Exception ex) {}
            }

        });


        btnLuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoadSave sends the whole of list2, whatever filter is applied to lv2.
                new LoadSave().execute();
            }
        });
        txtChuaNhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnTabDaNhan.setVisibility(View.GONE);
                lnTabChuaNhan.setVisibility(View.VISIBLE);
                txtChuaNhan.setBackgroundColor(Color.parseColor("#CD4849"));
                txtChuaNhan.setTextColor(Color.parseColor("#ffffff"));
                txtNhanVao.setBackgroundColor(Color.parseColor("#ffffff"));
                txtNhanVao.setTextColor(Color.parseColor("#CD4849"));

                // Rebinds to the full list1, so any search text stays in the box but is not
                // applied until the next edit.
                adapter1 = new AdapterBillNhanVao(LEMCIFragment.this.getActivity(), R.layout.fragment_srro_nhan_vao_item, list1, LEMCIFragment.this);
                lv1.setAdapter(adapter1);

            }
        });
        txtNhanVao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnTabChuaNhan.setVisibility(View.GONE);
                lnTabDaNhan.setVisibility(View.VISIBLE);
                txtNhanVao.setBackgroundColor(Color.parseColor("#CD4849"));
                txtNhanVao.setTextColor(Color.parseColor("#ffffff"));
                txtChuaNhan.setBackgroundColor(Color.parseColor("#ffffff"));
                txtChuaNhan.setTextColor(Color.parseColor("#CD4849"));
                // Rebinds the full list2, and any search text is likewise ignored until the next
                // edit.
                adapter2 = new AdapterEMCIDetailNhanVaoCapNhat(LEMCIFragment.this.getActivity(), R.layout.fragment_srro_huy_item, list2, LEMCIFragment.this);
                lv2.setAdapter(adapter2);
            }
        });



        //SCAN
        barcodeDetector = new BarcodeDetector.Builder(getActivity()).setBarcodeFormats(Barcode.CODE_128).build();
        // Requests a 640x480 preview; the detector built just above reads only CODE_128 barcodes.
        cameraSource = new CameraSource.Builder(getActivity(), barcodeDetector).setRequestedPreviewSize(640, 480).build();

        // When the surface comes up with swScan already on, the camera starts and the preview is
        // shown; otherwise the preview area is collapsed to height 0.
        cameraView1.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override public void surfaceCreated(SurfaceHolder holder) {
                if(swScan.isChecked()) {
                    Log.e("CAMERA SOURCE", "RUN1");
                    try {
                        // Without the camera permission the callback returns before touching
                        // visibility or height; no permission request is made here.
                        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        cameraSource.start(cameraView1.getHolder());
                        Log.e("CAMERA SOURCE", "RUN2");
                    } catch(IOException ie) {
                        Log.e("CAMERA SOURCE", String.valueOf(ie.getMessage()));
                    }
                    lin_cam.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = cameraView1.getLayoutParams();
                    // The 480-pixel height matches the requested preview height.
                    params.height = 480;
                    cameraView1.setLayoutParams(params);
                } else {
                    lin_cam.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params = cameraView1.getLayoutParams();
                    params.height = 0;
                    cameraView1.setLayoutParams(params);
                }
            }
            @Override public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {}
            @Override public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview whenever the surface goes away, for example when the view is
                // hidden.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // receiveDetections runs off the UI thread, so the text is set through
                // txSearch.post.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                // Only the first detected barcode is used. Setting the text fires the TextWatcher,
                // so a scan filters both lists exactly as typing does.
                if (barcodes.size() != 0) {
                    txSearch.post(new Runnable() {
                        @Override
                        public void run() {
                            txSearch.setText(barcodes.valueAt(0).displayValue);
                        }
                    });
                }
            }
        });


        ckIsSoBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checked, the search box takes a numeric keyboard; when unchecked, it takes
                // plain text.
                if (ckIsSoBill.isChecked() == true) {
                   txSearch.setHint("Nhập số");
                    txSearch.setInputType(InputType.TYPE_CLASS_NUMBER);

                } else {
                    txSearch.setHint("Nhập");
                    txSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });

        // Same start/stop logic as the surface callback, driven by the user toggling swScan; the
        // null checks guard against cameraSource not having been built.
        swScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("CAMERA SOURCE", "RUN00");
                if(swScan.isChecked()) {
                    Log.e("CAMERA SOURCE", "RUN0");
                    if(cameraSource != null) {
                        try {
                            // A missing permission returns early here too, leaving the preview
                            // hidden.
                            if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            cameraSource.start(cameraView1.getHolder());
                            Log.e("CAMERA SOURCE", "RUN2");
                        } catch(IOException ie) {
                            Log.e("CAMERA SOURCE", String.valueOf(ie.getMessage()));
                        }
                    }
                    lin_cam.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = cameraView1.getLayoutParams();
                    params.height = 480;
                    cameraView1.setLayoutParams(params);
                } else {
                    if(cameraSource != null) {
                        cameraSource.stop();
                    }
                    lin_cam.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params = cameraView1.getLayoutParams();
                    params.height = 0;
                    cameraView1.setLayoutParams(params);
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
    public void onDestroyView() {
        // Releases the camera and its underlying detector; both are built again with the next view.
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onDestroyView();
    }

    /**
     * sua, xoa and the EMCIDetail overload of insetBangKeNhanVao are required by the implemented
     * interfaces and do nothing in this fragment.
     */
    @Override
    public void sua(EMCIDetail model, int position) {

    }
    @Override
    public void xoa(EMCIDetail model, int position) {

    }
    @Override
    public void insetBangKeNhanVao(EMCIDetail model, int position) {

    }
   /**
    * Called by adapter1 when a bill row is picked. The bill is copied into _bill and _emciDetail,
    * taken out of list1 and filter1, and priced by LoadTinhGia. Example: if list1 is [A, B, C] and
    * B is picked, it becomes [A, C]; if pricing then fails, LoadTinhGia appends B again, giving
    * [A, C, B].
    */
   @Override
   public void insetBangKeNhanVao(Bill model, int position) {
       flagChoXoa=false;
       _bill = new Bill(model);
        _emciDetail = new EMCIDetail(model);
       // Each bill whose SoBill equals the new detail's MaBPBK is removed, because the loop has no
       // break.
       for (int i = 0; list1 != null && i < list1.size(); i++) {
           if (list1.get(i).getSoBill().equals(_emciDetail.getMaBPBK().toString())) {
               // Clearing the search fires the TextWatcher, which rebuilds filter1 from list1
               // while the bill is still in it; the second loop below removes it from filter1 for
               // that reason.
               txSearch.setText("");
               // Status fields are set on the detail before pricing, so a detail that reaches
               // list2 already carries them.
               _emciDetail.setTinhTrang("11");
               _emciDetail.setTenTinhTrang("Nhận từ khách hàng");
               list1.remove(i);
               adapter1.notifyDataSetChanged();
           }
       }
       // Stops at the first match in filter1.
       for (int i = 0; filter1 != null && i < filter1.size(); i++) {
           if (filter1.get(i).getSoBill().equals(_emciDetail.getMaBPBK().toString())) {
               filter1.remove(i);
               adapter1.notifyDataSetChanged();
               break;
           }
       }
       // Pricing runs in the background; its result decides whether _emciDetail joins list2 or
       // _bill returns to list1.
       new LoadTinhGia().execute();
    }
    /**
     * Writes the two tab labels; a null list counts as 0. Example: with 3 bills and a null list2,
     * the labels read (3) and (0).
     */
    public void setCount(ArrayList<Bill> list1, ArrayList<EMCIDetail> list2) {
        if (list1 != null) {
            txtChuaNhan.setText("Chưa nhận(" + list1.size() + ")");
        } else {
            txtChuaNhan.setText("Chưa nhận(" + 0 + ")");
        }
        if (list2 != null) {
            txtNhanVao.setText("Chờ lưu(" + list2.size() + ")");
        } else {
            txtNhanVao.setText("Chờ lưu(" + 0 + ")");
        }
    }
    /**
     * Called by adapter2 to send a waiting detail back. The first entry in list2 with the same
     * MaBPBK is converted to a Bill and appended to list1, and filter1 is recomputed with the
     * current search text. The entry is then removed from list2.
     */
    @Override
    public void insetBangKeNhanVaoCapNhat(EMCIDetail model, int position) {
        for (int i = 0; i < list2.size(); i++) {
            if (list2.get(i).getMaBPBK().equals(model.getMaBPBK().toString())) {
                Bill tmp = new Bill(list2.get(i));
                list1.add(tmp);
                filter1 = adapter1.filter(txSearch.getText().toString().toLowerCase(), list1);
                list2.remove(i);
                adapter2.notifyDataSetChanged();
                break;
            }
        }
        setCount(list1, list2);
    }
    /**
     * Runs once the bills have loaded. If list1 has entries, adapter1 is bound over it and the
     * counts are refreshed; an empty or null list1 is only logged.
     */
    private void taoSuKienNhauAutoBill() {
        // adapterBill is not assigned anywhere in this class, so this branch runs only if it is
        // set elsewhere.
        if (adapterBill != null) {
            adapterBill.clear();
            adapterBill.notifyDataSetChanged();
        }
        if (list1!=null&&list1.size()>0) {
            if (list1!=null&&list1.size()>0) {
                adapter1 = new AdapterBillNhanVao(LEMCIFragment.this.getActivity(), R.layout.fragment_srro_nhan_vao_item, list1, LEMCIFragment.this);
                lv1.setAdapter(adapter1);
                setCount(list1, list2);
            } else {
                Toast.makeText(getActivity(), "Không tìm thấy đơn hàng của khách hàng.", Toast.LENGTH_LONG).show();
            }
        } else {

            Log.d(this.getClass().getSimpleName(), "Không tìm thấy bill mới tạo.");
        }
    }


    /**
     * Sends the waiting details as one master record. The master fields come from the session, the
     * ckUngCOD box and fixed status values, and list2 is attached as its detail list.
     */
    class LoadSave extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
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
            // Reset first, so that an exception before InsertNew returns leaves 0 and is reported
            // as failure.
            insert = 0;

            try {
                EMCIMaster tmp = new EMCIMaster();
                // The code is left null on the record being sent.
                tmp.setMa(null);

                 tmp.setNgayVanDon(new ThoiGian().GetNow());
                 tmp.setIDDonVi(session.getKeyIdDonvi());
                 tmp.setMaDonVi(session.getMaDonVi());
                 tmp.setTenDonVi(session.getTenDonVi());
                 tmp.setNVKhaiThac(session.getIDNhanVien());
                 tmp.setMaNVKhaiThac(session.getMaNhanVien());
                 tmp.setTenNVKhaiThac(session.getHoten());
                 tmp.setNhanVien(session.getIDNhanVien());
                 tmp.setMaNhanVien(session.getMaNhanVien());
                 tmp.setTenNhanVien(session.getHoten());
                 tmp.setThuHang("Hàng");
                 tmp.setUngCOD(ckUngCOD.isChecked());
                 tmp.setTrangThai(0);
                 tmp.setTenTrangThai("Nhận từ khách hàng");

                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());
                tmp.setTenDonViVietTat(session.getTenDonVi());
                // list2 is attached as it stands at the moment the task runs, so details added
                // afterwards are not part of this save.
                tmp.setDetail(list2);
                EMCIMasterClient client = new EMCIMasterClient(session);
                insert = client.InsertNew(tmp);


            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
		protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialog);
            // The dialog is dismissed before this check, so it is not left on screen if the
            // fragment has been detached during the request.
            if (getActivity() == null) return;
            try {
                // updating UI
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any value above 0 means the insert succeeded. On success, the waiting list
                        // is replaced with an empty one; the bills not received stay in list1.
                        if (insert>0) {
                            if (adapter2 != null) adapter2.clear();
                            Toast.makeText(getActivity(), "Đã nhận bill từ khách hàng.", Toast.LENGTH_LONG).show();
                            list2 = new ArrayList<EMCIDetail>();
                            setCount(list1, list2);
                        } else {
                            Toast.makeText(getActivity(), "Không thể nhận bill.", Toast.LENGTH_LONG).show();
                        }
                    }

                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu nhận bill." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Fetches a new code of type EMCI with 13 characters and stores the first result in bangKeMax.
     * It is not started anywhere in this class.
     */
    class LoadBangKe extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                lBangKeMax = new ArrayList<BangKeMax>();
                BangKeMax tmp = new BangKeMax();
                tmp.setLoai("EMCI");
                tmp.setSoKyTu(13);
                BangKeMaxClient client = new BangKeMaxClient(session);
                lBangKeMax = client.GetNewByType(tmp);


            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            try {
                // updating UI
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lBangKeMax != null && lBangKeMax.size() > 0) {

                            bangKeMax = lBangKeMax.get(0);
                        } else {
                            Toast.makeText(getActivity(), "Không thể load mã bảng kê mới.", Toast.LENGTH_LONG).show();
                        }
                    }

                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi thông tin load mã bảng kê.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * First link of the load chain. It looks up the customer by IDDoiTuong and shows a blocking,
     * non-cancelable dialog until the lookup ends.
     */
    class LoadKhachHangByID extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogKhachHang = new ProgressDialog(getActivity());
            pDialogKhachHang.setMessage("Loading . Please wait...");
            pDialogKhachHang.setIndeterminate(false);
            pDialogKhachHang.setCancelable(false);
            pDialogKhachHang.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Reset before the call, so an exception leaves an empty list and the failure
                // toast is shown.
                listDoiTuong = new ArrayList<DoiTuong>();
                DoiTuong tmp = new DoiTuong();
                tmp.setKeyID(IDDoiTuong);
                DoiTuongClient client = new DoiTuongClient(session);
                listDoiTuong = client.LoadByID(tmp);


            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialogKhachHang);
            if (getActivity() == null) return;
            try {
                // updating UI
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listDoiTuong != null && listDoiTuong.size() > 0) {
                            // Only the first match is used. _doiTuong must be set before any bill
                            // is priced, because LoadTinhGia reads it.
                            _doiTuong = listDoiTuong.get(0);
                            //Đổ tên lên tiêu đề
                            txTieuDe.setText(_doiTuong.getTen());
                            //Nạp vận đơn thì phải gọi khách hàng trước
                            new LoadVanDonMoiByKhachHang().execute();
                        } else {
                            Toast.makeText(getActivity(), "Không thể load khách hàng.", Toast.LENGTH_LONG).show();
                        }
                    }

                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi thông tin load khách hàng.", Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Loads the bills of customer IDDoiTuong into list1. An exception leaves list1 as the fresh
     * empty list, while a null return from the client leaves it null.
     */
    class LoadVanDonMoiByKhachHang extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                list1 = new ArrayList<Bill>();
                Bill tmp = new Bill();
                tmp.setKeyIDKH(IDDoiTuong);
                BillClient client = new BillClient(session);
                list1 = client.GetAllByKeyIDKH(tmp);


            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            if (getActivity() == null) return;
            try {
                // updating UI
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                                // filter1 starts as the same list object as list1, not a copy,
                                // until the first search replaces it; filter2 starts empty because
                                // nothing has been priced yet.
                                filter1 = list1;
                                filter2 = new ArrayList<EMCIDetail>();
                                // Binds lv1 and sets the counts, or only logs when no bills came
                                // back.
                                taoSuKienNhauAutoBill();
                            }

                });
            } catch (Exception e) {
                // This message reads _doiTuong, which is set only when the customer load
                // succeeded.
                Toast.makeText(getActivity(), "Không thể load bill mới của khách hàng: " + _doiTuong.getMa(), Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Prices the picked bill. It shows a blocking dialog, sends a TinhGia built from _bill, and on
     * the UI thread either queues _emciDetail in list2 or returns _bill to list1.
     */
    class LoadTinhGia extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogTinhGia = new ProgressDialog(getActivity());
            pDialogTinhGia.setMessage("Loading . Please wait...");
            pDialogTinhGia.setIndeterminate(false);
            pDialogTinhGia.setCancelable(false);
            pDialogTinhGia.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                listTinhGia = new ArrayList<TinhGia>();
                Log.d(getClass().getSimpleName(), "1");
                // Copies the customer key and short name onto the detail. If the customer failed
                // to load, _doiTuong is null and the exception is caught below; listTinhGia then
                // stays the empty list, so the failure branch puts the bill back.
                _emciDetail.KhachHang = _doiTuong.getKeyID();
                _emciDetail.TenVietTat = _doiTuong.getTenVietTat();

                Log.d(getClass().getSimpleName(), "2");
                // The request is built from the bill copy; _emciDetail only receives the result.
                TinhGia tmp = new TinhGia(_bill);
                Log.d(getClass().getSimpleName(), "5");
                TinhGiaClient client = new TinhGiaClient(session);
                Log.d(getClass().getSimpleName(), "6");
                listTinhGia = client.LoadTinhGia(tmp);


            } catch (Exception ex) {
                flagChoXoa = false;
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialogTinhGia);
            if (getActivity() == null) return;
            try {
                // updating UI
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(getClass().getSimpleName(), "7");
                        // Only the first pricing result is applied. Its through-amount is shown in
                        // VND, and the detail is appended to list2, which makes it count toward
                        // the second tab label.
                        if(listTinhGia!=null&&listTinhGia.size()>0) {

                            _emciDetail.setSauTinhGia(listTinhGia.get(0));

                            Toast.makeText(getActivity(), "Đã tính lại giá: " + _emciDetail.getMaBPBK() + "\n" +
                                    "Tổng thu ĐN:" + vndFormat.format(Double.valueOf(_emciDetail.TienThuDauNhan())) + "\n" +
                                    "Thêm vào danh sách chờ lưu", Toast.LENGTH_LONG).show();
                                list2.add(_emciDetail);
                                setCount(list1, list2);
                                flagChoXoa = true;
                        } else {
                            //Thêm lại
                            list1.add(_bill);
                            // The bill goes back at the end of the lists rather than at its old
                            // position.
                            filter1.add(_bill);
                            adapter1.notifyDataSetChanged();
                            flagChoXoa = false;
                            Toast.makeText(getActivity(), "Không thể tính giá: " + _emciDetail.getMaBPBK() + "\n"+"Nhắc khách hàng kiểm tra lại vận đơn, trọng lượng, nơi gửi nơi nhận, dịch vụ...", Toast.LENGTH_LONG).show();
                            // VibrationEffect exists only from API 26; older devices use the plain
                            // millisecond overload. Both give one 500 ms pulse.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                //deprecated in API 26
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(500);
                            }
                            Log.d(getClass().getSimpleName(), "Không thể tính giá");
                        }
                    }

                });
            } catch (Exception e) {
                // A failure while posting the UI update also clears the flag, matching the failure
                // branch.
                flagChoXoa = false;
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu tính giá." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Listener contract for a hosting activity; mListener is never assigned in this class, so
         * nothing here calls it.
         */
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
