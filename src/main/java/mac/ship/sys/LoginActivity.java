/*
 * Entry screen. onCreate stores a screen id passed in the launching intent, then goes straight to
 * MainActivity without showing the form if the session is already logged in. Otherwise the button
 * checks both fields, hashes the password with MD5 and runs DangNhap. Off the main thread,
 * DangNhap creates a server session, fetches the token, decodes the employee, picks the user's
 * unit, stores all of it in SessionManager and records today's route. On success it registers the
 * push id and opens the main screen; on failure a toast tells a connection error apart from wrong
 * credentials.
 */
package mac.ship.sys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.client.DiTuyenClient;
import mac.ship.client.FireBaseIDTask;
import mac.ship.client.NguoiDungClient;
import mac.ship.config.SessionManager;
import mac.ship.pojo.DiTuyen;
import mac.ship.pojo.DonViBase;
import mac.ship.pojo.Dto;
import mac.ship.pojo.KetQuaDangNhap;
import mac.ship.pojo.NguoiDung;
import mac.ship.pojo.NhanVien;
import mac.ship.pojo.Utilities;
import mac.ship.pojo._Token;

/**
 * Start screen: logs in, fills the session and opens the main screen.
 */
public class LoginActivity extends Activity {
    private EditText txTenDangNhap;
    private EditText txMatKhau;
    private Button btDangNhap;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getApplicationContext());
        // KEY_MAN_HINH is stored before the logged-in check, so it is kept even when this screen
        // closes at once.
        String manHinh = getIntent().getStringExtra("KEY_MAN_HINH");
        if (manHinh != null) {
            session.setKeyIdManHinh(manHinh);
        }
        // A logged-in session skips the form; addControls and addEvents never run on that path, so
        // the view fields stay null.
        if (session.isLoggedIn()) {
            moManHinhChinh();
            return;
        }
        setContentView(R.layout.activity_login);
        addControls();
        addEvents();
    }

    private void addControls() {
        txTenDangNhap = (EditText) findViewById(R.id.txTenDangNhap);
        txMatKhau = (EditText) findViewById(R.id.txMatKhau);
        btDangNhap = (Button) findViewById(R.id.btDangNhap);
    }

    private void addEvents() {
        btDangNhap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed, so leading or trailing spaces in a password are dropped
                // before hashing.
                String username = txTenDangNhap.getText().toString().trim();
                String password = txMatKhau.getText().toString().trim();
                if (username.equals("")) {
                    Toast.makeText(getApplicationContext(), "Nhập tên đăng nhập.", Toast.LENGTH_LONG).show();
                    txTenDangNhap.requestFocus();
                    return;
                }
                if (password.equals("")) {
                    Toast.makeText(getApplicationContext(), "Nhập mật khẩu.", Toast.LENGTH_LONG).show();
                    txMatKhau.requestFocus();
                    return;
                }
                // Only the MD5 hex of the password leaves the screen; DangNhap sends it as
                // RandPass and also stores it in the session.
                new DangNhap().execute(username, Utilities.MD5_Hash(password));
            }
        });
    }

    private void moManHinhChinh() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private class DangNhap extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
        /**
         * Set only when an exception ends doInBackground, so onPostExecute can tell a failed
         * connection from a rejected login.
         */
        private boolean loiKetNoi = false;

        @Override
        protected void onPreExecute() {
            dialog.setTitle("Đang đăng nhập vui lòng chờ");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Dto dto = new Dto();
                dto.setThaoTac("Login");
                dto.setObjName(NguoiDung.getObjName());
                dto.setUsername(params[0]);
                dto.setRandPass(params[1]);
                NguoiDungClient client = new NguoiDungClient();
                // A null or empty answer means the credentials were refused; returning false
                // without setting loiKetNoi leads to the wrong-password toast.
                ArrayList<KetQuaDangNhap> lDangNhap = client.TaoPhienLamViec(dto);
                if (lDangNhap == null || lDangNhap.size() == 0) {
                    return false;
                }
                // The same dto, relabelled ReLogin, fetches the token; this step runs only after
                // Login has returned a result.
                dto.setThaoTac("ReLogin");
                ArrayList<_Token> lToken = client.ReLogin(dto);
                if (lToken == null || lToken.size() == 0) {
                    return false;
                }
                KetQuaDangNhap kq = lDangNhap.get(0);
                _Token token = lToken.get(0);
                NhanVien nv = new Gson().fromJson(kq.getData(), NhanVien.class);
                // Falls back to an empty unit, whose code and name are null, when no listed unit
                // matches IDDonVi; with duplicate keys the last match wins.
                DonViBase donVi = new DonViBase();
                for (DonViBase dv : kq.getLDonVi()) {
                    if (dv.getKeyID().equals(kq.getIDDonVi())) {
                        donVi = dv;
                    }
                }
                // The route lookup below is built from this session, so the session is filled
                // before it.
                session.createUserLoginSession(token.getToken(), params[0], kq.getFullname(), kq.getMaPhanQuyen(),
                        token.getIDMaster(), nv.getKeyID(), nv.getMa(), params[1], token.getUserID(),
                        kq.getIDDonVi(), donVi.getMa(), donVi.getTen());
                DiTuyen tmp = new DiTuyen();
                tmp.setIDNhanVien(nv.getKeyID());
                // The first route already accepted today becomes the current route; when there is
                // none the route is left unset and the login still succeeds.
                ArrayList<DiTuyen> lTuyen = new DiTuyenClient(session).TuyenDaNhanTrongNgay(tmp);
                if (lTuyen != null && lTuyen.size() > 0) {
                    session.setTuyenDangDi(lTuyen.get(0).getKeyID());
                }
                // setLogin(true) comes after every step above, so an exception in any of them
                // returns false without reaching it.
                session.setLogin(true);
                return true;
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), "Không thể đăng nhập." + e.getLocalizedMessage());
                loiKetNoi = true;
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (dialog.isShowing()) {
                Utilities.dismiss(dialog);
            }
            if (result) {
                // Push registration happens only after a successful login, once the session holds
                // the token.
                FireBaseIDTask.dangKy(session);
                moManHinhChinh();
            } else {
                Toast.makeText(getApplicationContext(), loiKetNoi ? "Không thể đăng nhập." : "Tên đăng nhập hoặc mật khẩu không đúng.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
