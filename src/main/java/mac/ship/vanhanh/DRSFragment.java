/*
 * Lists the bills that the logged-in courier is currently delivering, split across two tabs, and
 * records delivery outcomes on the server for one bill or for several ticked bills at once. When
 * the view is created, two AsyncTasks load the bills and the failure reasons. The list adapter
 * then calls back through the TransferDataAdapterBillDangDiPhat methods to open the call, success,
 * exchange, return and failure dialogs. Each dialog writes an edited bill copy into the shared
 * _eMCIDetail field before starting a task that reads it on a background thread. A successful
 * status save reloads every bill, and a camera barcode scanner can fill the search box.
 */
package mac.ship.vanhanh;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import mac.ship.R;
import mac.ship.adapter.AdapterTatCaBillDangDiPhat;
import mac.ship.client.BaoCaoClient;
import mac.ship.client.SDSMasterClient;
import mac.ship.client.SuCoClient;
import mac.ship.client.XuLySuCoClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.TransferDataAdapterBillDangDiPhat;
import mac.ship.pojo.BaoCao;
import mac.ship.pojo.DRSMaster;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.SDSMaster;
import mac.ship.pojo.SuCo;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.TinhTrang;
import mac.ship.pojo.Utilities;
import mac.ship.pojo.XuLySuCo;

