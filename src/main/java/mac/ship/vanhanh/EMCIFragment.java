/*
 * Builds a sheet of shipments received from a customer and sends it to the server. Each shipment
 * is an EMCIDetail held in _lEMCIDetail, which hangs under the EMCIMaster header; the form fills
 * the row in _emciDetail, the add button puts it in the list, and the ListView shows the list.
 * Background tasks load the reference lists into the spinners. Choosing a province loads its
 * districts, and choosing a district loads its wards and asks for a price, whose result goes back
 * into _emciDetail and the form. A customer looked up by IDDoiTuong supplies its pending bills as
 * suggestions for the bill code field. Adding a row removes that bill from the suggestions and
 * deleting a row puts it back. The shared fields dong, _emciDetail and lBill tie these steps
 * together, and the background tasks write them while the UI callbacks read them.
 */
package mac.ship.vanhanh;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import mac.ship.R;
import mac.ship.adapter.AdapterEMCIDetail;
import mac.ship.client.BangKeMaxClient;
import mac.ship.client.BillClient;
import mac.ship.client.DichVuClient;
import mac.ship.client.DoiTuongClient;
import mac.ship.client.EMCIMasterClient;
import mac.ship.client.HinhThucThanhToanClient;
import mac.ship.client.LoaiBPBKClient;
import mac.ship.client.PhuongXaClient;
import mac.ship.client.QuanHuyenClient;
import mac.ship.client.SoSeriesClient;
import mac.ship.client.ThuHoCODClient;
import mac.ship.client.TinhGiaClient;
import mac.ship.client.TinhThanhClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListEMCIDetail;
import mac.ship.pojo.BangGia;
import mac.ship.pojo.BangKeMax;
import mac.ship.pojo.Bill;
import mac.ship.pojo.DichVu;
import mac.ship.pojo.DoiTuong;
import mac.ship.pojo.DonViTinh;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.EMCIMaster;
import mac.ship.pojo.HinhThucThanhToan;
import mac.ship.pojo.LoaiBPBK;
import mac.ship.pojo.PhuongXa;
import mac.ship.pojo.QuanHuyen;
import mac.ship.pojo.SoSeries;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.ThuHoCOD;
import mac.ship.pojo.TinhGia;
import mac.ship.pojo.TinhThanh;
import mac.ship.pojo.Utilities;

public class EMCIFragment extends Fragment implements  ListEMCIDetail{

    /**
     * Bundle key used by newInstance to store the column count; onCreate reads it back into
     * mColumnCount, which stays 2 when the fragment has no arguments.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 2;

    private OnListFragmentInteractionListener mListener;
    /**
     * Header of the sheet being built. set_emciMaster stamps it, the add and delete handlers
     * renumber it, and LoadSaveEMCI sends it.
     */
    private EMCIMaster _emciMaster;
    /**
     * The row being edited. The add button copies the form into it; pricing tasks write their
     * inputs into it and then apply the result to it. It is replaced by a new object after each
     * add, scan, save or bill pick.
     */
    private EMCIDetail _emciDetail;
    /**
     * Selected receiver district. It is set by the district spinner or by showChiTiet, and read by
     * the add button, the ward load and the pricing request.
     */
    private QuanHuyen _quanHuyen;
    /**
     * Selected receiver province. showChiTiet seeds it, LoadTinhThanh reselects it, and the
     * district load and pricing request read its key.
     */
    private TinhThanh _tinhThanh;
    /**
     * Customer of the sheet, taken from the first result of LoadKhachHangByID. The pricing request
     * reads its key and province, and a bill lookup loads it only while it is still null.
     */
    private DoiTuong _doiTuong;
    /**
     * Selected receiver ward. The placeholder spinner entry maps to an empty PhuongXa.
     */
    private PhuongXa _phuongXa;
    public String FType;
    public String KeyID;
    private SessionManager session;
    /**
     * Bill lookup key. The reload button creates it with the typed code, and LoadBillByID replaces
     * it with the first match from the server.
     */
    private Bill bill;

    /**
     * Pending bills of the customer that feed the bill code suggestions. Adding a row removes the
     * matching bill, deleting a row appends a Bill built from it, and LoadVanDonMoiByKhachHang
     * replaces the whole list.
     */
    private ArrayList<Bill> lBill;
    private ArrayList<EMCIMaster> list;
    private ArrayList<QuanHuyen> lQuanHuyen;
    private ArrayList<TinhThanh> lTinhThanh;
    private ArrayList<PhuongXa> lPhuongXa;
    /**
     * Rows of the sheet, handed to the header through setDetail. The add and delete handlers
     * change this list by index, and then showLuoi draws the header's detail.
     */
    private ArrayList<EMCIDetail> _lEMCIDetail;
    private ArrayList<EMCIDetail> lEMCIDetailTmp;
    /**
     * Payment forms from the server. The spinner adapter holds one copy per entry in the same
     * order, so a spinner position indexes this list directly.
     */
    private ArrayList<HinhThucThanhToan> lHTTT;
    private ArrayList<DichVu> lDichVu;
    /**
     * Item types from the server; the spinner listener indexes this list by spinner position.
     */
    private ArrayList<LoaiBPBK> lLBPBK;
    public LoaiBPBK _loaiBPBK;
    /**
     * Result of the latest pricing request. It is emptied at the start of each request, and only
     * its first element is applied.
     */
    private ArrayList<TinhGia> listTinhGia;
    private ArrayList<DoiTuong> listDoiTuong;
    /**
     * Result of the bill lookup by code; only its first element is used.
     */
    private ArrayList<Bill> motBill;
    /**
     * Customer key used by LoadKhachHangByID and LoadVanDonMoiByKhachHang. LoadBillByID fills it
     * from the found bill when no customer has been loaded yet.
     */
    public String IDDoiTuong;
    private ArrayList<BangKeMax> lBangKeMax;
    private int vi_tri_tinh = -1;
    private int vi_tri_quan_huyen = -1;
    private int vi_tri_phuong_xa = -1;
    private int vi_tri_httt = -1;
    private int vi_tri_dich_vu = -1;
    private int vi_tri_loai_hinh = -1;

