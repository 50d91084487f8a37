/*
 * Runs the screen for creating or editing one master record and its detail lines. onCreateView
 * inflates a three-tab layout, finds the widgets, attaches listeners and starts background loads.
 * The product list always loads. For "Edit" the stored master loads first and then its customer;
 * for "Add" a fresh master is built and a new number and the customer are fetched. Lines are
 * edited in a form and committed into lEMCIDetail, which the master holds by reference. Picking a
 * product loads its prices, and picking a unit fills price, quantity and amount. Save inserts or
 * updates through the client. Each AsyncTask writes a shared field in doInBackground and reads it
 * in onPostExecute on the UI thread.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mac.ship.R;
import mac.ship.adapter.AdapterSBODetail;
import mac.ship.client.BangGiaClient;
import mac.ship.client.BangKeMaxClient;
import mac.ship.client.DoiTuongClient;
import mac.ship.client.SBOMasterClient;
import mac.ship.client.SanPhamClient;
import mac.ship.config.SessionManager;
import mac.ship.dummy.DummyContent;
import mac.ship.model.ListSBODetail;
import mac.ship.pojo.BangGia;
import mac.ship.pojo.BangKeMax;
import mac.ship.pojo.DRSMaster;
import mac.ship.pojo.DoiTuong;
import mac.ship.pojo.DonViTinh;
import mac.ship.pojo.SBODetail;
import mac.ship.pojo.SBOMaster;
import mac.ship.pojo.SanPham;
import mac.ship.pojo.ThoiGian;
import mac.ship.pojo.Utilities;

/**
 * Screen for one sales order (SBOMaster) and its detail lines, spread over three tabs. The host
 * must set FType to "Add" or "Edit" before the view is created. It also sets IDDoiTuong (the
 * customer) for a new order and KeyID for an edit, which takes the customer from the stored order.
 * Any other FType leaves drsMaster and lEMCIDetail null.
 */
public class SBODetailFragment extends Fragment implements ListSBODetail {

    /**
     * Bundle key that newInstance writes and onCreate reads back into mColumnCount; mColumnCount
     * stays 2 when no arguments were set.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 2;
    private OnListFragmentInteractionListener mListener;
    /**
     * Chooses the branch in onCreateView and whether LoadSaveCapNhat calls Insert or Update; a
     * successful insert switches it to "Edit".
     */
    public String FType;
    /**
     * Sent as the Ma of the lookup object in LoadByID.
     */
    public String KeyID;
    private SessionManager session;
    private ImageButton btCapNhatChiTiet,btHuyChiTiet,btThemChiTiet,btSave,btCancel, btXoa, btEdit;
    private EditText txKeyID, txLoai;
    private EditText txNgay;
    private EditText txIDKhachHang, txTenKhachHang, txDienThoai, txDiaChi, txGhiChu;
    private EditText txDienGiai;

    /**
     * Tổng cộng
     */
    private EditText txTongThanhTien, txTongVAT, txTongChietKhau, txTongCong;

    private ListView listView;

    /**
     * Chi tiết
     */
    private AutoCompleteTextView txIDSanPham;
    private AutoCompleteTextView txTenSanPham;
    private AutoCompleteTextView txDonViTinh;
    private EditText txSoLuong, txDonGia, txThanhTien;


    /**
     * Master being edited. It stays null until onCreateView builds it for "Add" or LoadByID loads
     * it for "Edit", and the Save button and quantity watcher do nothing while it is null.
     */
    private SBOMaster drsMaster;
    /**
     * Line currently in the form. It is replaced by a fresh object after each commit or cancel, so
     * the next commit never changes an object already in the list.
     */
    private SBODetail SBODetail;
    /**
     * Lines shown by the adapter and attached to the master. For "Edit" it is replaced by the
     * loaded master's own detail list, so both refer to the same object.
     */
    private ArrayList<SBODetail> lEMCIDetail;
    private ArrayList<SBOMaster> list;
    /**
     * Set by LoadKhachHangByID; LoadBangGia reads its key to look up prices.
     */
    private DoiTuong khachHang;
    private ArrayList<DoiTuong> listDoiTuong;
    private SanPham sanPham;
    private ArrayList<SanPham> lSanPHam;
    private BangGia bangGia;
    private ArrayList<BangGia> lBangGia;
    private ArrayList<BangKeMax> lBangKeMax;
    private BangKeMax bangKeMax;
    private DonViTinh donViTinh;
    /**
     * Index of the line being edited, or -1 for a new line. After sua on position 2 it is 2, the
     * next commit replaces index 2, and then it is reset to -1.
     */
    private int dong;
    /**
     * Key used by LoadKhachHangByID. The host sets it for "Add", and LoadByID overwrites it with
     * the stored master's customer key.
     */
    public String IDDoiTuong;
    /**
     * Count returned by Insert or Update. It stays 0 when the call throws or FType matches neither
     * mode, and only a value above 0 is reported as saved.
     */
    private Integer save;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SBODetailFragment() {
    }