public class  DRSFragment extends Fragment implements
        TransferDataAdapterBillDangDiPhat {
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private ProgressDialog pDialogLoadBill;
    private ProgressDialog pDialogSuCo;
    private ProgressDialog pDialogLuuSuCo;
    private ProgressDialog pDialogCapNhat;
    private ProgressDialog pDialogLuuGoiDien;
    private SessionManager session;
    private DataTransport dataTransport;
    private ListView lv1, lv2;
    /**
     * Result of the last SDSMaster insert, written on the background thread by the two
     * status-update tasks and read in their onPostExecute; it is reset to zero at each task start,
     * so a thrown exception leaves zero and produces the failure toast.
     */
    private int insert;
    /**
     * Result of the last XuLySuCo insert made by the call-log or incident task; a value above zero
     * is the only case that shows a success toast.
     */
    private int insertSuCo;
    /**
     * Raw server result of the bill load, replaced on every load; it can be null if the client
     * returns null, which the split loop treats the same as an empty result.
     */
    private ArrayList<EMCIDetail> list;
    /**
     * Per-tab search results built by the TextWatcher; filter1 is reset to null on each reload so
     * that select-all falls back to the whole of list1.
     */
    private ArrayList<EMCIDetail> filter1, filter2;
    AdapterTatCaBillDangDiPhat adapter1, adapter2;
    private AutoCompleteTextView txSearch;

    public static boolean isShowStatus = true;
    public static int trangThai = -1;
    String strTrangThai = "";
    private TabHost tabHost;
    private TabHost.TabSpec tab1, tab2;
    private TextView txTieuDe;

    private ImageButton btSearch, btCapNhatDaChon;
    private CheckBox btChonTatCa;

    public static String trangThaiPTB = "";
    public static TextView txtTrangThai;
    String strTrangThaiPTB = "";
    public String ngay = "";
    public String gio = "";
    String thongBao = "";
    private String ghiChu = "";
    private String ghiChuPTB = "";
    DateFormat sdfNgay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat sdfGio = new SimpleDateFormat("HH:mm:ss");
    /**
     * Bill that the current action works on. Each dialog stores a fresh copy here before starting
     * its task, and the call-log, incident and single status tasks read it on their background
     * thread, so starting a second action first would replace the bill the first task sends.
     */
    private EMCIDetail _eMCIDetail;
    /**
     * Text sent as the incident content; the failure dialog's save sets it from the note just
     * before LoadThemXuLySuCoDiPhat starts.
     */
    private String _noi_dung;
    private EditText edtGhiChu;
    private EditText edtGio;
    private EditText edtNgay;
    View layoutStatus;
    View layoutStatusHTC;
    LinearLayout lnTrangThai;
    private int viTri;

    Calendar c = Calendar.getInstance();
    boolean isShowCalendar = true;
    ArrayList<String> listMaBPBK = new ArrayList<>();
    ArrayList<String> listTrangThai = new ArrayList<>();
    /**
     * Bills whose TinhTrang is "6" after the last load, shown in the first tab; the select-all,
     * batch-update and toggle code all walk this list. It starts empty rather than null, so those
     * loops run zero times if a click arrives before loading finishes.
     */
    private ArrayList<EMCIDetail> list1 = new ArrayList<>();
    /**
     * Every other loaded bill, shown in the second tab.
     */
    private ArrayList<EMCIDetail> list2 = new ArrayList<>();
    int resolution = 0;

    public static AutoCompleteTextView edtMaBPBK;

    //Scan
    private Vibrator vibrator;
    private LinearLayout lin_cam;
    private SurfaceView cameraView1;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private CheckBox swScan;
    private CheckBox ckIsSoBill;

    AutoCompleteTextView edtSearchBill;
    Button btnScan, btnLuu;
    public static PopupWindow popupStatus;
    public static boolean isShowStatusHTC = true;
    public static int trangThaiHTC = -1;
    private String strTrangThaiHTC = "";
    public ArrayList<TinhTrang> listGhiChuThatBai = new ArrayList<>();
    /**
     * Failure reason picked in the failure dialog's spinner; it stays null until a pick, and
     * picking the placeholder row replaces it with an empty SuCo, so the save check rejects it.
     */
    private SuCo _suCo;
    /**
     * Failure reasons loaded by LoadAllSuCoKhiDiPhat; spinner row pos maps to index pos - 1 here,
     * because row 0 of the spinner is a placeholder.
     */
    public ArrayList<SuCo> listTrangThaiThatBai = new ArrayList<>();
    public static PopupWindow popupStatusHTC;

    /**
     * Number read from the call dialog when OK is tapped; the tel: URI and the call-log content
     * both use it.
     */
    String phoneCall = "";
    //dang ky quyen de nghi dai ly goi dien
    int CALL_PHONE = 111;
    String nguoiNhan = "";
    String nguoiNhanPTC = "";
    String nguoiNhanDTC = "";
    String maBPBK = "";
    /**
     * Lets the appointment date picker open only once per pick of reason "33"; it is false while
     * the picker is showing and goes back to true on a date set or on the cancel button.
     */
    boolean isShowCalendarNgayHen = true;
    private DRSMaster DRSMaster;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_drs_list, container,
                false);
        // addControls must run first, because addEvents attaches listeners to the widgets looked
        // up there and starts tasks that write into lv1, lv2 and txTieuDe.
        addControls(view);
        addEvents(view);
        return view;
    }

    /**
     * Looks up every widget that the events and tasks use and builds the two tabs; field
     * assignments here are the only place these widgets get their references.
     */
    public void addControls(View view) {
        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        btSearch = (ImageButton) view.findViewById(R.id.btSearch);
        tabHost = (TabHost) view.findViewById(R.id.tabHost);
        btChonTatCa = (CheckBox) view.findViewById(R.id.btChonTatCa);
        btCapNhatDaChon = (ImageButton) view.findViewById(R.id.btCapNhatDaChon);
        // A TabHost found by id, rather than hosted in a TabActivity, needs setup() before any
        // addTab call, or adding a tab throws.
        tabHost.setup();

        // TAB 1
        tab1 = tabHost.newTabSpec("t1");
        // The first tab shows the lv1 list, which is fed from list1; the second tab, built the
        // same way, shows lv2 from list2.
        tab1.setIndicator("Đang phát");
        tab1.setContent(R.id.tab1);
        tabHost.addTab(tab1);

        // TAB 2
        tab2 = tabHost.newTabSpec("t2");
        tab2.setIndicator("Phát thất bại");
        tab2.setContent(R.id.tab2);
        tabHost.addTab(tab2);

        txSearch = (AutoCompleteTextView) view.findViewById(R.id.txSearch);
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.listView2);

        txTieuDe = (TextView) view.findViewById(R.id.txTieuDe);

        //Scan
        ckIsSoBill = (CheckBox) view.findViewById(R.id.ckIsSoBill);
        lin_cam = (LinearLayout) view.findViewById(R.id.lin_cam);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The surface that the camera preview is drawn on; its height is switched between 480 and
        // 0 to show or hide the scanner.
        cameraView1 = (SurfaceView) view.findViewById(R.id.camera_view);
        swScan = (CheckBox) view.findViewById(R.id.swScan);
    }

    private void addEvents(View view) {
        // Both loads are queued together; with AsyncTask's default serial executor the failure
        // reasons are fetched only after the bill load's background work ends.
        new LoadAllEMCIDetailDangDiPhatTheoNhanVien().execute();
        new LoadAllSuCoKhiDiPhat().execute();

        //Check n-bill
        btChonTatCa.setOnClickListener(new View.OnClickListener() {
            // Applies the checkbox state to every bill in the current search result, or to all of
            // list1 when no search has run since the last load, then redraws tab 1. For example,
            // five bills in tab 1 and the box ticked gives a toast showing 5.
            @Override
            public void onClick(View v) {
                int sbdc = 0;
                if (filter1 != null) {
                    for (int i = 0; i < filter1.size(); i++) {
                        filter1.get(i).IsChon = btChonTatCa.isChecked();
                    }
                } else if (list1 != null && list1.size() > 0) {
                    for (int i = 0; i < list1.size(); i++) {
                        list1.get(i).IsChon = btChonTatCa.isChecked();
                    }
                }
                // The count always walks list1, not filter1, so ticked bills that the current
                // search hides are counted too.
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getChon()) {
                        sbdc += 1;
                    }
                }
                Toast.makeText(getActivity(), "Chọn: " + sbdc, Toast.LENGTH_LONG).show();
                if (adapter1 != null) {
                    adapter1.notifyDataSetChanged();
                }
            }
        });
        // Batch success update: gathers every ticked bill in list1 and opens the success dialog
        // for all of them at once.
        btCapNhatDaChon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sl = 0;
                String sb = "";
                String dc = "";
                String nn = "";
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getChon()) {
                        // Codes are joined with a trailing separator; ticking A1 and B2 gives "A1,
                        // B2, ".
                        sb = sb + list1.get(i).getMaBPBK() + ", ";
                        // Address and receiver are overwritten on every match, so the dialog shows
                        // those of the last ticked bill in list order.
                        dc = list1.get(i).getDiaChiNhan();
                        nn = list1.get(i).getTenNguoiNhan();
                        sl += 1;
                    }
                }

                // With nothing ticked, only a prompt toast appears and no dialog opens.
                if (sl == 0) {
                    Toast.makeText(getActivity(), "Chọn bill phát thành công", Toast.LENGTH_LONG).show();
                } else {
                    final Dialog dialogPTC = new Dialog(getActivity());
                    dialogPTC.setContentView(R.layout.dialog_cap_nhat_trang_thai_thanh_cong);
                    final AutoCompleteTextView edtMaBPBK = (AutoCompleteTextView) dialogPTC.findViewById(R.id.edtMaBPBK);
                    final EditText edtNgay = (EditText) dialogPTC.findViewById(R.id.edtNgay);
                    final TextView txDiaChi = (TextView) dialogPTC.findViewById(R.id.txDiaChi);
                    final EditText edtGio = (EditText) dialogPTC.findViewById(R.id.edtGio);
                    final EditText txNguoiNhan = (EditText) dialogPTC.findViewById(R.id.txNhanThucTe);
                    final Button btnLuu = (Button) dialogPTC.findViewById(R.id.btnLuu);
                    TextView txTieuDe = (TextView) dialogPTC.findViewById(R.id.txTieuDe);
                    Button btnScan = (Button) dialogPTC.findViewById(R.id.btnScan);
                    edtMaBPBK.setText(sb);
                    txDiaChi.setText(dc);
                    // Unlike the single-bill dialog this field stays editable, but its text is
                    // never read on save; the batch task takes its bills from the ticks in list1.
                    edtMaBPBK.setEnabled(true);
                    txNguoiNhan.setText(nn);
                    txTieuDe.setText("Cập nhật " + sl + " bill phát thành công");

                    btnLuu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This fresh object only carries the receiver text; the batch task
                            // copies getThucNhan from it onto every ticked bill it sends.
                            _eMCIDetail = new EMCIDetail();
                            _eMCIDetail.setThucNhan(txNguoiNhan.getText().toString());
                            _eMCIDetail.TenTinhTrang = "Phát thành công";
                            new LoadCapNhatTrangThaiPhatNhieuBill().execute();
                            // The dialog closes at once; the task reports success or failure with
                            // its own toast.
                            dialogPTC.dismiss();
                        }
                    });
                    dialogPTC.show();
                }
            }
        });

        txSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    // Matching is done by the adapter's filter method on the lower-cased text;
                    // both tabs are filtered from their full lists, not from the previous result.
                    String textFilter = txSearch.getText().toString().toLowerCase();
                    // Filtering happens here and the adapters are swapped in afterTextChanged. A tab
                    // whose adapter is still null (not loaded, or loaded empty) keeps its own list.
                    filter1 = adapter1 == null ? list1 : adapter1.filter(textFilter, list1);
                    filter2 = adapter2 == null ? list2 : adapter2.filter(textFilter, list2);
                } catch (Exception e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each keystroke replaces both adapters with new ones over the filtered lists.
                    // Because filtering still passes the full list1 and list2, deleting characters
                    // widens the result again.
                    adapter1 = new AdapterTatCaBillDangDiPhat(getActivity(),
                            R.layout.fragment_drs_item, filter1, DRSFragment.this);
                    lv1.setAdapter(adapter1);
                    adapter2 = new AdapterTatCaBillDangDiPhat(getActivity(),
                            R.layout.fragment_drs_item, filter2, DRSFragment.this);
                    lv2.setAdapter(adapter2);
                    // The header shows filtered counts, for example 3 matching deliveries and 1
                    // failure give "Phát: (3) Lỗi: (1)".
                    setCount(filter1, filter2);
                } catch (Exception e) {
                }
            }
        });

        //SETUP CAMERA 1
        barcodeDetector = new BarcodeDetector.Builder(getActivity())
                .setBarcodeFormats(Barcode.CODE_128)
                .build();
        // Camera frames go to the detector built above, which reports only CODE_128 barcodes; the
        // 640x480 preview size is only a request to the camera.
        cameraSource = new CameraSource.Builder(getActivity(), barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .build();

        // The camera can only draw once the surface exists, so a surface created while the scan
        // box is already ticked starts the camera here; otherwise the preview collapses to zero
        // height.
        cameraView1.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (swScan.isChecked()) {
                    Log.e("CAMERA SOURCE", "RUN1");
                    try {
                        // Without camera permission this returns before starting and before
                        // showing the panel; permission is not requested anywhere in this class.
                        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        cameraSource.start(cameraView1.getHolder());
                        Log.e("CAMERA SOURCE", "RUN2");
                    } catch (IOException ie) {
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

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera source draws into this holder, so it has to stop once the surface is
                // gone.
                cameraSource.stop();
            }
        });

        // Detections arrive on the detector's worker thread, so the text change is posted to the
        // search box's UI thread.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Only the first detected code is used; setting it as search text fires the
                // TextWatcher, which filters both tabs by the scanned code.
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
        //END SETUP CAMERA
        ckIsSoBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Numeric input gives a number keypad for typing bill numbers; unticking restores
                // plain text input.
                if (ckIsSoBill.isChecked()) {
                    txSearch.setHint("Nhập số");
                    txSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    txSearch.setHint("Nhập");
                    txSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        swScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("CAMERA SOURCE", "RUN00");
                // Starts or stops the camera when the scan box is toggled; the same permission
                // check and height switch as in surfaceCreated apply.
                if (swScan.isChecked()) {
                    Log.e("CAMERA SOURCE", "RUN0");
                    if (cameraSource != null) {
                        try {
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            cameraSource.start(cameraView1.getHolder());
                            Log.e("CAMERA SOURCE", "RUN2");
                        } catch (IOException ie) {
                            Log.e("CAMERA SOURCE", String.valueOf(ie.getMessage()));
                        }
                    }
                    lin_cam.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = cameraView1.getLayoutParams();
                    params.height = 480;
                    cameraView1.setLayoutParams(params);
                } else {
                    if (cameraSource != null) {
                        // stop keeps the source usable for a later restart; only onDestroyView
                        // releases it.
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
    public void onDestroyView() {
        super.onDestroyView();
        if (cameraSource != null) {
            // Releases the camera and its underlying detector; both are rebuilt in onCreateView.
            cameraSource.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void getDataAdapterBillDangDiPhat(EMCIDetail model, int position) {
        _eMCIDetail = new EMCIDetail(model);
        showDiaLogCall(model.getDienThoaiNhan());
    }

    @Override
    public void getDataAdapterBillPTC(EMCIDetail model, int position) {
        hienFormDiaLogPTC(model);
    }

    @Override
    public void getDataAdapterBillCheckChon(EMCIDetail model, int position) {
        setCheckChon(model);
    }

    @Override
    public void getDataAdapterBillPTB(EMCIDetail model, int position) {
        hienFormDiaLogPTB(model);
    }

    @Override
    public void getDataAdapterBillDTC(EMCIDetail model, int position) {
        hienFormDiaLogDTC(model);
    }

    @Override
    public void getDataAdapterBillHTC(EMCIDetail model, int position) {
        hienFormDiaLogHTC(model);
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    /**
     * Null lists count as zero, so calling this before any load shows "Phát: (0) Lỗi: (0)".
     */
    public void setCount(ArrayList<EMCIDetail> list1, ArrayList<EMCIDetail> list2) {
        String st1 = "0", st2 = "0";

        if (list1 != null) {
            st1 = String.valueOf(list1.size());
        }
        if (list2 != null) {
            st2 = String.valueOf(list2.size());
        }
        txTieuDe.setText("Phát: (" + st1 + ") Lỗi: (" + st2 + ")");
    }

    /**
     * Matches by bill code rather than by object, so every list1 entry with that code flips; with
     * two entries sharing a code, both change.
     */
    public void setCheckChon(EMCIDetail emciDetail) {
        for (int i = 0; i < list1.size(); i++) {
            if (emciDetail.getMaBPBK().equals(list1.get(i).getMaBPBK())) {
                if (list1.get(i).getChon()) {
                    list1.get(i).setChon(false);
                } else {
                    list1.get(i).setChon(true);
                }
            }
        }
    }

    /**
     * Single-bill success dialog; the bill code is shown read-only, and only the receiver field is
     * read on save.
     */
    public void hienFormDiaLogPTC(final EMCIDetail emciDetail) {
        final Dialog dialogPTC = new Dialog(getActivity());
        dialogPTC.setContentView(R.layout.dialog_cap_nhat_trang_thai_thanh_cong);
        final AutoCompleteTextView edtMaBPBK = (AutoCompleteTextView) dialogPTC.findViewById(R.id.edtMaBPBK);
        final EditText edtNgay = (EditText) dialogPTC.findViewById(R.id.edtNgay);
        final TextView txDiaChi = (TextView) dialogPTC.findViewById(R.id.txDiaChi);
        final EditText edtGio = (EditText) dialogPTC.findViewById(R.id.edtGio);
        final EditText txNguoiNhan = (EditText) dialogPTC.findViewById(R.id.txNhanThucTe);
        final Button btnLuu = (Button) dialogPTC.findViewById(R.id.btnLuu);
        TextView txTieuDe = (TextView) dialogPTC.findViewById(R.id.txTieuDe);
        Button btnScan = (Button) dialogPTC.findViewById(R.id.btnScan);
        edtMaBPBK.setText(emciDetail.getMaBPBK());
        txDiaChi.setText(emciDetail.getDiaChiNhan());
        edtMaBPBK.setEnabled(false);
        txNguoiNhan.setText(emciDetail.getTenNguoiNhan());
        txTieuDe.setText("Cập nhật phát thành công");

        btnLuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy is made from the bill passed in, so the list entry keeps its old status
                // until the reload that follows a successful save.
                _eMCIDetail = new EMCIDetail(emciDetail);
                _eMCIDetail.setThucNhan(txNguoiNhan.getText().toString());
                _eMCIDetail.TinhTrang = "1";
                _eMCIDetail.TenTinhTrang = "Phát thành công";

                new LoadCapNhatTrangThaiPhat().execute();
                dialogPTC.dismiss();
            }
        });
        dialogPTC.show();
    }

    /**
     * Same flow as the success dialog, but the save marks the bill with TinhTrang "16".
     */
    public void hienFormDiaLogDTC(final EMCIDetail emciDetail) {
        final Dialog dialogDTC = new Dialog(getActivity());
        dialogDTC.setContentView(R.layout.dialog_cap_nhat_trang_thai_doi_thanh_cong);
        final AutoCompleteTextView edtMaBPBK = (AutoCompleteTextView) dialogDTC.findViewById(R.id.edtMaBPBK);
        final EditText edtNgay = (EditText) dialogDTC.findViewById(R.id.edtNgay);
        final EditText edtGio = (EditText) dialogDTC.findViewById(R.id.edtGio);
        final EditText edtNguoiNhan = (EditText) dialogDTC.findViewById(R.id.txNhanThucTe);
        final Button btnLuu = (Button) dialogDTC.findViewById(R.id.btnLuu);
        TextView txTieuDe = (TextView) dialogDTC.findViewById(R.id.txTieuDe);
        final TextView txDiaChi = (TextView) dialogDTC.findViewById(R.id.txDiaChi);
        Button btnScan = (Button) dialogDTC.findViewById(R.id.btnScan);
        edtMaBPBK.setText(emciDetail.getMaBPBK());
        txDiaChi.setText(emciDetail.getDiaChiNhan());
        edtMaBPBK.setEnabled(false);
        edtNguoiNhan.setText(emciDetail.getTenNguoiNhan());
        txTieuDe.setText("Cập nhật đổi thành công");

        btnLuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _eMCIDetail = new EMCIDetail(emciDetail);
                _eMCIDetail.setThucNhan(edtNguoiNhan.getText().toString());
                _eMCIDetail.TinhTrang = "16";
                _eMCIDetail.TenTinhTrang = "Đã trả thành công";

                new LoadCapNhatTrangThaiPhat().execute();
                dialogDTC.dismiss();
            }
        });

        dialogDTC.show();
    }

    /**
     * Return dialog: the receiver field is filled with the sender's name, and the save marks the
     * copy with TinhTrang "13" before sending it through the single-bill update.
     */
    public void hienFormDiaLogHTC(final EMCIDetail emciDetail) {
        final Dialog dialogHTC = new Dialog(getActivity());
        dialogHTC.setContentView(R.layout.dialog_cap_nhat_trang_thai_hoan_thanh_cong);
        final AutoCompleteTextView edtMaBPBK = (AutoCompleteTextView) dialogHTC.findViewById(R.id.edtMaBPBK);
        final Spinner spinner = (Spinner) dialogHTC.findViewById(R.id.cbTrangThai);
        final Button btnLuu = (Button) dialogHTC.findViewById(R.id.btnLuu);
        final EditText edtNguoiNhan = (EditText) dialogHTC.findViewById(R.id.txNhanThucTe);
        final EditText edtGhiChu = (EditText) dialogHTC.findViewById(R.id.txGhiChu);
        final TextView txTieuDe = (TextView) dialogHTC.findViewById(R.id.txTieuDe);
        edtMaBPBK.setText(emciDetail.getMaBPBK());
        edtMaBPBK.setEnabled(false);
        edtNguoiNhan.setText(emciDetail.getTenNguoiGui());
        txTieuDe.setText("Cập nhật hoàn thành công");

        btnLuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _eMCIDetail = new EMCIDetail(emciDetail);
                _eMCIDetail.setThucNhan(edtNguoiNhan.getText().toString());
                _eMCIDetail.TinhTrang = "13";
                _eMCIDetail.TenTinhTrang = "Đã chuyển hoàn";

                new LoadCapNhatTrangThaiPhat().execute();
                dialogHTC.dismiss();
            }
        });
        dialogHTC.show();
    }

    public void hienFormDiaLogPTB(final EMCIDetail emciDetail) {
        // Reset on every open, so picking the appointment reason in this dialog opens the date
        // picker.
        isShowCalendarNgayHen = true;
        final Dialog dialogPTB = new Dialog(getActivity());
        dialogPTB.setContentView(R.layout.dialog_cap_nhat_trang_thai_that_bai);
        final AutoCompleteTextView edtMaBPBK = (AutoCompleteTextView) dialogPTB.findViewById(R.id.edtMaBPBK);
        final Button btnLuu = (Button) dialogPTB.findViewById(R.id.btnLuu);
        final EditText edtGhiChu = (EditText) dialogPTB.findViewById(R.id.txGhiChu);
        final TextView txTieuDe = (TextView) dialogPTB.findViewById(R.id.txTieuDe);
        final TextView txDiaChi = (TextView) dialogPTB.findViewById(R.id.txDiaChi);
        edtMaBPBK.setText(emciDetail.getMaBPBK());
        txDiaChi.setText(emciDetail.getDiaChiNhan());
        edtMaBPBK.setEnabled(false);
        strTrangThaiPTB = edtGhiChu.getText().toString();
        txTieuDe.setText("Cập nhật phát thất bại");
        // Copied up front because the save appends the note to this copy's existing GhiChu.
        _eMCIDetail = new EMCIDetail(emciDetail);

        final Spinner spnTrangThai = (Spinner) dialogPTB.findViewById(R.id.cbTrangThai);

        listGhiChuThatBai = null;

        // Without loaded reasons the spinner gets no adapter, so no reason can be picked in this
        // dialog.
        if (listTrangThaiThatBai != null && listTrangThaiThatBai.size() > 0) {
            ArrayList<SuCo> contacts = new ArrayList<SuCo>();
            // Placeholder row with a null key at index 0, which is why picks are read at pos - 1.
            contacts.add(new SuCo(null, "Chọn yêu cầu xử lý..."));
            for (int i = 0; i < listTrangThaiThatBai.size(); i++) {
                contacts.add(new SuCo(listTrangThaiThatBai.get(i)));
            }
            adapterSuCo = new ArrayAdapter<SuCo>(getContext(), android.R.layout.simple_spinner_item, contacts);

            // Drop down layout style - list view with radio button
            adapterSuCo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spnTrangThai.setAdapter(adapterSuCo);
            _noi_dung = "";
            spnTrangThai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                    // Row 3 of the spinner, for example, reads listTrangThaiThatBai.get(2).
                    if (pos > 0) {
                        SuCo item = listTrangThaiThatBai.get(pos - 1);
                        SuCo _suCo = new SuCo(item);
                        // The local copy shadows the field, so the field is set through
                        // DRSFragment.this.
                        if (_suCo != null && _suCo.getKeyID() != null && _suCo.getKeyID() != "") {
                            DRSFragment.this._suCo = new SuCo(_suCo);
                            // "33": ask for an appointment date
                            if (DRSFragment.this._suCo.KeyID.equals("33") && isShowCalendarNgayHen) {
                                try {
                                    onShowCalendarNgayHen(edtGhiChu);
                                } catch (Exception ex) {

                                }
                            }
                        }
                    } else {
                        // In this branch the name refers to the field; the empty SuCo has no key,
                        // so a save after picking the placeholder shows the alert.
                        _suCo = new SuCo();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            Toast.makeText(getActivity(), "Danh sách lý do phát thất bại không có.", Toast.LENGTH_LONG).show();
        }

        btnLuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs both a picked reason with a key and a non-blank note; if either is
                // missing, the same alert appears and the dialog stays open.
                if (_suCo != null && _suCo.getKeyID() != null && _suCo.getKeyID() != "") {
                    if (!edtGhiChu.getText().toString().trim().isEmpty()) {
                        ghiChuPTB = edtGhiChu.getText().toString();
                        // A reason that has a DienGiai is sent as a request for company handling,
                        // which sends an incident record as well as the status update; a reason
                        // without one is saved as TinhTrang "0" with the reason name in the status
                        // text.
                        if (_suCo.DienGiai != null && !_suCo.DienGiai.isEmpty()) {
                            // Yêu cầu xử lý + ghi chú dành cho nhân viên.
                            _noi_dung = ghiChuPTB;
                            _eMCIDetail.TinhTrang = "5";
                            _eMCIDetail.TenTinhTrang = "Yêu cầu công ty xử lý";
                            // The note is appended after a space, so an existing note "a" and
                            // typed text "b" give "a b".
                            _eMCIDetail.setGhiChu(_eMCIDetail.getGhiChu().trim() + " " + edtGhiChu.getText().toString());
                            // With the default serial executor this task's background work runs
                            // before the status update that follows, so its change to
                            // _eMCIDetail.TenTinhTrang is in place when the update reads the bill.
                            new LoadThemXuLySuCoDiPhat().execute();
                        } else {
                            _eMCIDetail.TinhTrang = "0";
                            _eMCIDetail.TenTinhTrang = "Phát thất bại: " + _suCo.getTen();
                        }
                        new LoadCapNhatTrangThaiPhat().execute();
                        dialogPTB.dismiss();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Thông báo!");
                        builder.setMessage("Vui lòng chọn lý do phát thất bại");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Thông báo!");
                    builder.setMessage("Vui lòng chọn lý do phát thất bại");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
        dialogPTB.show();
    }

    /**
     * Opens a date picker for the appointment date; a chosen date replaces the note text with that
     * date at 08:00:00.
     */
    protected void onShowCalendarNgayHen(final EditText edtGhiChu) {
        isShowCalendarNgayHen = false;
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String strYear = year + "";
                    // DatePicker months are zero-based, so 1 is added; month index 2 with day 7
                    // becomes "03" and "07" after padding.
                    String strMonth = (monthOfYear + 1) + "";
                    String strDay = dayOfMonth + "";
                    if ((monthOfYear + 1) < 10) {
                        strMonth = "0" + (monthOfYear + 1);
                    }
                    if (dayOfMonth < 10) {
                        strDay = "0" + dayOfMonth;
                    }
                    ngay = strYear + "-" + strMonth + "-" + strDay;
                    // The flag is false only while a picker opened here is showing, so the note is
                    // written once per opening, and the reset to true lets the next pick of the
                    // reason open it again.
                    if (!isShowCalendarNgayHen) {
                        StringBuffer sbDate = new StringBuffer(ngay);
                        edtGhiChu.setText("" + sbDate + " 08:00:00");
                        isShowCalendarNgayHen = true;
                    }
                } catch (Exception e) {
                }
            }
        };

        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), callBack, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));

        // The cancel button also resets the flag, so picking the appointment reason again reopens
        // the picker.
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Thoát",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                            isShowCalendarNgayHen = true;
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Needs _eMCIDetail set first, since the dialog title reads its receiver name; the number
     * field is editable, so the user can change the number before calling.
     */
    public void showDiaLogCall(String phoneNumber) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_call);
        Button btn_dialog_cancel = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_ok = (Button) dialog.findViewById(R.id.btn_dialog_ok);
        TextView txTen = (TextView) dialog.findViewById(R.id.txTen);
        final EditText edtPhoneNumber = (EditText) dialog.findViewById(R.id.edtPhoneNumber);
        edtPhoneNumber.setText(phoneNumber);
        txTen.setText("Người nhận: " + _eMCIDetail.TenNguoiNhan);

        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneCall = "";
                phoneCall = edtPhoneNumber.getText().toString();
                // When the permission is missing, this click only requests it and places no call;
                // tapping OK again after granting it places the call.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            CALL_PHONE);
                } else {
                    //Thêm log đã gọi điện thoại.
                    new LoadThemLogDaGoiDienThoai().execute();
                    // ACTION_CALL dials straight away without the dialer screen and needs
                    // CALL_PHONE, which the check above covers; the log task queued just before
                    // uses the same phoneCall value.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phoneCall));
                    startActivity(callIntent);
                }
            }
        });
        dialog.show();
    }

    /**
     * Rebuilt each time the failure dialog opens, with the placeholder row added in front of the
     * loaded reasons.
     */
    private ArrayAdapter<SuCo> adapterSuCo = null;

    /**
     * Records on the server, as a handled incident for the current bill, that the courier called
     * the receiver, including the dialled number.
     */
    class LoadThemLogDaGoiDienThoai extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogLuuGoiDien = new ProgressDialog(getActivity());
            pDialogLuuGoiDien.setMessage("Ghi lại thông tin đã gọi điện thoại...");
            pDialogLuuGoiDien.setIndeterminate(false);
            pDialogLuuGoiDien.setCancelable(false);
            pDialogLuuGoiDien.show();
        }

        protected String doInBackground(String... args) {
            // Both counters are reset, but only insertSuCo is set by this task; its onPostExecute
            // reads only that one.
            insert = 0;
            insertSuCo = 0;
            try {
                XuLySuCo tmp = new XuLySuCo();
                tmp.setKeyID(null);
                tmp.setMaBPBK(_eMCIDetail.getMaBPBK());
                tmp.setMaBangKe(_eMCIDetail.getIDMaster());
                tmp.setTinhTrang("4");
                tmp.setTenTinhTrang("Đã xử lý");
                tmp.setIDXuLySuCo("44"); //Đã gọi
                tmp.setTenXuLySuCo("Gọi điện thoại cho người nhận");
                tmp.setNgayLapLai(new ThoiGian().GetNow());
                tmp.setIDDonVi(session.getKeyIdDonvi());
                tmp.setTenDonVi(session.getTenDonVi());
                tmp.setNoiDung("Đã gọi tới số: " + phoneCall);
                tmp.setIDNguoi(session.getIDNhanVien());
                tmp.setMaNguoi(session.getMaNhanVien());
                tmp.setTenNguoi(session.getHoten());
                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());

                XuLySuCoClient client = new XuLySuCoClient(session);
                // A value above zero counts as saved; an exception is logged and leaves zero,
                // which shows the failure toast.
                insertSuCo = client.InsertNew(tmp);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialogLuuGoiDien);
            // A fragment that has been detached during the request has no activity to toast on, so
            // the result is dropped.
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try {
                // onPostExecute already runs on the main thread, so the runnable runs at once.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (insertSuCo > 0) {
                            Toast.makeText(getActivity(), "Đã lưu log cuộc gọi.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Không thể lưu log cuộc gọi.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể gửi gửi yêu cầu lưu log cuộc gọi." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the courier's bills, splits them into the two tab lists and rebuilds both adapters;
     * every successful status update also runs it again.
     */
    class LoadAllEMCIDetailDangDiPhatTheoNhanVien extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogLoadBill = new ProgressDialog(getActivity());
            pDialogLoadBill.setMessage("Load bill đang đi phát. Vui lòng chờ...");
            pDialogLoadBill.setIndeterminate(false);
            pDialogLoadBill.setCancelable(false);
            pDialogLoadBill.show();
        }

        /**
         * A failed request leaves this empty list, so the result handler reaches the failure toast
         * instead of showing stale bills.
         */
        protected String doInBackground(String... args) {
            try {
                // Starts empty so that a failed request ends in the failure toast instead of
                // stale data.
                list = new ArrayList<EMCIDetail>();
                BaoCao tmp = new BaoCao();
                tmp.setIDNhanVien(session.getIDNhanVien());
                BaoCaoClient client = new BaoCaoClient(session);
                list = client.LoadBillTonDangDiPhatTheoNhanVien(tmp);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
                // A non-null result means the request threw, which onPostExecute uses to tell a
                // failure apart from an empty delivery round.
                return String.valueOf(ex.getLocalizedMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialogLoadBill);
            // updating UI from Background Thread
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // New lists are built rather than reused, so any search result still held
                        // in filter2 keeps its own entries.
                        list2 = new ArrayList<>();
                        list1 = new ArrayList<>();
                        filter1 = null;
                        // New adapters are set only for non-empty lists, so old adapters are
                        // emptied first; otherwise a tab left with no bills would keep showing its
                        // old rows.
                        if (adapter1 != null) {
                            adapter1.clear();
                            adapter1.notifyDataSetChanged();
                        }
                        if (adapter2 != null) {
                            adapter2.clear();
                            adapter2.notifyDataSetChanged();
                        }
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Only TinhTrang "6" goes to the first tab; every other status,
                                // including any set by the dialogs, lands in the second tab.
                                if (list.get(i).getTinhTrang().equalsIgnoreCase("6")) {
                                    list1.add(list.get(i));
                                } else {
                                    list2.add(list.get(i));
                                }
                            }
                            if (list1.size() > 0) {
                                adapter1 = new AdapterTatCaBillDangDiPhat(getActivity(),
                                        R.layout.fragment_drs_item, list1, DRSFragment.this);

                                // updating listview
                                lv1.setAdapter(adapter1);
                            }
                            if (list2.size() > 0) {
                                adapter2 = new AdapterTatCaBillDangDiPhat(getActivity(),
                                        R.layout.fragment_drs_item, list2, DRSFragment.this);

                                // updating listview
                                lv2.setAdapter(adapter2);
                            }
                        } else if (file_url != null) {
                            Toast.makeText(getActivity(), "Không thể load bill đang đi phát.",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Nhân viên đã phát hết hàng, hoặc ko có đơn.",
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs in all three outcomes, so an empty reload shows zero in both
                        // counts.
                        setCount(list1, list2);
                    }
                });
            } catch (Exception ex) {
            }

        }
    }

    /**
     * Sends an incident record built from the chosen reason and the current bill, and also
     * rewrites the bill's status text, which the later status update sends.
     */
    class LoadThemXuLySuCoDiPhat extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogLuuSuCo = new ProgressDialog(getActivity());
            pDialogLuuSuCo.setMessage("Thêm sự cố khi đi phát. Vui lòng chờ...");
            pDialogLuuSuCo.setIndeterminate(false);
            pDialogLuuSuCo.setCancelable(false);
            pDialogLuuSuCo.show();
        }

        protected String doInBackground(String... args) {
            insert = 0;
            insertSuCo = 0;
            try {
                // The record starts from the chosen reason, so its status name and handling fields
                // come from that SuCo; the key is cleared so the server treats it as new.
                XuLySuCo tmp = new XuLySuCo(_suCo);
                tmp.setKeyID(null);
                tmp.setMaBPBK(_eMCIDetail.getMaBPBK());
                tmp.setMaBangKe(_eMCIDetail.getIDMaster());
                tmp.setNgayLapLai(new ThoiGian().GetNow());
                tmp.setIDDonVi(session.getKeyIdDonvi());
                tmp.setTenDonVi(session.getTenDonVi());
                tmp.setNoiDung(_noi_dung);

                // The status text is the record's status name, then ": ", the reason name, a space
                // and the note; a status "S", reason "R" and note "n" give "S: R n".
                _eMCIDetail.TenTinhTrang = tmp.getTenTinhTrang() + ": " + _suCo.getTen() + " " + _noi_dung;

                tmp.setIDNguoi(session.getIDNhanVien());
                tmp.setMaNguoi(session.getMaNhanVien());
                tmp.setTenNguoi(session.getHoten());
                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());

                XuLySuCoClient client = new XuLySuCoClient(session);
                // Only reasons that have a DienGiai are sent, the same condition the failure
                // dialog uses to choose this path; otherwise the counter stays zero and no toast
                // appears.
                if (_suCo.getDienGiai() != null && _suCo.getDienGiai() != "") {
                    insertSuCo = client.InsertNew(tmp);
                } else {
                    insertSuCo = 0;
                }
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialogLuuSuCo);
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Only a success is announced; a zero result passes silently, and the
                        // status update's own toast reports the other outcome.
                        if (insertSuCo > 0) {
                            Toast.makeText(getActivity(), "Đã yêu cầu xử lý phát thất bại.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể gửi gửi yêu cầu xử lý phát thất bại." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the failure and handling reasons offered in the failure dialog's spinner.
     */
    class LoadAllSuCoKhiDiPhat extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogSuCo = new ProgressDialog(getActivity());
            pDialogSuCo.setMessage("Load sự cố khi đi phát. Vui lòng chờ...");
            pDialogSuCo.setIndeterminate(false);
            pDialogSuCo.setCancelable(false);
            pDialogSuCo.show();
        }

        protected String doInBackground(String... args) {
            try {
                // An exception leaves this empty list; only a null returned by the client triggers
                // the warning toast.
                listTrangThaiThatBai = new ArrayList<SuCo>();
                SuCo tmp = new SuCo();
                SuCoClient client = new SuCoClient(session);
                listTrangThaiThatBai = client.GetAllListCongTyXuLy(tmp);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialogSuCo);
            // updating UI from Background Thread
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (listTrangThaiThatBai == null) {
                            Toast.makeText(getActivity(), "Trạng thái phát thất bại = null.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Sends the single bill in _eMCIDetail as the only detail of a new SDSMaster filled from the
     * session, and reloads all bills when the server accepts it.
     */
    class LoadCapNhatTrangThaiPhat extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogCapNhat = new ProgressDialog(getActivity());
            pDialogCapNhat.setMessage("Cập nhật trạng thái phát. Vui lòng chờ...");
            pDialogCapNhat.setIndeterminate(false);
            pDialogCapNhat.setCancelable(false);
            pDialogCapNhat.show();
        }

        /**
         * Reset so that an exception before the insert leaves zero, which shows the failure toast.
         */
        protected String doInBackground(String... args) {
            insert = 0;
            try {
                SDSMaster tmp = new SDSMaster();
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
                // A default title that the branch below always overwrites.
                tmp.setTenTrangThai("Cập nhật trạng thái phát");
                // The "5" branch is the request for company handling set by the failure dialog;
                // every other status uses the bill's own status text as the title.
                if (_eMCIDetail.TinhTrang != "5") {
                    tmp.setTenTrangThai(_eMCIDetail.TenTinhTrang);
                } else {
                    tmp.setTenTrangThai("Yêu cầu công ty xử lý");
                }

                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());
                tmp.setTenDonViVietTat(session.getTenDonVi());

                // The detail list holds only the one bill copy prepared by the dialog.
                ArrayList<EMCIDetail> l = new ArrayList<EMCIDetail>();
                l.add(_eMCIDetail);
                tmp.setDetail(l);

                SDSMasterClient client = new SDSMasterClient(session);
                insert = client.InsertNew(tmp);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialogCapNhat);
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (insert > 0) {
                            Toast.makeText(getActivity(), "Đã cập nhật trạng thái phát.",
                                    Toast.LENGTH_LONG).show();
                            // Reloading rebuilds both tabs from the server, so the updated bill
                            // moves out of the first tab if its status is no longer "6".
                            new LoadAllEMCIDetailDangDiPhatTheoNhanVien().execute();
                        } else {
                            Toast.makeText(getActivity(), "Không thể cật trạng thái phát .",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu cập nhật trạng thái phát." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends every bill ticked in list1 at the moment the background work runs, each marked as
     * delivered with the receiver typed in the batch dialog, in one SDSMaster.
     */
    class LoadCapNhatTrangThaiPhatNhieuBill extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogCapNhat = new ProgressDialog(getActivity());
            pDialogCapNhat.setMessage("Cập nhật trạng thái phát. Vui lòng chờ...");
            pDialogCapNhat.setIndeterminate(false);
            pDialogCapNhat.setCancelable(false);
            pDialogCapNhat.show();
        }

        protected String doInBackground(String... args) {
            insert = 0;
            try {
                SDSMaster tmp = new SDSMaster();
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
                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());
                tmp.setTenDonViVietTat(session.getTenDonVi());

                ArrayList<EMCIDetail> l = new ArrayList<EMCIDetail>();
                // Ticks are read again here rather than taken from the dialog, so a tick changed
                // after the dialog opened is included; with no ticks the detail list is empty.
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getChon()) {
                        // Copies are sent, so the list1 entries keep their status and ticks until
                        // the reload that follows success.
                        EMCIDetail e = new EMCIDetail(list1.get(i));
                        e.setTinhTrang("1");
                        e.setTenTinhTrang("Phát thành công");
                        e.setThucNhan(_eMCIDetail.getThucNhan());
                        l.add(e);
                    }
                }
                tmp.setDetail(l);

                SDSMasterClient client = new SDSMasterClient(session);
                insert = client.InsertNew(tmp);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            Utilities.dismiss(pDialogCapNhat);
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (insert > 0) {
                            Toast.makeText(getActivity(), "Đã cập nhật trạng thái phát.",
                                    Toast.LENGTH_LONG).show();
                            // As with the single-bill update, only a positive insert count reloads
                            // the lists; a failure leaves the ticks in place for another try.
                            new LoadAllEMCIDetailDangDiPhatTheoNhanVien().execute();
                        } else {
                            Toast.makeText(getActivity(), "Không thể cật trạng thái phát .",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu cập nhật trạng thái phát." + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