    private Button btSave;
    private Button btCancel;
    private ImageButton btNapLai;
    private ImageButton btThemChiTiet;
    private ImageButton btSuaChiTiet;
    private ImageButton btXoaChiTiet;
    private ImageButton btScanBill;
    private ImageButton btTimKhachHang;
    private ListView listView;
    private Spinner txTenTinhThanh;
    private Spinner txTenQuanHuyen;
    private Spinner txTenPhuongXa;
    private EditText txNoiDung;
    private EditText txMaThamChieu3;
    private EditText txGhiChu;
    private EditText txTenNguoiNhan;
    private EditText txDiaChiNhan;
    private EditText txDienThoai;
    private EditText txTenKhachHang;
    private CheckBox ckThuCOD;
    private Spinner txHTTT;
    private EditText txTrongLuongTinhCuoc;
    private EditText txSoKien;
    private EditText txTongCong;
    private Spinner txTenDichVu;
    private EditText txTienCOD;
    private EditText txTongThu;
    private Spinner txLoaiBPBK;
    private AutoCompleteTextView txMaBPBK;
    private TextView txMa;
    private TextView txTenNhanVien;
    private TextView txNgayVanDon;
    private TextView txTongSoLuong;
    private TextView txTongSoKien;
    private TextView txTongTienUngTruoc;
    // Đối tượng ListAdapter sẽ cung cấp dữ liệu cho ListView
    private AdapterEMCIDetail adapter;
    // Đối tượng ArrayAdapter
    private ArrayAdapter<EMCIMaster> adapterEMCIMaster;
    private ArrayAdapter<EMCIDetail> adapterEMCIDetail;
    /**
     * Adapter behind the bill code suggestions. taoSuKienNhauAutoBill clears it and builds a new
     * one whenever lBill changes.
     */
    private ArrayAdapter<Bill> adapterBill;
    private ArrayAdapter<QuanHuyen> adapterQuanHuyen;
    private ArrayAdapter<TinhThanh> adapterTinhThanh;
    private ArrayAdapter<PhuongXa> adapterPhuongXa;
    private ArrayAdapter<HinhThucThanhToan> adapterHTTT;
    private ArrayAdapter<DichVu> adapterDichVu;
    private ArrayAdapter<TinhGia> adapterBangGia;
    private ArrayAdapter<LoaiBPBK> adapterLBPBK;
    private ArrayAdapter<DoiTuong> adapterDoiTuong;
    private ArrayAdapter<BangKeMax> adapterrBangKeMax;
    /**
     * Selected payment form. The spinner listener or showChiTiet sets it; the add button and the
     * pricing request read its code.
     */
    private HinhThucThanhToan hinhThucThanhToan;
    private LoaiBPBKClient busLoaiHinh;
    private DoiTuongClient busDoiTuong;
    private DataTransport dataTransport;
    private BangGia bangGia;
    /**
     * Selected service. The spinner listener or showChiTiet sets it; the add button copies its key
     * and name into the row.
     */
    private DichVu dichVu;
    private DonViTinh donViTinh;
    private ProgressDialog pDialog;
    private ProgressDialog pDialogTinhThanh;
    private ProgressDialog pDialogQuanHuyen;
    private ProgressDialog pDialogBill;
    private ProgressDialog pDialogLoaiHinh;
    private ProgressDialog pDialogPhuongXa;
    private ProgressDialog pDialogKhachHang;
    private ProgressDialog pDialogSave;
    private ProgressDialog pDialogDichVu;
    private ProgressDialog pDialogHTTT;
    private SoSeriesClient busSoSeri;
    private ThuHoCODClient busThuHo;
    private SoSeries soSeries;
    private ThuHoCOD thuHoCOD;
    private BangKeMax bangKeMax;
    /**
     * Index in _lEMCIDetail of the row in the form, or -1 for a new row. The add button recomputes
     * it from the bill code, so a code already listed replaces its row instead of being added
     * twice.
     */
    private int dong;
    /**
     * Row count returned by InsertNew. It is reset to 0 before each call, so a call that throws
     * reads as a failed save.
     */
    private Integer save;

    private Boolean flag = true;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public EMCIFragment() {
    }

    /**
     * Passes the column count through the fragment arguments so it survives re-creation; onCreate
     * reads it.
     */
    @SuppressWarnings("unused")
    public static EMCIFragment newInstance(int columnCount) {
        EMCIFragment fragment = new EMCIFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the default of 2 columns is kept.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        // Supplies the staff and unit stamped on the header and is passed to most of the server
        // clients.
        session = new SessionManager(getActivity().getApplicationContext());

        // The form starts as a new row, not an edit.
        dong = -1;

        dataTransport = new DataTransport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emci_new, container, false);

        // addControls must run first, because addEvents attaches listeners to the views it looks
        // up and also starts the customer lookup.
        addControls(view);
        addEvents(view);

        //Khởi tạo bảng kê
        _emciMaster = new EMCIMaster();
        // set_emciMaster writes to the _emciMaster field, not to its argument, so the field has to
        // be assigned on the line above.
        set_emciMaster(_emciMaster);

        _emciDetail = new EMCIDetail();

        // Starts the four reference loads. Each one fills its spinner when its result arrives, and
        // the payment and service spinners start a pricing request as soon as they get an adapter.
        LoadHTTT hinhthucthanhtoan = new LoadHTTT();
        hinhthucthanhtoan.execute();

        LoadDichVu dichvu = new LoadDichVu();
        dichvu.execute();

        LoadLoaiBPBK lbpbk = new LoadLoaiBPBK();
        lbpbk.execute();

        // _tinhThanh is still null here, so LoadTinhThanh skips reselecting. The district load is
        // driven by the province the spinner selects once it has its adapter.
        LoadTinhThanh dstinh = new LoadTinhThanh();
        dstinh.execute();

        _lEMCIDetail = new ArrayList<>();
        // The empty row list is attached to the header before the view is returned, so showLuoi
        // and the add handler always find a list.
        _emciMaster.setDetail(_lEMCIDetail);

        dong=-1;

