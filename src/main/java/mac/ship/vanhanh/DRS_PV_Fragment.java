/*
 * Shows the signed-in employee's bills in two tabs, filtered by typed text or by CODE_128 barcodes
 * read through the camera, and lets the user record a delivery outcome or call the receiver.
 * LoadAllEMCIDetailDangDiPhatTheoNhanVien fetches the bills and splits them by status between the
 * tabs. The adapter hands row actions back through the TransferDataAdapterBillDangDiPhat
 * callbacks, and each opens a dialog. Each dialog copies the bill into _eMCIDetail, writes a
 * status code and label, and starts LoadCapNhatTrangThaiPhat, which posts an SDSMaster wrapping
 * that one detail and reloads the lists on success. The AsyncTasks share state with the UI through
 * fields such as _eMCIDetail, _suCo, phoneCall, list, insert and insertSuCo, so each task uses
 * whatever those fields hold when its background step runs.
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
import android.view.inputmethod.InputMethodManager;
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

/**
 * Each AdapterTatCaBillDangDiPhat built here gets this fragment as its last argument, so row taps
 * come back through the get...DataAdapterBill... methods below.
 */
public class DRS_PV_Fragment extends Fragment implements TransferDataAdapterBillDangDiPhat {
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    private DataTransport dataTransport;
    private SessionManager session;
    /**
     * Failure reason picked in the failed-delivery spinner; onItemSelected writes it, and the
     * dialog's save button and LoadThemXuLySuCoDiPhat read it.
     */
    private SuCo _suCo;

    /**
     * One progress dialog per task type; each task's onPreExecute replaces its field with a new
     * dialog, and its onPostExecute dismisses the dialog that field holds at that moment.
     */
    private ProgressDialog pDialogCapNhat;
    private ProgressDialog pDialogLuuSuCo;
    private ProgressDialog pDialogLoadBill;
    private ProgressDialog pDialogLuuGoiDien;
    private ProgressDialog pDialogSuCo;
    /**
     * Working copy of the bill currently being acted on; dialogs fill it on the UI thread and the
     * tasks read it in doInBackground, so it must be set before a task is executed.
     */
    private EMCIDetail _eMCIDetail;
    private DRSMaster DRSMaster;
    /**
     * insert and insertSuCo hold the return values of the last insert calls; onPostExecute treats
     * a value above zero as success, and the background steps reset them to 0 first so a thrown
     * request reads as failure.
     */
    private int insert;
    private int insertSuCo;
    View layoutStatus;
    View layoutStatusHTC;
    LinearLayout lnTrangThai;
    public static AutoCompleteTextView edtMaBPBK;
    /**
     * The dialog methods declare local variables named edtMaBPBK, which shadow the static field,
     * so filling a dialog does not write here.
     */
    public static boolean isShowStatus=true;
    public static int trangThai =-1;
    public static boolean isShowStatusHTC=true;
    public static int trangThaiHTC =-1;
    public static PopupWindow popupStatus;
    public static PopupWindow popupStatusHTC;
    public static TextView txtTrangThai;
    /**
     * strTrangThaiPTB is copied from the note box when the failed-delivery dialog opens, and that
     * dialog's save button checks it.
     */
    String strTrangThai="";
    String strTrangThaiPTB="";
    private String ghiChuPTB;
    public String ngay ="";
    public String gio="";
    DateFormat sdfNgay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat sdfGio = new SimpleDateFormat("HH:mm:ss");
    Calendar c = Calendar.getInstance();
    boolean isShowCalendar=true;
    /**
     * A tab's adapter stays null until that tab first loads with at least one bill; after that the
     * search watcher replaces it on every edit.
     */
    AdapterTatCaBillDangDiPhat adapter1;
    AdapterTatCaBillDangDiPhat adapter2;
    private AutoCompleteTextView txSearch;
    AutoCompleteTextView edtSearchBill;
    private CheckBox ckIsSoBill;
    private TabHost tabHost;
    private TabHost.TabSpec tab1;
    private TabHost.TabSpec tab2;
    private ListView lv1;
    private ListView lv2;
    private TextView txTieuDe;
    private String _noi_dung;
    /**
     * list holds the raw server result, list1 and list2 hold its split into the two tabs, and
     * filter1 and filter2 hold the last search results taken from those.
     */
    ArrayList<String> listMaBPBK=new ArrayList<>();
    ArrayList<String> listTrangThai=new ArrayList<>();
    private ArrayList<EMCIDetail> list;
    private ArrayList<EMCIDetail> list1=new ArrayList<>();
    private ArrayList<EMCIDetail> list2=new ArrayList<>();
    private ArrayList<EMCIDetail> filter1;
    private ArrayList<EMCIDetail> filter2;
    private LinearLayout lin_cam;
    private SurfaceView cameraView1;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private CheckBox swScan;
    private Vibrator vibrator;
    int resolution =0;
    Button btnScan;
    String phoneCall="";
    /**
     * Request code passed to requestPermissions when the call permission is missing.
     */
    int CALL_PHONE=111;
    String nguoiNhan="";
    String nguoiNhanPTC="";
    String nguoiNhanDTC="";
    String maBPBK="";
    private String strTrangThaiHTC = "";
    /**
     * Filled by LoadAllSuCoKhiDiPhat; the failed-delivery spinner is built in the same order, so a
     * spinner position is also an index into this list.
     */
    public ArrayList<TinhTrang> listGhiChuThatBai =new ArrayList<>();
    private ImageButton btSearch;
    public ArrayList<SuCo> listTrangThaiThatBai =new ArrayList<>();
    /**
     * Guard so that one choice of the dated reason opens a single date picker; it is cleared while
     * a picker is open and set again when a date is chosen or the picker's negative button is
     * pressed.
     */
    boolean isShowCalendarNgayHen=true;
    /**
     * Spinner adapter over copies of the reasons, rebuilt each time the failed-delivery dialog
     * opens.
     */
    private ArrayAdapter<SuCo> adapterSuCo = null;