    /**
     * Puts the column count in the arguments bundle, so it survives recreation and onCreate can
     * read it.
     */
    @SuppressWarnings("unused")
    public static SBODetailFragment newInstance(int columnCount) {
        SBODetailFragment fragment = new SBODetailFragment();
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
        // Built from the application context. Every client in the tasks below takes this session,
        // and LoadSaveCapNhat reads the employee ID from it.
        session = new SessionManager(this.getActivity().getApplicationContext());

        dong = -1;
    }

    /**
     * Sự kiện khi khởi tạo giao diện
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // addControls must run before addEvents, because the listeners are attached to the widgets
        // it looks up.
        View view =  inflater.inflate(R.layout.fragment_don_hang_chi_tiet, container, false);
        addControls(view);
        addEvents(view);
        // Starts in every mode, including an FType that matches neither branch.
        new LoadSanPham().execute();
        if(FType != null && FType.equals("Edit"))
        {
            new LoadByID().execute();
            // Gives the form a list to commit into until LoadByID replaces it with the stored
            // master's lines.
            lEMCIDetail = new ArrayList<>();
        }

        else if(FType != null && FType.equals("Add")){


            lEMCIDetail = new ArrayList<>();
            // The new master takes the current time as NgayVanDon and holds lEMCIDetail by
            // reference, so lines committed later show up in it without copying.
            drsMaster = new SBOMaster();

            ThoiGian thoiGian = new ThoiGian();

            drsMaster.setNgayVanDon(thoiGian.GetNow());

            SBODetail = new SBODetail();
            drsMaster.setDetail(lEMCIDetail);
            // Fills txLoai and txKeyID with a new number; setDrsMaster later copies txKeyID into
            // the master.
            new LoadSoDonHang().execute();
            // Depends on the host having set IDDoiTuong before the view was created.
            new LoadKhachHangByID().execute();
            dong = -1;
        }

        return view;
    }

    /**
     * Sự kiện của các component
     * @param view
     */
    private void addEvents(View view) {


        btCapNhatChiTiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A commit with no product key is ignored.
                if(txIDSanPham.getText().toString().equals("")) return;
                if(SBODetail == null) SBODetail = new SBODetail();
                SBODetail.setIDSanPham(txIDSanPham.getText().toString());
                SBODetail.setTenSanPham(txTenSanPham.getText().toString());
                SBODetail.setDonViTinh(txDonViTinh.getText().toString());
                // Empty or non-numeric quantity or price aborts the commit without a message.
                // Values already copied above stay in SBODetail for the next attempt.
                try {
                    SBODetail.setSoLuong(Double.parseDouble(txSoLuong.getText().toString()));
                    SBODetail.setDonGia(Double.parseDouble(txDonGia.getText().toString()));
                } catch (NumberFormatException ex) {
                    return;
                }
                // The amount is recomputed here instead of read from txThanhTien, e.g. 3 × 12500.0
                // = 37500.0.
                SBODetail.setThanhTien(SBODetail.getSoLuong() * SBODetail.getDonGia());
                // Appends when no row is being edited or the index is past the end; otherwise it
                // overwrites the row chosen through sua.
                if(dong == -1 || dong >= lEMCIDetail.size()){
                    lEMCIDetail.add(SBODetail);
                }
                else {
                    lEMCIDetail.set(dong, SBODetail);
                }

                // Keeps the master pointing at the current list before showLuoi redraws the grid
                // and totals.
                if(drsMaster != null) drsMaster.setDetail(lEMCIDetail);
                showLuoi();

                // Resetting both means the next commit appends a new object instead of overwriting
                // the row just saved.
                dong = -1;
                SBODetail = new SBODetail();

            }
        });

        // Drops the edit position and the pending line; the form text is left as it is.
        btHuyChiTiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dong = -1;
                 SBODetail = new SBODetail();

            }
        });
        // Same reset as btHuyChiTiet, so the next commit appends.
        btThemChiTiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dong = -1;
                 SBODetail = new SBODetail();

            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to save until a master exists, i.e. after "Add" setup or a finished
                // LoadByID.
                if(drsMaster == null) return;
                setDrsMaster(drsMaster);
                drsMaster.setDetail(lEMCIDetail);
                // Stays disabled until LoadSaveCapNhat.onPostExecute re-enables it, so repeated
                // taps cannot start overlapping saves.
                btSave.setEnabled(false);

               new LoadSaveCapNhat().execute();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Fires on every edit of the quantity, including text set by sua or by a unit selection in
        // LoadBangGia.
        txSoLuong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Toast.makeText(getActivity(),"Sự kiện thay đổi số lượng",Toast.LENGTH_LONG).show();
                // Recomputes only once both a price row and a product have been chosen.
                if(bangGia != null && bangGia.getKeyID()!= "" && sanPham != null && sanPham.getKeyID()!= ""){
                    if(txSoLuong.getText().toString().equals("")) return;
                    Double sl, dg;
                    // A partial or non-numeric entry stops the update and leaves the old amount
                    // shown.
                    try {
                        sl = Double.parseDouble(txSoLuong.getText().toString());
                        dg = Double.parseDouble(txDonGia.getText().toString());
                    } catch (NumberFormatException ex) {
                        return;
                    }
                    // e.g. quantity 2 and price 15000.0 show "30000.0".
                    Double tt = sl * dg;
                    txThanhTien.setText(""+tt);

                    // Refreshes the master from the form, but nothing is saved until the Save
                    // button.
                    if(drsMaster == null) return;
                    setDrsMaster(drsMaster);
                    drsMaster.setDetail(lEMCIDetail);


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sự khởi tạo của các component
     * @param view
     */
    private void addControls(View view) {
        TabHost host = view.findViewById(R.id.tabHost);
        // TabHost.setup must be called before tabs are added to a TabHost outside a TabActivity.
        host.setup();

        TabHost.TabSpec tabSpec1 = host.newTabSpec("t1");
        tabSpec1.setIndicator("Chung");
        tabSpec1.setContent(R.id.tab1);
        host.addTab(tabSpec1);

        TabHost.TabSpec tabSpec2 = host.newTabSpec("t2");
        tabSpec2.setIndicator("Chi tiết");
        tabSpec2.setContent(R.id.tab2);
        host.addTab(tabSpec2);

        TabHost.TabSpec tabSpec3 = host.newTabSpec("t3");
        tabSpec3.setIndicator("Tổng cộng");
        tabSpec3.setContent(R.id.tab3);
        host.addTab(tabSpec3);


        btCapNhatChiTiet = view.findViewById(R.id.btCapNhatChiTiet);
        btHuyChiTiet  = view.findViewById(R.id.btHuyChiTiet);
        btThemChiTiet  = view.findViewById(R.id.btThemChiTiet);
        btSave  = view.findViewById(R.id.btSave);
        btCancel  = view.findViewById(R.id.btCancel);

        txKeyID = view.findViewById(R.id.txKeyID);
        txLoai = view.findViewById(R.id.txLoai);

        txNgay = view.findViewById(R.id.txNgay);
        txIDKhachHang = view.findViewById(R.id.txIDKhachHang);
        txTenKhachHang = view.findViewById(R.id.txTenKhachHang);
        txDienThoai= view.findViewById(R.id.txDienThoai);
        txDiaChi= view.findViewById(R.id.txDiaChi);
        txGhiChu=view.findViewById(R.id.txGhiChu);
        txDienGiai= view.findViewById(R.id.txDienGiai);

        txTongThanhTien = view.findViewById(R.id.txTongThanhTien);
        txTongVAT = view.findViewById(R.id.txTongVAT);
        txTongChietKhau = view.findViewById(R.id.txTongChietKhau);
        // The total field is bound to the view with id txTienThuDauNhan.
        txTongCong = view.findViewById(R.id.txTienThuDauNhan);

        listView = (ListView) view.findViewById(R.id.listChiTietDonHang);
        txIDSanPham = view.findViewById(R.id.txIDSanPham);
        txTenSanPham = view.findViewById(R.id.txTenSanPham);
        txDonViTinh = view.findViewById(R.id.txDonViTinh);
        txSoLuong = view.findViewById(R.id.txSoLuong);
        txDonGia = view.findViewById(R.id.txDonGia);
        txThanhTien = view.findViewById(R.id.txThanhTien);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Adapter callback for deleting a row. Negative positions are ignored, and dong is reset so a
     * pending edit cannot overwrite a row that shifted down.
     */
    @Override
    public void xoa(SBODetail mobel, int position) {
        if(position >=0){
            lEMCIDetail.remove(position);
            dong = -1;
            showLuoi();
        }
    }

    /**
     * Adapter callback for editing a row. It works on a copy, so form changes reach the list only
     * on commit, at index dong. Setting txSoLuong here also fires the quantity watcher.
     */
    @Override
    public void sua(SBODetail mobel, int position) {

        SBODetail = new SBODetail(mobel);
        dong = position;
        txIDSanPham.setText(mobel.getIDSanPham());
        txTenSanPham.setText(mobel.getTenSanPham());
        txDonViTinh.setText(mobel.getDonViTinh());
        txDonGia.setText(""+mobel.getDonGia());
        txSoLuong.setText(""+mobel.getSoLuong());
        txThanhTien.setText(""+mobel.getThanhTien());
    }

    /**
     * Callback for interaction with list items.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    /**
     * Hiển thị sản phẩm đã chọn
     */
    private void showSanPhamChon() {
        // Called right after sanPham has been set from the loaded product list.
        txIDSanPham.setText(sanPham.getKeyID());
        txTenSanPham.setText(sanPham.getDienGiai());
        txDonViTinh.setText(sanPham.getDonViTinh());


    }

    /**
     * Hiển thị chi tiết hóa đơn
     * @param DRSMaster
     */
    public void showChiTietDonHang(SBOMaster DRSMaster){
        // Shows the master's Ma in the number field, then redraws the lines from lEMCIDetail.
        Log.d(getClass().getSimpleName(),"Show chi tiet don hang");
        txKeyID.setText(DRSMaster.getMa());
        showLuoi();
    }

    /**
     * Hiển thị danh sách chi tiết và tổng cộng
     */
    private void showLuoi() {
        // Builds a new adapter on each call and sums ThanhTien over every line. For amounts
        // 37500.0 and 30000.0 both fields show "67500.0"; an empty list gives "0.0". VAT and
        // discount are not added into txTongCong.
        listView.setAdapter(new AdapterSBODetail(getActivity(), R.layout.fragment_don_hang_chi_tiet_item, lEMCIDetail, this));
        Double tong = 0.0;
        for (SBODetail e : lEMCIDetail) tong += e.getThanhTien();
        txTongThanhTien.setText("" + tong);
        txTongCong.setText("" + tong);
    }

    /**
     * Thiết lập hóa đơn
     * @param tmp
     */
    private void setDrsMaster(SBOMaster tmp){
        // Copies the number and customer key from the form into drsMaster; other master fields
        // keep the values they had from creation or load.
        drsMaster.setMa(txKeyID.getText().toString());
        drsMaster.setIDKhachHang(txIDKhachHang.getText().toString());

    }

    /**
     * Load đơn hàng theo KeyID
     */
    class LoadByID extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog that onPostExecute dismisses.
            pDialog = new ProgressDialog(SBODetailFragment.this.getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                // Runs off the UI thread. On an exception the error is only logged, and list keeps
                // whatever it held, which onPostExecute then checks.
                list = new ArrayList<>();
                SBOMaster tmp = new SBOMaster();
                tmp.setMa(KeyID);
                SBOMasterClient client = new SBOMasterClient(session);
                list = client.LoadByID(tmp);
            }
            catch (Exception ex){
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog **
         */
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            // Skips all UI work when the fragment is no longer attached.
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try{
                getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first returned master is used.
                    if (list != null && list.size() > 0)
                    {
                        drsMaster = list.get(0);

                        // Taken by reference, so later commits and deletes change the loaded
                        // master's own detail list.
                        lEMCIDetail = drsMaster.getDetail();

                        showChiTietDonHang(drsMaster);
                        // The customer load is chained here because its key comes from the loaded
                        // master.
                        IDDoiTuong = drsMaster.getIDKhachHang();
                        new LoadKhachHangByID().execute();
                    }
                    else {
                        Toast.makeText(getActivity(),"Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                    }


                }
            });
        }
            catch (Exception ex){
                Toast.makeText(getActivity(),"Không thể load danh sách đơn hàng."+ ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Load lưu cập nhật đơn hàng
     */
    class LoadSaveCapNhat extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SBODetailFragment.this.getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                // Reset so a result from an earlier save is never reported again.
                save = 0;
                SBOMasterClient client = new SBOMasterClient(session);
                  // The mode decides which audit field gets the employee ID from the session and
                  // which client call runs.
                  if("Add".equals(FType)) {
                      drsMaster.setCreateUser(session.getIDNhanVien());
                      save = client.Insert(drsMaster);
                  }
                  else if("Edit".equals(FType)){
                      drsMaster.setEditUser((session.getIDNhanVien()));
                      save = client.Update(drsMaster);
                  }
            }
            catch (Exception ex){
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog **
         */
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            // Re-enabled before the attachment check, so the button comes back whether the save
            // succeeded or not.
            btSave.setEnabled(true);
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try{
                // onPostExecute already runs on the UI thread, so this Runnable runs straight
                // away.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(getClass().getSimpleName(),"Save "+ String.valueOf(save));
                        // Zero covers a client that returned 0, a thrown exception, or an FType
                        // that matched neither mode.
                        if (save > 0)
                        {
                            if("Add".equals(FType)) {
                            Toast.makeText(getActivity(),"Đã thêm đơn hàng", Toast.LENGTH_LONG).show();
                                // The order now exists, so a later Save updates it.
                                FType = "Edit";
                            }
                            else if("Edit".equals(FType)) Toast.makeText(getActivity(),"Đã cập nhật đơn hàng.", Toast.LENGTH_LONG).show();
                        }
                        else {
                            Toast.makeText(getActivity(),"Lỗi gửi dữ liệu.", Toast.LENGTH_LONG).show();
                        }


                    }
                });
            }
            catch (Exception ex){
                Toast.makeText(getActivity(),"Không thể lưu đơn hàng."+ ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Hiển thị khách hàng
         * @param khachHang
         */
        private void showKhachHang(DoiTuong khachHang) {
            txIDKhachHang.setText(khachHang.getKeyID());
            txTenKhachHang.setText(khachHang.getTen());
            txDienThoai.setText(khachHang.getDienThoai());
            txDiaChi.setText(khachHang.getDiaChi());
            txGhiChu.setText(khachHang.getGhiChu());
        }
    }

    /**
     * Load khách hàng theo ID
     */
    class LoadKhachHangByID extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SBODetailFragment.this.getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                listDoiTuong = new ArrayList<>();
                DoiTuong tmp = new DoiTuong();
                // In "Add" the key is the value the host set; in "Edit" it comes from the loaded
                // master.
                tmp.setKeyID(IDDoiTuong);
                DoiTuongClient client = new DoiTuongClient(session);
                listDoiTuong = client.LoadByID(tmp);
            }
            catch (Exception ex){
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog **
         */
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try{
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first match is stored in khachHang, which LoadBangGia needs, and
                        // then shown.
                        if (listDoiTuong != null && listDoiTuong.size() > 0)
                        {
                            khachHang = listDoiTuong.get(0);

                            showKhachHang(khachHang);
                        }
                        else {
                            Toast.makeText(getActivity(),"Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                        }


                    }
                });
            }
            catch (Exception ex){
                Toast.makeText(getActivity(),"Không thể load danh sách đơn hàng."+ ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Hiển thị khách hàng
         * @param khachHang
         */
        private void showKhachHang(DoiTuong khachHang) {
            // Copies the customer's key, name, phone, address and note into the "Chung" tab
            // fields.
            txIDKhachHang.setText(khachHang.getKeyID());
            txTenKhachHang.setText(khachHang.getTen());
            txDienThoai.setText(khachHang.getDienThoai());
            txDiaChi.setText(khachHang.getDiaChi());
            txGhiChu.setText(khachHang.getGhiChu());
        }
    }


    /**
     * Load số đơn hàng
     */
    class LoadSoDonHang extends AsyncTask<String, String, String> {

        /**
         * This task shows no dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                lBangKeMax = new ArrayList<>();
                BangKeMax tmp = new BangKeMax();
                // The request carries Loai "DH" and SoKyTu 10; the first row returned supplies the
                // new number.
                tmp.setLoai("DH");
                tmp.setSoKyTu(10);
                BangKeMaxClient client = new BangKeMaxClient(session);
                lBangKeMax = client.GetNewByType(tmp);
            }
            catch (Exception ex){
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        protected void onPostExecute(String file_url) {
            // This task shows no dialog, so there is nothing to dismiss.
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try{
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lBangKeMax != null && lBangKeMax.size() > 0)
                        {
                            bangKeMax = lBangKeMax.get(0);

                            showSoDoHang(bangKeMax);
                        }
                        else {
                            Toast.makeText(getActivity(),"Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                        }


                    }
                });
            }
            catch (Exception ex){
                Toast.makeText(getActivity(),"Không thể load danh sách đơn hàng."+ ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Hiển thị số đơn hàng
         * @param khachHang
         */
        private void showSoDoHang(BangKeMax khachHang) {
            // Reads the field bangKeMax, which onPostExecute sets to the same row just before
            // calling.
            txLoai.setText(bangKeMax.getLoai());
            txKeyID.setText(bangKeMax.getGiaTri());
        }
    }

    /**
     * Load sản phẩm
     */
    class LoadSanPham extends AsyncTask<String, String, String> {

        /**
         * No dialog here either.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                lSanPHam = new ArrayList<>();
                SanPham tmp = new SanPham();
                SanPhamClient client = new SanPhamClient(session);
                // Fetched with an empty SanPham as the filter object.
                lSanPHam = client.GetAllAllow(tmp);
            }
            catch (Exception ex){
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        protected void onPostExecute(String file_url) {
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try{
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lSanPHam != null && lSanPHam.size() > 0)
                        {
                            // Two parallel lists in the same order: keys for txIDSanPham and
                            // descriptions for txTenSanPham.
                            List<String> lk = new ArrayList<>();
                            List<String> ldg  = new ArrayList<>();
                            for(int i=0; i < lSanPHam.size(); i++){
                                 SanPham e = lSanPHam.get(i);
                                lk.add(e.getKeyID());
                                ldg.add(e.getDienGiai());
                                Log.d(getClass().getSimpleName(),e.getKeyID() + " "+e.getDienGiai());
                            }
                            ArrayAdapter<String> a1 =
                                    new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,lk);
                            txIDSanPham.setAdapter(a1);
                            ArrayAdapter<String> a2 =
                                    new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,ldg);

                            txTenSanPham.setAdapter(a2);

                            // Scans every product for one whose key equals the picked text and
                            // stores a copy; with duplicate keys the last match wins. A price load
                            // then follows for the chosen product.
                            txIDSanPham.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    Toast.makeText(getActivity(),"Sự kiện chọn Mã sản phẩm: "+ txIDSanPham.getText().toString(),Toast.LENGTH_LONG).show();
                                    for(int j=0; j < lSanPHam.size(); j++){

                                        if(lSanPHam.get(j).getKeyID().equals(txIDSanPham.getText().toString())){

                                            sanPham = new SanPham(lSanPHam.get(j));

                                            showSanPhamChon();
                                        }
                                    }


                                    if(sanPham != null && sanPham.getKeyID() != ""){
                                        Toast.makeText(getActivity(),"LoadTinhGia "+ txIDSanPham.getText().toString(),Toast.LENGTH_LONG).show();

                                            new LoadBangGia().execute();

                                    }
                                }
                            });

                            // Same as the key picker but matches on description, so duplicate
                            // descriptions resolve to the last one in the list.
                            txTenSanPham.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                                    Toast.makeText(getActivity(),"Sự kiện chọn tên sản phẩm: "+ txTenSanPham.getText().toString(),Toast.LENGTH_LONG).show();
                                    for(int j=0; j < lSanPHam.size(); j++){

                                        if(lSanPHam.get(j).getDienGiai().equals(txTenSanPham.getText().toString())){

                                            sanPham = new SanPham(lSanPHam.get(j));
                                            showSanPhamChon();
                                        }
                                    }

                                    if(sanPham != null && sanPham.getKeyID() != ""){
                                        Toast.makeText(getActivity(),"LoadTinhGia "+ txTenSanPham.getText().toString(),Toast.LENGTH_LONG).show();

                                            new LoadBangGia().execute();

                                    }

                                }
                            });

                        }
                        else {
                            Toast.makeText(getActivity(),"Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                        }


                    }
                });
            }
            catch (Exception ex){
                Toast.makeText(getActivity(),"Không thể load danh sách đơn hàng."+ ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Load bảng giá theo khách hàng
     */
    class LoadBangGia extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SBODetailFragment.this.getActivity());
            pDialog.setMessage("Loading . Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                lBangGia = new ArrayList<>();
                BangGia tmp = new BangGia();
                // The price lookup needs both keys. If the customer load has not finished, the
                // exception is logged and lBangGia stays empty, which shows the not-found toast.
                tmp.setIDKhachHang(khachHang.getKeyID());
                tmp.setIDSanPham(sanPham.getKeyID());
                BangGiaClient client = new BangGiaClient(session);
                lBangGia = client.GetAllBySanPhamByKhachHang(tmp);
            }
            catch (Exception ex){
                Log.d(getClass().getSimpleName(), String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog **
         */
        protected void onPostExecute(String file_url) {
            Utilities.dismiss(pDialog);
            if (getActivity() == null) return;
            // updating UI from Background Thread
            try{
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lBangGia != null && lBangGia.size() > 0)
                        {
                            // One entry per price row, in order, for the unit dropdown.
                            List<String> lk = new ArrayList<>();

                            for(int i=0; i < lBangGia.size(); i++){
                                BangGia e = lBangGia.get(i);
                                lk.add(e.getDonViTinh());
                            }
                            ArrayAdapter<String> a1 =
                                    new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,lk);
                            txDonViTinh.setAdapter(a1);

                            // Only one unit: select it right away and skip the selection listener
                            if(lBangGia.size() == 1){
                                    // The single unit is filled in; the loop below then matches it
                                    // back to its row.
                                    txDonViTinh.setText(lk.get(0));

                                Log.d(getClass().getSimpleName(),"Sự kiện chọn đơn vị tính");

                                for(int i=0; i < lBangGia.size(); i++){

                                    if(lBangGia.get(i).getDonViTinh().equals(txDonViTinh.getText().toString())){

                                        bangGia = new BangGia(lBangGia.get(i));

                                        // e.g. a price of 12500.0 gives price "12500.0", quantity
                                        // "1" and amount "12500.0". Setting quantity also fires
                                        // the quantity watcher, which repeats the same product.
                                        txDonGia.setText(""+bangGia.getGia());
                                        if(bangGia != null && bangGia.getKeyID()!= "" && sanPham != null && sanPham.getKeyID()!= ""){
                                            txSoLuong.setText("1");
                                            txDonGia.setText(""+bangGia.getGia());
                                            Double sl = Double.parseDouble(txSoLuong.getText().toString());
                                            Double dg = Double.parseDouble(txDonGia.getText().toString());
                                            Double tt = sl * dg;
                                            txThanhTien.setText(""+tt);
                                        }
                                        // Leaves run() here, so no unit listener is attached in
                                        // the one-unit case.
                                        return;
                                    }

                                }
                            }

                            // With several units, nothing is priced until the user picks one from
                            // the dropdown.
                            txDonViTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    suKienChonDonViTinh();
                                }

                                // Uses the first price row whose unit equals the picked text, then
                                // sets quantity to 1 and computes the amount the same way as the
                                // one-unit path.
                                private void suKienChonDonViTinh() {
                                    Log.d(getClass().getSimpleName(),"Sự kiện chọn đơn vị tính");

                                    for(int i=0; i < lBangGia.size(); i++){

                                        if(lBangGia.get(i).getDonViTinh().equals(txDonViTinh.getText().toString())){

                                            bangGia = new BangGia(lBangGia.get(i));

                                            txDonGia.setText(""+bangGia.getGia());
                                            if(bangGia != null && bangGia.getKeyID()!= "" && sanPham != null && sanPham.getKeyID()!= ""){
                                                txSoLuong.setText("1");
                                                txDonGia.setText(""+bangGia.getGia());
                                                Double sl = Double.parseDouble(txSoLuong.getText().toString());
                                                Double dg = Double.parseDouble(txDonGia.getText().toString());
                                                Double tt = sl * dg;
                                                txThanhTien.setText(""+tt);
                                            }
                                            break;
                                        }

                                    }
                                }
                            });
                        }
                        else {
                            Toast.makeText(getActivity(),"Không tìm thấy đơn hàng của nhân viên.", Toast.LENGTH_LONG).show();
                        }


                    }
                });
            }
            catch (Exception ex){
                Toast.makeText(getActivity(),"Không thể load danh sách đơn hàng."+ ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