        return view;
    }

    private void addEvents(View view) {

        // current stays empty, so the first change to any non-empty text removes this watcher from
        // the field.
        txTongCong.addTextChangedListener(new TextWatcher() {
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().equals(current)){
                    txTongCong.removeTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Only whole numbers parse. The "0.0" that showChiTiet writes throws
                    // NumberFormatException, which is swallowed.
                    long parsed = Long.parseLong(editable.toString());
                    String formatted = String.format("%,d", parsed);
                } catch (NumberFormatException e) {}
            }
        });

        txTongThu.addTextChangedListener(new TextWatcher() {
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with the total field, the first non-empty change detaches this watcher.
                if(!s.toString().equals(current)){
                    txTongThu.removeTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    long parsed = Long.parseLong(editable.toString());
                    String formatted = String.format("%,d", parsed);
                } catch (NumberFormatException e) {}
            }
        });

        //Thêm chi tiết
        btThemChiTiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty bill code does nothing, so the list and the form stay unchanged.
                if(!txMaBPBK.getText().toString().equals("")){
                    _emciDetail.setMaBPBK(txMaBPBK.getText().toString());

                    _emciDetail.setTenNguoiGui(txTenKhachHang.getText().toString());

                    // The spinner selections must already be set, either by the spinners or by
                    // showChiTiet. If hinhThucThanhToan, dichVu, _loaiBPBK, _tinhThanh, _quanHuyen
                    // or _phuongXa is null, a NullPointerException is thrown here and the row is
                    // not added.
                    _emciDetail.setHTTT(hinhThucThanhToan.getMaHinhThuc());

                    // The same weight goes into both the actual and the revenue weight. An empty
                    // field throws NumberFormatException, which is why showChiTiet seeds "0.0" and
                    // "1" before filling.
                    _emciDetail.setTLThuc(Double.parseDouble(txTrongLuongTinhCuoc.getText().toString()));
                    _emciDetail.setTLDoanhThu(Double.parseDouble(txTrongLuongTinhCuoc.getText().toString()));

                    _emciDetail.setSoKien(Integer.parseInt(txSoKien.getText().toString()));

                    _emciDetail.setDichVu(dichVu.getKeyID());
                    _emciDetail.setMaDichVu(dichVu.getKeyID());
                    _emciDetail.setTenDichVu(dichVu.getTen());

                    _emciDetail.setLoaiBPBK(_loaiBPBK.getMa());
                    _emciDetail.setTenLoaiBPBK(_loaiBPBK.getTen());

                    _emciDetail.setDienThoaiNhan(txDienThoai.getText().toString());
                    _emciDetail.setTenNguoiNhan(txTenNguoiNhan.getText().toString());
                    _emciDetail.setMaTinhThanhNhan(_tinhThanh.getKeyID());
                    _emciDetail.setTenTinhThanhNhan(_tinhThanh.getDienGiai());
                    _emciDetail.setMaQuanHuyenNhan(_quanHuyen.getKeyID());
                    _emciDetail.setTenQuanHuyenNhan(_quanHuyen.getDienGiai());
                    _emciDetail.setMaPhuongXaNhan(_phuongXa.getKeyID());
                    _emciDetail.setTenPhuongXaNhan(_phuongXa.getDienGiai());
                    _emciDetail.setDiaChiNhan(txDiaChiNhan.getText().toString());

                    _emciDetail.setNoiDung(txNoiDung.getText().toString());
                    _emciDetail.setGhiChu(txGhiChu.getText().toString());
                    _emciDetail.setMaThamChieu3(txMaThamChieu3.getText().toString());

                    //Check xem dang ở trạng thái sửa hay thêm mới
                    dong = viTriTrongDanhSachChuaLuu(_lEMCIDetail,_emciDetail.getMaBPBK());

                    //Xóa trong danh sách tạm
                    xoaTrongDanhSachTmp(_emciDetail.getMaBPBK());

                    //Refresh bill mới
                    taoSuKienNhauAutoBill();

                    // -1 means the code is not in the list, so the row is appended. Otherwise the
                    // row with that code is replaced. For example, with rows for codes A and B,
                    // adding B again overwrites index 1 and the list keeps two rows.
                    if(dong == -1){
                        _lEMCIDetail.add(_emciDetail);
                    }else{
                        _lEMCIDetail.set(dong,_emciDetail);
                    }

                    // The form goes back to new-row mode for the next entry.
                    dong = -1;

                    // Renumbers the rows before showLuoi draws them, so a replaced or appended row
                    // shows the right order number.
                    _emciMaster.taoSoThuTu();
                    showLuoi(_emciMaster);

                    // The next bill gets its own detail, so the added row is not written again.
                    _emciDetail = new EMCIDetail();

                    // A blank detail clears the form through showChiTiet's reset; any field the
                    // blank cannot supply keeps the reset default.
                    EMCIDetail tmp = new EMCIDetail();
                    showChiTiet(tmp);
                }
            }
        });

        //Quét bill
        btScanBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any edit in progress, clears the form to a new row and redraws the list;
                // nothing is removed from the sheet.
                dong = -1;
                _emciDetail = new EMCIDetail();
                showChiTiet(_emciDetail);
                showLuoi(_emciMaster);
            }
        });

        //Lưu bảng kê EMCI
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each step changes _emciMaster in place in this order: stamp, totals, copy into
                // the rows, row keys. Only after all of them does LoadSaveEMCI read the header on
                // a worker thread.
                set_emciMaster(_emciMaster);                           //Thay đổi giá trị
                _emciMaster.TinhToanTong();                            //Tính toán lại tổng trọng lượng, số kiện
                _emciMaster.CopyVaoChiTiet();                          //Copy dữ liệu vào các bảng con
                _emciMaster.TaoKeyIDChiTiet();                         //Tạo keyID
                LoadSaveEMCI emci = new LoadSaveEMCI();
                emci.execute();
            }
        });

        //Nạp lại bill vừa nhận
        btNapLai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed first, so a blank or whitespace-only entry starts no lookup.
                bill = new Bill();
                bill.KeyID = txMaBPBK.getText().toString().trim();
                if(bill.KeyID != null && !bill.KeyID.equals("")){
                    LoadBillByID dsbill = new LoadBillByID();
                    dsbill.execute();
                }
            }
        });

        //Load khách hàng
        LoadKhachHangByID doituong = new LoadKhachHangByID();
        // Starts at every view creation with whatever IDDoiTuong holds at that moment. Its result
        // then chains into loading that customer's pending bills.
        doituong.execute();
    }

    /**
     * Removes only the first pending bill whose trimmed SoBill equals the code, ignoring case. A
     * null lBill is skipped. The code itself is not trimmed, so " A1" does not match a bill
     * numbered "A1".
     */
    private void xoaTrongDanhSachTmp(String MaBPBK) {
        for(int i=0;lBill != null && i<lBill.size();i++){
            if(lBill.get(i).getSoBill().trim().equalsIgnoreCase(MaBPBK)){
                lBill.remove(i);
                Log.d(getClass().getSimpleName(),MaBPBK);
                break;
            }
        }
    }

    /**
     * Returns the index of the first row whose trimmed MaBPBK equals the code, ignoring case, or
     * -1 when there is no match or the list is null. For example, rows "ab1 " and "AB2" with code
     * "AB1" return 0.
     */
    private int viTriTrongDanhSachChuaLuu(ArrayList<EMCIDetail> _lcti_chualuu, String MaBPBK) {
        for(int i=0;_lcti_chualuu != null && i<_lcti_chualuu.size();i++){
            if(_lcti_chualuu.get(i).getMaBPBK().trim().equalsIgnoreCase(MaBPBK)){
                return i;
            }
        }
        return -1;
    }

    private void addControls(View view) {
        //Tạo tab
        TabHost tabHost = (TabHost) view.findViewById(R.id.tabHost);
        // A TabHost looked up with findViewById needs setup() before tabs can be added.
        tabHost.setup();

        //Tab Chi tiết bill
        TabHost.TabSpec tab1 = tabHost.newTabSpec("t1");
        tab1.setIndicator("Chi tiết bill");
        tab1.setContent(R.id.tab1);
        tabHost.addTab(tab1);

        //Tab Danh sách
        TabHost.TabSpec tab2 = tabHost.newTabSpec("t2");
        tab2.setIndicator("Danh sách");
        tab2.setContent(R.id.tab2);
        tabHost.addTab(tab2);

        //Khởi tạo tất cả controls

        //ImageButton
        btScanBill = (ImageButton) view.findViewById(R.id.btScanBill);
        btThemChiTiet = (ImageButton) view.findViewById(R.id.btThemChiTiet);
        btNapLai = (ImageButton) view.findViewById(R.id.btNapLai);

        //Button
        btSave = (Button) view.findViewById(R.id.btSave);

        //ListView
        listView = (ListView) view.findViewById(R.id.listEMCIDetai);

        //Ô nhập liệu
        txMaBPBK = (AutoCompleteTextView) view.findViewById(R.id.txMaBPBK);
        ckThuCOD = (CheckBox) view.findViewById(R.id.ckIsThuHo);
        txTenKhachHang = (EditText) view.findViewById(R.id.txTenKhachHang);
        txHTTT = (Spinner) view.findViewById(R.id.txHTTT);
        txTrongLuongTinhCuoc = (EditText) view.findViewById(R.id.txTrongLuongTinhCuoc);
        txSoKien = (EditText) view.findViewById(R.id.txSoKien);
        txTenDichVu = (Spinner) view.findViewById(R.id.txTenDichVu);
        txLoaiBPBK = (Spinner) view.findViewById(R.id.txLoaiBPBK);
        txTongThu = (EditText) view.findViewById(R.id.txTongThu);
        // The total field is bound to the view with id txTienThuDauNhan.
        txTongCong = (EditText) view.findViewById(R.id.txTienThuDauNhan);
        txTienCOD = (EditText) view.findViewById(R.id.txTienCOD);
        txDienThoai = (EditText) view.findViewById(R.id.txDienThoai);
        txTenNguoiNhan = (EditText) view.findViewById(R.id.txTenNguoiNhan);
        txTenTinhThanh = (Spinner) view.findViewById(R.id.txTenTinhThanh);
        txTenQuanHuyen = (Spinner) view.findViewById(R.id.txTenQuanHuyen);
        txTenPhuongXa = (Spinner) view.findViewById(R.id.txTenPhuongXa);
        txDiaChiNhan = (EditText) view.findViewById(R.id.txDiaChiNhan);
        txNoiDung = (EditText) view.findViewById(R.id.txNoiDung);
        txGhiChu = (EditText) view.findViewById(R.id.txGhiChu);
        txMaThamChieu3 = (EditText) view.findViewById(R.id.txMaThamChieu3);

        //TextView
        txTongSoLuong = (TextView) view.findViewById(R.id.txTongSoLuong);
        txTongSoKien = (TextView) view.findViewById(R.id.txTongSoKien);
        txMa = (TextView) view.findViewById(R.id.txMa);
        txNgayVanDon = (TextView) view.findViewById(R.id.txNgayVanDon);
        txTenNhanVien = (TextView) view.findViewById(R.id.txTenNhanVien);
        txTongTienUngTruoc = (TextView) view.findViewById(R.id.txTongTienUngTruoc);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped once the fragment leaves its activity.
        mListener = null;
    }



    @Override
    public void sua(EMCIDetail model, int position) {
        _emciDetail = new EMCIDetail(model);
        // Records the row's position. The add button still recomputes dong from the bill code, so
        // the code decides which row gets replaced.
        dong = position;
        showChiTiet(model);
    }

    @Override
    public void xoa(EMCIDetail model, int position) {
        if(position >= 0) {
            Log.d(getClass().getSimpleName(), "xoa()");

            //Save vào danh sách lưu tạm để hiển thị lên autoMaBPBK
            Bill b = new Bill(model);
            if (lBill == null) {
                lBill = new ArrayList<>();
            }
            lBill.add(b);

            //Xóa trong danh sách chi tiết
            _lEMCIDetail.remove(position);

            //Taọ số thứ tự lại
            _emciMaster.taoSoThuTu();

            // Positions after the deleted row have shifted, so any pending edit index is dropped.
            dong = -1;

            showLuoi(_emciMaster);

            //Reset bill
            taoSuKienNhauAutoBill();
        }
    }

    private void selectSpinnerValue(Spinner spinner, String myString)
    {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(myString)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    private void dichVu_validate(){
        // Reads the service straight from the spinner and starts a pricing request only when that
        // service has a key.
        dichVu = (DichVu) txTenDichVu.getSelectedItem();
        if(dichVu != null && dichVu.getKeyID() != null && dichVu.getKeyID() != ""){
            LoadTinhGia tg = new LoadTinhGia();
            tg.execute();
        }
    }

    private void taoSuKienNhauAutoBill() {
        // The old adapter is emptied first. ArrayAdapter.clear empties the adapter's own list,
        // which is the copied contacts list, so lBill itself survives the clear.
        if(adapterBill != null){
            adapterBill.clear();
            adapterBill.notifyDataSetChanged();
        }
        // With no pending bills, the old suggestions stay cleared and no new adapter is set.
        if(lBill != null && lBill.size() > 0) {                          //Đưa bill vào txMaBPBK
            ArrayList<Bill> contacts = new ArrayList<Bill>();
            // Suggestions are copies, so the adapter's list and lBill can change independently.
            for (int i = 0; lBill != null && lBill.size() > 0 && i < lBill.size(); i++) {
                contacts.add(new Bill(lBill.get(i)));
            }
            adapterBill = new ArrayAdapter<Bill>(getContext(), android.R.layout.simple_dropdown_item_1line, contacts);
            txMaBPBK.setAdapter(adapterBill);
            txMaBPBK.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                    final int i = pos;
                    if (lBill != null && lBill.size() > 0) {

                        // Vị trí thuộc danh sách đã lọc nên lấy bill từ adapter
                        _emciDetail = new EMCIDetail((Bill) parent.getItemAtPosition(i));

                        // The form fills from its own copy: a price request that the spinners
                        // start meanwhile writes its place into _emciDetail.
                        showChiTiet(new EMCIDetail((Bill) parent.getItemAtPosition(i)));
                    }
                }
            });
        }else{
            Log.d(getClass().getSimpleName(), "Không tìm thấy bill mới tạo.");
        }
    }

    /**
     * Stamps the header with the logged-in staff and unit from the session, status 11 and the
     * current time, and clears Ma to null. It runs at view creation, again on Save, so the
     * dates reflect the save, and for the new sheet after a save.
     */
    private void set_emciMaster(EMCIMaster tmp) {
        // Staff and unit values come from the logged-in session.
        _emciMaster.setNhanVien(session.getIDNhanVien());
        _emciMaster.setMaNhanVien(session.getMaNhanVien());
        _emciMaster.setTenNhanVien(session.getHoten());
        _emciMaster.setTrangThai(11);
        _emciMaster.setTenTrangThai("Nhận bào từ khách hàng");
        _emciMaster.setMa(null);
        _emciMaster.setNgayVanDon(new ThoiGian().GetNow());
        _emciMaster.setIDDonVi(session.getKeyIdDonvi());
        _emciMaster.setMaDonVi(session.getMaDonVi());
        _emciMaster.setTenDonVi(session.getTenDonVi());
        _emciMaster.setNVKhaiThac(session.getIDNhanVien());
        _emciMaster.setMaNVKhaiThac(session.getMaNhanVien());
        _emciMaster.setTenNVKhaiThac(session.getHoten());
        _emciMaster.IsDOX = false;
        _emciMaster.setThuHang("Hàng");
        // The status number is set again, and this second status name replaces the one set above.
        _emciMaster.setTrangThai(11);
        _emciMaster.setTenTrangThai("Nhận từ khách hàng");
        _emciMaster.setCreateUser(session.getIDNhanVien());
        _emciMaster.setCreateDate(new ThoiGian().GetNow());
        _emciMaster.setTenDonViVietTat(session.getTenDonVi());
        // The edit date is an empty ThoiGian, not the current time.
        _emciMaster.setEditDate(new ThoiGian());
    }

    /**
     * First resets every field to a default, then fills from tmp inside a try. An exception stops
     * the fill at that field and leaves the later fields at their defaults. The province list is
     * then reloaded, and the reload reselects the province, district and ward through the spinner
     * chain.
     */
    public void showChiTiet(EMCIDetail tmp) {

        //Clear: reset
        ckThuCOD.setChecked(false);
        txTenKhachHang.setText("");
        txTrongLuongTinhCuoc.setText("0.0");
        txSoKien.setText("1");
        txTongThu.setText("0.0");
        Locale VN = new Locale("vi", "VN");
        NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
        txTienCOD.setText("0.0");
        txTongCong.setText("0.0");
        txDienThoai.setText("");
        txTenNguoiNhan.setText("");
        // Default receiver place when tmp has none: province "10", district "1010" and an empty
        // ward.
        _tinhThanh = new TinhThanh("10");
        _quanHuyen = new QuanHuyen("1010");
        _phuongXa = new PhuongXa("");
        txDiaChiNhan.setText("");
        txNoiDung.setText("");
        txGhiChu.setText("");
        txMaThamChieu3.setText("");

        try {

            txMaBPBK.setText(tmp.getMaBPBK());
            txTenKhachHang.setText(tmp.getTenNguoiGui());

            // The payment code is trimmed before lookup. The spinner position also indexes lHTTT,
            // because the adapter holds one copy per entry in the same order.
            if (tmp.getHTTT() != null) {
                HinhThucThanhToanClient busHTTT = new HinhThucThanhToanClient();
                Integer pos_httt = busHTTT.getViTri(adapterHTTT, new HinhThucThanhToan(tmp.getHTTT().trim()));
                hinhThucThanhToan = new HinhThucThanhToan(lHTTT.get(pos_httt));
                txHTTT.setSelection(pos_httt);
            }
            txTrongLuongTinhCuoc.setText("" + tmp.getTLDoanhThu());
            txSoKien.setText("" + tmp.getSoKien());

            // Unlike the payment and item-type codes, the service code is looked up without
            // trimming.
            if (tmp.getMaDichVu() != null) {
                DichVuClient busDichVu = new DichVuClient();
                Integer pos_ds = busDichVu.getViTri(adapterDichVu, new DichVu(tmp.getMaDichVu()));
                dichVu = new DichVu(lDichVu.get(pos_ds));
                txTenDichVu.setSelection(pos_ds);
            }

            // Same lookup as the payment form, which keeps _loaiBPBK and the item-type spinner in
            // step.
            if (tmp.getLoaiBPBK() != null) {
                LoaiBPBKClient loaiBPBKClient = new LoaiBPBKClient();
                Integer pos_lbk = loaiBPBKClient.getViTri(adapterLBPBK, new LoaiBPBK(tmp.getLoaiBPBK().trim()));
                _loaiBPBK = new LoaiBPBK(lLBPBK.get(pos_lbk));
                txLoaiBPBK.setSelection(pos_lbk);
            }

            txTongThu.setText("" + tmp.TienThuDauNhan());
            // COD and total are shown as Vietnamese currency text, while the collected amount is
            // shown as a plain number.
            txTienCOD.setText("" + vndFormat.format(tmp.getTienCOD()));
            txTongCong.setText("" + vndFormat.format(tmp.getTongCong()));
            txDienThoai.setText("" + tmp.getDienThoaiNhan());
            txTenNguoiNhan.setText("" + tmp.getTenNguoiNhan());

            // Parent codes are passed along, so the district knows its province and the ward knows
            // its district for the loads that follow. A null code throws here and keeps the
            // defaults.
            _tinhThanh = new TinhThanh(tmp.getMaTinhThanhNhan().trim());
            _quanHuyen = new QuanHuyen(tmp.getMaQuanHuyenNhan().trim(), tmp.getMaTinhThanhNhan());
            _phuongXa = new PhuongXa(tmp.getMaPhuongXaNhan().trim(), tmp.getMaQuanHuyenNhan());

            txDiaChiNhan.setText("" + tmp.getDiaChiNhan());
            txNoiDung.setText("" + tmp.getNoiDung());
            txGhiChu.setText("" + tmp.getGhiChu());
            txMaThamChieu3.setText("" + tmp.getMaThamChieu3());

        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), String.valueOf(e.getMessage()));
        }
        // One province load, after the fill: it reads tmp's codes, or the "10" and "1010"
        // defaults if the fill threw before those fields were set.
        new LoadTinhThanh().execute();
    }

    /**
     * Shows the priced values of the row with plain toString and no currency formatting. It runs
     * inside the pricing task's try, so a null value stops the remaining fields.
     */
    private void showTienSauTinhGia(EMCIDetail tmp) {
        txSoKien.setText(tmp.getSoKien().toString());
        txTrongLuongTinhCuoc.setText(tmp.getTLDoanhThu().toString());
        txTienCOD.setText(tmp.getTienCOD().toString());
        txTongTienUngTruoc.setText(tmp.getTamUngCOD().toString());
        txTongCong.setText(tmp.getTongCong().toString());
    }


    /**
     * A new row adapter is built over the master's rows, and this fragment is passed as its
     * ListEMCIDetail. Errors while writing the header text are swallowed.
     */
    private void showLuoi(EMCIMaster emciMaster) {
        // Rebuilt on each call so the list reflects the current detail list; a header without
        // detail only updates the totals.
        Log.d(getClass().getSimpleName(), "Show lưới ");

        if (emciMaster.getDetail() != null) {
            try {
                adapter = new AdapterEMCIDetail(getActivity(), R.layout.fragment_emci_02_emci, emciMaster.getDetail(),this);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
        }

        try {
            txNgayVanDon.setText("Ngày: " + emciMaster.getNgayVanDon().toStringddMMyyyy("/"));
            txTenNhanVien.setText(emciMaster.getTenNhanVien());
            // Weight is rounded to four decimals. For example, 12.345678 becomes round(123456.78)
            // = 123457, which is shown as 12.3457 Kg.
            txTongSoLuong.setText( String.valueOf(Math.round(emciMaster.getTongTrongLuong() * 10000) / 10000.0) + " Kg");
            // Piece count is rounded to a whole number.
            txTongSoKien.setText("SL: " + String.valueOf(Math.round(emciMaster.getTongSoKien().doubleValue())));
            Locale VN = new Locale("vi", "VN");
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            txTongTienUngTruoc.setText( "Ứng trước: " + vndFormat.format(emciMaster.getTongTienUngTruoc()));
        } catch (Exception e) {
        }
        Log.d(getClass().getSimpleName(), "End show lưới");
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    /**
     * Loads the wards of _quanHuyen on a worker thread, then fills the ward spinner with a blank
     * placeholder first. If _phuongXa already has a key, it reselects that ward; a ward that is
     * not in the list falls back to the placeholder.
     */
    class LoadPhuongXa extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // The list is emptied first, so a failed or skipped request ends in the "not
                // found" toast.
                lPhuongXa = new ArrayList<PhuongXa>();

                PhuongXaClient busPhuongXa = new PhuongXaClient(session);

                if(_quanHuyen != null) {
                    lPhuongXa = busPhuongXa.GetByQuanHuyen(new PhuongXa(null, _quanHuyen.getKeyID()));
                }
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A detached fragment has no activity to post to, so the result is dropped.
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        //Hiển thị danh sách phường xã
                        if (lPhuongXa != null && lPhuongXa.size() > 0) {
                            ArrayList<PhuongXa> contacts = new ArrayList<PhuongXa>();
                            // The placeholder takes position 0, so spinner positions are one ahead
                            // of lPhuongXa; the listener reads items from the spinner, not from
                            // lPhuongXa.
                            contacts.add(new PhuongXa()) ;
                            for (int i = 0; i < lPhuongXa.size(); i++) {
                                contacts.add(new PhuongXa(lPhuongXa.get(i)));
                            }
                            adapterPhuongXa = new ArrayAdapter<PhuongXa>(getContext(), android.R.layout.simple_spinner_item, contacts);
                            adapterPhuongXa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            txTenPhuongXa.setAdapter(adapterPhuongXa);

                            Log.d(getClass().getSimpleName(),_phuongXa.toJson());

                            txTenPhuongXa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                                    // Position 0 is the placeholder and clears the selected ward.
                                    if(pos > 0) {
                                        final int i = pos-1;
                                        _phuongXa = new PhuongXa((PhuongXa) parent.getItemAtPosition(pos));
                                    }
                                    else
                                    {
                                        _phuongXa = new PhuongXa();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            // getViTri searches contacts, which includes the placeholder, so the
                            // index it returns is a spinner position; a ward not listed (-1) gives
                            // the placeholder.
                            if (_phuongXa != null && _phuongXa.getKeyID() != null && _phuongXa.getKeyID() != "") {
                                PhuongXaClient busPhuongXa = new PhuongXaClient();
                                Integer pos_px = Math.max(busPhuongXa.getViTri(contacts, _phuongXa), 0);
                                _phuongXa = new PhuongXa(contacts.get(pos_px));
                                txTenPhuongXa.setSelection(pos_px);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Không tìm thấy phường xã.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu load danh sách phường xã.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads the districts of _tinhThanh, then fills the district spinner with a blank placeholder
     * first. Choosing a real district sets _quanHuyen, starts the ward load and asks for a price.
     */
    class LoadQuanHuyen extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                lQuanHuyen = new ArrayList<QuanHuyen>();

                QuanHuyenClient busQuanHuyen = new QuanHuyenClient(session);

                // Without a province key no request is made, and the empty list ends in the "not
                // found" toast.
                if(_tinhThanh != null && _tinhThanh.getKeyID() != null) {
                    lQuanHuyen = busQuanHuyen.GetByTinhThanh(new QuanHuyen(null, _tinhThanh.getKeyID()));
                }
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        //Hiển thị danh sách quận huyện
                        if (lQuanHuyen != null && lQuanHuyen.size() > 0) {
                            ArrayList<QuanHuyen> contacts = new ArrayList<QuanHuyen>();
                            contacts.add(new QuanHuyen());
                            for (int i = 0; i < lQuanHuyen.size(); i++) {
                                contacts.add(new QuanHuyen(lQuanHuyen.get(i)));
                            }
                            adapterQuanHuyen = new ArrayAdapter<QuanHuyen>(getContext(), android.R.layout.simple_spinner_item, contacts);
                            adapterQuanHuyen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            txTenQuanHuyen.setAdapter(adapterQuanHuyen);

                            txTenQuanHuyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                                    // Positions above 0 are real districts, and the item is read
                                    // from the spinner, so the placeholder offset does not matter.
                                    if(pos > 0) {
                                        final int i = pos - 1;
                                        QuanHuyen qh = new QuanHuyen((QuanHuyen) parent.getItemAtPosition(pos));
                                        if (qh != null && qh.getKeyID() != null && qh.getKeyID() != "") {
                                            _quanHuyen = new QuanHuyen(qh);
                                            //Load phường xã
                                            LoadPhuongXa dsphuongxa = new LoadPhuongXa();
                                            dsphuongxa.execute();
                                            //Tính giá ngay
                                            LoadTinhGia tg = new LoadTinhGia();
                                            tg.execute();
                                        }
                                    }
                                    else
                                    {
                                        // Choosing the placeholder clears both the district and
                                        // the ward.
                                        _phuongXa = new PhuongXa();
                                        _quanHuyen = new QuanHuyen();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            // The saved district is selected after the listener is attached, so
                            // the ward load and pricing run for it as well. One not in this
                            // province (-1) selects the blank first item.
                            if (_quanHuyen != null && _quanHuyen.getKeyID() != null && _quanHuyen.getKeyID() != "") {
                                QuanHuyenClient busQuanHuyen = new QuanHuyenClient();
                                Integer pos_qh = Math.max(busQuanHuyen.getViTri(contacts, _quanHuyen), 0);
                                _quanHuyen = new QuanHuyen(contacts.get(pos_qh));
                                txTenQuanHuyen.setSelection(pos_qh);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Không tìm thấy quận huyện.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu load danh sách quận huyện.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads every province and fills the province spinner without a placeholder, so position 0 is
     * a real province. Selecting a province with a key sets _tinhThanh and loads its districts.
     */
    class LoadTinhThanh extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // The list is emptied first, so a failed request ends in the "not found" toast.
                lTinhThanh = new ArrayList<TinhThanh>();

                TinhThanhClient busTinhThanh = new TinhThanhClient(session);

                lTinhThanh = busTinhThanh.Get();
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        //Hiển thị danh sách tỉnh thành
                        if (lTinhThanh != null && lTinhThanh.size() > 0) {
                            ArrayList<TinhThanh> contacts = new ArrayList<TinhThanh>();
                            for (int i = 0; i < lTinhThanh.size(); i++) {
                                contacts.add(new TinhThanh(lTinhThanh.get(i)));
                            }
                            adapterTinhThanh = new ArrayAdapter<TinhThanh>(getContext(), android.R.layout.simple_spinner_item, contacts);
                            adapterTinhThanh.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            txTenTinhThanh.setAdapter(adapterTinhThanh);
                            txTenTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                                    // Any selection, including position 0, is a real province.
                                    if(pos >= 0) {
                                        final int i = pos;
                                        TinhThanh tt = new TinhThanh((TinhThanh) parent.getItemAtPosition(pos));
                                        if (tt != null && tt.getKeyID() != null && tt.getKeyID() != "") {
                                            _tinhThanh = new TinhThanh(tt);
                                            //Load quận huyện
                                            LoadQuanHuyen dsquanhuyen = new LoadQuanHuyen();
                                            dsquanhuyen.execute();
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                            // Selecting the saved province runs the listener above, which in turn
                            // loads its districts. One not listed (-1) selects the first province.
                            if (_tinhThanh != null && _tinhThanh.getKeyID() != null && _tinhThanh.getKeyID() != "") {

                                TinhThanhClient busTinhThanh = new TinhThanhClient();
                                Integer pos_tt = Math.max(busTinhThanh.getViTri(contacts,_tinhThanh), 0);
                                _tinhThanh = new TinhThanh(contacts.get(pos_tt));
                                txTenTinhThanh.setSelection(pos_tt);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Không tìm thấy tỉnh thành.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), "Không thể gửi yêu cầu load danh sách tỉnh thành.");
            }
        }

    }

    /**
     * Sends the whole sheet behind a modal dialog. A positive save count starts a new empty sheet;
     * anything else shows an error. The form fields and lBill are left as they are.
     */
    class LoadSaveEMCI extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogSave = new ProgressDialog(getActivity());
            pDialogSave.setMessage("Loading . Please wait...");
            pDialogSave.setIndeterminate(false);
            pDialogSave.setCancelable(false);
            pDialogSave.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Reset before each call, so a call that throws leaves 0 and the save reads as
                // failed.
                save = 0;

                EMCIMasterClient busSaveEMCI = new EMCIMasterClient(session);
                // _emciMaster is read on the worker thread while the UI thread may still hold it.
                save = busSaveEMCI.InsertNew(_emciMaster);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogSave);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Log.d(getClass().getSimpleName(), "Save " + save);
                        // Only a positive count from the server counts as a saved sheet.
                        if (save > 0) {
                            Toast.makeText(getActivity(), "Đã thêm bảng kê nhận từ khách hàng", Toast.LENGTH_LONG).show();

                            //Khởi tạo mới các đối tượng sẽ sử dụng
                            _emciMaster = new EMCIMaster();
                            set_emciMaster(_emciMaster);
                            _emciDetail = new EMCIDetail();
                            _lEMCIDetail = new ArrayList<>();
                            _emciMaster.setDetail(_lEMCIDetail);
                            showLuoi(_emciMaster);

                        } else {
                            Toast.makeText(getActivity(), "Lỗi gửi dữ liệu bảng kê EMCI.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi thông tin lưu bảng kê EMCI." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Looks up the customer IDDoiTuong behind a modal dialog. The first match becomes _doiTuong,
     * its name fills the form, and a load of its pending bills follows.
     */
    class LoadKhachHangByID extends AsyncTask<String, String, String> {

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
                // The list is emptied first, so a failed lookup ends in the "cannot load" toast.
                listDoiTuong = new ArrayList<DoiTuong>();

                DoiTuong tmp = new DoiTuong();
                tmp.setKeyID(IDDoiTuong);

                DoiTuongClient client = new DoiTuongClient(session);

                listDoiTuong = client.LoadByID(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogKhachHang);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (listDoiTuong != null && listDoiTuong.size() > 0) {
                            // Only the first match is used.
                            _doiTuong = listDoiTuong.get(0);

                            txTenKhachHang.setText(_doiTuong.getTen());

                            //Load các vận đơn mới của khách hàng
                            LoadVanDonMoiByKhachHang dsbill = new LoadVanDonMoiByKhachHang();
                            dsbill.execute();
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
     * Looks up the typed bill code behind a modal dialog. The first match is loaded into both the
     * row being edited and the form, the suggestions are refreshed, and the bill's customer is
     * looked up when none is loaded.
     */
    class LoadBillByID extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogBill = new ProgressDialog(getActivity());
            pDialogBill.setMessage("Loading . Please wait...");
            pDialogBill.setIndeterminate(false);
            pDialogBill.setCancelable(false);
            pDialogBill.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // The list is emptied first, so a failed lookup ends in the "not found" toast.
                motBill = new ArrayList<Bill>();

                BillClient busBill = new BillClient(session);

                motBill = busBill.LoadByID(bill);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogBill);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (motBill != null && motBill.size() > 0) {
                            bill = motBill.get(0);

                            EMCIDetail tmp = new EMCIDetail();

                            tmp.PhuPhiXangDau = 0.0;
                            tmp.GiaTriBPBK = 0.0;
                            tmp.NguoiNhan = "";
                            tmp.TenLoaiBPBK = "Hàng hóa";
                            tmp.SoGioPhat = 0.0;
                            tmp.BangKeNhan = "";
                            tmp.KeyID = "";
                            tmp.TenNhomTinhTrang = "Nhập";
                            tmp.NhomTinhTrang = "0";
                            tmp.GiaTriQKQT = 0.0;
                            tmp.PhuPhiXangDau = 0.0;
                            tmp.GiaTriBPBK = 0.0;
                            tmp.MaBangKe = "";
                            tmp.NgayGioThucPhat = new ThoiGian();
                            tmp.EditDate = new ThoiGian();
                            tmp.CreateDate = new ThoiGian().GetNow();
                            tmp.NgayNhan = new ThoiGian().GetNow();
                            tmp.NgayPhat = new ThoiGian();
                            tmp.LGTGT = new ArrayList<>();
                            tmp.LQKQT = new ArrayList<>();

                            // The form and the edited row get separate details built from the same
                            // bill, so a price request started by the spinners writes only into
                            // _emciDetail.
                            EMCIDetail tmp1 = new EMCIDetail(bill);
                            _emciDetail = new EMCIDetail(bill);

                            //Show chi tiết lên màn hinh
                            showChiTiet(tmp1);

                            //Xóa bill và tạo lại autoBillEmci
                            taoSuKienNhauAutoBill();

                            //Màn hình chưa có khách hàng: lấy khách hàng của bill
                            if (_doiTuong == null) {
                                // The bill's customer key drives a new customer lookup, which in
                                // turn loads that customer's pending bills.
                                IDDoiTuong = bill.getKeyIDKH();
                                new LoadKhachHangByID().execute();
                            }

                            Log.d(getClass().getSimpleName(), tmp1.toJson());
                        } else {
                            Toast.makeText(getActivity(), "Không tìm thấy bill vừa nhập.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi thông tin lấy bill vừa nhập.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Replaces lBill with the customer's pending bills, then rebuilds the suggestions. Bills put
     * back by earlier deletions are not carried over.
     */
    class LoadVanDonMoiByKhachHang extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // The list is emptied first; if the request fails, the suggestions are rebuilt
                // from an empty list.
                lBill = new ArrayList<Bill>();

                Bill tmp = new Bill();
                tmp.setKeyIDKH(IDDoiTuong);

                BillClient busBill = new BillClient(session);

                lBill = busBill.GetAllByKeyIDKH(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        //Taọ sự kiện tự nhập bill cho các BPBK hoặc bill của khách hàng
                        taoSuKienNhauAutoBill();

                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể load bill mới của khách hàng: " + _doiTuong.getMa(), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Writes the sheet code and the date of a BangKeMax into the header.
         */
        private void showSoDoHang(BangKeMax bk) {
            _emciMaster.setMa(bk.getGiaTri());
            _emciMaster.setNgayVanDon(bk.getCreateDate());
        }

    }

    /**
     * Asks the server for a new EMCI sheet code of 13 characters and writes the first result's
     * code and date into the header.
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
                // The 13 and the "EMCI" type are the request parameters for the new code.
                tmp.setSoKyTu(13);

                BangKeMaxClient busBangKe = new BangKeMaxClient(session);
                lBangKeMax = busBangKe.GetNewByType(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (lBangKeMax != null && lBangKeMax.size() > 0) {

                            bangKeMax = lBangKeMax.get(0);
                            showSoDoHang(bangKeMax);
                        } else {
                            Toast.makeText(getActivity(), "Không thể load mã bảng kê mới.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi thông tin load mã bảng kê.", Toast.LENGTH_LONG).show();
            }
        }

        private void showSoDoHang(BangKeMax bk) {
            _emciMaster.setMa(bk.getGiaTri());
            _emciMaster.setNgayVanDon(bk.getCreateDate());
        }

    }

    /**
     * Loads the payment forms behind a modal dialog, using a client created without the session,
     * and fills the spinner. Each selection sets hinhThucThanhToan and asks for a price.
     */
    class LoadHTTT extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogHTTT = new ProgressDialog(getActivity());
            pDialogHTTT.setMessage("Loading . Please wait...");
            pDialogHTTT.setIndeterminate(false);
            pDialogHTTT.setCancelable(false);
            pDialogHTTT.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                lHTTT = new ArrayList<HinhThucThanhToan>();

                HinhThucThanhToanClient busHTTT = new HinhThucThanhToanClient();

                // lHTTT is replaced only when the call returns; after an exception it stays as the
                // empty list created above.
                lHTTT = busHTTT.GetAll();

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogHTTT);
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        //Hiển thị danh sách hình thức thanh toán
                        if (lHTTT != null && lHTTT.size() > 0) {
                            ArrayList<HinhThucThanhToan> contacts = new ArrayList<HinhThucThanhToan>();
                            for (int i = 0; i < lHTTT.size(); i++) {
                                contacts.add(new HinhThucThanhToan(lHTTT.get(i)));
                            }
                            adapterHTTT = new ArrayAdapter<HinhThucThanhToan>(getContext(), android.R.layout.simple_spinner_item, contacts);
                            adapterHTTT.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            txHTTT.setAdapter(adapterHTTT);
                            txHTTT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                                    final int i = pos;
                                    // No placeholder here, so the spinner position indexes lHTTT
                                    // directly.
                                    hinhThucThanhToan = new HinhThucThanhToan(lHTTT.get(i));

                                    try {
                                        // The spinner selects its first item once it has an
                                        // adapter, so a pricing request also starts when the list
                                        // first loads.
                                        LoadTinhGia tg = new LoadTinhGia();
                                        tg.execute();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        } else {
                            Log.d(getClass().getSimpleName(), "Không thể load hình thức thanh toán.");
                        }
                    }
                });
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), "Không thể gửi yêu cầu load hình thức thanh toán.");
            }
        }
    }

    /**
     * Loads the item types behind a modal dialog and fills the spinner; each selection sets
     * _loaiBPBK from lLBPBK at the same position.
     */
    class LoadLoaiBPBK extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogLoaiHinh = new ProgressDialog(getActivity());
            pDialogLoaiHinh.setMessage("Loading . Please wait...");
            pDialogLoaiHinh.setIndeterminate(false);
            pDialogLoaiHinh.setCancelable(false);
            pDialogLoaiHinh.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                lLBPBK = new ArrayList<LoaiBPBK>();

                LoaiBPBK tmp = new LoaiBPBK();

                LoaiBPBKClient client = new LoaiBPBKClient(session);

                lLBPBK = client.GetAll(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogLoaiHinh);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        //Hiển thị danh sách loại bưu phẩm bưu kiện
                        if (lLBPBK != null && lLBPBK.size() > 0) {
                            ArrayList<LoaiBPBK> contacts = new ArrayList<LoaiBPBK>();
                            for (int i = 0; i < lLBPBK.size(); i++) {
                                contacts.add(new LoaiBPBK(lLBPBK.get(i)));
                            }
                            adapterLBPBK = new ArrayAdapter<LoaiBPBK>(getContext(), android.R.layout.simple_spinner_item, contacts);
                            adapterLBPBK.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            txLoaiBPBK.setAdapter(adapterLBPBK);
                            txLoaiBPBK.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                                    // No placeholder here, so the spinner position indexes lLBPBK
                                    // directly.
                                    _loaiBPBK = new LoaiBPBK(lLBPBK.get(pos));
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        } else {
                            Log.d(getClass().getSimpleName(), "Không tìm thấy loại bưu phẩm bưu kiện.");
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi load loại bưu phẩm bưu kiện.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the services behind a modal dialog and fills the spinner. Each selection sets dichVu
     * and asks for a price again.
     */
    class LoadDichVu extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogDichVu = new ProgressDialog(getActivity());
            pDialogDichVu.setMessage("Loading . Please wait...");
            pDialogDichVu.setIndeterminate(false);
            pDialogDichVu.setCancelable(false);
            pDialogDichVu.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                lDichVu = new ArrayList<DichVu>();

                DichVu tmp = new DichVu();

                DichVuClient busDichVu = new DichVuClient(session);

                lDichVu = busDichVu.GetAll(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogDichVu);
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        //Hiển thị danh sách dịch vụ
                        if (lDichVu != null && lDichVu.size() > 0) {
                            ArrayList<DichVu> contacts = new ArrayList<DichVu>();
                            for (int i = 0; i < lDichVu.size(); i++) {
                                contacts.add(new DichVu(lDichVu.get(i)));
                            }
                            adapterDichVu = new ArrayAdapter<DichVu>(getContext(), android.R.layout.simple_spinner_item, contacts);
                            adapterDichVu.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            txTenDichVu.setAdapter(adapterDichVu);
                            txTenDichVu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                                    final int i = pos;
                                    // No placeholder here, so the spinner position indexes lDichVu
                                    // directly.
                                    dichVu = new DichVu(lDichVu.get(i));

                                    //Tính lại giá
                                    try {
                                        LoadTinhGia tg = new LoadTinhGia();
                                        tg.execute();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        } else {
                            Log.d(getClass().getSimpleName(), "Không tìm thấy dịch vụ.");
                        }
                    }
                });
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), "Không thể gửi yêu cầu load dịch vụ.");
            }
        }
    }

    /**
     * Copies the customer, service, receiver place, weight, payment form and piece count into
     * _emciDetail on a worker thread, then asks the server for a price. The first result is
     * applied to _emciDetail and shown. A null selection or an unparsable field throws, the error
     * is logged, and no price is applied.
     */
    class LoadTinhGia extends AsyncTask<String, String, String> {
        /**
         * Several pricing tasks can run at once, started by different spinners, so each one keeps
         * and dismisses its own dialog.
         */
        private ProgressDialog pDialogTinhGia;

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
                // Emptied first, so a request that throws leaves nothing to apply.
                listTinhGia = new ArrayList<TinhGia>();

                Log.d(getClass().getSimpleName(), "1");

                // A NullPointerException here means no customer is loaded yet; it is caught below,
                // and no price is requested.
                _emciDetail.KhachHang = _doiTuong.getKeyID();
                // The sender is the customer; the receiver province is the selected one.
                _emciDetail.MaTinhThanhGui = _doiTuong.getTinhThanh();
                _emciDetail.DichVu = dichVu.getKeyID();
                Log.d(getClass().getSimpleName(), "2");
                _emciDetail.MaTinhThanhNhan = _tinhThanh.getKeyID();
                Log.d(getClass().getSimpleName(), "2.0");
                _emciDetail.MaQuanHuyenNhan = _quanHuyen.getKeyID();
                Log.d(getClass().getSimpleName(), "2.1");
                // An empty weight counts as 0.0; for example "" gives 0.0 and "2.5" gives 2.5.
                _emciDetail.TLThuc = Double.parseDouble(!txTrongLuongTinhCuoc.getText().toString().isEmpty() ? txTrongLuongTinhCuoc.getText().toString() : "0.0");
                Log.d(getClass().getSimpleName(), "2.2");
                _emciDetail.TLDoanhThu = Double.parseDouble(!txTrongLuongTinhCuoc.getText().toString().isEmpty() ? txTrongLuongTinhCuoc.getText().toString() : "0.0");
                Log.d(getClass().getSimpleName(), "3");
                _emciDetail.HTTT = hinhThucThanhToan.getMaHinhThuc();
                Log.d(getClass().getSimpleName(), "4");
                _emciDetail.GiaTriBPBK = 0.0;

                // The piece count has no empty fallback, so an empty field throws and stops the
                // request.
                _emciDetail.SoKien = Integer.parseInt(txSoKien.getText().toString());

                TinhGia tmp = new TinhGia(_emciDetail);
                // The collected amount is sent as the total, with empty text counting as 0.0.
                tmp.TongTien = Double.parseDouble(!txTongThu.getText().toString().isEmpty() ? txTongThu.getText().toString() : "0.0");

                Log.d(getClass().getSimpleName(), "5");

                TinhGiaClient busTinhGia = new TinhGiaClient(session);

                Log.d(getClass().getSimpleName(), "6");

                listTinhGia = busTinhGia.LoadTinhGia(tmp);

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialogTinhGia);
            if (getActivity() == null) return;
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Log.d(getClass().getSimpleName(), "7");
                        if (listTinhGia != null && listTinhGia.size() > 0) {
                            Log.d(getClass().getSimpleName(), "7.1");
                            // The result goes into whatever _emciDetail refers to when the task
                            // finishes; the form shows the updated row right after.
                            _emciDetail.setSauTinhGia(listTinhGia.get(0));
                            showTienSauTinhGia(_emciDetail);
                            Log.d(getClass().getSimpleName(), "7.1");
                            Toast.makeText(getActivity(), "Đã tính lại giá", Toast.LENGTH_LONG).show();
                            Log.d(getClass().getSimpleName(), "8");

                        } else {
                            Log.d(getClass().getSimpleName(), "Không thể tính giá");
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Không thể gửi yêu cầu tính giá." + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
