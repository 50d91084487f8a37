/*
 * Hosts the signed-in user's screens. onCreate titles the window with the session's name and unit,
 * and on a fresh start asks for location, camera, call and notification permissions. Each
 * options-menu entry builds one fragment, sometimes setting a field to pick its variant, and swaps
 * it into fragment_container. The logout entry instead runs DangXuat, which asks the server to
 * drop the session token off the main thread, then clears the session and returns to
 * LoginActivity. The SessionManager made in onCreate is the state shared by the title, the logout
 * request and the clearing step.
 */
package mac.ship;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import mac.ship.baocao.ChiTietPhatThanhCongFragment;
import mac.ship.baocao.ChiTietTonFragment;
import mac.ship.baocao.TongHopDonHangMoiFragment;
import mac.ship.client.NguoiDungClient;
import mac.ship.config.SessionManager;
import mac.ship.danhmuc.KhachHangFragment;
import mac.ship.pojo.Utilities;
import mac.ship.pojo._Token;
import mac.ship.sys.DoiMatKhauFragment;
import mac.ship.sys.LoginActivity;
import mac.ship.taichinh.DoanhSoKhachHangFragment;
import mac.ship.taichinh.DuyetChiFragment;
import mac.ship.taichinh.DuyetThuFragment;
import mac.ship.taichinh.SoTaiKhoanFragment;
import mac.ship.vanhanh.DRSFragment;
import mac.ship.vanhanh.DRS_PV_Fragment;
import mac.ship.vanhanh.EMCIDetailFragment;
import mac.ship.vanhanh.EMCIFragment;
import mac.ship.vanhanh.SRRIFragment;
import mac.ship.vanhanh.SRROFragment;
import mac.ship.vanhanh.XuLySuCoFragment;

/**
 * Main screen: each entry of the options menu opens one screen in fragment_container.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Made in onCreate and read by DangXuat, so the logout task relies on onCreate having run
     * first.
     */
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        session = new SessionManager(getApplicationContext());
        setTitle(session.getHoten() + " - " + session.getTenDonVi());
        // savedInstanceState is null only on a first creation, so the permission prompt is not
        // repeated when the activity is recreated, for example after a screen turn.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays null when no case matches the item id, which hands the item to the framework
        // below; every matched case except logout leaves a new fragment here.
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.menu_khach_hang:
                fragment = new KhachHangFragment();
                break;
            case R.id.menu_tuyen_hom_nay:
                fragment = new EMCIDetailFragment();
                break;
            case R.id.menu_don_hang:
                fragment = new SRRIFragment();
                break;
            case R.id.menu_nhan_hang:
                fragment = new EMCIFragment();
                break;
            case R.id.menu_van_don_moi:
                fragment = new TongHopDonHangMoiFragment();
                break;
            // Same fragment as the entry above, with Full set to "Full" while the fragment is
            // still unattached, before the transaction below.
            case R.id.menu_van_don_moi_tat_ca:
                fragment = new TongHopDonHangMoiFragment();
                ((TongHopDonHangMoiFragment) fragment).Full = "Full";
                break;
            case R.id.menu_di_phat:
                fragment = new DRSFragment();
                break;
            case R.id.menu_di_phat_pv:
                fragment = new DRS_PV_Fragment();
                break;
            case R.id.menu_bill_giao_cho_toi:
                fragment = new SRROFragment();
                break;
            case R.id.menu_xu_ly_su_co:
                fragment = new XuLySuCoFragment();
                break;
            case R.id.menu_bill_ton:
                fragment = new ChiTietTonFragment();
                break;
            case R.id.menu_phat_thanh_cong:
                fragment = new ChiTietPhatThanhCongFragment();
                break;
            // Both revenue entries share one fragment class; strLoai set to "DH" or "HD" picks
            // which variant is opened.
            case R.id.menu_doanh_so_don_hang:
                fragment = new DoanhSoKhachHangFragment();
                ((DoanhSoKhachHangFragment) fragment).strLoai = "DH";
                break;
            case R.id.menu_doanh_so_hoa_don:
                fragment = new DoanhSoKhachHangFragment();
                ((DoanhSoKhachHangFragment) fragment).strLoai = "HD";
                break;
            case R.id.menu_duyet_chi:
                fragment = new DuyetChiFragment();
                break;
            case R.id.menu_duyet_thu:
                fragment = new DuyetThuFragment();
                break;
            // Both account-book entries share SoTaiKhoanFragment; TenBang2 set to "SO_QUY" or
            // "SO_COD" picks the variant.
            case R.id.menu_so_quy:
                fragment = new SoTaiKhoanFragment();
                ((SoTaiKhoanFragment) fragment).TenBang2 = "SO_QUY";
                break;
            case R.id.menu_so_cod:
                fragment = new SoTaiKhoanFragment();
                ((SoTaiKhoanFragment) fragment).TenBang2 = "SO_COD";
                break;
            case R.id.menu_doi_mat_khau:
                fragment = new DoiMatKhauFragment();
                break;
            // Logout returns at once, so it never reaches the title change and fragment swap
            // below; DangXuat finishes this activity when it completes.
            case R.id.menu_dang_xuat:
                new DangXuat().execute();
                return true;
        }
        // Unmatched ids go to the superclass, which also decides the return value for them.
        if (fragment == null) {
            return super.onOptionsItemSelected(item);
        }
        setTitle(item.getTitle());
        // replace drops whatever fragment is in the container, so only the latest choice is shown;
        // nothing is added to the back stack, so Back leaves the activity rather than returning to
        // the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        return true;
    }

    /**
     * Runs the server logout off the main thread. onPostExecute ignores the Integer the server
     * call returns, so the local session is cleared and LoginActivity opened whatever value comes
     * back.
     */
    private class DangXuat extends AsyncTask<String, Void, Integer> {
        /**
         * Built with the activity as its context when the task object is made, which happens on
         * the main thread in onOptionsItemSelected.
         */
        private ProgressDialog dialog = new ProgressDialog(MainActivity.this);

        @Override
        protected void onPreExecute() {
            dialog.setTitle("Đang đăng xuất vui lòng chờ");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Sends the current session token so the server can drop it; this must run before
            // session.logOut in onPostExecute, which clears the token.
            _Token token = new _Token();
            token.setToken(session.getKeyToken());
            return new NguoiDungClient(session).LogOut(token);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Utilities.dismiss tolerates a dialog whose window is already gone, as after the
            // activity was recreated.
            if (dialog.isShowing()) {
                Utilities.dismiss(dialog);
            }
            // The session is cleared before LoginActivity starts because LoginActivity jumps
            // straight back to this screen while the session still reads as logged in.
            session.logOut();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }
    }
}