    public DRS_PV_Fragment() {
        // Required empty public constructor
    }

    /**
     * The session is built from the application context, so it keeps no reference to the hosting
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getActivity().getApplicationContext());
        dataTransport = new DataTransport();
    }

    /**
     * addControls must run before addEvents, because the listeners and tasks started in addEvents
     * use the views that addControls assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_drs_list, container, false);
        addControls(view);
        addEvents(view);
        return view;
    }
    /**
     * Looks up every view the listeners need and builds the two tabs.
     */
    public void addControls(View view){
        txSearch=(AutoCompleteTextView) view.findViewById(R.id.txSearch);
        btSearch=(ImageButton) view.findViewById(R.id.btSearch);
        tabHost=(TabHost) view.findViewById(R.id.tabHost);
        // A TabHost created from a layout needs setup() before addTab, or adding a tab fails.
        tabHost.setup();
        tab1=tabHost.newTabSpec("t1");
        tab1.setIndicator("Đang phát");
        tab1.setContent(R.id.tab1);
        tabHost.addTab(tab1);

        tab2=tabHost.newTabSpec("t2");
        tab2.setIndicator("Phát thất bại");
        tab2.setContent(R.id.tab2);
        tabHost.addTab(tab2);

        txSearch=(AutoCompleteTextView)view.findViewById(R.id.txSearch);
        lv1=(ListView) view.findViewById(R.id.lv1);

        lv2=(ListView) view.findViewById(R.id.listView2);

        txTieuDe=(TextView) view.findViewById(R.id.txTieuDe);

        ckIsSoBill=(CheckBox) view.findViewById(R.id.ckIsSoBill);

        lin_cam=(LinearLayout) view.findViewById(R.id.lin_cam);

        vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        cameraView1=(SurfaceView) view.findViewById(R.id.camera_view);
        swScan=(CheckBox) view.findViewById(R.id.swScan);
    }
    /**
     * Starts both background loads at once, then wires the search box, the camera scanner and the
     * two checkboxes.
     */
    private void addEvents(View view){
        // With execute(), AsyncTask queues work on one serial executor by default, so the reason
        // list is built after the bill request has returned.
        new DRS_PV_Fragment.LoadAllEMCIDetailDangDiPhatTheoNhanVien().execute();
        new DRS_PV_Fragment.LoadAllSuCoKhiDiPhat().execute();
        // Every edit reruns the filter over the full tab lists and then swaps in new adapters in
        // afterTextChanged.
        txSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // Exceptions are swallowed here, which leaves filter1 and filter2 as they were after
            // the previous edit.
            @Override public  void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // The text is lowercased before it reaches the adapter's filter, so the
                    // adapter receives lowercase input.
                    String textFilter=txSearch.getText().toString().toLowerCase();
                    // Filtering always starts from the full list1 and list2, not from the
                    // adapters' current rows, so deleting characters widens the result again. A
                    // tab's adapter is still null before the first load or when that tab loaded
                    // empty; that tab then keeps its own list.
                    filter1=adapter1==null ? list1 : adapter1.filter(textFilter,list1);
                    filter2=adapter2==null ? list2 : adapter2.filter(textFilter,list2);
                } catch (Exception ex){}

            }
            // Builds new adapters over the filtered lists rather than changing the old ones, and
            // setCount then shows the filtered sizes in the header.
            @Override public void afterTextChanged(Editable s) {
                try{
                    adapter1=new AdapterTatCaBillDangDiPhat(getActivity(), R.layout.fragment_drs_pv_item, filter1,DRS_PV_Fragment.this);
                    lv1.setAdapter(adapter1);
                    adapter2=new AdapterTatCaBillDangDiPhat(getActivity(), R.layout.fragment_drs_pv_item, filter2,DRS_PV_Fragment.this);
                    lv2.setAdapter(adapter2);
                    setCount(filter1,filter2);
                } catch (Exception ex){}

            }
        });
        //----------Camera------------
        barcodeDetector =
                new BarcodeDetector.Builder(getActivity())
                        .setBarcodeFormats(Barcode.CODE_128)
                        .build();
        // The detector recognises only CODE_128 barcodes. The camera preview asks for 640x480, and
        // the 480-pixel view height set below matches that preview height.
        cameraSource = new CameraSource
                .Builder(getActivity(), barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .build();
        // The camera can start only once the preview surface exists, so this callback starts it
        // when the surface is created with swScan checked, and collapses the view to height 0
        // otherwise.
        cameraView1.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override public void surfaceCreated(final SurfaceHolder holder) {
                    if(swScan.isChecked()) {
                        Log.e("CAMERA SOURCE", "RUN1");
                        try {
                            // Without the camera permission the method returns before the camera
                            // starts and before the panel is shown; nothing in this class asks for
                            // that permission.
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            cameraSource.start(cameraView1.getHolder());
                            Log.e("CAMERA SOURCE", "RUN2");
                        } catch (IOException e) {
                            Log.e("CAMERA SOURCE", String.valueOf(e.getMessage()));
                        }
                        // The panel is shown even when start() threw an IOException, in which case
                        // the log records the message.
                        lin_cam.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = cameraView1.getLayoutParams();
                        params.height = 480;
                        cameraView1.setLayoutParams(params);
                    }
                    else {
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
                    // Stops the camera whenever the surface goes away, so it is running only while
                    // a preview surface exists.
                    cameraSource.stop();
            }
        });

        // Sends scan results into the search box, which then filters both tabs through the
        // TextWatcher.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                    // receiveDetections runs on the detector's thread, so the text is set through
                    // txSearch.post, which runs on the UI thread.
                    final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                    if(barcodes.size()!=0){
                        txSearch.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first barcode in a frame is used; scanning the same
                                // code again sets the same text again, and the filter reruns.
                                txSearch.setText(barcodes.valueAt(0).displayValue);
                            }
                        });
                    }
            }
        });

        // Switches the search keyboard between digits and free text; the text already typed is
        // kept.
        ckIsSoBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ckIsSoBill.isChecked()) {
                    txSearch.setHint("Nhập số");
                    txSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                else {
                    txSearch.setHint("Nhập");
                    txSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        // Starts or stops the camera when the checkbox is toggled after the surface already
        // exists; the surface callback above covers the case where the surface is created later.
        swScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("CAMERA SOURCE", "RUN00");
                if(swScan.isChecked()) {
                    Log.e("CAMERA SOURCE", "RUN0");
                    if (cameraSource != null) {
                        try {
                            // As in surfaceCreated, a missing permission returns early and leaves
                            // the panel hidden.
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            cameraSource.start(cameraView1.getHolder());
                            Log.e("CAMERA SOURCE", "RUN2");
                        } catch (IOException e) {
                            Log.e("CAMERA SOURCE", String.valueOf(e.getMessage()));
                        }
                    }
                    lin_cam.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = cameraView1.getLayoutParams();
                    params.height = 480;
                    cameraView1.setLayoutParams(params);
                }
                else {
                    if (cameraSource != null) {
                        // Stopping releases the camera for other apps while the scanner panel is
                        // collapsed.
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
     * The copy is stored before the dialog opens, because showDiaLogCall reads the receiver name
     * from _eMCIDetail and the call-log task reads the bill code from it.
     */
    @Override
    public void getDataAdapterBillDangDiPhat(EMCIDetail model, int position) {
        _eMCIDetail = new EMCIDetail(model);
        showDiaLogCall(model.getDienThoaiNhan());
    }

    /**
     * This callback and the three below it forward the tapped row straight to their dialogs; those
     * dialogs copy the model only when Save is pressed.
     */
    @Override
    public void getDataAdapterBillPTC(EMCIDetail model, int position) {
        hienFormDiaLogPTC(model);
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

    /**
     * The checkbox callback from the adapter is accepted and ignored.
     */
    @Override
    public void getDataAdapterBillCheckChon(EMCIDetail model, int position) {

    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    /**
     * A null list counts as 0. For example, a first tab with 3 bills and a null second list give
     * "Đang phát: (3) Phát thất bại:(0)".
     */
    public void setCount(ArrayList<EMCIDetail> list1,ArrayList<EMCIDetail> list2){
        String st1;
        if(list1!=null) st1=String.valueOf(list1.size());
        else st1="0";
        String st2;
        if(list2!=null) st2=String.valueOf(list2.size());
        else st2="0";
        txTieuDe.setText("Đang phát: ("+st1+") Phát thất bại:("+st2+")");
    }

    /**
     * Successful-delivery dialog. It requires a non-blank receiver name, then sends code "1" with
     * its label through LoadCapNhatTrangThaiPhat.
     */
    public void hienFormDiaLogPTC(EMCIDetail emciDetail){
        final Dialog dialogPTC = new Dialog(getActivity());
        dialogPTC.setContentView(R.layout.dialog_cap_nhat_trang_thai_thanh_cong);
        final AutoCompleteTextView edtMaBPBK=(AutoCompleteTextView) dialogPTC.findViewById(R.id.edtMaBPBK);
        EditText edtNgay = (EditText) dialogPTC.findViewById(R.id.edtNgay);
        final TextView txDiaChi = (TextView) dialogPTC.findViewById(R.id.txDiaChi);
        final EditText edtGio = (EditText) dialogPTC.findViewById(R.id.edtGio);
        final EditText txNguoiNhan=(EditText) dialogPTC.findViewById(R.id.txNhanThucTe);
        Button btnLuu1=(Button) dialogPTC.findViewById(R.id.btnLuu);
        TextView txTieuDe=(TextView) dialogPTC.findViewById(R.id.txTieuDe);
        Button btnScan=(Button) dialogPTC.findViewById(R.id.btnScan);
        // The bill code is shown read-only, so the user can change only the receiver name.
        edtMaBPBK.setText(emciDetail.getMaBPBK());
        txDiaChi.setText(emciDetail.getDiaChiNhan());
        edtMaBPBK.setEnabled(false);
        txTieuDe.setText("Cập nhật phát thành công");
        txNguoiNhan.setText("");
        // Opens the keyboard on the empty name field so the courier can type at once.
        InputMethodManager imgr0 = (InputMethodManager)getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr0.showSoftInput(txNguoiNhan,InputMethodManager.SHOW_IMPLICIT);
        txNguoiNhan.setFocusableInTouchMode(true);
        txNguoiNhan.requestFocus();
        btnLuu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy is made at click time from the row's model, so the row object in the
                // list is not modified by the status fields set below.
                _eMCIDetail=new EMCIDetail(emciDetail);
                _eMCIDetail.setThucNhan(txNguoiNhan.getText().toString().trim());
                _eMCIDetail.TinhTrang="1";
                _eMCIDetail.TenTinhTrang="Phát thành công";

                // A blank name shows an alert and leaves the dialog open, so no task starts and
                // the user can type and press Save again.
                if (!txNguoiNhan.getText().toString().trim().isEmpty()) {
                    // The task is started before the dialog is dismissed; it reads _eMCIDetail,
                    // which was filled just above.
                    new DRS_PV_Fragment.LoadCapNhatTrangThaiPhat().execute();
                    dialogPTC.dismiss();
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Thông báo!");
                    builder.setMessage("Vui lòng nhập tên người nhận");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            InputMethodManager imgr0 = (InputMethodManager)getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imgr0.showSoftInput(txNguoiNhan,InputMethodManager.SHOW_IMPLICIT);
                            txNguoiNhan.setFocusableInTouchMode(true);
                            txNguoiNhan.requestFocus();
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
        dialogPTC.show();
    }
    /**
     * Exchange-delivered dialog: it sends code "16" with the typed name and, unlike the
     * successful-delivery dialog, does not reject a blank name.
     */
    public void hienFormDiaLogDTC(EMCIDetail emciDetail){
        final Dialog dialogDTC = new Dialog(getActivity());
        dialogDTC.setContentView(R.layout.dialog_cap_nhat_trang_thai_doi_thanh_cong);
        final AutoCompleteTextView edtMaBPBK=(AutoCompleteTextView) dialogDTC.findViewById(R.id.edtMaBPBK);
        EditText edtNgay = (EditText) dialogDTC.findViewById(R.id.edtNgay);
        EditText edtGio = (EditText) dialogDTC.findViewById(R.id.edtGio);
        final EditText edtNguoiNhan=(EditText) dialogDTC.findViewById(R.id.txNhanThucTe);
        Button btnLuu2=(Button) dialogDTC.findViewById(R.id.btnLuu);
        TextView txTieuDe=(TextView) dialogDTC.findViewById(R.id.txTieuDe);
        TextView txDiaChi = (TextView) dialogDTC.findViewById(R.id.txDiaChi);
        Button btnScan=(Button) dialogDTC.findViewById(R.id.btnScan);
        edtMaBPBK.setText(emciDetail.getMaBPBK());
        txDiaChi.setText(emciDetail.getDiaChiNhan());
        edtMaBPBK.setEnabled(false);
        // Prefilled with the bill's receiver name, so pressing Save without editing records that
        // name as the actual receiver.
        edtNguoiNhan.setText(emciDetail.getTenNguoiNhan());
        txTieuDe.setText("Cập nhật đổi thành công");
        btnLuu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _eMCIDetail=new EMCIDetail(emciDetail);
                _eMCIDetail.setThucNhan(edtNguoiNhan.getText().toString());
                _eMCIDetail.TinhTrang="16";
                _eMCIDetail.TenTinhTrang="Đã trả thành công";
                new DRS_PV_Fragment.LoadCapNhatTrangThaiPhat().execute();
                dialogDTC.dismiss();
            }
        });
        dialogDTC.show();
    }
    /**
     * Return-to-sender dialog: it sends code "13", and the name box is prefilled with the sender's
     * name from TenNguoiGui.
     */
    public void hienFormDiaLogHTC(EMCIDetail emciDetail){
        final Dialog dialogHTC = new Dialog(getActivity());
        dialogHTC.setContentView(R.layout.dialog_cap_nhat_trang_thai_hoan_thanh_cong);
        final AutoCompleteTextView edtMaBPBK=(AutoCompleteTextView) dialogHTC.findViewById(R.id.edtMaBPBK);
        Spinner cbTrangThai = (Spinner) dialogHTC.findViewById(R.id.cbTrangThai);
        Button btnLuu3=(Button) dialogHTC.findViewById(R.id.btnLuu);
        final EditText edtNguoiNhan=(EditText) dialogHTC.findViewById(R.id.txNhanThucTe);
        EditText txGhiChu = (EditText) dialogHTC.findViewById(R.id.txGhiChu);
        TextView txTieuDe=(TextView) dialogHTC.findViewById(R.id.txTieuDe);
        edtMaBPBK.setText(emciDetail.getMaBPBK());
        edtMaBPBK.setEnabled(false);
        edtNguoiNhan.setText(emciDetail.getTenNguoiGui());
        txTieuDe.setText("Cập nhật hoàn thành công");
        // The spinner and note fields looked up above are not read when saving; only the name box
        // goes into the update.
        btnLuu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _eMCIDetail=new EMCIDetail(emciDetail);
                _eMCIDetail.setThucNhan(edtNguoiNhan.getText().toString());
                _eMCIDetail.TinhTrang="13";
                _eMCIDetail.TenTinhTrang="Đã chuyển hoàn";
                new DRS_PV_Fragment.LoadCapNhatTrangThaiPhat().execute();
                dialogHTC.dismiss();
            }
        });
        dialogHTC.show();
    }
    /**
     * Failed-delivery dialog. The user picks a reason and enters a note; the dated reason opens a
     * date picker that fills the note, and Save sends code "0" with a label built from the reason
     * and the note.
     */
    public void hienFormDiaLogPTB(EMCIDetail emciDetail){
        // Resets the guard so that the first choice of the dated reason in this dialog can open
        // the date picker.
        isShowCalendarNgayHen=true;
        final Dialog dialogPTB = new Dialog(getActivity());
        dialogPTB.setContentView(R.layout.dialog_cap_nhat_trang_thai_that_bai);
        final AutoCompleteTextView edtMaBPBK=(AutoCompleteTextView) dialogPTB.findViewById(R.id.edtMaBPBK);
        Button btnLuu4=(Button) dialogPTB.findViewById(R.id.btnLuu);
        final EditText txGhiChu = (EditText) dialogPTB.findViewById(R.id.txGhiChu);
        TextView txTieuDe=(TextView) dialogPTB.findViewById(R.id.txTieuDe);
        TextView txDiaChi = (TextView) dialogPTB.findViewById(R.id.txDiaChi);
        edtMaBPBK.setText(emciDetail.getMaBPBK());
        txDiaChi.setText(emciDetail.getDiaChiNhan());
        edtMaBPBK.setEnabled(false);
        // Captured once, while the note box still holds its layout text; the Save check below
        // reads this copy, not the live text.
        strTrangThaiPTB = txGhiChu.getText().toString();
        txTieuDe.setText("Cập nhật phát thất bại");
        // Unlike the other dialogs, the copy is made as soon as the dialog opens; Save changes
        // only its status fields.
        _eMCIDetail=new EMCIDetail(emciDetail);
        Spinner cbTrangThai = (Spinner) dialogPTB.findViewById(R.id.cbTrangThai);
        listGhiChuThatBai = null;
        // With no reasons loaded, a toast is shown and the spinner gets no adapter, so _suCo keeps
        // whatever value an earlier dialog left in it.
        if (listTrangThaiThatBai!=null && listTrangThaiThatBai.size()>0){
            final ArrayList<SuCo> contacts = new ArrayList<>();
            for (int i=0;i<listTrangThaiThatBai.size();i++) {
                contacts.add(new SuCo(listTrangThaiThatBai.get(i)));
            }
            // Uses copies of the reasons so that the spinner's entries are separate objects from
            // the shared list.
            adapterSuCo = new ArrayAdapter<SuCo>(getContext(), android.R.layout.simple_spinner_item, contacts);
            adapterSuCo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cbTrangThai.setAdapter(adapterSuCo);
            _noi_dung="";
            cbTrangThai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long id) {
                    // Spinner fires onItemSelected for the initial position when it is laid out,
                    // so _suCo is set to the first reason before the user touches the spinner.
                    if (pos >= 0) {
                        // Reads by position from listTrangThaiThatBai, which has the same order as
                        // the spinner's copies.
                        SuCo si = new SuCo(listTrangThaiThatBai.get(pos));
                        if (si != null && si.getKeyID() != null && si.getKeyID() != "") {
                            _suCo =new SuCo(si);
                            // Choosing the dated reason "33" opens the date picker, which writes
                            // the chosen date into the note box; the guard stops a second picker
                            // while one is open.
                            if (_suCo.KeyID.equals("33")) {
                                if (isShowCalendarNgayHen) {
                                    try {
                                        onShowCalendarNgayHen(txGhiChu);
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }
                    }
                    else{
                        _suCo =new SuCo();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        else { Toast.makeText(getActivity(),"Danh sách lý do phát thất bại không có.",Toast.LENGTH_LONG).show(); }
        btnLuu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save needs a reason with a key, the note captured at opening, and a non-blank
                // current note, in that order; each failed check shows its own alert and keeps the
                // dialog open.
                if (_suCo != null && _suCo.getKeyID() != null && _suCo.getKeyID() != "") {
                    if (strTrangThaiPTB.trim() != "") {
                        ghiChuPTB = txGhiChu.getText().toString();
                        if (!txGhiChu.getText().toString().trim().isEmpty()) {
                            // Both branches send code "0" and differ only in the label prefix; for
                            // example, reason "33" with note N gives "Hẹn ngày phát: N".
                            if (_suCo.getKeyID().equals("33")) {
                                _eMCIDetail.TinhTrang = "0";
                                _eMCIDetail.TenTinhTrang = "Hẹn ngày phát: " + txGhiChu.getText().toString();
                            } else {
                                _eMCIDetail.TinhTrang = "0";
                                _eMCIDetail.TenTinhTrang = "Phát thất bại: " + txGhiChu.getText().toString();
                            }
                            // The toast shows the final label before the update task starts.
                            Toast.makeText(getActivity(),_eMCIDetail.getTenTinhTrang(),Toast.LENGTH_LONG).show();
                            new DRS_PV_Fragment.LoadCapNhatTrangThaiPhat().execute();
                            dialogPTB.dismiss();
                        } else {
                            // The alert's button returns focus and the keyboard to the note box
                            // instead of closing the failed-delivery dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("Thông báo!");
                            builder.setMessage("Vui lòng nhập lý do phát thất bại");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    InputMethodManager imgr0 = (InputMethodManager)getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imgr0.showSoftInput(txGhiChu,InputMethodManager.SHOW_IMPLICIT);
                                    txGhiChu.setFocusableInTouchMode(true);
                                    txGhiChu.requestFocus();
                                }
                            });
                            builder.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Thông báo!");
                        builder.setMessage("Vui lòng chọn lý do phát thất bại");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Thông báo!");
                    builder.setMessage("Vui lòng chọn lý do phát thất bại");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        @Override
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
     * Shows a date picker that starts on today's date and writes the chosen day into the note box
     * as "yyyy-MM-dd 08:00:00".
     */
    protected void onShowCalendarNgayHen(final EditText edtGhiChu){
        // Cleared while the picker is open; onDateSet writes the note only while the flag is still
        // cleared, then sets it again.
        isShowCalendarNgayHen=false;
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                try {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String strYear = "" + year;
                    // DatePicker gives a zero-based month, so 1 is added; month index 2 becomes
                    // "3", then "03" after the padding below.
                    String strMonth = "" + (monthOfYear + 1);
                    String strDay = "" + dayOfMonth;
                    // Month and day are padded to two digits so the text matches the yyyy-MM-dd
                    // layout; day 5 becomes "05".
                    if ((monthOfYear + 1) < 10) {
                        strMonth = "0" + (monthOfYear + 1);
                    }
                    if (dayOfMonth < 10) {
                        strDay = "0" + dayOfMonth;
                    }
                    // Stored in the ngay field as well as written to the note.
                    ngay = strYear + "-" + strMonth + "-" + strDay;
                    if(!isShowCalendarNgayHen) {
                        // A fixed time of 08:00:00 is appended to the chosen date.
                        edtGhiChu.setText((new StringBuffer(ngay)).toString()+" 08:00:00");
                        isShowCalendarNgayHen=true;
                    }
                }
                catch(Exception ex){}
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                callBack, calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The negative button sets the guard again, so the next choice of the dated reason can
        // open the picker.
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Thoát",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i ==DatePickerDialog.BUTTON_NEGATIVE){
                    isShowCalendarNgayHen=true;
                }
            }
        });
        dialog.show();
    }
    /**
     * Call dialog: the number comes prefilled from the bill and can be edited before OK places the
     * call.
     */
    public void showDiaLogCall(String phoneNumber){
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_call);
        Button btn_dialog_cancel=(Button) dialog.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_ok=(Button) dialog.findViewById(R.id.btn_dialog_ok);
        TextView txTen=(TextView) dialog.findViewById(R.id.txTen);
        final EditText edtPhoneNumber=(EditText) dialog.findViewById(R.id.edtPhoneNumber);
        edtPhoneNumber.setText(phoneNumber);
        // Reads the receiver name from _eMCIDetail, which getDataAdapterBillDangDiPhat sets just
        // before calling this method.
        txTen.setText("Người nhận: "+_eMCIDetail.TenNguoiNhan);
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is captured into a field because the call-log task reads it in the
                // background.
                phoneCall="";
                phoneCall=edtPhoneNumber.getText().toString();
                // When the call permission is missing, this press only requests it and neither
                // logs nor calls; the call happens on a later press once the permission is
                // granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            CALL_PHONE);
                }
                else {
                    // The log task is queued before the call intent fires, so the record uses the
                    // number and bill as they are at this press.
                    new DRS_PV_Fragment.LoadThemLogDaGoiDienThoai().execute();
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL dials at once with no confirmation screen, which is why the
                    // permission check above is required.
                    callIntent.setData(Uri.parse("tel:" + phoneCall));
                    startActivity(callIntent);
                }
            }
        });
        dialog.show();
    }
    //Load lưu lại thông tin đã gọi điện thoại.
    class LoadThemLogDaGoiDienThoai extends AsyncTask<String, String, String> {
        /**
         * Records the call as a handled-incident entry for the current bill, using the session's
         * employee and unit.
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
            // insert is reset too, although only insertSuCo decides this task's toast.
            insert = 0;
            insertSuCo = 0;
            try {
                XuLySuCo tmp = new XuLySuCo();
                // A null key lets the insert create a new record.
                tmp.setKeyID(null);
                tmp.setMaBPBK(_eMCIDetail.getMaBPBK());
                tmp.setMaBangKe(_eMCIDetail.getIDMaster());

                tmp.setTinhTrang("4");
                tmp.setTenTinhTrang("Đã xử lý");
                tmp.setIDXuLySuCo("44");
                tmp.setTenXuLySuCo("Gọi điện thoại cho người nhận");

                // NgayLapLai and CreateDate both take the current time from ThoiGian.
                tmp.setNgayLapLai(new ThoiGian().GetNow());
                tmp.setIDDonVi(session.getKeyIdDonvi());
                tmp.setTenDonVi(session.getTenDonVi());
                // The dialed number is stored in the entry's content text.
                tmp.setNoiDung("Đã gọi tới số: "+ phoneCall);

                tmp.setIDNguoi(session.getIDNhanVien());
                tmp.setMaNguoi(session.getMaNhanVien());
                tmp.setTenNguoi(session.getHoten());

                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());

                XuLySuCoClient client = new XuLySuCoClient(session);
                // insertSuCo stays 0 if the request throws, so the failure toast is shown.
                insertSuCo = client.InsertNew(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }

            return null;
        }
        /**
         * onPostExecute already runs on the UI thread, so runOnUiThread runs the Runnable at once.
         */
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogLuuGoiDien);
            // The dialog is dismissed first, and nothing more is shown if the fragment has left
            // its activity while the request ran.
            if (getActivity() == null) return;
            try{
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (insertSuCo > 0) {
                            Toast.makeText(getActivity(), "Đã lưu log cuộc gọi.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Không thể lưu log cuộc gọi.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch(Exception ex){
                Toast.makeText(getActivity(), "Không thể gửi gửi yêu cầu lưu log cuộc gọi."+ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    //Load bill đang đi phát
    class LoadAllEMCIDetailDangDiPhatTheoNhanVien extends AsyncTask<String, String, String>
    {
        /**
         * Fetches all of the employee's pending bills and rebuilds both tabs; it runs when the
         * view is created and after every successful status update.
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
        protected String doInBackground(String... args)
        {
            try
            {
                // If the request throws, list stays as the empty list created here, and
                // onPostExecute shows the failure toast.
                list=new ArrayList<EMCIDetail>();
                // The request carries only the employee id from the session.
                BaoCao tmp = new BaoCao();
                tmp.setIDNhanVien(session.getIDNhanVien());
                BaoCaoClient client = new BaoCaoClient(session);
                list = client.LoadBillTonDangDiPhatTheoNhanVien(tmp);
            }
            catch (Exception e){
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
                // A non-null result tells onPostExecute that the request threw.
                return String.valueOf(e.getLocalizedMessage());
            }

            return null;
        }
        /**
         * Rebuilds list1 and list2 from list on the UI thread, then updates the header counts.
         */
        protected void onPostExecute(String file_url)
        {
            Utilities.dismiss(pDialogLoadBill);
            if (getActivity() == null) return;
            try{
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // New list objects are created, so the lists that earlier adapters were
                        // built over are not refilled.
                        list2 = new ArrayList<EMCIDetail>();
                        list1 = new ArrayList<EMCIDetail>();
                        // The old adapters are cleared so their rows disappear even when a tab
                        // gets no new adapter because its share of the bills is empty.
                        if(adapter1!=null) {
                            adapter1.clear();
                            adapter1.notifyDataSetChanged();
                        }
                        if(adapter2!=null) {
                            adapter2.clear();
                            adapter2.notifyDataSetChanged();
                        }
                        if(list!=null && list.size()>0){
                            //Tình trạng "6" vào tab đang phát, còn lại vào tab phát thất bại
                            for(int i=0;i<list.size();i++){
                                // Status "6" goes to the first tab; every other status, including
                                // failed ones, goes to the second.
                                if(list.get(i).getTinhTrang().equalsIgnoreCase("6")){
                                    list1.add(list.get(i));
                                }
                                else list2.add(list.get(i));
                            }
                            // A tab whose share is empty keeps its cleared adapter rather than
                            // getting a new one.
                            if(list1.size()>0){
                                adapter1=new AdapterTatCaBillDangDiPhat(getActivity(), R.layout.fragment_drs_pv_item, list1,DRS_PV_Fragment.this);
                                lv1.setAdapter(adapter1);
                            }
                            if(list2.size()>0){
                                adapter2=new AdapterTatCaBillDangDiPhat(getActivity(), R.layout.fragment_drs_pv_item, list2,DRS_PV_Fragment.this);
                                lv2.setAdapter(adapter2);
                            }
                        }
                        else if (file_url != null) Toast.makeText(getActivity(), "Không thể load bill đang đi phát.", Toast.LENGTH_LONG).show();
                        else Toast.makeText(getActivity(), "Nhân viên đã phát hết hàng, hoặc ko có đơn.", Toast.LENGTH_LONG).show();
                        // Counts reflect the full reloaded lists, even if the search box still
                        // holds text.
                        setCount(list1,list2);
                    }
                });
            } catch(Exception ex){
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu lấy danh sách đang đi phát.", Toast.LENGTH_LONG).show();
            }
        }
    }
    //thêm log sự cố khi đi phát
    class LoadThemXuLySuCoDiPhat extends AsyncTask<String, String, String> {
        /**
         * Builds an incident entry from the chosen reason _suCo and the text in _noi_dung, and
         * rewrites the working bill's label.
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
            // Only insert is reset here; insertSuCo is set in both branches below unless the
            // request throws.
            insert = 0;
            try {
                // Starts from the reason's own fields through the XuLySuCo constructor, then
                // overwrites the key, bill, unit and author.
                XuLySuCo tmp = new XuLySuCo(_suCo);
                tmp.setKeyID(null);
                tmp.setMaBPBK(_eMCIDetail.getMaBPBK());
                tmp.setMaBangKe(_eMCIDetail.getIDMaster());
                tmp.setNgayLapLai(new ThoiGian().GetNow());
                tmp.setIDDonVi(session.getKeyIdDonvi());
                tmp.setTenDonVi(session.getTenDonVi());
                tmp.setNoiDung(_noi_dung);
                // The label joins the entry's status name, the reason name and the note; for
                // example, status S, reason R and note N give "S: R N".
                _eMCIDetail.TenTinhTrang=tmp.getTenTinhTrang()+": "+_suCo.getTen()+" "+_noi_dung;
                tmp.setIDNguoi(session.getIDNhanVien());
                tmp.setMaNguoi(session.getMaNhanVien());
                tmp.setTenNguoi(session.getHoten());
                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());

                XuLySuCoClient client = new XuLySuCoClient(session);
                // The insert is sent only when the reason has a description; otherwise insertSuCo
                // is set to 0 and no success toast is shown.
                if(_suCo.getDienGiai()!=null && _suCo.getDienGiai()!="")
                    insertSuCo = client.InsertNew(tmp);
                else insertSuCo=0;

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }
        /**
         * Shows a toast only when the insert succeeded.
         */
        protected void onPostExecute(String file_url) {
            pDialogLuuSuCo.dismiss();
            try{
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (insertSuCo > 0) {
                            Toast.makeText(getActivity(), "Đã yêu cầu xử lý phát thất bại.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch(Exception ex){
                Toast.makeText(getActivity(), "Không thể gửi gửi yêu cầu xử lý phát thất bại."+ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    //Load sự cố khi đang đi phát
    class LoadAllSuCoKhiDiPhat extends AsyncTask<String, String, String>
    {
        /**
         * Builds the failure-reason list locally with no network call, and the progress dialog
         * closes as soon as the list is ready.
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
        protected String doInBackground(String... args)
        {
            try
            {
                // A new list replaces the shared one, so a dialog opened later sees exactly these
                // two entries.
                listTrangThaiThatBai = new ArrayList<>();
                SuCo tmp = new SuCo("33","Hẹn ngày phát");
                SuCo tmp0 = new SuCo("0", "Phát thất bại");
                // "0" is added before "33", so the spinner starts on the plain failure reason and
                // the date picker opens only when the user picks the other one.
                listTrangThaiThatBai.add(tmp0);
                listTrangThaiThatBai.add(tmp);
            }
            catch (Exception e){
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }

            return null;
        }
        /**
         * listTrangThaiThatBai is assigned before anything can throw, so the null toast appears
         * only if that assignment itself did not happen.
         */
        protected void onPostExecute(String file_url)
        {
            Utilities.dismiss(pDialogSuCo);
            if (getActivity() == null) return;
            try{
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if(listTrangThaiThatBai==null){
                            Toast.makeText(getActivity(), "Trạng thái phát thất bại = null.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch(Exception ex){
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu lấy sự cố khi đang đi phát.", Toast.LENGTH_LONG).show();
            }
        }
    }
    //Load sự cập nhật trạng thái khi đi phát
    class LoadCapNhatTrangThaiPhat extends AsyncTask<String, String, String> {
        /**
         * Sends the status held in _eMCIDetail to the server and, on success, reloads the bill
         * list.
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
         * insert is reset so that a thrown request reads as failure in onPostExecute.
         */
        protected String doInBackground(String... args) {
            insert = 0;
            try {
                // The master record is a new entry (null code) stamped with the current time and
                // the session's unit and employee, who is set as both handler and creator.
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

                // The item is marked as goods, not documents, through setIsDOX(0) and ThuHang.
                tmp.setIsDOX(0);
                tmp.setThuHang("Hàng");
                tmp.setTenTrangThai("Cập nhật trạng thái phát");
                // The default name set on the line above is overwritten in both branches: code "5"
                // gets a fixed text, and every other code takes the label the dialog wrote.
                if(_eMCIDetail.TinhTrang!="5") tmp.setTenTrangThai(_eMCIDetail.TenTinhTrang);
                else tmp.setTenTrangThai("Yêu cầu công ty xử lý");

                tmp.setCreateUser(session.getIDNhanVien());
                tmp.setCreateDate(new ThoiGian().GetNow());
                tmp.setTenDonViVietTat(session.getTenDonVi());

                // The master carries a single detail, the current _eMCIDetail.
                ArrayList<EMCIDetail> l=new ArrayList<>();
                l.add(_eMCIDetail);
                tmp.setDetail(l);
                SDSMasterClient client = new SDSMasterClient(session);
                // The return value decides success: a value above 0 means the insert was accepted.
                insert = client.InsertNew(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }
        /**
         * Dismisses the progress dialog, then reports the result if the fragment is still
         * attached.
         */
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogCapNhat);
            if (getActivity() == null) return;
            try{
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (insert > 0) {
                            Toast.makeText(getActivity(), "Đã cập nhật trạng thái " + "phát.", Toast.LENGTH_LONG).show();
                            // After a successful update the whole list is fetched again, so the
                            // tabs and counts show the server's current state for this bill.
                            new DRS_PV_Fragment.LoadAllEMCIDetailDangDiPhatTheoNhanVien().execute();
                        } else {
                            Toast.makeText(getActivity(), "Không thể cật trạng thái phát .", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch(Exception ex){
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu cập nhật trạng thái phát."+ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
